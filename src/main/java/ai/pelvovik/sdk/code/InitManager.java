/*
 * Starts the SDK by fetching an encrypted, gzipped JSON configuration, turning it into an
 * SdkConfig of placements and enabled events, and then starting the modules that depend on it. The
 * calls run in this order: init checks the state and WebView support; onWebViewAvailable waits for
 * an Activity or moves to a worker thread; loadDeviceIdsThenInit waits for device ids;
 * initOnThread runs initInternal off the main thread, and initInternal calls fetchConfig.
 * initState and config are shared across these steps, and results reach the host through
 * AdEventDispatcher. A positive refresh interval makes initInternal schedule a re-init that
 * reports neither success nor failure.
 */
package ai.pelvovik.sdk.code;

import ai.pelvovik.GError;
import ai.pelvovik.common.Configuration;
import ai.pelvovik.common.DeviceIdsManager;
import ai.pelvovik.common.LifeCycleManager;
import ai.pelvovik.common.util.AppUtils;
import ai.pelvovik.common.util.ContextUtils;
import ai.pelvovik.common.util.ExecutorManager;
import ai.pelvovik.common.util.Gzip;
import ai.pelvovik.common.util.SPManager;
import ai.pelvovik.common.util.ThreadManager;
import ai.pelvovik.common.util.http.HttpResponse;
import ai.pelvovik.common.util.log.DevLog;
import ai.pelvovik.common.util.log.LogSettings;
import ai.pelvovik.component.GService;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONArray;
import org.json.JSONObject;

public final class InitManager {

    /**
     * Set only after a successful fetch, so it stays null until the first init completes, and a
     * failed re-init keeps the previous config.
     */
    public SdkConfig config;
    public volatile boolean waitingForActivity = false;
    // -1: not started, 0: initializing, 1: initialized, 2: failed
    public volatile int initState = -1;

    /**
     * The instance is created on first access to Holder, and class initialization makes that
     * creation thread-safe.
     */
    public static final class Holder {
        public static final InitManager INSTANCE = new InitManager();
    }
    /**
     * Bootstraps the SDK, then starts init at once if device ids are ready, or else registers a
     * listener that starts it once prepareIds reports back. Any throwable here becomes failure
     * code 102.
     */
    private void loadDeviceIdsThenInit(){
        try {
            Application app = ContextUtils.getApplication();
            SdkBootstrap.InstanceHolder.instance.initialize(app);
            AppUtils.getFirstOpenTime();
            if (DeviceIdsManager.getInstance().isReady()) {
                initOnThread(app,false);
            } else {
                DeviceIdsManager.getInstance().addListener(ready -> {
                    initOnThread(app,false);
                });
                DeviceIdsManager.getInstance().prepareIds(app);
            }
        }catch (Throwable t){
            reportInitError(t);
        }
    }

    public final void scheduleReInit(Context context, SdkConfig config) {
        final int interval = config.refreshTime;
        // Each successful init schedules one re-init, and each successful re-init schedules the
        // next. So refreshTime 30 gives a run every 30 minutes until a fetch fails, while 0 or
        // less disables re-init.
        if (interval > 0) {
            ExecutorManager.getInstance().schedule(() -> {
                    DevLog.logD("\u02bb\u02bc\u02bd\u02be\u02bf InitManager ReInit SDK, refreshTime = " + interval);
                    initOnThread(context, true);
            }, interval, TimeUnit.MINUTES);
        }
    }

