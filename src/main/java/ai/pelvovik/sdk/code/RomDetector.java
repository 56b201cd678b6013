/*
 * Classifies the device vendor from Build.BRAND and Build.MANUFACTURER as huawei, vivo, xiaomi,
 * oppo or the lower-cased manufacturer. The result is cached in a static field for the rest of the
 * process.
 */
package ai.pelvovik.sdk.code;

import android.os.Build;
import android.text.TextUtils;

public class RomDetector {

    public static class RomInfo {
        public String name; // huawei, vivo, xiaomi, oppo，或小写的厂商名
        @Override
        public String toString() {
            // The version is not detected, so toString always prints version=null.
            return "RomInfo{" +
                    "name=" + name +
                    ", version=null" +
                    '}';
        }
    }

    // 缓存检测到的ROM信息，避免重复检测
    public static RomInfo romInfo;

    // 获取 ROM 信息
    public static synchronized RomInfo getRomInfo() {
        // The first result is cached for the process; callers wait until its name is set.
        if (romInfo != null) return romInfo;
        romInfo = new RomInfo();

        // Empty or unreadable values fall back to "unknown". So an empty manufacturer, with no
        // keyword in the brand, gives the name "unknown".
        String brand = "unknown";
        try {
            String value = Build.BRAND;
            if (!TextUtils.isEmpty(value)) {
                brand = value.toLowerCase();
            }
        } catch (Throwable ignore) {
        }

        String manufacturer = "unknown";
        try {
            String value = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(value)) {
                manufacturer = value.toLowerCase();
            }
        } catch (Throwable ignore) {
        }


        // Vendors are checked in a fixed order and the first match wins; each keyword is searched
        // as a substring of either string. For example, brand "honor" with manufacturer "huawei"
        // yields "huawei".
        if (containsAny(brand, manufacturer, "huawei")) {
            romInfo.name = "huawei";
        } else if (containsAny(brand, manufacturer, "vivo")) {
            romInfo.name = "vivo";
        } else if (containsAny(brand, manufacturer, "xiaomi")) {
            romInfo.name = "xiaomi";
        } else if (containsAny(brand, manufacturer, "oppo")) {
            romInfo.name = "oppo";
        } else {
            romInfo.name = manufacturer;
        }
        return romInfo;
    }

    // 辅助方法：检查厂商名称是否包含特定关键词
    public static boolean containsAny(String source1, String source2, String... keywords) {
        // Both sources must be non-null; getRomInfo always passes non-null, lower-cased strings.
        for (String keyword : keywords) {
            if (source1.contains(keyword) || source2.contains(keyword)) {
                return true;
            }
        }
        return false;
    }



}
