/*
 * Implements the permission hooks through the Android APIs. It can request one runtime permission,
 * check whether a permission is granted, and check through the app-ops service whether the app may
 * read usage statistics.
 */
package ai.pelvovik.sdk.code;

import ai.pelvovik.common.util.PermissionManager;
import ai.pelvovik.common.util.log.DevLog;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

public class PermissionChecker implements PermissionManager.IPermissionManager {
    @Override
    public void grantPermission(Activity activity, String permission, int permissionRequestCode) {
        // The outcome is delivered to the activity's onRequestPermissionsResult with the same
        // permissionRequestCode, not returned here.
        ActivityCompat.requestPermissions(activity,
                new String[]{permission}, permissionRequestCode);
    }

    @Override
    public boolean hasPermission(Context context, String permission) {
        boolean hasPermission = ActivityCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
        DevLog.logD("j, Permission: " + permission + ", " + hasPermission);
        return hasPermission;
    }

    @Override
    public boolean hasUsagePermission(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // From Q onward checkOpNoThrow is deprecated, so the renamed unsafeCheckOpNoThrow is
            // used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                        info.uid, info.packageName) == AppOpsManager.MODE_ALLOWED;
            } else {
                return appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                        info.uid, info.packageName) == AppOpsManager.MODE_ALLOWED;
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
