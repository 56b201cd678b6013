package ai.pelvovik.sdk.code;

import ai.pelvovik.common.util.ContextUtils;
import ai.pelvovik.common.util.SPManager;

import android.os.Bundle;

public class AdIdPolicy {
    /**
     * 判断当前环境是否允许访问广告标识符。
     * <p>
     * 判断逻辑：
     * - 如果用户已同意隐私政策 (user_privacy = 1) → 允许使用。
     * - 如果用户未同意隐私政策：
     * - 读取 meta-data 中的 "ai.pelvovik.permission.AD_ID"；
     * - 仅当该值明确为 false 时不允许；没有 meta-data 或未配置该项时允许。
     *
     * @return true 表示允许使用广告标识符，false 表示不允许。
     */
    public static boolean isAdIdAllowed() {
        // A stored user_privacy of "1" allows access regardless of the manifest setting.
        if ("1".equals(SPManager.getInstance().getString(ContextUtils.getApplication(), "user_privacy"))) {
            return true;
        }

        // 未同意 → 读取 meta-data 开关设置
        ManifestMetaData holder = ManifestMetaData.Holder.INSTANCE;
        Bundle bundle = holder.metaData;
        boolean allowFromMeta = true;
        // With no or empty meta-data, the default of allowed is kept.
        if (bundle != null && !bundle.isEmpty()) {
            allowFromMeta = bundle.getBoolean("ai.pelvovik.permission.AD_ID", true);
        }

        return allowFromMeta;
    }

}
