/*
 * Static helpers that compare version strings, format numbers by truncating them, mask mail
 * addresses and phone numbers, and read URL query parameters. getDialogHeight builds on
 * getUrlParam and turns a windowHeight query value into a pixel height that fits below the status
 * bar. No state is kept between calls.
 */
package com.jaldavia.mobile.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.base.core.BaseApp;
import com.base.core.DeviceIdUtil;
import com.jaldavia.mobile.ui.common.permission.StatusBarCompat;
import com.jaldavia.mobile.ui.widget.marqueeview.Utils;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_framework.util.util.JavaUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class StringUtils {

    /**
     * 比较给定版本是否高于本地版本，第二个参数仅需非空
     */
    public static boolean isNewerVersion(String remoteVersion, String localVersion) {
        if (TextUtils.isEmpty(remoteVersion) || TextUtils.isEmpty(localVersion))
            return false;

        // Dots are dropped and the digits are compared as one integer against the installed app's
        // version name, e.g. "1.3.0" vs "1.2.9" gives 130 > 129, which returns true.
        remoteVersion = remoteVersion.replace(".", "");
        localVersion = DeviceIdUtil.getLocalVersionName(BaseApp.gContext).replace(".", "");
        return JavaUtil.toInteger(remoteVersion) > JavaUtil.toInteger(localVersion);
    }

    /**
     * 格式化一位小数
     */
    public static String formatOneDecimal(Object needFormat) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        // DOWN truncates toward zero, so 3.79 gives "3.7", -3.79 gives "-3.7" and 0.25 gives
        // "0.2".
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        return decimalFormat.format(needFormat);
    }

    /**
     * Uses the same truncation with the caller's pattern, e.g. "0.00" on 1.999 gives "1.99".
     * DecimalFormat throws IllegalArgumentException for an argument that is not a Number.
     */
    public static String formatNumber(Object needFormat, String format) {
        DecimalFormat decimalFormat = new DecimalFormat(format);
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        return decimalFormat.format(needFormat);
    }

    /**
     * 邮箱隐藏
     */
    public static String getEncryptMail(String mail) {
        if (mail != null && mail.contains("@")) {
            String[] split = mail.split("@");
            // An input made only of "@" characters splits into an empty array, so it is returned
            // unchanged.
            if (split.length > 0) {
                //隐藏后4位
                int size = split[0].length();
                int limitSize = 4;
                StringBuilder stringBuilder = new StringBuilder(split[0]);
                if (size > limitSize) {
                    try {
                        mail = stringBuilder.replace(size - limitSize, size, "****").toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        L.warn("getEncryptMail" + " error: " + e.getMessage());
                    }
                } else {
                    mail = "****";
                }
                mail += "@";
                for (int i = 1; i < split.length; i++) {
                    mail += split[i];
                }
            }
        }
        return mail;
    }

    /**
     * 如果有地址获取地址url的参数
     */
    public static String getUrlParam(String url, String paramKey) {
        // Stays "" when the url is empty or never contains the key text. getQueryParameter may
        // still return null when the key appears only outside the query.
        String paramValue = "";
        if (!TextUtils.isEmpty(url) && url.contains(paramKey)) {
            try {
                // Uri.getQueryParameter throws for non-hierarchical URIs such as "mailto:" ones,
                // and the catch keeps the empty default.
                Uri uri = Uri.parse(url);
                paramValue = uri.getQueryParameter(paramKey);
            } catch (Exception e) {
                L.debug("StringUtils", "getUrlParam--" + e.getMessage());
            }
        }
        L.info("StringUtils", "getUrlParam--url=" + url + "--paramKey=" + paramKey + "--value=" + paramValue);
        return paramValue;
    }

    /**
     * 获取dialog的高度，页面可以在链接中增加高度，如果没有则返回0
     */
    public static int getDialogHeight(Activity activity, String url) {
        L.info("StringUtils", "getDialogHeight--url=" + url);
        String paramValue = StringUtils.getUrlParam(url, "windowHeight");
        if (!TextUtils.isEmpty(paramValue) && activity != null) {
            int dpHeight = JavaUtil.toInteger(paramValue);
            L.info("StringUtils", "getDialogHeight--url设置的高度dp=" + dpHeight + "--paramValue=" + paramValue);
            // A parsed height of zero means no fixed height, the same result as a missing
            // parameter.
            if (dpHeight == 0) {
                return 0;
            } else {
                int pxHeight = DisplayUtil.INSTANCE.dpToPxPreferResource(activity, dpHeight);
                int windowHeight = Utils.getScreenHeight(activity);
                int statusBarHeight = StatusBarCompat.getStatusBarHeight(activity);
                L.info("StringUtils", "getDialogHeight--url设置的高度px=" + pxHeight + "--屏幕高度=" + windowHeight + "--系统状态栏高度=" + statusBarHeight);
                // Suppose 400dp converts to 1200px on a 2000px screen with an 80px status bar:
                // 1200 ≤ 1920, so 1200 is returned. A value that converts to 2100px falls through
                // to 0.
                if (pxHeight <= windowHeight - statusBarHeight) {
                    return pxHeight;
                }
            }
        }
        L.info("StringUtils", "getDialogHeight--url no windowHeight");
        return 0;
    }

    /**
     * 获取手机隐私处理的新手机号
     */
    public static String getEncryptPhone(String phone) {
        String newPhone = phone;
        // Characters at indices 3 to 6 are masked, e.g. "13812345678" gives "138****5678". Null,
        // empty or shorter input is returned as given.
        if (!TextUtils.isEmpty(phone) && phone.length() >= 7) {
            try {
                StringBuilder stringBuilder = new StringBuilder(phone);
                newPhone = stringBuilder.replace(3, 7, "****").toString();
            } catch (Exception e) {
                L.error("StringUtils", "getNewPhone：" + e.getMessage());
            }
        }
        return newPhone;
    }
}
