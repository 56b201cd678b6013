/*
 * Handles WebView events for one WebController. When the page the controller loaded reports an
 * error, the controller is marked failed. Each navigation is routed by scheme and host to the
 * WebView, an external browser, an in-app activity, Google Play or openIntentByUri.
 */
package ai.pelvovik.sdk.code;

import ai.pelvovik.common.util.IntentManager;
import ai.pelvovik.common.util.log.DevLog;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URI;

public class WebControllerClient extends WebViewClient {

    public final WebController controller;

    public WebControllerClient(WebController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        String errorDesc = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? "code: " + error.getErrorCode() + ", desc: " + error.getDescription()
                : error.toString();
        DevLog.logW("GWebController onReceivedError failUrl: " + request.getUrl() + ", error: " + errorDesc);
        String failUrl = request.getUrl().toString();
        String loadedUrl = controller.mUrl;
        boolean isLoadedPage;
        try {
            URI loadedUri = new URI(loadedUrl);
            URI failedUri = new URI(failUrl);
            // Query and fragment are ignored, so a URL that differs from the loaded one only in
            // its query still matches, while a failing resource at another path leaves the
            // controller alone. An unparsable URL counts as a different page.
            isLoadedPage = TextUtils.equals(loadedUri.getScheme(), failedUri.getScheme())
                    && TextUtils.equals(loadedUri.getAuthority(), failedUri.getAuthority())
                    && TextUtils.equals(loadedUri.getPath(), failedUri.getPath());
        } catch (Exception ignored) {
            isLoadedPage = false;
        }
        // Only an error on the page the controller loaded itself marks it as failed
        if (isLoadedPage) {
            controller.mStatus = 3;
            controller.setCloseVisible(true);
            WebListener listener = controller.webListener;
            if (listener != null) {
                ((PlacementWebListener) listener).onLoadFailed(error.toString());
            }
            controller.handleLoadError();
        }
        super.onReceivedError(view, request, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String appkey = controller.appKey;
        Uri uri = request.getUrl();
        // Returning the superclass result leaves loading to the WebView; returning true means this
        // client has handled the URL.
        if (appkey == null || uri == null || uri.getScheme() == null) {
            return super.shouldOverrideUrlLoading(view, request);
        }
        String scheme = uri.getScheme().toLowerCase();
        if (scheme.equals("about") || scheme.equals("file") || scheme.equals("blob") || scheme.equals("data") || scheme.equals("javascript") || scheme.equals("chrome")) {
            return super.shouldOverrideUrlLoading(view, request);
        }
        try {
            // getQueryParameter returns the decoded url parameter. If it is empty, the checks
            // below still run, and since the scheme is neither http nor https, the URI goes to
            // openIntentByUri.
            if ("nativebrowser".equals(scheme) || "nativewebview".equals(scheme)) {
                String url = uri.getQueryParameter("url");
                if (!TextUtils.isEmpty(url)) {
                    if ("nativebrowser".equals(scheme)) {
                        IntentManager.getInstance().openBrowser(url);
                    } else {
                        IntentLauncher.openGSecActivity(0, appkey, url);
                    }
                    return true;
                }
            }
            // The Play host is matched before the http check, so Play links over https also open
            // outside the WebView.
            if ("play.google.com".equalsIgnoreCase(uri.getHost())) {
                IntentManager.getInstance().openGooglePlay(uri);
                return true;
            }
            if ("http".equals(scheme) || "https".equals(scheme)) {
                return super.shouldOverrideUrlLoading(view, request);
            }
            // Any remaining scheme goes to openIntentByUri and is reported as handled.
            IntentManager.getInstance().openIntentByUri(uri);
            return true;
        } catch (Exception e) {
            // Launch failures are logged and fall back to the default WebView handling.
            Log.w("\u02bb\u02c8", "Error processing intent and APK", e);
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