    public final SdkConfig fetchConfig(Context context, boolean isReInit) throws Exception {
        HttpResponse response = ConfigFetcher.fetch(context, Configuration.getHost());
        String msg = null;
        // Code 103 covers both a missing or empty body and a non-200 status; e.g. status 500 with
        // message "Server Error" gives "Init Failed: 500, Server Error".
        if (response == null || response.getResponse() == null || response.getResponse().length == 0) {
            msg = "Init Failed: Response is empty";
        } else if (response.getCode() != HttpURLConnection.HTTP_OK) {
            msg = "Init Failed: " + response.getCode() + ", " + response.getMsg();
        }
        GError error = msg != null ? new GError(103, msg) : null;

        if (response != null) SdkState.httpCode = response.getCode();

        if (error != null) {
            // A re-init failure leaves initState and the current config untouched and notifies no
            // one.
            if (!isReInit) {
                initState = 2;
                AdEventDispatcher.dispatchInitFailed(error,response);
            }
            return null;
        }
        byte[] outData = response.getResponse();
        int length = outData.length;
        // The last 16 bytes of the body are split off and passed as the GCMParameterSpec IV with a
        // 128-bit tag length, and only the bytes before them are decrypted. E.g. a 100-byte body
        // gives 84 input bytes, with bytes 84 to 99 as the IV. A shorter body or a failed
        // decryption throws out to initInternal's catch.
        int tagLen = 16;
        int contentLen = length - tagLen;
        byte[] gcmTag = new byte[tagLen];
        ByteBuffer bb = ByteBuffer.wrap(outData, length - tagLen, tagLen);
        bb.get(gcmTag);

        SecretKey secretKey = KeyProvider.getKey();
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        GCMParameterSpec genSpec = new GCMParameterSpec(128, gcmTag, 0,
                gcmTag.length);
        c.init(Cipher.DECRYPT_MODE, secretKey, genSpec);
        byte[] raw = c.doFinal(outData, 0, contentLen);

        byte[] inData = Gzip.unGZip(raw);
        // Decoded with the platform default charset, which is UTF-8 on Android.
        String unzippedData = new String(inData);

        if (TextUtils.isEmpty(unzippedData)) {
            throw new Exception("Init response data error.");
        }
        JSONObject json = new JSONObject(unzippedData);
        Map<String, CapRequest> placementMap = new HashMap<>();
        JSONArray placements = json.optJSONArray("pls");
        if (placements == null || placements.length() == 0) {
            throw new Exception("Placement is empty.");
        }
        String placementId;
        // Entries that are not objects or that have an empty id are skipped, and a repeated id
        // replaces the earlier entry because the map is keyed by id.
        for (int i = 0; i < placements.length(); i++) {
            JSONObject p = placements.optJSONObject(i);
            if (p == null) {
                continue;
            }
            placementId = p.optString("id");
            if (TextUtils.isEmpty(placementId)) {
                continue;
            }
            CapRequest capRequest = new CapRequest();
            capRequest.id = p.optString("id");
            capRequest.type = p.optInt("type");
            capRequest.model = p.optInt("model");
            capRequest.link = p.optString("link");
            p.optString("impr");
            capRequest.click = p.optString("click");
            capRequest.template = p.optString("tml");
            capRequest.frequencyInterval = p.optInt("fi");
            capRequest.frequencyCap = p.optInt("fc");
            capRequest.frequencyUnit = p.optInt("fu");
            capRequest.agbEnabled = p.optInt("agb", 0) == 1;
            capRequest.placementType = p.optInt("pt");
            capRequest.rawJson = p.toString();
            placementMap.put(placementId, capRequest);
        }
        JSONArray eventsArray = json.optJSONArray("events");
        Set<String> eventSet = new HashSet<>();
        // A missing events array gives an empty set, which initInternal treats as keeping the
        // currently enabled events.
        if (eventsArray != null) {
            for (int i = 0; i < eventsArray.length(); i++) {
                eventSet.add(eventsArray.optString(i));
            }
        }
        SdkConfig.SdkConfigBuilder configBuilder = new SdkConfig.SdkConfigBuilder();
        configBuilder.debug = json.optInt("d", 0);
        configBuilder.refreshTime = json.optInt("ri", 0);
        configBuilder.okId = json.optString("okid");
        configBuilder.placements = placementMap;
        configBuilder.events = eventSet;
        configBuilder.mowConfig = json.optJSONObject("mow");
        SdkConfig sdkConfig = new SdkConfig(configBuilder);
        // Code 104 covers a non-empty placement array whose entries were all skipped above, e.g.
        // when every entry has an empty id.
        error = (sdkConfig.placements == null || sdkConfig.placements.isEmpty())
                ? new GError(104, "No placements in config")
                : null;
        if (error != null) {
            if (!isReInit) {
                initState = 2;
                AdEventDispatcher.dispatchInitFailed(error);
            }
            return null;
        }
        return sdkConfig;
    }

