/*
 * Picks the localised gift name from a LanguageBean, which maps language keys to names. It falls
 * back to the name it was given when no key matches.
 */
package com.base.core.utils;

import android.text.TextUtils;

import com.base.core.R;
import com.base.core.im.custom.bean.message.LanguageBean;
import com.dalvenix.core.log.L;

import java.util.Map;

public class GiftUtl {
    /**
     * 获取礼物名称
     */
    public static String getGiftName(String giftName, LanguageBean giftNameMap) {
        return getSpecificGiftName(null, giftName, giftNameMap);
    }

    public static String getSpecificGiftName(String language, String giftName, LanguageBean giftNameMap) {
        try {
            if (giftNameMap != null) {
                if (language == null) {
                    // A null language falls back to the app's default-language string resource.
                    language = ResUtils.getString(R.string.common_language_default);
                }
                for (Map.Entry<String, String> entry : giftNameMap.entrySet()) {
                    if (TextUtils.isEmpty(entry.getKey())) {
                        continue;
                    }
                    // Keys match ignoring case, or after removing underscores from both sides. For
                    // example, "zh_CN" matches "zhcn" and "ZH_cn". The first match in iteration
                    // order wins.
                    if (language.equalsIgnoreCase(entry.getKey())
                            || language.replaceAll("_", "").equalsIgnoreCase(entry.getKey().replaceAll("_", ""))) {
                        return entry.getValue();
                    }
                }
            }
        } catch (Exception e) {
            L.g("GiftUtl", "getGiftName exception: ", e);
        }
        // A null map, no matching key, or an exception during lookup all return the passed-in
        // giftName unchanged.
        return giftName;
    }
}
