package com.jaldavia.service.api.app

import android.content.Context
import com.base.http.BaseHostnameVerifier
import com.base.http.HttpManager
import com.base.http.HttpsUtils
import com.dalvenix.core.CoreUtils
import com.jaldavia.service.api.app.dns.OkHttpDns

/**
 * Sets up the shared HTTP client (HttpManager, which the API services are created from) for the
 * current host, and hands out the client's user agent and TLS parameters.
 */
object AppNetWorkHelper {

    /**
     * Points HttpManager at baseUrl. With useDns the app's own DNS resolver is used, and the
     * client stays as built; without it the client can be set up again for another host.
     */
    @JvmStatic
    fun init(context: Context, baseUrl: String, useDns: Boolean) {
        HttpManager.newBuilder()
            .setBaseUrl(baseUrl)
            .setDns(OkHttpDns.getInstance(context))
            .setHostnameVerifier(BaseHostnameVerifier())
            .setLogging(CoreUtils.isTestEnv())
        HttpManager.getInstance().setup(context, "http")
        HttpManager.getInstance().init(useDns)
    }

    /** The system's HTTP user agent. */
    @JvmStatic
    fun getUserAgent(context: Context): String {
        return System.getProperty("http.agent") ?: ""
    }

    /** TLS parameters that trust the platform's certificate authorities. */
    @JvmStatic
    fun createSslParams(): HttpsUtils.SSLParams {
        return HttpsUtils.createSSLParams(null, null, null)
    }
}