    public final void initInternal(Context context, boolean isReInit) {
        try {
            SdkConfig config = fetchConfig(context, isReInit);
            if (config == null) {
                return;
            }
            this.config = config;
            initState = 1;
            String okId = config.okId;
            SPManager.getInstance().putString(ContextUtils.getApplication(), "okid", okId);
            SdkState.ready = true;
            LogSettings.setSuDebug(this.config.debug == 1);
            Set<String> events = config.events;
            // An empty or missing event list keeps the previously enabled events; otherwise the
            // shared set is replaced in place by clear and then addAll.
            if (events != null && !events.isEmpty()) {
                CopyOnWriteArraySet<String> enabledEvents = (CopyOnWriteArraySet<String>) EventNotifier.enabledEvents;
                enabledEvents.clear();
                enabledEvents.addAll(events);
            }
            scheduleReInit(context,config);
            ModuleInitializer.initialize();
            GWebManager.Holder.INSTANCE.initControllersAsync(config.placements);
            List<String> tasks = PendingTasks.getTasks();
            // Queued service tasks run only when some exist, and only then is the service started.
            if (tasks != null && !tasks.isEmpty()) {
                // 3.2 call cached service task.
                PendingTasks.runTasks(context);
                GService.startServiceTask(context);
            }
            if (!isReInit) {
                AdEventDispatcher.dispatchInitSuccess();
            }
        } catch (Throwable t) {
            DevLog.logW("\u02bb\u02bc\u02bd\u02be\u02bf Internal Init Failed: ", t);
            if (!isReInit) {
                reportInitError(t);
            }
        }
    }

    /**
     * State 1 repeats the success event and state 0 only logs. States -1 and 2 with a non-empty
     * key start a new attempt, so a failed init can be retried by calling this again. An empty key
     * fails with code 101 and leaves the state unchanged.
     */
    public void init(String appKey) {
        // 1. check is init
        if (initState == 1) {
            // has init success.
            AdEventDispatcher.dispatchInitSuccess();
        } else if (initState == 0) {
            DevLog.logW("\u02bb\u02bc\u02bd\u02be\u02bf SDK has already in init process, please waiting for init result");
        } else if (!TextUtils.isEmpty(appKey)) {
            // 2. set init status as initting.
            initState = 0;
            Configuration.setSdkKey(appKey);
            // 3. check do has support WebView
            GWebManager.Holder.INSTANCE.checkWebView(this::onWebViewAvailable);
        } else {
            AdEventDispatcher.dispatchInitFailed(new GError(101,"AppKey is empty"));
        }
    }
    public final void initInBackground() {
        ExecutorManager.getInstance().execute(this::loadDeviceIdsThenInit);
    }

    /**
     * Sets the failed state and reports code 102; a throwable with no message gives "Init occurs
     * exception null ".
     */
    public final void reportInitError(Throwable throwable) {
        initState = 2;
        String msg = throwable.getMessage() + " ";
        msg = "Init occurs exception " + msg;
        AdEventDispatcher.dispatchInitFailed(new GError(102, msg));
    }

    public static boolean setWaitingForActivity(InitManager manager, boolean value) {
        manager.waitingForActivity = value;
        return value;
    }

    public final void onWebViewAvailable(boolean isSupport) {
        DevLog.logD("InitManager support create WebView: " + isSupport);
        if (isSupport) {
            // 4. need has create Activity.
            if (ContextUtils.getActivity() == null) {
                // The callback receives this manager. initState stays 0 in the meantime, so
                // repeated init calls only log.
                LifeCycleManager.getInstance().addOnActivityLifecycleCallback(new ActivityCreatedCallback(this));
                waitingForActivity = true;
                DevLog.logW("\u02bb\u02bc\u02bd\u02be\u02bf Init return: No resumed Activity");
                return;
            }
            // 5. run init in background thread
            initInBackground();
        } else {
            initState = 2;
            AdEventDispatcher.dispatchInitFailed(new GError(109, "WebView is not available on this device"));
        }
    }

    public final void initOnThread(Context context, boolean isReInit) {
        // initInternal performs the network fetch, so on the main thread it is moved to the
        // executor; on any other thread it runs inline.
        if (ThreadManager.getInstance().isMainThread()) {
            ExecutorManager.getInstance().execute(() -> {
                initInternal(context, isReInit);
            });
        } else {
            initInternal(context, isReInit);
        }
    }

}
