/*
 * Fetches the remote app configuration with a one-off OkHttp client and applies it to the given
 * ConfigCtrl. The request runs synchronously, and its outcome is logged under event 500001: action
 * 12 for a usable response, action 13 for a failure. A successful result that carries data is
 * pushed into the controller piece by piece: hosts, language, app version, client and notification
 * settings, and home icon config. Then the success event is sent. Every path clears the requesting
 * flag, and any path that leaves the config not succeeded ends in invokeRetryRequestAppConfig with
 * the same host flag, preset index and remote flag.
 */
package com.jaldavia.service.impl.app.config

import com.base.core.BaseApp
import com.base.core.Constants
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.UriProvider
import com.base.core.WebUrl
import com.base.core.utils.CorWrapUtils
import com.base.core.utils.StrUtils
import com.base.core.utils.ext.extractHost
import com.base.http.BaseHostnameVerifier
import com.base.http.interceptor.HeaderInterceptor
import com.base.http.interceptor.HttpCacheInterceptor
import com.base.http.interceptor.ParamsInterceptor
import com.base.http.model.HttpParams
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.AppConfigData
import com.jaldavia.service.api.app.AppEvent
import com.jaldavia.service.api.app.AppNetWorkHelper
import com.jaldavia.service.api.app.DomainName
import com.jaldavia.service.api.app.HomePageBottomNaviIconPreDownloadCompleteEvent
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.dns.OkHttpDns
import com.jaldavia.service.api.app.log.AppConfigAction
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.http_image.result.ServiceResult

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

/**
 * host is read only for logging and as the recorded last-good host. useDefaultHost picks the
 * client setup and, together with presetIndex and useRemote, is passed back unchanged on retry.
 */
