/*
 * Collects two device identifiers, the Google advertising ID and the OAID, and tells registered
 * listeners once both lookups have reported back. prepareIds resets a shared counter, starts the
 * GAID load with this object as its callback, then resolves the OAID either through OaidHelper or
 * directly from the Huawei identifier client. Each finished lookup bumps the counter through
 * onGetGaid or onGetOaid. The getters afterwards read the results from the GaidHelper cache and
 * the OaidHelper singleton.
 */
package ai.pelvovik.sdk.code;

import ai.pelvovik.common.DeviceIdsManager;
import ai.pelvovik.common.util.log.DevLog;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class DeviceIdsImpl implements DeviceIdsManager.IDeviceIdsManager, GaidHelper.Callback, OaidHelper.OaidListener {

    // 当前准备就绪的 ID 数量（GAID + OAID 各算一个）
    public final AtomicInteger readyCount = new AtomicInteger(0);
    /**
     * Copy-on-write, so a listener can remove itself inside onGetIdsFinished while notifyIfReady
     * is still iterating.
     */
    public final List<DeviceIdsManager.OnGetIdsFinishedListener> listeners = new CopyOnWriteArrayList<>();


    @Override
    public boolean isReady() {
        // Two means both lookups have answered; for the OAID a failed lookup counts the same as a
        // successful one.
        return readyCount.get() >= 2;
    }

    @Override
    public void addListener(DeviceIdsManager.OnGetIdsFinishedListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(DeviceIdsManager.OnGetIdsFinishedListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void prepareIds(Context context) {
        DevLog.logD("d prepareIds");
        // Resetting first means a repeated call needs two fresh callbacks before isReady turns
        // true again.
        readyCount.set(0);
        // 加载 GAID
        GaidHelper.loadAdvertisingInfo(context, this);
        // 加载 OAID：存在 MSA SDK 时交给 getOAID，否则尝试华为广告标识服务
        OaidHelper oaidHelper = OaidHelper.Holder.INSTANCE;
        // Locking the shared OaidHelper stops concurrent prepareIds calls from both running the
        // lookup. Once finished is set, later calls skip straight to counting the OAID as ready.
        synchronized (oaidHelper) {
            try {
                if (!oaidHelper.finished.get()) {
                    boolean hasMsaSdk;
                    try {
                        Class.forName("com.bun.miitmdid.core.InfoCode");
                        hasMsaSdk = true;
                    } catch (Throwable e) {
                        Log.w("OaidHelper", "com.bun.miitmdid.core.InfoCode Not Found error: " + e.getMessage());
                        hasMsaSdk = false;
                    }
                    if (hasMsaSdk) {
                        // Returning here leaves the OAID count to the helper, which receives this
                        // object as its listener.
                        oaidHelper.getOAID(context, this);
                        return;
                    }
                    boolean hasHmsSdk;
                    try {
                        Class.forName("com.huawei.hms.ads.identifier.AdvertisingIdClient");
                        hasHmsSdk = true;
                    } catch (Throwable e) {
                        hasHmsSdk = false;
                    }
                    if (hasHmsSdk) {
                        // The Huawei client is queried on the calling thread while the lock is
                        // held, and a null context stores an empty string. When neither SDK is
                        // present, the stored OAID is left as it was but still counted.
                        oaidHelper.oaid = context == null ? ""
                                : AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                    }
                }
                oaidHelper.finished.set(true);
                onGetOaid();
            } catch (Throwable e) {
                // Any failure still marks the lookup finished and counts it, so listeners are not
                // left waiting for a second callback.
                oaidHelper.finished.set(true);
                onGetOaid();
            }
        }
    }

    // ======== Callback for GAID ========
    @Override
    public void onGetGaid() {
        DevLog.logD("d, GetGaid");
        readyCount.incrementAndGet();
        notifyIfReady();
    }

    // ======== Callback for OAID ========
    @Override
    public void onGetOaid() {
        DevLog.logD("d, onGetOaid");
        readyCount.incrementAndGet();
        notifyIfReady();
    }

    @Override
    public String getOaid() {
        return OaidHelper.Holder.INSTANCE.oaid;
    }

    @Override
    public String getGaid(Context context) {
        GaidHelper.AdvertisingInfo gaidInfo = GaidHelper.getAdvertisingInfo(context);
        return gaidInfo == null ? null: gaidInfo.id;
    }

    @Override
    public long getGaidDuration(Context context) {
        GaidHelper.AdvertisingInfo gaidInfo = GaidHelper.getAdvertisingInfo(context);
        return gaidInfo == null ? 0: gaidInfo.elapsedMillis;
    }

    @Override
    public boolean getAdTrackLimited(Context context) {
        GaidHelper.AdvertisingInfo gaidInfo = GaidHelper.getAdvertisingInfo(context);
        // With no cached advertising info, tracking is reported as limited.
        return gaidInfo == null ? true: gaidInfo.limitAdTrackingEnabled;
    }

    public void notifyIfReady() {
        // Listeners fire on every callback that leaves the count at two or more, not only on the
        // first one.
        if (isReady()) {
            if (!listeners.isEmpty()) {
                for (DeviceIdsManager.OnGetIdsFinishedListener listener : listeners) {
                    listener.onGetIdsFinished();
                }
            }
        }
    }

}
