/*
 * Builds a query string made of the user id, a fixed env flag and the default request parameters.
 * It Base64-encodes the string's UTF-8 bytes and passes the result to the Unity ads API to show a
 * rewarded video. The hourly value and the callback are passed through, and the API's return value
 * is returned.
 */
package com.jaldavia.mobile.ad;

import android.app.Activity;
import android.util.Log;

import com.base.core.ParamUtil;
import com.base.core.ad.AdInterface;
import com.base.core.ad.UnityAdsApi;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.user.IUserService;
import com.ndklib.BASE64Encoder;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Unity广告相关
 */
public class AdManage {

    /**
     * 播放Unity视频广告
     */
    public static AdInterface showRewardedAd(Activity activity, int hourly, AdInterface adInterface) {
        String adParams = "uid=" + SC.get(IUserService.class).getProfile().getUserInfo().getUid() + "&env=0";
        Map<String, String> defaultParam = ParamUtil.getDefaultParam();
        try {
            for (String key : defaultParam.keySet()) {
                // Pairs are appended as given, with no escaping, for example uid=42&env=0&k=v.
                adParams = adParams.concat("&").concat(key).concat("=").concat(defaultParam.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("AdManage", "showRewardedVideoAd--s: " + adParams);

        BASE64Encoder base64Encoder = new BASE64Encoder();
        // Stays empty only if encoding throws, and the Java platform always supports UTF-8.
        byte[] bytes = new byte[]{};
        try {
            bytes = adParams.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String encodeStr = base64Encoder.encode(bytes);
        Log.d("AdManage", "showRewardedVideoAd--encodeStr: " + encodeStr);
        return UnityAdsApi.getInstance().showRewardedVideoAd(activity, encodeStr, hourly, adInterface);
    }

}