internal suspend fun queryAppConfig(
    ctrl: ConfigCtrl,
    requestPath: String,
    host: String,
    presetIndex: Int,
    useRemote: Boolean,
    useDefaultHost: Boolean
) {
    try {
        val builder = OkHttpClient.Builder()
        val httpsParams = AppNetWorkHelper.createSslParams()
        // With the default host, names resolve through OkHttpDns with 10-second limits per phase.
        // Otherwise OkHttp's default resolver is used with 5-second limits.
        if (useDefaultHost) {
            builder.dns(OkHttpDns.getInstance(BaseApp.getContext()))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
        } else {
            builder.connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
        }

        builder.hostnameVerifier(BaseHostnameVerifier())
            .addInterceptor(HeaderInterceptor(null))
            .addInterceptor(ParamsInterceptor(HttpParams()))
            .addNetworkInterceptor(
                HttpCacheInterceptor(
                    BaseApp.getContext(),
                    AppNetWorkHelper.getUserAgent(BaseApp.getContext())
                )
            )
            .sslSocketFactory(httpsParams.socketFactory, httpsParams.trustManager)

        // Full bodies are logged only in the test environment.
        if (CoreUtils.isTestEnv()) {
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            builder.addInterceptor(loggingInterceptor)
        }

        val params = ParamUtil.getDefaultParam()
        val sb = StringBuilder()
        sb.append(requestPath)
        sb.append("?")
        // Each default parameter is appended as key=value followed by &, so the string always ends
        // with one extra character.
        for (entry in params.entries) {
            sb.append(entry.key).append("=").append(entry.value).append("&")
        }

        // Dropping the last character removes the trailing &, or the bare ? when there are no
        // parameters. For example, path /c with a=1 and b=2 gives /c?a=1&b=2&, trimmed to
        // /c?a=1&b=2.
        val requestUrl = sb.substring(0, sb.length - 1)
        val request = Request.Builder().url(requestUrl).build()
        // execute() blocks the current thread until a response arrives. A connection error or
        // timeout throws into the outer catch.
        val response = builder.build().newCall(request).execute()
        L.m(
            ctrl.TAG, "queryAppConfig result code: ${response.code}"
                    + ", isSuccessful: ${response.isSuccessful}"
                    + ", body: ${response.body != null}"
                    + " url: $requestPath"
        )
        // A non-2xx status or a missing body marks the config not succeeded and not requesting, so
        // the check at the end retries.
        if (!response.isSuccessful || response.body == null) {
            SC.getService(IAppSvr::class.java).logCtrl.logObject(
                "500001", mapOf(
                    "action" to 13,
                    "url" to host,
                    "code" to response.code,
                    "error" to response.message
                )
            )
            ctrl.setConfigSucceed(false)
            ctrl.setRequesting(false)
            L.h(
                ctrl.TAG,
                "queryAppConfig response code: %d, message: %s",
                response.code,
                response.message
            )
            // The body is not consumed on this path, so it is closed here.
            response.body?.close()
        } else {

            SC.getService(IAppSvr::class.java).logCtrl.logObject(
                "500001", mapOf(
                    "action" to 12,
                    "url" to host
                )
            )

            try {
                val gson = Gson()
                val type = object : TypeToken<ServiceResult<AppConfigData>?>() {

                }.type

                // A null parse result or malformed JSON throws into the inner catch.
                val result: ServiceResult<AppConfigData>? = gson.fromJson(response.body!!.string(), type)
                L.m(
                    ctrl.TAG, "queryAppConfig response code: ${result?.code}"
                )
                // Only a successful result with non-null data is applied; anything else just marks
                // the config not succeeded.
                if (result!!.isSuccess && result.data != null) {
                    ctrl.setConfigSucceed(true)
                    L.m(
                        ctrl.TAG,
                        "queryAppConfig onResponse ifVideoRoomNewMic: ${result.data?.ifVideoRoomNewMic}"
                    )
                    // The flag is true only when ifVideoRoomNewMic equals 1; 0 or 2 give false.
                    Config.d(BaseApp.gContext).i("ifVideoRoomNewMic", result.data!!.ifVideoRoomNewMic == 1)
                    // On a saved network host, a config that enables neither multiDomain nor
                    // netMultiDomain drops that host. The domain set is rebuilt from the built-in
                    // URL constants, and savedNetworkDomain gets an empty string inside
                    // CorWrapUtils.coroutineTask.
                    if (ctrl.peekUsingSavedNetworkHost()) {
                        if (result.data?.platformWebConf?.multiDomain?.enable != true
                            && result.data?.platformWebConf?.netMultiDomain?.enable != true
                        ) {
                            ctrl.setUsingSavedNetworkHost(false)
                            val baseHost = NewUrl.BASE_URL.extractHost()
                            val webHost = UriProvider.JAVA_WEB_URL.extractHost()
                            val imHost = UriProvider.ROOM_IM_URL.extractHost()
                            val defaultWebHost = UriProvider.JAVA_DEFAULT_WEB_URL.extractHost()
                            ctrl.setNetworkDomain(
                                DomainName(
                                    webHost, defaultWebHost,
                                    UriProvider.accessUrl.extractHost(), baseHost,
                                    WebUrl.WEB_AVT_URL.extractHost(), imHost
                                )
                            )
                            CorWrapUtils.coroutineTask {
                                Config.d(BaseApp.gContext).l("savedNetworkDomain", "")
                            }
                        }
                    }
                    // setNewHost receives the platform config even when it is null. videoOptSwitch
                    // and the language pack apply only when it exists; otherwise the default
                    // language loads.
                    ctrl.setNewHost(result.data!!.platformWebConf, true)
                    if (result.data!!.platformWebConf != null) {
                        ctrl.setEnabled(result.data!!.platformWebConf!!.videoOptSwitch)
                        ctrl.downloadLanguage(result.data!!.platformWebConf!!.langPack)
                    } else {
                        ctrl.loadDefaultLanguage()
                    }
                    result.data?.appVersion?.let {
                        Constants.APP_VERSION_STATE = it.status
                        ctrl.setAppVersion(result.data!!.appVersion)
                        ctrl.getAppVersion()!!.isSuccess = true
                    }

                    result.data?.clientConfig?.let {
                        ctrl.setClientConfig(result.data!!.clientConfig!!)
                    }

                    ctrl.setNotificationInfo(result.data?.openNoticeSwitchTipVo)

                    // This value decides what goes under indexIconConfVo. No icon config gives an
                    // empty string, a changed config gives JsonParserUtil.d of it, and an equal
                    // config leaves it null, so nothing is written.
                    var indexIconConfVoJson: String? = null
                    if (result.data?.indexIconConfVo == null) {
                        ctrl.setHomeIconConfig(null)
                        indexIconConfVoJson = ""
                    } else {
                        result.data?.indexIconConfVo?.run {
                            // updateLocalMark gets the current config before the equality check.
                            // resetLocalMark and the replacement run only when the two differ.
                            updateLocalMark(ctrl.getAppHomeIconConfig())
                            if (this != ctrl.getAppHomeIconConfig()) {
                                resetLocalMark()
                                ctrl.setHomeIconConfig(this)
                                indexIconConfVoJson = JsonParserUtil.d(ctrl.getAppHomeIconConfig())
                            }
                        }
                    }
                    indexIconConfVoJson?.let {
                        Config.d(BaseApp.gContext).l("indexIconConfVo", it)
                    }
                    // The success event is sent before the bottom icon download starts.
                    CoreUtils.send(AppEvent.OnGetConfigSuccess())
                    SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents(
                        "200000",
                        JsonParserUtil.d(AppConfigAction("20", 1))
                    )
                    // Icons are fetched only when a config exists and is not yet marked
                    // downloaded. On completion it is marked,
                    // HomePageBottomNaviIconPreDownloadCompleteEvent is sent, and indexIconConfVo
                    // receives the config again.
                    if (ctrl.getAppHomeIconConfig() != null &&
                        ctrl.getAppHomeIconConfig()?.isBottomIconDownloadCompleted() == false
                    ) {
                        ctrl.getAppHomeIconConfig()?.collectBottomIcons()?.let { bottomIcons ->
                            ctrl.forwardDownloadBottomIcons(
                                bottomIcons,
                                0,
                                3
                            ) { complete ->
                                L.m(
                                    ctrl.TAG,
                                    "queryAppConfig preDownloadBottomIconList result: $complete"
                                )
                                // A false result leaves the config unmarked, so the next
                                // successful query tries the download again.
                                if (complete) {
                                    ctrl.getAppHomeIconConfig()?.setBottomIconDownloaded()
                                    CoreUtils.send(HomePageBottomNaviIconPreDownloadCompleteEvent())
                                    CorWrapUtils.coroutineTask(30) {
                                        Config.d(BaseApp.gContext).l(
                                            "indexIconConfVo",
                                            JsonParserUtil.d(ctrl.getAppHomeIconConfig())
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // The _0 suffix in the test environment and _1 otherwise keep the two
                    // environments' keys apart.
                    Config.d(BaseApp.gContext)
                        .l("keyRecentSucceedHost" + if (CoreUtils.isTestEnv()) "_0" else "_1", host)
                    // startConfDomain is passed on only when its JsonParserUtil.d output differs
                    // from the value read under the same key.
                    result.data?.platformWebConf?.startConfDomain?.run {
                        val originalString = Config.d(BaseApp.gContext)
                            .h("keyStartConfDomain" + if (CoreUtils.isTestEnv()) "_0" else "_1", "")
                        val newString = JsonParserUtil.d(this)
                        if (!StrUtils.isEqual(originalString, newString))
                            Config.d(BaseApp.gContext)
                                .l("keyStartConfDomain" + if (CoreUtils.isTestEnv()) "_0" else "_1", newString)
                    }
                } else {
                    ctrl.setConfigSucceed(false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                L.g(ctrl.TAG, "queryAppConfig exception: ", e)
                ctrl.loadDefaultLanguage()
                ctrl.setConfigSucceed(false)
            }
            ctrl.setRequesting(false)
        }

        // This one check covers HTTP failure, unsuccessful or empty results and parse errors.
        if (!ctrl.isConfigSucceed()) {
            L.m(ctrl.TAG, "queryAppConfig failed, retry...")
            ctrl.invokeRetryRequestAppConfig(useDefaultHost, presetIndex, useRemote)
        }
    } catch (ex: Exception) {
        ctrl.setConfigSucceed(false)
        ctrl.setRequesting(false)
        L.f(ctrl.TAG, "queryAppConfig onError: ${ex.message}")
        SC.getService(IAppSvr::class.java).logCtrl.logObject(
            "500001", mapOf(
                "action" to 13,
                "url" to host,
                "code" to -1,
                "error" to (ex.message ?: "")
            )
        )
        ctrl.invokeRetryRequestAppConfig(useDefaultHost, presetIndex, useRemote)
    }
}
