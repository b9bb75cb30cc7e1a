/*
 * Uses the Play Install Referrer library to report where the app was installed from, until one
 * report succeeds. fetchInstallReferrer returns at once if the "migo" config flag says a report
 * was already accepted. Otherwise it connects to the referrer service. In the setup callback it
 * reads the referrer, rewrites it for non-google channels, stores the channel and hands the query
 * to reportReferrer. reportReferrer posts that query to the stats endpoint and sets the flag only
 * on a successful response, so a failed or skipped report is tried again on the next call.
 */
package com.base.mobile;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.base.core.ParamUtil;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Config;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.Map;

public class InstallReferrerHelper {

    /**
     * 获取安装来源
     */
    public static void fetchInstallReferrer(Context context) {

        // Only reportReferrer sets this flag, after the server accepts a report; it defaults to
        // false, so a fresh install goes on to query the referrer.
        boolean isReport = Config.getInstance(context, "migo").getBoolean("IsReportInstallReferrerKey", false);
        if (isReport) {
            return;
        }

        final InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();

        L.info("InstallReferrerHelper", "getInstallReferrer start");

        // The result arrives asynchronously in the listener, so this method returns before
        // anything is reported.
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                L.info("InstallReferrerHelper", "onInstallReferrerSetupFinished responseCode = " + responseCode);

                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:

                        try {
                            ReferrerDetails details = client.getInstallReferrer();

                            String installReferrer = details.getInstallReferrer();
                            // For builds whose channel is not google, each google-play in the
                            // referrer is replaced by the channel name: with channel abc,
                            // utm_source=google-play&utm_medium=organic becomes
                            // utm_source=abc&utm_medium=organic.
                            String utmSource = "google";
                            if (!BasicConfig.INSTANCE.getChannel().equals("google")) {
                                installReferrer = installReferrer.replace("google-play", BasicConfig.INSTANCE.getChannel());
                                utmSource = BasicConfig.INSTANCE.getChannel();
                            }
                            L.info("InstallReferrerHelper", "utmSource=" + utmSource);
                            // What is stored is the channel name (or google), not a value parsed
                            // from the referrer.
                            Config.getDefault(context).setString("InstallReferrerStringKey", utmSource);

                            // referrerClickTimestampSeconds用户点击引荐链接的时间
                            // installBeginTimestampSeconds 安装的时间
                            long referrerClickTimestampSeconds = details.getReferrerClickTimestampSeconds();

                            long installBeginTimestampSeconds = details.getInstallBeginTimestampSeconds();

                            L.info("InstallReferrerHelper", "getInstallReferrer:" + installReferrer + ", " +
                                    "点击引用链接时间：" + referrerClickTimestampSeconds + "，安装app时间：" + installBeginTimestampSeconds);

                            // An empty referrer is not reported, so the flag stays unset and the
                            // next call asks again.
                            if (!TextUtils.isEmpty(installReferrer))
                                reportReferrer(context, installReferrer, installBeginTimestampSeconds);

                            client.endConnection();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }

                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        L.info("InstallReferrerHelper", "API not available on the current Play Store app");
                        // Without referrer support only the channel is sent, and the current epoch
                        // time in seconds goes out as installedTime.
                        reportReferrer(context, "utm_source=" + BasicConfig.INSTANCE.getChannel(), System.currentTimeMillis() / 1000);
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        L.info("InstallReferrerHelper", "Connection couldn't be established");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    /**
     * Whatever its name says, the second parameter holds a whole referrer query string, appended
     * after the ? as it is; installedTime is in seconds and is sent along with the default params.
     */
    private static void reportReferrer(final Context context, String utmSource, long installedTime) {
        Map<String, String> paramsMap = ParamUtil.getDefaultParam();
        paramsMap.put("installedTime", "" + installedTime);
        String url = "https://stats.service.example/installation?" + utmSource;

        L.info("InstallReferrerHelper", "reportService url:" + url);

        RetrofitManager.getInstance().post(url, paramsMap,
                new RetrofitManager.MyCallBack<ServiceResult>() {
                    @Override
                    public void onError(Exception e) {
                        L.error("InstallReferrerHelper", "onError: ", e);
                    }

                    @Override
                    public void onResponse(ServiceResult response) {
                        L.infoFormat("InstallReferrerHelper", "onResponse: %s", response);
                        if (response.isSuccess()) {
                            Config.getInstance(context, "migo").setBoolean("IsReportInstallReferrerKey", true);
                        }
                    }
                });
    }
}
