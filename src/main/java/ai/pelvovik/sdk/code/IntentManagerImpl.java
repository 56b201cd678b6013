/*
 * Turns external URIs (intent:, android-app:, market: and plain web links) into intents, finds an
 * app's launcher activity, and opens SDK web pages. Most paths end in openIntent, which starts the
 * activity from the foreground activity when LifeCycleManager has one and from the application
 * context otherwise. For that reason, every intent built here carries FLAG_ACTIVITY_NEW_TASK.
 */
package ai.pelvovik.sdk.code;

import ai.pelvovik.common.LifeCycleManager;
import ai.pelvovik.common.util.ContextUtils;
import ai.pelvovik.common.util.IntentManager;
import ai.pelvovik.common.util.RomUtils;
import ai.pelvovik.common.util.log.DevLog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

public class IntentManagerImpl implements IntentManager.IIntentManager {


    @Override
    public void openIntentByUri(Uri uri) {
        try {
            String uriStr = uri.toString();

            Intent intent = null;
            // From API 22, the URI is parsed into a full intent: android-app: URIs use their own
            // scheme flag, and everything else goes through parseGpIntent. If parseGpIntent
            // returns null, nothing is opened. Older versions just wrap the URI in a VIEW intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (uriStr.startsWith("android-app://")) {
                    intent = Intent.parseUri(uriStr, Intent.URI_ANDROID_APP_SCHEME);
                } else {
                    intent = parseGpIntent(uriStr);
                }
                if (intent == null) {
                    return;
                }
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
            }

            // Clearing the component and selector makes the parsed intent resolve by action and
            // data alone, so the URI cannot name a specific component to launch.
            intent.setComponent(null);
            intent.setSelector(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String scheme = uri.getScheme();
            // market: links are pinned to the Play Store package.
            if(!TextUtils.isEmpty(scheme) && scheme.equalsIgnoreCase("market")){
                intent.setPackage("com.android.vending");
            }
            openIntent(intent);

        } catch (Exception e) {
            ErrorReporter.report(e, new StringBuilder().append("c openIntentByUri error: "));
        }


    }

    public static Intent parseGpIntent(String intentUrl) {
        try {
            // Rewrites a percent-encoded intent URL into intent: form. For example,
            // "x%23Intent&scheme=a&package=b;end" becomes "x#Intent;scheme=a;package=b;end": the
            // three characters of %23 become '#', and every '&' after it becomes ';'. URLs without
            // the marker are parsed unchanged.
            int intentIdx = intentUrl.indexOf("%23Intent&");
            if (intentIdx != -1) {
                intentUrl = intentUrl.substring(0, intentIdx) + "#" + intentUrl.substring(intentIdx + 3).replace('&', ';');
            }

            return Intent.parseUri(intentUrl, Intent.URI_INTENT_SCHEME);

        } catch (Exception e) {

            DevLog.logE("c parseGPIntent error: " + e.getMessage());
            return null;
        }
    }

    @Override
    public void openBrowser(String url) {
        try {


            Intent intent = null;
            // Only URLs starting with "intent" are parsed as intent URIs. If parsing throws, the
            // catch below logs it and nothing opens; there is no fallback to a plain VIEW intent.
            if (url.startsWith("intent")) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            }

            // 如果不希望限制在浏览器中应用， 以下代码删除
            if (intent != null) {
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            if (intent == null) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // On Huawei ROMs the BROWSABLE category is not added, so handlers outside browsers
                // may also match the link.
                if (!RomUtils.isHuawei()) {
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                }
                // setFlags replaces all earlier flags, leaving NEW_TASK as the only one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            openIntent(intent);
        } catch (Exception e) {
            DevLog.logW("c openBrowser error: ", e);
        }

    }


    @Override
    public Intent getAppOpenIntentByPackageName(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent launchIntent = null;
            // Below API 30, the package manager's launch intent is tried first. From API 30 on, or
            // whenever that returns null, the package's launcher activities are queried directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                launchIntent = packageManager.getLaunchIntentForPackage(packageName);
            }

            if (launchIntent == null) {
                Intent intentToResolve = new Intent(Intent.ACTION_MAIN, null);
                intentToResolve.addCategory(Intent.CATEGORY_LAUNCHER);
                intentToResolve.setPackage(packageName);

                // next() throws on an empty result, which the catch turns into a report and a null
                // return when no launcher activity is found.
                ResolveInfo appInfo = context.getPackageManager().queryIntentActivities(intentToResolve, 0).iterator().next();
                if (appInfo != null) {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    String className = appInfo.activityInfo.name;
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ComponentName cn = new ComponentName(packageName, className);
                    intent.setComponent(cn);
                    launchIntent = intent;
                }
            } else {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            }
            return launchIntent;
        } catch (Exception e) {
            ErrorReporter.report(e, new StringBuilder().append("c getAppOpenIntentByPackageName ").append(packageName).append(", error: "));
            return null;
        }
    }

    @Override
    public void openWebView(Class<?> webActivityClass, String url) {
        Intent intent = null;
        // The current activity is the preferred starting context. The application context is the
        // fallback, which works because FLAG_ACTIVITY_NEW_TASK is set.
        if (ContextUtils.getActivity() != null) {
            intent = new Intent(ContextUtils.getActivity(), webActivityClass);
        } else {
            intent = new Intent(ContextUtils.getApplication(), webActivityClass);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Url", url);
        if (ContextUtils.getActivity() != null) {
            ContextUtils.getActivity().startActivity(intent);
        } else {
            ContextUtils.getApplication().startActivity(intent);
        }
    }



    @Override
    public void openGooglePlay(Uri uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.android.vending");
            intent.setData(uri);
            openIntent(intent);
        } catch (Exception e) {
            ErrorReporter.report(e, new StringBuilder().append("c openGooglePlay ").append(uri).append(", error: "));
        }
    }

    @Override
    public void openIntent(Intent intent) {
        // Nothing is caught here, so ActivityNotFoundException reaches the caller;
        // openIntentByUri, openBrowser and openGooglePlay catch it themselves.
        if (LifeCycleManager.getInstance().getActivity() != null) {
            LifeCycleManager.getInstance().getActivity().startActivity(intent);
        } else {
            ContextUtils.getApplication().startActivity(intent);
        }
    }

    @Override
    public Intent buildIntent(Class<?> targetClass) {
        Intent intent = null;
        if (ContextUtils.getActivity() != null) {
            intent = new Intent(ContextUtils.getActivity(), targetClass);
        } else {
            intent = new Intent(ContextUtils.getApplication(), targetClass);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
