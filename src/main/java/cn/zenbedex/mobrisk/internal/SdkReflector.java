/*
 * Bridges the public callback and option types to an SDK that is reached only by reflection.
 * Class, method and map-key names all come from decodeString at call time. initialize turns a
 * TDRiskOption into a string-keyed config map and passes it with the context and env. The two
 * register methods wrap caller callbacks in dynamic proxies of an interface loaded by name.
 * getDeviceToken reads the token. Failures become JSON text from buildErrorInfo, which is logged,
 * returned or sent to the callback, depending on the method.
 */
package cn.zenbedex.mobrisk.internal;

import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.mobrisk.TDErrorCodeCallback;
import cn.zenbedex.mobrisk.TDRiskCallback;
import cn.zenbedex.mobrisk.TDRiskOption;
import cn.zenbedex.mobrisk.proxy.ErrorCodeInvocationHandler;
import cn.zenbedex.mobrisk.proxy.RiskCallbackInvocationHandler;
import cn.zenbedex.mobrisk.util.ContextHolder;
import cn.zenbedex.mobrisk.util.Logger;
import cn.zenbedex.mobrisk.util.ReflectUtils;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SdkReflector {

    /**
     * @return token, or the error info as JSON text on failure
     */
    public static String getDeviceToken() {
        // Callers receive a String either way and must tell a real token from JSON error text by
        // its content.
        String token;
        try {
            token = (String) ReflectUtils.invoke(
                    decodeString("", 13),
                    null,
                    decodeString("", 50),
                    ContextHolder.getContext());

        } catch (Throwable e) {
            token = String.valueOf(buildErrorInfo(e));
            Logger.error(decodeString("", 29) + token);
        }
        return token;
    }

    // Decodes a hex string with a rolling XOR keyed by the given number
    private static String decodeString(String data, int key) {
        try {
            int size = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[size];
            for (int i = 0; i < size; i++) {
                bytes[i] = (byte) (("".indexOf(chars[2 * i]) << 4) | "".indexOf(chars[2 * i + 1]));
            }
            // The constants differ from those in SdkBootstrap's decodeString, so data encoded for
            // one class does not decode in the other. For key 13 the mask is 0x0D ^ 0x42 = 0x4F.
            byte mask = (byte) (key ^ 0x42);
            byte temp = (byte) (bytes[0] ^ 0x40);
            bytes[0] = temp;
            for (int i = 1; i < size; i++) {
                temp = (byte) (temp ^ bytes[i] ^ mask);
                bytes[i] = temp;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Records the message, the exception class name and at most one stack frame: the first whose
     * class name contains the decoded marker. The loop returns as soon as it finds that frame.
     * Because org.json drops a key whose value is null, a null message leaves that entry out. An
     * exception while building the object yields an empty JSONObject.
     */
    private static JSONObject buildErrorInfo(Throwable e) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(decodeString("", 91), e.getLocalizedMessage());
            obj.put(decodeString("", 18), e.getClass().getName());
            for (StackTraceElement ele : e.getStackTrace()) {
                if (ele.getClassName().contains(decodeString("", 123))) {
                    obj.put(decodeString("", 121), ele.toString());
                    return obj;
                }
            }
            return obj;
        } catch (Throwable ex) {
            return new JSONObject();
        }
    }


    public static void registerErrorCallback(final TDErrorCodeCallback callback) {
        try {
            Class<?> managerClass = Class.forName(decodeString("", 125));
            Class<?> listenerInterface = Class.forName(decodeString("", 40));
            Object listenerProxy = null;
            // A null callback still makes the registration call, passing null as the listener.
            if (callback != null) {
                // The proxy uses the manager's class loader so the interface it implements is the
                // one the manager's method expects.
                listenerProxy = Proxy.newProxyInstance(
                        managerClass.getClassLoader(),
                        new Class<?>[]{listenerInterface},
                        new ErrorCodeInvocationHandler(callback));
            }

            // The parameter types are given explicitly because a null listener carries no type for
            // the method lookup.
            ReflectUtils.invoke(
                    managerClass,
                    null,
                    decodeString("", 109),
                    new Class[]{listenerInterface},
                    new Object[]{listenerProxy});

        } catch (Throwable e) {
            // Failures here are only logged and never reach the callback.
            String error = String.valueOf(buildErrorInfo(e));
            Logger.error(decodeString("", 62) + error);
        }
    }


    public static void registerRiskCallback(final TDRiskCallback callback) {
        try {
            Class<?> managerClass = Class.forName(decodeString("", 104));
            Class<?> listenerInterface = Class.forName(decodeString("", 87));
            Object listenerProxy = null;
            if (callback != null) {
                listenerProxy = Proxy.newProxyInstance(
                        managerClass.getClassLoader(),
                        new Class<?>[]{listenerInterface},
                        new RiskCallbackInvocationHandler(callback));
            }
            ReflectUtils.invoke(
                    managerClass,
                    null,
                    decodeString("", 77),
                    new Class[]{listenerInterface},
                    new Object[]{listenerProxy});
        } catch (Throwable e) {
            // With a callback present, the failure goes both to the log and to callback.onEvent as
            // JSON text; with a null callback it is dropped without a trace.
            if (callback != null) {
                String error = String.valueOf(buildErrorInfo(e));
                Logger.error(decodeString("", 121) + error);
                callback.onEvent(error);
            }
        }
    }


    public static void initialize(TDRiskOption option) {
        try {
            // Every entry in the map is keyed by a decoded name; the map is handed over once, in
            // the final invoke call.
            Class<?> managerClass = Class.forName(decodeString("", 109));
            Map<String, Object> config = new HashMap<>();
            config.put(decodeString("", 104), option.getPartnerCode());
            config.put(decodeString("", 42), option.getCountry());
            config.put(decodeString("", 8), option.getAppKey());
            config.put(decodeString("", 73), decodeString("", 54));
            // Besides adding the URL, this changes the caller's option through setPlatform. The
            // domain branch runs after this one, so when both are set its setPlatform call comes
            // last.
            if (!TextUtils.isEmpty(option.getEnterpriseUrl())) {
                config.put(decodeString("", 39), option.getEnterpriseUrl());
                option.setPlatform(decodeString("", 101));
                config.put(decodeString("", 104), decodeString("", 10));
            }
            if (!TextUtils.isEmpty(option.getDomain())) {
                config.put(decodeString("", 55), option.getDomain());
                option.setPlatform(decodeString("", 59));
                config.put(decodeString("", 83), decodeString("", 29));
            }

            if (!TextUtils.isEmpty(option.getAppName())) {
                config.put(decodeString("", 83), option.getAppName());
            }

            // clientKey
            if (!TextUtils.isEmpty(option.getClientKey())) {
                config.put(decodeString("", 77), option.getClientKey());
            }

            if (!TextUtils.isEmpty(option.getCustomProcessName())) {
                config.put(decodeString("", 95), option.getCustomProcessName());
            }
            //渠道信息
            if (!TextUtils.isEmpty(option.getChannel())) {
                config.put(decodeString("", 125), option.getChannel());
            }

            if (!TextUtils.isEmpty(option.getCollectLevel())) {
                config.put(decodeString("", 116), option.getCollectLevel());
            }

            // Zero means unset for the numeric options, so the key is left out rather than sent as
            // 0.
            if (option.getHttpTimeOut() != 0) {
                config.put(decodeString("", 105), option.getHttpTimeOut());
            }
            if (option.getBlackBoxMaxSize() != 0) {
                config.put(decodeString("", 70), option.getBlackBoxMaxSize());
            }

            if (option.getWaitTime() != 0) {
                config.put(decodeString("", 56), option.getWaitTime());
            }

            // Each switch from here adds an entry only when its getter is true. The stored value
            // is a fixed constant, not the getter's result: getRunningTasks() returning true
            // stores false, and false adds nothing.
            if (option.getForceTLSVersion()) {
                config.put(decodeString("", 80), false);
            }

            //开关控制
            if (option.getDebugger()) {
                config.put(decodeString("", 93), true);
            }
            if (option.getRunningTasks()) {
                config.put(decodeString("", 13), false);
            }
            if (option.getInstallPackageList()) {
                config.put(decodeString("", 108), false);
            }
            if (option.getGPS()) {
                config.put(decodeString("", 48), true);
            }
            if (option.getReadPhone()) {
                config.put(decodeString("", 0), false);
            }
            if (option.getSensor()) {
                config.put(decodeString("", 53), false);
            }
            if (option.getAlwaysDemotion()) {
                config.put(decodeString("", 46), option.getAlwaysDemotion());
            }
            if (option.getUseDemotionData()) {
                config.put(decodeString("", 104), option.getUseDemotionData());
            }
            //wifimac黑名单
            if (option.isWifiMacDisable()) {
                config.put(decodeString("", 61), false);
            } else {
                config.put(decodeString("", 42), true);
            }
            //googleAid 黑名单
            if (option.isGoogleAidDisable()) {
                config.put(decodeString("", 32), false);
            } else {
                config.put(decodeString("", 76), true);
            }
            //OAID 黑名单
            if (option.isOaidDisable()) {
                config.put(decodeString("", 60), false);
            } else {
                config.put(decodeString("", 48), true);
            }
            //storageId 黑名单
            if (option.isStorageIdDisable()) {
                config.put(decodeString("", 116), false);
            } else {
                config.put(decodeString("", 103), true);
            }
            // optionMask
            config.put(decodeString("", 14), option.getOptionsMask());

            // customMessage
            config.put(decodeString("", 24), option.getCustomMessage());

            // env
            String env = !TextUtils.isEmpty(option.getEnv()) ? option.getEnv() : "";
            // keep credentials out of the log
            Map<String, Object> loggedConfig = new HashMap<>(config);
            String appKeyName = decodeString("", 8);
            if (loggedConfig.containsKey(appKeyName)) {
                loggedConfig.put(appKeyName, "***");
            }
            String clientKeyName = decodeString("", 77);
            if (loggedConfig.containsKey(clientKeyName)) {
                loggedConfig.put(clientKeyName, "***");
            }
            Logger.debug(decodeString("", 22) + loggedConfig.toString());
            // The explicit Context, String and Map types select the overload, whatever runtime
            // classes the arguments have.
            ReflectUtils.invoke(managerClass,
                    null,
                    decodeString("", 21),
                    new Class[]{Context.class, String.class, Map.class},
                    new Object[]{ContextHolder.getContext(), env, config});
        } catch (Throwable e) {
            // Only an IllegalArgumentException reaches the caller, rethrown as a new exception
            // that keeps the message but not the cause or stack trace. Every other Throwable is
            // swallowed without logging.
            if (e instanceof IllegalArgumentException) {
                throw new IllegalArgumentException(e.getMessage());
            }
        }
    }
}
