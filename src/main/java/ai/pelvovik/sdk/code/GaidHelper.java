/*
 * Reads the device advertising ID and limit-ad-tracking flag in one of two ways: by reflection on
 * the Play services AdvertisingIdClient, or by binding to the Play services identifier service and
 * sending raw Binder transactions. Neither path runs on the main thread, and both record how long
 * the lookup took. The static cachedInfo field is shared between them. getAdvertisingInfo reads it
 * and tries the reflection path synchronously when the cache is missing or has an empty id. If
 * that still gives nothing, it starts loadAdvertisingInfo on an executor, which later stores its
 * result for the next caller.
 */
package ai.pelvovik.sdk.code;

import ai.pelvovik.common.util.ExecutorManager;
import ai.pelvovik.common.util.log.DevLog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Utility class for Google Advertising ID (GAID).
 */
public class GaidHelper {

    /**
     * Latest result of either path, shared across threads; volatile so a value stored by the
     * executor thread is visible to later readers. A failed lookup resets it to null.
     */
    public static volatile AdvertisingInfo cachedInfo;

    public static final class AdvertisingInfo {
        public final String id;
        public final boolean limitAdTrackingEnabled;
        public final long elapsedMillis;
        public AdvertisingInfo(String id, boolean limitAdTrackingEnabled, long elapsedMillis) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
            this.elapsedMillis = elapsedMillis;
        }
    }

     /**
      * Passes the binder from onServiceConnected, which Android runs on the main thread, to the
      * worker thread blocked in loadAdvertisingInfo, through a queue with a single slot.
      */
     public static final class GaidServiceConnection implements ServiceConnection {
         /** Ensure each connection can only be used once. */
         public boolean connected = false;
         /** A queue for receiving a binder.*/
         public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

         @Override
         public void onServiceConnected(ComponentName name, IBinder service) {
             try {
                 binderQueue.put(service);
             } catch (Throwable ignore) {}
         }

         @Override
         public void onServiceDisconnected(ComponentName name) {
         }
     }

     public interface Callback {
    }

    /**
     * Synchronously gets advertising info by reflection. Do not call from main thread.
     *
     * @param context Context passed to AdvertisingIdClient
     * @return the advertising info, or null when called from the main thread
     */
    public static AdvertisingInfo fetchAdvertisingInfo(Context context) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // getAdvertisingIdInfo blocks and may not run on the main thread, so this path returns
        // null early instead of calling it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            DevLog.logD("a reflect getAdvertisingInfo Cannot be called from the main thread!");
            return null;
        }
        long now = SystemClock.elapsedRealtime();
        Class<?> clientClass = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
        Method getAdvertisingInfo = clientClass.getMethod("getAdvertisingIdInfo", Context.class);
        // The invoked method is static, so the receiver argument is ignored.
        Object adInfoObj = getAdvertisingInfo.invoke(clientClass, context);
        Method getAdvertisingID = adInfoObj.getClass().getMethod("getId");
        Method isLimitAdTrackingEnabled = adInfoObj.getClass().getMethod("isLimitAdTrackingEnabled");
        String value = getAdvertisingID.invoke(adInfoObj).toString();
        boolean limitAdTrackingEnabled = (boolean) isLimitAdTrackingEnabled.invoke(adInfoObj);
        // now turns from a start time into a duration, e.g. a start of 1000 ms and an end of 1250
        // ms give 250.
        now = SystemClock.elapsedRealtime() - now;
        return new AdvertisingInfo(value, limitAdTrackingEnabled, now);
    }

    public static AdvertisingInfo getAdvertisingInfo(final Context context) {
        // Read once: without the class lock, loadAdvertisingInfo may set the field to null
        // between a null check and the next read.
        AdvertisingInfo info = cachedInfo;
        // An empty id counts as a miss, so a later call retries.
        if (info == null || TextUtils.isEmpty(info.id)) {
            try {
                info = fetchAdvertisingInfo(context);
                cachedInfo = info;
            } catch (Throwable ignore) {
                DevLog.logE("areflect getGAIDInfo getAdvertisingInfo failed");
            }
            // If the synchronous path gave nothing usable, the binding path runs in the background
            // and this call still returns the null or empty result; only later calls see what that
            // path stores.
            if (info == null || TextUtils.isEmpty(info.id)) {
                ExecutorManager.getInstance().execute(() -> {
                    loadAdvertisingInfo(context,null);
                });
            }
        }
        return info;
    }

    public static void loadAdvertisingInfo(final Context context, Callback callback) {
        // Any non-null cached value, even one with an empty id, ends the lookup here.
        if (cachedInfo != null) {
            if (callback != null) ((GaidReadyCallback) callback).onGaidReady();
            return;
        }
        AdvertisingInfo info = null;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            DevLog.logD("a Connection getAdvertisingIdInfo Cannot be called from the main thread!");
        } else {
            long now = SystemClock.elapsedRealtime();
            GaidServiceConnection connection = null;
            try {
                connection = new GaidServiceConnection();
                Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
                intent.setPackage("com.google.android.gms");
                /* Query and initiate the connection. */
                boolean connected = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                if (connected) {
                    /* A connection must not be used twice. */
                    if (connection.connected) {
                        throw new IllegalStateException();
                    }
                    connection.connected = true;
                    /* Return data after retrieving binder. */
                    IBinder binder = connection.binderQueue.poll(3000L, TimeUnit.MILLISECONDS);
                    // time spent on binding the service
                    long elapsed = SystemClock.elapsedRealtime() - now;
                    /* Get device identifiers and return. */
                    String id;
                    // If the three-second poll timed out, binder is null, the first transact
                    // throws into the catch below, and info stays null.
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                        binder.transact(1, data, reply, 0);
                        reply.readException();
                        id = reply.readString();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                    final boolean limitAdTrackingEnabled;
                    Parcel data2 = Parcel.obtain();
                    Parcel reply2 = Parcel.obtain();
                    try {
                        data2.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                        // Code 2 takes one int argument, and any non-zero reply int means tracking
                        // is limited, e.g. 1 gives true and 0 gives false.
                        data2.writeInt(1);
                        binder.transact(2, data2, reply2, 0);
                        reply2.readException();
                        int res = reply2.readInt();
                        limitAdTrackingEnabled = res != 0;
                    } finally {
                        reply2.recycle();
                        data2.recycle();
                    }
                    // elapsed covers binding and waiting for the binder, not the two transactions.
                    info = new AdvertisingInfo(id,limitAdTrackingEnabled,elapsed);
                }
            } catch (Throwable e) {
                DevLog.logW("a get GAID error: " + e.getMessage());
            } finally {
                if (connection != null) {
                    try {
                        // Unbinding runs whenever a connection object was created, even if
                        // bindService returned false; errors from unbinding are ignored.
                        context.unbindService(connection);
                    } catch (Throwable ignore) {
                    }
                }
            }
        }
        // On the main thread or after any failure this stores null, and the callback still fires.
        cachedInfo = info;
        if (callback != null) ((GaidReadyCallback) callback).onGaidReady();
    }

}
