/*
 * Answers questions about the device and the runtime. It reads the Google advertising ID, reads
 * system properties by running getprop, and guesses whether the app runs on an emulator. It also
 * spots Huawei or HarmonyOS devices and checks that the app's files directory is at a standard
 * path. Each method stands alone, and most log what they find. The only shared state is the log
 * tag.
 */
package com.base.core.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.dalvenix.core.log.L;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class DeviceUtils {

    /**
     * 获取Google Advertising ID
     */
    public static String getGAID(Context context) {
        // An empty string is returned when Play Services is missing or the lookup fails.
        String id = "";

        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (IOException e) {
            L.f("getGAID", "IOException");
        } catch (GooglePlayServicesNotAvailableException e) {
            L.f("getGAID", "GooglePlayServicesNotAvailableException");
        } catch (Exception e) {
            L.f("getGAID", "Exception:" + e.toString());
        }

        if (adInfo != null) {
            id = adInfo.getId();
            L.a("getGAID", "gaid:" + id);
        }
        return id;
    }

    public static String getSystemProperty(String propName) {
        try {
            // Runs the getprop shell command and returns only the first line of its output. The
            // value is null if the process printed nothing. Any IOException gives "".
            Process process = Runtime.getRuntime()
                    .exec("getprop " + propName);
            BufferedReader bufferedReader =
                    new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            try {
                return bufferedReader.readLine();
            } finally {
                // The nested finally blocks make sure the process is destroyed even if closing the
                // reader throws.
                try {
                    bufferedReader.close();
                } finally {
                    process.destroy();
                }
            }
        } catch (IOException ex) {
            return "";
        }
    }

    private final static String TAG = "DeviceUtils";

    /**
     * 是否是模拟器
     * 依次检查Build属性、运营商名称、是否存在拨号器
     */
    public static boolean isEmulator(Context context) {
        // Fingerprint checks ignore case, but the model and manufacturer checks are
        // case-sensitive. For example, a fingerprint starting "generic/" is enough to return true.
        String buildFingerPrint = Build.FINGERPRINT;
        boolean checkProduct = buildFingerPrint.startsWith("generic")
                || buildFingerPrint.toLowerCase().contains("vbox")
                || buildFingerPrint.toLowerCase().contains("test-keys");

        String model = Build.MODEL;
        boolean checkModel = model.contains("google_sdk")
                || model.contains("Emulator")
                || model.contains("Android SDK built for x86");

        String manufacturer = Build.MANUFACTURER;
        boolean checkManufacturer = manufacturer.contains("Genymotion");

        String brand = Build.BRAND;
        boolean checkBrand = brand.startsWith("generic") && Build.DEVICE.startsWith("generic");

        String product = Build.PRODUCT;
        boolean checkGoogleSdk = "google_sdk".equals(product);

        // The Build checks come first because they need no system service. Any single match
        // short-circuits the rest.
        boolean checkAll = checkProduct || checkModel || checkManufacturer || checkBrand ||
                checkGoogleSdk;

        L.m(TAG, "Build.FINGERPRINT = " + Build.FINGERPRINT);
        L.m(TAG, "Build.MODEL = " + Build.MODEL);
        L.m(TAG, "Build.MANUFACTURER = " + Build.MANUFACTURER);
        L.m(TAG, "Build.BRAND = " + Build.BRAND);
        L.m(TAG, "Build.DEVICE = " + Build.DEVICE);
        L.m(TAG, "Build.PRODUCT = " + Build.PRODUCT);

        //Build属性已判定为模拟器，直接返回
        if (checkAll) return checkAll;

        TelephonyManager systemService = (TelephonyManager) context.getSystemService(Context
                .TELEPHONY_SERVICE);

        //模拟器的NetworkOperatorName一般都是Android
        String operatorName = systemService == null ? null : systemService.getNetworkOperatorName();
        // A missing TelephonyManager is treated like an empty operator name, so this check cannot
        // be true on such a device.
        if (operatorName == null) operatorName = "";

        // The comparison ignores case, so "Android" and "ANDROID" both count as an emulator.
        boolean checkOperatorName = operatorName.toLowerCase().equals("android");

        L.m(TAG, "operatorName = " + operatorName);

        if (checkOperatorName) return true;

        //查看是否存在可处理拨号的界面
        Intent dialIntent = new Intent();
        // The phone number is arbitrary. Only whether any activity can handle a dial intent
        // matters.
        dialIntent.setData(Uri.parse("tel:" + "123456"));
        dialIntent.setAction(Intent.ACTION_DIAL);

        boolean checkDial = dialIntent.resolveActivity(context.getPackageManager()) == null;

        L.m(TAG, "checkDial = " + checkDial);

        // The device counts as an emulator when no dialer app resolves the intent.
        if (checkDial) return true;
        return false;
    }

    public static boolean isHarmonyOS() {
        String harmonyOsVersion = getSystemProperty("ro.build.version.hm.os");
        // HarmonyOS is assumed whenever the property has any non-empty value. Null output or an
        // empty result means it is not HarmonyOS.
        return harmonyOsVersion != null && !harmonyOsVersion.isEmpty();
    }

    public static boolean isHuaweiDevice(Context context) {
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        // The conditions run from cheapest to costliest: Build strings, then a package lookup,
        // then spawning getprop.
        return "HUAWEI".equalsIgnoreCase(manufacturer) || "HUAWEI".equalsIgnoreCase(brand) || isHuaweiHMS(context) || isHarmonyOS();
    }

    public static boolean isHuaweiHMS(Context context) {
        try {
            // The device counts as having HMS when this package is installed. Its version and
            // flags are not examined.
            context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean pathCheck(Context context) {
        final String filesDir = context.getFilesDir().getAbsolutePath();
        final String packageName = context.getPackageName();
        String normalPathOne = "/data/data/" + packageName + "/files";
        String normalPathTwo = "/data/user/0/" + packageName + "/files";
        L.m(TAG, "pathCheck normalPath_one = " + normalPathOne);
        L.m(TAG, "pathCheck normalPath_two = " + normalPathTwo);
        L.m(TAG, "pathCheck filesDir = " + filesDir);

        // Only these two exact strings pass. For the package com.x, the path
        // "/data/user/0/com.x/files" gives true, but a secondary user's
        // "/data/user/10/com.x/files", or a trailing slash, gives false.
        return normalPathOne.equals(filesDir) || normalPathTwo.equals(filesDir);
    }
}
