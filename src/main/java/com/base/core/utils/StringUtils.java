/*
 * Offers string helpers: US-style number grouping, reading an asset file into one string, an
 * emptiness check, and deciding whether a server version is newer than the installed one. The
 * version check reads the local version name through DeviceIdUtil using BaseApp.gContext.
 */
package com.base.core.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.base.core.BaseApp;
import com.base.core.DeviceIdUtil;
import com.pelridor.xchat_framework.util.util.JavaUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.NumberFormat;
import java.util.Locale;

public class StringUtils {
    /**
     * US grouping, so 1234567 formats as "1,234,567".
     */
    private static final NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);

    public static String getGoldText(Object obj) {
        return String.format(Locale.US, numberFormat.format(obj));
    }

    /**
     * 读取 assets 中的 json 文件为字符串
     */
    public static String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            // readLine strips line breaks, so the lines are joined with nothing between them; on
            // error the text read so far is returned.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static boolean isEmpty(String msg) {
        return TextUtils.isEmpty(msg);
    }

    /**
     * 是否显示应用更新提示
     */
    public static boolean isShowVersionNotice(String apkVersion, String apkSize) {
        boolean result = false;
        if (TextUtils.isEmpty(apkVersion) || TextUtils.isEmpty(apkSize))
            return result;

        // Dots are removed and the digits are compared as integers, so "1.10.0" becomes 1100 and
        // beats a local "1.9.5" (195); apkSize is only checked for emptiness.
        String serVersionname = apkVersion.replace(".", "");
        String localVersionName = DeviceIdUtil.getLocalVersionName(BaseApp.gContext).replace(".", "");
        if (JavaUtil.toInteger(serVersionname).intValue() > JavaUtil.toInteger(localVersionName).intValue()) {
            result = true;
        }
        return result;
    }
}
