/*
 * Static helpers for the rank screens that answer questions from configuration, with no state of
 * their own. getTitleOrDefault falls back to a string resource when no title is given.
 * getAdditionalProperties looks a rank type up in the map the app config controller holds, and
 * hasMediaFeature reads its audio or video flag. isSupportedRankType does not use configuration:
 * it checks a fixed table of rank type codes and styles.
 */
package com.jaldavia.mobile.ui.rank;

import android.text.TextUtils;

import com.base.core.BaseApp;
import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.app.AdditionalProperties;
import com.jaldavia.service.api.app.IAppSvr;

import java.util.Map;

public class RankManage {

    //获取展示的标题，为空时展示默认的标题
    public static String getTitleOrDefault(String style) {
        String title;
        // Both null and "" fall back to resource t2; any other value, even blank spaces, is
        // returned unchanged.
        if (style == null || style.isEmpty()) {
            title = BaseApp.getContext().getString(R.string.t2);
        } else {
            title = style;
        }
        return title;
    }

    ;

    //是否支持媒体输出：流媒体
    public static boolean hasMediaFeature(String rankType, String style) {
        // A null or empty rankType returns false before any configuration is read.
        if (TextUtils.isEmpty(rankType)) {
            return false;
        }
        AdditionalProperties properties = getAdditionalProperties(rankType);
        boolean ret = false;
        // When the type has no entry in the map, or the map is null, the result stays false.
        if (properties != null) {
            // Only "audio" and "video" are looked at, and equals is called on the literals, so any
            // other style, null included, gives false.
            if ("audio".equals(style)) {
                ret = properties.getHasAudio();
            } else if ("video".equals(style)) {
                ret = properties.getHasVideo();
            }
        }
        return ret;
    }

    public static AdditionalProperties getAdditionalProperties(String rankType) {
        AdditionalProperties ret = null;
        if (TextUtils.isEmpty(rankType)) {
            return ret;
        }
        // The map is fetched again on every call, so changes in the config controller show up at
        // once.
        Map<String, AdditionalProperties> propertiesMap = SC.get(IAppSvr.class).getConfigCtrl().getAdditionalProperties();
        // A null map and a missing key both lead to a null result, which callers such as
        // hasMediaFeature must handle.
        if (propertiesMap != null) {
            ret = (AdditionalProperties) propertiesMap.get(rankType);
        }
        return ret;
    }

    ;

    //是否支持该类型的榜单
    public static boolean isSupportedRankType(String rankType, String style) {
        if (TextUtils.isEmpty(rankType)) {
            return false;
        }
        // Codes are matched exactly and are case-sensitive. When rankType is one of the listed
        // codes, style must not be null, because equals is called on style.
        switch (rankType) {
            case "ae":
                // "ae" accepts "week" but not "tenDays". For example, ("ae","tenDays") returns
                // false, while ("pk","tenDays") returns true.
                if (style.equals("audio") || style.equals("video") || style.equals("hourly") || style.equals("week") || style.equals("month")) {
                    return true;
                }
                break;
            case "bd":
            case "in":
            case "ph":
            case "pk":
                if (style.equals("audio") || style.equals("video") || style.equals("hourly") || style.equals("tenDays") || style.equals("month")) {
                    return true;
                }
                break;
            // Any other code, such as "us", falls through to false whatever the style.
            default:
                break;
        }

        return false;
    }

    ;
}
