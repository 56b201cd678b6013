/*
 * Backs the shared executor interface with a single scheduled thread pool used for both immediate
 * and delayed tasks. Each submission method catches any throwable and prints it instead of
 * propagating it, so the scheduling methods return null on failure and callers must handle that.
 */
package ai.pelvovik.sdk.code;

import ai.pelvovik.common.util.ExecutorManager;
import ai.pelvovik.common.util.log.DevLog;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DefaultExecutorManager implements ExecutorManager.IExecutorManager {
    public final ThreadPoolExecutor.DiscardPolicy rejectPolicy = new ThreadPoolExecutor.DiscardPolicy();
    /**
     * Starts with 5 core threads; the constructor then sets the idle keep-alive, the maximum size
     * and the rejection handler.
     */
    public final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(5);

    public DefaultExecutorManager() {
        executor.setKeepAliveTime(30, TimeUnit.SECONDS);  //线程池空闲线程存活时间
        executor.setMaximumPoolSize(50); //线程池大小
        // Rejected tasks, for example after shutdown, are logged and then dropped by DiscardPolicy
        // without throwing. A rejected schedule call therefore still returns a future whose task
        // never runs.
        executor.setRejectedExecutionHandler((r, executor) -> {
            DevLog.logW("Executor Rejected");
            rejectPolicy.rejectedExecution(r, executor);
        });
    }

    @Override
    public void execute(Runnable command) {
        try {
            executor.execute(command);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands out the same pool, so work submitted through it directly bypasses the error catching
     * in these wrappers.
     */
    @Override
    public ScheduledExecutorService getPool() {
        return executor;
    }

    @Override
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        try {
            return executor.schedule(command, delay, unit);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        try {
            return executor.schedule(callable, delay, unit);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        try {
            return executor.scheduleAtFixedRate(command, initialDelay, period, unit);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        try {
            return executor.scheduleWithFixedDelay(command, initialDelay, delay, unit);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }


}
