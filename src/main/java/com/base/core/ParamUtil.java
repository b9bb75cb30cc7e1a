package com.base.core;

import android.text.TextUtils;

import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The parameters and headers of backend requests: the signed-in user's token (kept by
 * CommonParamUtil, with its head, e.g. "Bearer ") goes in the Authorization header and as the
 * "ticket" parameter. Requests that need
 * the device risk key get their parameters through getDefaultParamWithCheckKey, which asks the
 * registered DeviceParamKeyProvider to add it.
 */
public class ParamUtil {
    private static volatile DeviceParamKeyProvider deviceParamKeyProvider;

    /** Receives the parameters once the device key is in them. */
    public interface OnDeviceParamKeyFetchListener {
        void onFetch(Map<String, String> param);
    }

    /** Adds the device key to a fresh parameter map and hands it on. */
    public interface DeviceParamKeyProvider {
        void getParamKey(OnDeviceParamKeyFetchListener fetchListener);
    }

    public static void setDeviceParamKeyProvider(DeviceParamKeyProvider provider) {
        deviceParamKeyProvider = provider;
    }

    public static void setToken(String value) {
        CommonParamUtil.setToken(value);
    }

    public static void setTokenHead(String value) {
        CommonParamUtil.setTokenHead(value);
    }

    public static String getToken() {
        return CommonParamUtil.getToken();
    }

    /**
     * A new map for one request, holding the ticket when a user is signed in.
     */
    public static Map<String, String> getDefaultParam() {
        Map<String, String> param = new HashMap<>();
        String token = getToken();
        if (!TextUtils.isEmpty(token)) {
            param.put("ticket", token);
        }
        return param;
    }

    /**
     * Hands the default parameters with the device key to listener, through the registered
     * provider; without one, the default parameters go straight to listener.
     */
    public static void getDefaultParamWithCheckKey(OnDeviceParamKeyFetchListener listener) {
        DeviceParamKeyProvider provider = deviceParamKeyProvider;
        if (provider != null) {
            provider.getParamKey(listener);
        } else if (listener != null) {
            listener.onFetch(getDefaultParam());
        }
    }

    /**
     * The client headers with the Authorization of the signed-in user.
     */
    public static Map<String, String> getHeaders() {
        return CommonParamUtil.getCommonParams();
    }

    /**
     * The items joined with commas, e.g. [1, 2, 3] gives "1,2,3"; null gives "".
     */
    public static String convertListToParamStr(List<?> list) {
        if (list == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Object item : list) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(item);
        }
        return builder.toString();
    }
}
