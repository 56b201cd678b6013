/*
 * Keeps one WebController per capability name and prepares controllers from CapRequest entries.
 * initControllers, normally posted to the UI thread by initControllersAsync, creates missing
 * controllers and then either preloads or refreshes each one, depending on the request's loadType.
 * refreshController reloads a single controller later, and isControllerReady decides whether a
 * controller may be used. checkWebView separately probes whether a WebView can be constructed at
 * all.
 */
package ai.pelvovik.sdk.code;

import ai.pelvovik.common.util.ContextUtils;
import ai.pelvovik.common.util.ThreadManager;
import ai.pelvovik.common.util.log.DevLog;
import ai.pelvovik.common.util.log.LogSettings;

import android.app.Application;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GWebManager {
    /**
     * This is a concurrent map; the code here only adds entries and never removes them.
     */
    public final Map<String, WebController> controllers = new ConcurrentHashMap<>();


    public void refreshController(String controllerName, boolean forceRefresh) {
        CapRequest request = null;
        if (!TextUtils.isEmpty(controllerName)) {
            // The request comes from the global InitManager configuration, not from any caller's
            // map, so a name missing from that config makes this a no-op.
            SdkConfig config = InitManager.Holder.INSTANCE.config;
            Map<String, CapRequest> requests;
            if (config == null || (requests = config.capRequests) == null) {
                requests = Collections.emptyMap();
            }
            request = requests.get(controllerName);
        }
        if(request == null) return;
        WebController controller = controllers.get(controllerName);
        if(controller != null) {
            // loadType 0 blanks the page on the UI thread instead of refreshing it. Any other type
            // asks the controller to refresh and passes forceRefresh through.
            if(request.loadType == 0) {
                ThreadManager.getInstance().runOnUiThread(() -> controller.loadUrl("about:blank"));
            } else {
                controller.refresh(forceRefresh);
            }
        }
    }



    public final void initControllers(Map<String,CapRequest> controllerRequests) {
        try {
            if (LogSettings.isDebugEnabled()) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        } catch (Throwable ignore) {
        }

        for (String controllerName: controllerRequests.keySet()) {
            try {
                CapRequest request = controllerRequests.get(controllerName);
                if (request != null) {
                    // loadType 1 marks a real-time controller, which is force-refreshed here even
                    // if it already existed. Other types are only preloaded with about:blank when
                    // they are first created.
                    boolean realTime = request.loadType == 1;
                    WebController controller = controllers.get(controllerName);
                    if (controller == null) {
                        controller = new WebController(ContextUtils.getApplication(), controllerName);
                        if(!realTime) {
                            controller.loadUrl("about:blank");
                        }
                        controllers.put(controllerName, controller);
                    }

                    if(realTime) {
                        refreshController(controllerName,true);
                    }

                }
            } catch (Throwable e) {
                // Errors are logged per entry, so one failing controller does not stop the rest
                // from being set up.
                DevLog.logW("GWebManager initWebController error: ", e);
            }
        }

    }

    public boolean isControllerReady(String controllerName) {
        if (!controllers.containsKey(controllerName) || controllers.get(controllerName) == null) {
            return false;
        }
        WebController controller = controllers.get(controllerName);
        CapRequest request = controller.capRequest;
        // Ready requires the controller to carry a request. A non-real-time controller is then
        // always ready, while a real-time one (loadType 1) is ready only after it has loaded and
        // before it expires.
        return request != null &&
                (request.loadType != 1 || controller.loaded && !controller.isExpired());
    }

    public WebController getController(String controllerName) {
        return controllers.get(controllerName);
    }

    public void checkWebView(WebViewCheckCallback callback) {
        ThreadManager.getInstance().runOnUiThread(() -> {
            // Constructing a WebView is the probe: if construction throws, the callback reports
            // false.
            boolean success = false;
            WebView webView = null;
            try {
                Application application = ContextUtils.getApplication();
                webView = new WebView(application);
                success = true;
            } catch (Throwable e) {
                try {
                    String errorMsg = e.getMessage();
                    DevLog.logW("InitManager create WebView failed: " + errorMsg);
                } finally {
                    // The finally block makes sure the callback still runs even if logging itself
                    // throws.
                    if (callback != null) {
                        callback.onResult(success);
                    }
                }
                return;
            }

            if (callback != null) {
                callback.onResult(success);
            }
            try {
                // The probe view is destroyed only after the callback has run, and errors from
                // destroy are ignored.
                webView.destroy();
            } catch (Throwable ignore) {
            }
        });
    }

    public void initControllersAsync(Map<String, CapRequest> map) {
        // Posted to the UI thread because WebView instances must be created there.
        ThreadManager.getInstance().runOnUiThread(() -> initControllers(map));
    }


    /**
     * Holder类的单例模式，依赖JVM的类加载机制。
     */
    public static final class Holder {
        public static final GWebManager INSTANCE = new GWebManager();
    }
}
