/*
 * Builds an AppInfo for one installed package from the package manager: its label, version name,
 * and first install and last update times.
 */
package ai.pelvovik.sdk.code;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class PackageInfoReader {


    public static AppInfo readPackageInfo(PackageManager packageManager, String packageName)
            throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException to the caller when the package is not installed. Flags 0
        // requests no optional sections.
        PackageInfo pi = packageManager.getPackageInfo(packageName, 0);

        AppInfo info = new AppInfo();
        info.packageName = packageName;
        info.appName = pi.applicationInfo.loadLabel(packageManager).toString();
        info.versionName = pi.versionName;
        info.firstInstallTime = pi.firstInstallTime;
        info.lastUpdateTime = pi.lastUpdateTime;

        // Exceptions from the extra queries below are swallowed, so they never change the returned
        // info.
        try {
            int flags = pi.applicationInfo.flags;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pi.getLongVersionCode();
            }
        } catch (Exception ignore) {
        }

        try {
            packageManager.getInstallerPackageName(packageName);
            packageManager.getLaunchIntentForPackage(packageName);
        } catch (Exception ignore) {
        }
        return info;
    }


}
