/*
 * Static helpers that start activities: the SDK's GSecActivity with a page URL, the system
 * settings page for this app, and a VIEW intent that can be pinned to one package.
 */
package ai.pelvovik.sdk.code;

import ai.pelvovik.common.util.ContextUtils;
import ai.pelvovik.component.GSecActivity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

public class IntentLauncher {


    public static void openGSecActivity(int from, String placementId, String url) {
        Context context = ContextUtils.getApplication();
        // The application context is used, so FLAG_ACTIVITY_NEW_TASK is required to start an
        // activity from outside an activity.
        Intent intent = new Intent(context, GSecActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("newWv", true);
        intent.putExtra("Url", url);
        intent.putExtra("from", from);
        intent.putExtra("PlacementId", placementId);
        context.startActivity(intent);
    }

    public static void openAppSettings(Context context) {
        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI selects this app's own details page in system settings.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public static boolean openUriWithPackage(Context context, String uriString, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        // Checking resolution first returns false, instead of throwing, when nothing (or not the
        // named package) can handle the URI. An empty package name lets any handler match.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
