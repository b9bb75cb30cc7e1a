package com.jaldavia.service.impl.app.config

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Xml
import com.base.core.BaseApp
import com.base.core.Constants
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.UriProvider
import com.base.core.WebUrl
import com.base.core.language.LanguageHelper
import com.base.core.medal.bean.Medal
import com.base.core.utils.CorWrapUtils
import com.base.core.utils.FileUtil
import com.base.core.utils.ResUtils
import com.base.core.utils.safeEle
import com.base.http.BaseHostnameVerifier
import com.base.http.interceptor.HeaderInterceptor
import com.base.http.interceptor.HttpCacheInterceptor
import com.base.http.interceptor.ParamsInterceptor
import com.base.http.model.HttpParams
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.AdditionalProperties
import com.jaldavia.service.api.app.AppEvent
import com.jaldavia.service.api.app.AppHomeIconConfig
import com.jaldavia.service.api.app.AppNetWorkHelper
import com.jaldavia.service.api.app.AppSecurityConfigInfo
import com.jaldavia.service.api.app.AppVersion
import com.jaldavia.service.api.app.BannerConfigInfo
import com.jaldavia.service.api.app.ClientConfig
import com.jaldavia.service.api.app.DomainName
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.LangPack
import com.jaldavia.service.api.app.NotificationInfo
import com.jaldavia.service.api.app.PlatformWebConf
import com.jaldavia.service.api.app.config.BannerType
import com.jaldavia.service.api.app.config.IConfigCtrl
import com.jaldavia.service.api.app.log.AppConfigAction
import com.jaldavia.service.api.app.log.AppNetworkAction
import com.jaldavia.service.api.app.log.FcmNewTokenAction
import com.jaldavia.service.api.app.log.FcmTokenAction
import com.jaldavia.service.api.app.log.ILogCtrl
import com.jaldavia.service.api.app.momo.EvaluationBean
import com.jaldavia.service.api.app.momo.HomeTagInfo
import com.jaldavia.service.api.app.momo.LoginConfig
import com.jaldavia.service.api.app.momo.ResolutionConfig
import com.jaldavia.service.api.app.momo.RoomConf
import com.jaldavia.service.api.app.momo.StickerConfig
import com.jaldavia.service.api.callback.RequestCallBack
import com.jaldavia.service.api.live.ILiveService
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.bean.CountryInfo
import com.jaldavia.service.api.user.bean.RanksConfig
import com.jaldavia.service.impl.R
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dallenex.salib.BaseThinkingDataSAEngine
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.thread.ExecutorCenter
import com.dalvenix.core.thread.WorkRunnable
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.ListUtils
import com.pelridor.xchat_framework.util.util.SpUtils
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.xmlpull.v1.XmlPullParser

/**
 * 管理配置的类
 */
class ConfigCtrl : IConfigCtrl {
    /**
     * Resets the per-run flags and counters so that queryConfig, queryLoginConfig and
     * reportFcmToken act again on their next call, and clears the cached version, evaluation and
     * rule map. Domain state, language strings, room and resolution config, stickers and
     * mIsConfigLoaded are left as they are.
     */
    override fun release() {
        mEvaluationBean = null
        mAppVersion = null
        mAdditionalProperties = null
        mIsCheckBeauty = false
        mIsFcmReported = false
        mRequesting = false
        mIsConfigSucceed = false
        mRetryLimit = 3
        mRetryConfigCount = 3
    }

    internal val TAG = "ConfigCtrl"

    /**
     * Fixed address fetched by checkNetwork; only the HTTP status of its answer decides whether a
     * network failure event is logged.
     */
    private val url = "https://sae.streamhost.example/sureroute-test-object.html"

    override fun getAppVersion(): AppVersion?{
        return mAppVersion
    }

    /**
     * Becomes true once setNetworkDomain has applied a non-empty act domain, and nothing in this
     * class sets it back, not even release; isFrontDomainSet and isPicDomainSet work the same way
     * for the front and pic fields.
     */
    override fun isActDomainSet(): Boolean{
        return mIsDomainAppSet
    }

    override fun getEvaluation(): EvaluationBean? {
        return mEvaluationBean
    }

    override fun getAppHomeIconConfig():AppHomeIconConfig?{
        return mHomeIconConfig
    }

    override fun isFrontDomainSet(): Boolean {
        return mIsDomainSet
    }

    override fun getRanksConfig(): List<RanksConfig>? {
        return mRanksConfig
    }

    override fun setRanksConfig(config: List<RanksConfig>?) {
        mRanksConfig = config
    }

    override fun getAdditionalProperties(): Map<String, AdditionalProperties>? {
        return mAdditionalProperties
    }

    /**
     * False until a login config answer succeeds, then the value from the latest such answer; it
     * is not persisted, so every new instance starts at false.
     */
    override val isShowScreen: Boolean
        get() = mShowScreen

    override fun getStickers(): List<StickerConfig>? {
        return mStickers
    }

    // 获取视频分辨率配置
    override fun getResolutionConfig(): ResolutionConfig? {
        // Restored by init from the persisted "ResolutionConfig" JSON and replaced, possibly with
        // null, by each successful login config answer, so it can be non-null before the current
        // run has queried anything.
        return mResolutionConfig
    }

    override fun getRoomConf(): RoomConf? {
        return mRoomConf
    }

    private var mClientConfigCallBack: RequestCallBack<ClientConfig>? = null

    /**
     * 0 while no probe round has decided, 1 once a fastest domain is known, 2 when a round ended
     * with no usable domain; checkNetworkTime moves it away from 0 only outside the test
     * environment and never moves it back.
     */
    override fun getDomainCheckState(): Int {
        return mDomainCheckState
    }

    /**
     * While no map exists, each call starts loadDefaultLanguage, which parses on a coroutine, so
     * the first calls return an empty string; once a map is published, keys it lacks also give an
     * empty string.
     */
    override fun getLanguageValue(key: String): String {
        if (mLanguageMap == null) {
            loadDefaultLanguage()
        }
        return mLanguageMap?.get(key) ?: ""
    }

    /**
     * Set together with mIsConfigSucceed when a startup config answer succeeds; unlike
     * mIsConfigSucceed, release does not clear it, so it stays true for the life of the object.
     */
    override fun isConfigLoaded(): Boolean {
        return mIsConfigLoaded;
    }

    override fun getNotificationInfo(): NotificationInfo? {
        return mNotificationInfo
    }

    /**
     * Reports mIsCheckBeauty, which queryLoginConfig raises before its request goes out, so this
     * is already true while the request is still in flight; a failed request lowers it again.
     */
    override fun isLoginConfigQueried(): Boolean {
        return mIsCheckBeauty
    }

    /**
     * Compares the decimal string form of each id with account, so the account must be written the
     * way Long.toString writes it: "123" matches 123 but "0123" does not. With no ids stored the
     * answer is false.
     */
    override fun isOfficialAccount(account: String): Boolean {
        if (imOfficialIds.isNullOrEmpty()) {
            return false
        }
        imOfficialIds.let { array ->
            array?.forEach {
                if (it.toString() == account) {
                    return true
                }
            }
        }
        return false
    }

    // No config the app receives (client, login or room config) carries an H.265 switch, so it stays off.
    override fun isH265Enabled(): Boolean = false

    override fun isPicDomainSet(): Boolean {
        return mIsDomainPicSet
    }

    /**
     * Looks the key up in the room config's iconMap; gives null when no room config has been
     * received or restored, or when the key is absent.
     */
    override fun getHomeTag(key: String): HomeTagInfo? {
        return mRoomConf?.iconMap?.get(key)
    }

    /**
     * block runs only for a successful answer with non-null data; on an error or a failed answer
     * it is never called, so callers must not wait on it.
     */
    override fun loadMedals(block: (List<Medal>) -> Unit) {
        RetrofitManager.getInstance().post(
            NewUrl.getQueryMedalConfigsUrl(),
            ParamUtil.getDefaultParam(),
            object : RetrofitManager.MyCallBack<ServiceResult<List<Medal>>>() {
                override fun onError(e: Exception?) {
                    e?.printStackTrace()
                }

                override fun onResponse(response: ServiceResult<List<Medal>>?) {
                    if (response != null && response.isSuccess && response.data != null) {
                        block(response.data)
                    }
                }
            }
        )
    }

    /**
     * Starts the host chain at preset index 0; queryAppConfig drops the call if a request is
     * already running or a config has already succeeded.
     */
    override fun queryConfig() {
        queryAppConfig(true, 0, false)
    }

    /**
     * Set only through setRanksConfig; this class neither fetches nor persists it.
     */
    private var mRanksConfig: List<RanksConfig>? = null

    /**
     * Allows at most one login config request at a time: the flag is raised before the request, so
     * repeated calls are dropped until it fails, and after a success they stay dropped until
     * release clears the flag. A success updates the show-screen switch, evaluation, resolution
     * and room configs, the translate language list and the beauty license, then asks ILiveService
     * to fetch beauty resources.
     */
    override fun queryLoginConfig() {
        L.info(TAG, "queryLoginConfig mIsCheckBeauty: $mIsCheckBeauty")
        if (mIsCheckBeauty) {
            return
        }
        mIsCheckBeauty = true
        val params = ParamUtil.getDefaultParam()
        RetrofitManager.getInstance().post(
            NewUrl.getLoginConfigUrl(),
            params,
            object : RetrofitManager.MyCallBack<ServiceResult<LoginConfig>>() {
                override fun onError(e: Exception) {
                    L.error(TAG, "queryLoginConfig Exception: e = " + e.message)
                    mIsCheckBeauty = false
                }

                override fun onResponse(response: ServiceResult<LoginConfig>) {
                    L.debug(TAG, "queryLoginConfig onResponse: response = $response")
                    if (response.isSuccess && response.data != null) {
                        mIsCheckBeauty = true
                        val loginConfig = response.data
                        mShowScreen = loginConfig.isShowScreen
                        mEvaluationBean = loginConfig.evaluationBean
                        mResolutionConfig = loginConfig.videoResolutionConf
                        mRoomConf = loginConfig?.roomConf
                        mRoomConf?.let {
                            // Persisted so init can restore the room and resolution configs on the
                            // next start, before any login config arrives.
                            Config.getInstance(BaseApp.gContext).putString(
                                "RoomConf",
                                JsonParserUtil.toJson(it)
                            )
                        }
                        mResolutionConfig?.let {
                            Config.getInstance(BaseApp.gContext).putString(
                                "ResolutionConfig",
                                JsonParserUtil.toJson(it)
                            )
                        }
                        // 翻译语言列表
                        LanguageHelper.translateLanguageList = loginConfig?.translateLanguageList
                        // 缓存美颜贴纸信息
                        val beauty = loginConfig.beautyConfig
                        // The license key and URL are stored only when a non-empty key arrives, so
                        // an answer without one keeps the pair stored earlier.
                        if (beauty != null && !TextUtils.isEmpty(beauty.licenseKey)) {
                            Config.getInstance(BaseApp.gContext).putString("licenseKey", beauty.licenseKey)
                            Config.getInstance(BaseApp.gContext).putString("licenseUrl", beauty.licenseUrl)
                            L.debug(
                                TAG,
                                "licenseKey updated, licenseUrl: ${beauty.licenseUrl}"
                            )
                        }
                        // Runs for every successful answer, whether or not the license check above
                        // stored anything.
                        SC.get(ILiveService::class.java)
                            .downloadBeauty(beauty, false)
                    } else {
                        // Lowering the flag lets the next queryLoginConfig call try again.
                        mIsCheckBeauty = false
                    }
                }
            })
    }

    /**
     * Suspends the caller until the request's callback resumes it exactly once; any error or
     * failed answer resumes with an empty list, so network failures never reach the caller as
     * exceptions. Unlike queryBannerInfo it sends no roomId, caches nothing and posts no event.
     */
    override suspend fun getBannerConfigs(position: Int): List<BannerConfigInfo> {

        return suspendCoroutine { continuation ->
            RetrofitManager.getInstance().get(
                NewUrl.getGiftBoardPosBannerInfoUrl(),
                ParamUtil.getDefaultParam().apply {
                    put("position", position.toString())
                },
                object : RetrofitManager.MyCallBack<ServiceResult<List<BannerConfigInfo>?>?>() {

                    override fun onError(e: Exception?) {
                        L.error(
                            TAG,
                            "queryGiftBoardPositionBannerInfo error: " + e?.message
                        )
                        continuation.resume(ArrayList<BannerConfigInfo>())
                    }

                    override fun onResponse(response: ServiceResult<List<BannerConfigInfo>?>?) {
                        if (response != null && response.isSuccess) {
                            continuation.resume(response.data ?: ArrayList<BannerConfigInfo>())
                        } else {
                            continuation.resume(ArrayList<BannerConfigInfo>())
                        }
                    }
                })
        }
    }

    // app启动配置
    override fun setClientConfig(data: ClientConfig) {
        // When queryAppConfig calls this on its coroutine, everything here runs on that background
        // thread, including the registered callback. It copies the switches into Constants
        // globals, hands the config to the callback set by setClientConfigCallBack, and persists
        // it under "config_key" for loadAdditionalProperties.
        Constants.BELL_CHAT_LEVEL = data.publicChatHallLevel
        Constants.BELL_SQUARE_SEND_TEXT_LIMIT = data.publicChatHallTime
        Constants.BELL_CHANNEL_PAY_TYPE = data.payChannel
        Constants.BELL_SQUARE_SEND_GIFT_LIMIT = data.makeFriendsFilterGiftSwitch
        Constants.APP_POSITION_SWITCH = data.positionSwitch
        Constants.logReportSwitch = data.logReportSwitch
        // The config is wrapped in a ServiceResult with only data set, so the callback sees the
        // other result fields at their defaults.
        val result = ServiceResult<ClientConfig>().apply {
            this.data = data
        }
        mClientConfigCallBack?.onResponse(result)
        // An empty or missing imOfficial list keeps the ids from an earlier config instead of
        // clearing them.
        data.imOfficial?.let {
            if (it.isNotEmpty()) {
                imOfficialIds = data.imOfficial
            }
        }

        SpUtils.put(BaseApp.gContext, "config_key", JsonParserUtil.toJson(data))

        L.debug(TAG, "updateClientConfig ruleMap: ${data.ruleMap}")
        data.ruleMap?.let {
            // The rule map is parsed again from its string form into typed AdditionalProperties
            // values; when ruleMap is null the previous map is kept.
            mAdditionalProperties =
                JsonParserUtil.parseMap(
                    data.ruleMap.toString(),
                    String::class.java,
                    AdditionalProperties::class.java
                )
        }
        SC.get(ILiveService::class.java)
            .downloadBeautyMotionRes(data.motionRes)

        // The wallet entry switch is written 300 ms later on a coroutine, not within this call.
        CorWrapUtils.coroutineTask(300L) {
            saveCoinDiamondEntry(data)
        }
    }

    /**
     * 更新钻石电池显示开关是否有差异
     */
    private fun saveCoinDiamondEntry(it: ClientConfig) {
        // Writes the switch only when it differs from the stored value; with nothing stored, the
        // default false is compared, so a true value is written on the first config and a false
        // one is not.
        if (Config.getInstance(BaseApp.gContext).getBoolean(
                "showWalletCoinNDiamondRecordEntry",
                false
            ) != it.showCoinDiamondEntry
        ) {
            Config.getInstance(BaseApp.gContext)
                .putBoolean("showWalletCoinNDiamondRecordEntry", it.showCoinDiamondEntry)
        }
    }

    /**
     * Only one callback is held: a later call replaces the earlier one, and it fires only from
     * setClientConfig.
     */
    override fun setClientConfigCallBack(callBack: RequestCallBack<ClientConfig>) {
        mClientConfigCallBack = callBack
    }

    private var mEvaluationBean: EvaluationBean? = null
    private var mResolutionConfig: ResolutionConfig? = null
    private var mStickers: List<StickerConfig>? = null
    private var mRoomConf: RoomConf? = null
    private var mHomeIconConfig: AppHomeIconConfig? = null
    private var mShowScreen = false
    private var mAppVersion: AppVersion? = null
    /**
     * Raised by queryLoginConfig at the start of a request and lowered on failure or by release;
     * also read by isLoginConfigQueried.
     */
    private var mIsCheckBeauty = false
    private var mIsConfigLoaded = false
    /**
     * Written by setUsingSavedNetworkHost and read back by peekUsingSavedNetworkHost; nothing else
     * here uses it.
     */
    private var mUsingSavedNetworkHost = false
    /**
     * Filled only from a non-empty imOfficial list in setClientConfig and read by
     * isOfficialAccount.
     */
    private var imOfficialIds: Array<Long>? = null

    //////////////////////////// 网络检测逻辑部分 ////////////////////
    private var mNotificationInfo: NotificationInfo? = null

    /**
     * Single-flight guard for queryAppConfig: raised before the request is launched and lowered
     * when it ends, before any retry is started.
     */
    private var mRequesting = false
    internal var mRetryLimit = 3
    /**
     * Number of delayed retries left against the default host, and also the delay in seconds:
     * starting at 3, the waits are 3 s, 2 s and 1 s, after which the chain moves to the remote
     * endpoints.
     */
    private var mRetryConfigCount = 3
    /**
     * Once true, every further queryAppConfig call returns at once until release clears it.
     */
    private var mIsConfigSucceed = false

    /**
     * Loaded from Config once, on the first remote attempt, and then kept; when nothing is stored
     * it stays an empty list, so every remote index falls back to the default host.
     */
    private var mRemoteCfgEndpoints: List<String>? = null

    /**
     * True after reportFcmToken has logged a token result successfully; it stops later calls from
     * logging that result again until release.
     */
    private var mIsFcmReported = false

    private var mDomainCheckState = 0

    // The request state QueryAppConfig's app-config request reads and sets.
    private var mVideoOptSwitch = false
    /**
     * Module-internal accessors that let other code in the module read and set this class's
     * private request state; invokeRetryRequestAppConfig and forwardDownloadBottomIcons pass their
     * arguments unchanged to the private methods.
     */
    internal fun isConfigSucceed() = mIsConfigSucceed
    internal fun setConfigSucceed(succeed: Boolean) { mIsConfigSucceed = succeed }
    internal fun setRequesting(requesting: Boolean) { mRequesting = requesting }
    internal fun peekUsingSavedNetworkHost() = mUsingSavedNetworkHost
    internal fun setEnabled(videoOptSwitch: Boolean) { mVideoOptSwitch = videoOptSwitch }
    internal fun setAppVersion(appVersion: AppVersion?) { mAppVersion = appVersion }
    internal fun setNotificationInfo(info: NotificationInfo?) { mNotificationInfo = info }
    internal fun setHomeIconConfig(config: AppHomeIconConfig?) { mHomeIconConfig = config }
    internal fun invokeRetryRequestAppConfig(useDefaultHost: Boolean, index: Int, useRemote: Boolean) =
        retryRequestAppConfig(useDefaultHost, index, useRemote)
    internal fun forwardDownloadBottomIcons(urls: List<String>, pos: Int, retryTime: Int, result: (Boolean) -> Unit) =
        downloadBottomIcons(urls, pos, retryTime, result)


    /**
     * Chooses where network traffic goes from a PlatformWebConf. It does nothing when the
     * app.backend.url system property is set. Null data, or in the test environment a false
     * "APP_NETWORK_STATUS", clears the stored conf and reinitialises AppNetWorkHelper with the
     * current JAVA_WEB_URL. Otherwise an enabled multiDomain is applied at once through
     * setNetworkDomain, and with status true an enabled netMultiDomain also starts latency probes
     * that may later replace those domains with the fastest one.
     */
    fun setNewHost(data: PlatformWebConf?, status: Boolean = false){
        if (!System.getProperty("app.backend.url").isNullOrEmpty()) return
        if (data == null) {
            Config.getInstance(BaseApp.gContext).putString("PlatformWebConf", "")
            AppNetWorkHelper.init(
                BaseApp.gContext,
                UriProvider.JAVA_WEB_URL,
                false
            )
            return
        }
        if(CoreUtils.isTestEnv()) {
            val state = Config.getInstance(BaseApp.getContext()).getBoolean("APP_NETWORK_STATUS", true)
            L.debug(TAG, "setNewHost state: $state")
            if (!state) {
                Config.getInstance(BaseApp.gContext).putString("PlatformWebConf", "")
                AppNetWorkHelper.init(
                    BaseApp.gContext,
                    UriProvider.JAVA_WEB_URL,
                    false
                )
                return
            }
        }
        L.debug(TAG, "setNewHost status: $status")
        if (status) {
            data.netMultiDomain?.let { newMultiDomain ->
                SC.get(IAppSvr::class.java).logCtrl.logEventMap("500001", mutableMapOf<String, Any?>().apply {
                    put("action", 4)
                    put("time", System.currentTimeMillis())
                    put("enable", newMultiDomain.enable)
                    newMultiDomain.domain?.let {
                        put("domains", JsonParserUtil.toJson(it))
                    }
                })
                if (newMultiDomain.enable) {
                    val doneArr = newMultiDomain.domain
                    if (doneArr != null) {
                        // The count is set before the coroutine starts so checkNetworkTime can
                        // tell when the last probe has finished: with three domains, each
                        // testDomain call lowers it once and only the third sees zero and applies
                        // the best domain.
                        mQueryCount = doneArr.size
                        if (mQueryCount > 0) {
                            // All probes run one after another inside a single coroutine because
                            // testDomain blocks on its request, so a round lasts as long as all
                            // its probes together.
                            GlobalScope.launch {
                                doneArr.forEach {
                                    testDomain(it)
                                }
                            }
                        }
                    }
                }
            }
        }
        // The conf is stored before the multiDomain check; when multiDomain is not usable, the
        // else branch overwrites it with an empty string.
        Config.getInstance(BaseApp.gContext).putString("PlatformWebConf", JsonParserUtil.toJson(data))

        L.debug(TAG, "setNewHost data: $data")

        // multiDomain, its enable flag and its domainName must all be set; otherwise the stored
        // conf is cleared and the current JAVA_WEB_URL is used with false as the last init
        // argument.
        if (data.multiDomain != null && data.multiDomain?.enable == true && data.multiDomain?.domainName != null) {
            setNetworkDomain(data.multiDomain?.domainName!!)
        } else {
            Config.getInstance(BaseApp.gContext).putString("PlatformWebConf", "")
            AppNetWorkHelper.init(
                BaseApp.gContext,
                UriProvider.JAVA_WEB_URL,
                false
            )
        }
    }

    fun setUsingSavedNetworkHost(usingSavedNetworkHost: Boolean) {
        mUsingSavedNetworkHost = usingSavedNetworkHost
    }

    fun setNetworkDomain(name: DomainName) {
        if (!TextUtils.isEmpty(name.sae)) {
            NewUrl.BASE_URL =
                if (CoreUtils.isTestEnv()) "http://" + name.sae else "https://" + name
                    .sae
            L.info(TAG, "setNetworkDomain BASE_URL: " + NewUrl.BASE_URL)
        }
        if (!TextUtils.isEmpty(name.api)) {
            UriProvider.JAVA_WEB_URL =
                if (CoreUtils.isTestEnv()) "http://" + name.api else "https://" + name
                    .api
            // AppNetWorkHelper is reinitialised each time the api host changes, with true as its
            // last argument only outside the test environment.
            AppNetWorkHelper.init(
                BaseApp.gContext,
                UriProvider.JAVA_WEB_URL,
                !CoreUtils.isTestEnv()
            )
            L.info(
                TAG,
                "setNetworkDomain JAVA_WEB_URL: " + UriProvider.JAVA_WEB_URL
            )
        }
        if (!TextUtils.isEmpty(name.wsim)) {
            UriProvider.ROOM_IM_URL =
                if (CoreUtils.isTestEnv()) "ws://" + name.wsim else "wss://" + name
                    .wsim
            L.info(
                TAG,
                "setNetworkDomain ROOM_IM_URL: " + UriProvider.ROOM_IM_URL
            )
        }
        if (!TextUtils.isEmpty(name.front)) {
            UriProvider.JAVA_DEFAULT_WEB_URL =
                if (CoreUtils.isTestEnv()) "http://" + name.front else "https://" + name
                    .front
            L.info(
                TAG,
                "setNetworkDomain JAVA_DEFAULT_WEB_URL: " + UriProvider.JAVA_DEFAULT_WEB_URL
            )
            mIsDomainSet = true
        }
        if (!TextUtils.isEmpty(name.pic)) {
            UriProvider.accessUrl = "https://" + name.pic + "/"
            UriProvider.picDomain = name.pic
            L.info(TAG, "setNetworkDomain accessUrl: " + UriProvider.accessUrl)
            mIsDomainPicSet = true
        }
        // 获取一些html 的域名
        if (!TextUtils.isEmpty(name.act)) {
            WebUrl.WEB_AVT_URL =
                if (CoreUtils.isTestEnv()) "http://" + name.act else "https://" + name.act
            L.info(TAG, "setNetworkDomain WEB_AVT_URL: " + WebUrl.WEB_AVT_URL)
            mIsDomainAppSet = true
        }
        // The whole DomainName is saved as JSON on a coroutine, after the globals above have
        // already changed.
        CorWrapUtils.coroutineTask {
            saveNetworkDomain(name)
        }
    }

    private var mIsDomainPicSet = false

    private var mIsDomainAppSet = false

    private var mIsDomainSet = false


    /**
     * The fastest domain found by testDomain; neither it nor mbestLatency is reset here, so a
     * later probe round competes against the best result from earlier rounds.
     */
    private var mbestDomain: DomainName? = null

    /////////////////////////////多语言逻辑部分///////////////////////////
    private val mLangZipFileName = "floating_screen_language.zip"
    /**
     * Volatile so that a map published by the parsing coroutine is seen by callers on other
     * threads; the parser fills a separate map and assigns it only when the file is done.
     */
    @Volatile
    private var mLanguageMap: HashMap<String, String>? = null

    /**
     * Rule map from the latest startup config, or from the stored one when
     * loadAdditionalProperties runs after the host chain gives up.
     */
    private var mAdditionalProperties: Map<String, AdditionalProperties>? = null

    /**
     * Falls back to the zip bundled in the app's assets. It is unpacked into the language
     * directory, on external files storage when available and in the cache directory otherwise,
     * and the client subdirectory is parsed for the app language from the string resource. Unzip
     * and parse failures are only logged.
     */
    private fun readLocalLanguage() {
        L.info(TAG, "readLocalLanguage")
        val languageDir: String = if (BaseApp.gContext.getExternalFilesDir(null) != null) {
            BaseApp.gContext.getExternalFilesDir(null)?.path + File.separator + "language"
        } else {
            BaseApp.gContext.cacheDir.path + File.separator + "language"
        }
        val dir = File(languageDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val inputStream = BaseApp.gContext.resources.assets.open(mLangZipFileName)
        try {
            FileUtil.unzipWithException(inputStream, languageDir)
            val sourceDir = File("$languageDir/client").absolutePath
            readLanguage(sourceDir)
        } catch (e: Exception) {
            L.warnWithThrowable(TAG, "readLocalLanguage e: ", e)
        }
    }

    /**
     * An empty language makes readXmlLanguage use the app_language string resource.
     */
    private fun readLanguage(filePath: String) {
        readXmlLanguage(filePath, "")
    }

    /**
     * Works on a GlobalScope coroutine, so it returns before any string is available. It takes the
     * first file in the directory whose absolute path contains the language text, in whatever
     * order listFiles gives, which File does not define, and falls back to messages_en_US.xml;
     * when that file is also missing, the current map is left untouched.
     */
    private fun readXmlLanguage(filePath: String, language: String?) {
        GlobalScope.launch {
            L.info(TAG, "readXmlLanguage filePath: $filePath")
            try {
                val file = File(filePath)
                val fileArr = file.listFiles()
                val lang = if (language.isNullOrEmpty()) {
                    ResUtils.getText(R.string.app_language)
                } else {
                    language
                }
                L.debug(TAG, "readXmlLanguage lang: $lang")
                var langFile: File? = null
                if (fileArr != null) {
                    for (fileInfo in fileArr) {
                        if (fileInfo.isFile && fileInfo.absolutePath.contains(lang)) {
                            langFile = fileInfo
                            break
                        }
                    }
                }
                if (langFile == null) {
                    langFile = File("$filePath/messages_en_US.xml")
                }
                if (!langFile.exists()) {
                    return@launch
                }
                // An empty map is published before parsing, so getLanguageValue stops starting new
                // loads, though it returns empty strings until the parsed map replaces this one.
                if (mLanguageMap == null) {
                    mLanguageMap = HashMap()
                }
                val languageMap = HashMap<String, String>()
                val xmlPullParser: XmlPullParser = Xml.newPullParser()
                FileInputStream(langFile).use { fis ->
                    xmlPullParser.setInput(fis, "utf-8")
                    var eventType = xmlPullParser.eventType
                    // Reads the text of every <entry key="..."> element into the new map; a
                    // repeated key keeps its last value, and elements with other names are
                    // skipped.
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        when (eventType) {
                            XmlPullParser.START_TAG -> if ("entry" == xmlPullParser.name) {
                                val languageKey: String = xmlPullParser.getAttributeValue(
                                    null,
                                    "key"
                                )
                                // nextText reads the element's text and leaves the parser on its
                                // end tag, so the next() below moves past the entry.
                                val languageValue: String = xmlPullParser.nextText()
                                L.info(
                                    TAG,
                                    "readXmlLanguage key: $languageKey, value: $languageValue"
                                )
                                languageMap.put(languageKey, languageValue)
                            }
                        }
                        eventType = xmlPullParser.next()
                    }
                }
                // Reached only when the whole file has parsed; an exception keeps whatever map was
                // published before, which may be the empty one set above.
                mLanguageMap = languageMap
            } catch (e: Exception) {
                L.errorWithThrowable(TAG, "readXmlLanguage exception: ", e)
            }
        }
    }

    /** 请求app 启动的配置信息 */
    private fun queryAppConfig(
        isUserPreset: Boolean,
        index: Int,
        useRemote: Boolean
    ) {
        // Requests the startup config from one host chosen by isUserPreset, index and useRemote,
        // and hands any failure to retryRequestAppConfig, which calls back here with the next
        // choice. Calls made while a request is running, or after one has succeeded, are dropped.
        if (mIsConfigSucceed || mRequesting) {
            return
        }
        // Raised before the coroutine starts, so a second call made right after this one is
        // dropped by the check above.
        mRequesting = true
        val appCtrl = SC.get(IAppSvr::class.java).logCtrl
        appCtrl.logEventMap("500001", mutableMapOf<String, Any>().apply {
            put("action", 3)
            put("time", System.currentTimeMillis())
        })
        // When no preset or remote host exists at index, the request goes to NewUrl.BASE_URL and
        // finalUseDefaultHost stays true, which tells the retry step that this list is used up.
        var finalHost = NewUrl.BASE_URL
        var finalUseDefaultHost = true
        if (isUserPreset) {
            // getOrNull turns an index past the end into the default host: in production with no
            // recent host stored, the preset list has six entries, so index 6 falls to BASE_URL.
            val host = if(CoreUtils.isTestEnv()) mTestPresetHosts.getOrNull(index) else mProdPresetHosts.getOrNull(index)
            if (host != null) {
                finalHost = host
                finalUseDefaultHost = false
            }
        }
        // Remote endpoints are stored under a key ending in _0 in the test environment and _1
        // otherwise, the same suffix rule init uses for the recent host.
        if (useRemote) {
            if (mRemoteCfgEndpoints == null) {
                mRemoteCfgEndpoints = ArrayList()
                val endpoints = Config.getInstance(BaseApp.gContext)
                    .getString("keyStartConfDomain" + if (CoreUtils.isTestEnv()) "_0" else "_1", null)
                if (endpoints != null) {
                    mRemoteCfgEndpoints = JsonParserUtil.parseList(endpoints, String::class.java)
                }
            }
            val host = mRemoteCfgEndpoints?.getOrNull(index)
            if (host != null) {
                finalHost = host
                finalUseDefaultHost = false
            }
        }
        // A backend set with -Dapp.backend.url stays the one host tried.
        if (!System.getProperty("app.backend.url").isNullOrEmpty()) finalHost = NewUrl.BASE_URL
        // The request URL is the chosen host followed by /platform-center/app/start/config, with
        // no query parameters.
        val finalUrl = "$finalHost/platform-center/app/start/config"
        L.info(
            TAG,
            "queryAppConfig mIsConfigSucceed: $mIsConfigSucceed" +
                    " , requesting: $mRequesting ,userPreset:$isUserPreset ,presetIndex: $index" +
                    " ,useRemote: $useRemote ,useDefaultHost: $finalUseDefaultHost" +
                    " , host: $finalHost"
        )
        // The request runs on a GlobalScope coroutine with a fresh OkHttpClient at OkHttp's
        // default settings, and it blocks that coroutine until the call completes.
        GlobalScope.launch {
            // Stays "-1" when the call or the JSON parse throws, so an exception still leads to a
            // retry.
            var ret = "-1"
            try {
                val response = OkHttpClient().newCall(
                    Request.Builder().url(finalUrl)
                        .build()
                ).execute()
                val serviceResult = Gson().fromJson<ServiceResult<ClientConfig>>(
                    response.body?.string(),
                    object : TypeToken<ServiceResult<ClientConfig>>() {}.type
                )
                // The result is "0" only when the HTTP status is 2xx and the body reports success
                // and carries data. Otherwise the server's code is logged as the result, or the
                // HTTP status when no result object was parsed. The success flags are set before
                // setClientConfig runs, so a concurrent caller already sees them.
                ret = if (response.isSuccessful && serviceResult?.isSuccess == true && serviceResult.data != null) {
                    mIsConfigSucceed = true
                    mIsConfigLoaded = true
                    setClientConfig(serviceResult.data)
                    CoreUtils.send(AppEvent.OnGetConfigSuccess()) // the home page shows its country entry by it
                    "0"
                } else {
                    (serviceResult?.code ?: response.code).toString()
                }
            } catch (e: Exception) {
                L.error(TAG, "requestAppConfig exception: " + e.message)
            }
            // Lowered before the retry so that the queryAppConfig call made by
            // retryRequestAppConfig passes the guard.
            mRequesting = false
            L.debug(TAG, "requestAppConfig ret:$ret")
            val logCtrl = SC.get(IAppSvr::class.java).logCtrl
            // Logs event 500001 with action 5, the host, result, index and remote flag for every
            // attempt, successful or not.
            logCtrl.logEventMap(
                "500001",
                mutableMapOf<String, Any?>().apply {
                    put("action", 5)
                    put("host", finalHost)
                    put("ret", ret)
                    put("index", index)
                    put("useRemote", useRemote)
                    put("time", System.currentTimeMillis())
                })
            if (ret != "0") {
                retryRequestAppConfig(
                    finalUseDefaultHost,
                    index,
                    useRemote
                )
            }
        }
    }

    /**
     * Production hosts, tried by index; the list is mutable because init may insert the recently
     * successful host at position 0, which shifts every other entry up by one.
     */
    private val mProdPresetHosts: MutableList<String> = mutableListOf(
        "https://app.cdnhost.example",
        "http://203.0.113.10",
        "http://203.0.113.11",
        "http://203.0.113.12",
        "http://203.0.113.13",
        "http://203.0.113.14"
    )

    /**
     * Test-environment counterpart of the list above, with the same insertion rule.
     */
    private val mTestPresetHosts: MutableList<String> = mutableListOf(
        "https://devsae.streamhost.example",
        "http://203.0.113.20"
    )

    /**
     * Restores the resolution, room and home icon configs from JSON stored in Config so the
     * getters can answer before any request finishes; empty strings leave the fields null.
     */
    init {
        val resolutionJson = Config.getInstance(BaseApp.gContext).getString("ResolutionConfig", "")
        if (!TextUtils.isEmpty(resolutionJson)) {
            mResolutionConfig = JsonParserUtil.fromJson(resolutionJson, ResolutionConfig::class.java)
        }
        val roomConfJson = Config.getInstance(BaseApp.gContext).getString("RoomConf", "")
        if (!TextUtils.isEmpty(roomConfJson)) {
            mRoomConf = JsonParserUtil.fromJson(roomConfJson, RoomConf::class.java)
        }
        val iconConfigJson = Config.getInstance(BaseApp.gContext).getString("indexIconConfVo", "")
        if (!TextUtils.isEmpty(iconConfigJson)) {
            mHomeIconConfig = JsonParserUtil.fromJson(iconConfigJson, AppHomeIconConfig::class.java)
        }
        // The last host that answered is tried first
        val recentHost: String? = Config.getInstance(BaseApp.gContext)
            .getString("keyRecentSucceedHost" + if (CoreUtils.isTestEnv()) "_0" else "_1", null)
        // An empty or absent value leaves both lists unchanged; otherwise only the list for the
        // current environment receives the host.
        if (!recentHost.isNullOrEmpty()) {
            if (CoreUtils.isTestEnv()) {
                mTestPresetHosts.add(0, recentHost)
            } else {
                mProdPresetHosts.add(0, recentHost)
            }
        }
    }

    private fun retryRequestAppConfig(
        useDefaultHost: Boolean,
        index: Int,
        useRemote: Boolean
    ) {
        // Picks the next attempt after a failure. Preset hosts are walked by index until the index
        // runs past the list. The default host is then retried after waits of mRetryConfigCount
        // seconds, and once those are spent the remote endpoints are walked. When a remote index
        // also resolves to the default host, the chain stops and loads the cached language and
        // rule map. Example in production with six presets and every request failing: presets 0 to
        // 5, BASE_URL at index 6, BASE_URL again after 3, 2 and 1 s, the remote endpoints, then
        // the fallback.
        L.info(
            TAG,
            "retryRequestAppConfig useDefaultHost:$useDefaultHost , presetIndex:\$$index, useRemote:$useRemote ,mRetryConfigCount: $mRetryConfigCount"
        )
        // Reached when the remote list has no host at this index, so every option has failed:
        // strings come from the local pack, the rule map from the config stored by an earlier run,
        // and AppConfigAction "20" is logged.
        if (useRemote && useDefaultHost) {
            loadDefaultLanguage()
            loadAdditionalProperties()
            val logCtrl: ILogCtrl =
                SC.get(IAppSvr::class.java)
                    .logCtrl
            logCtrl.tryLogEvents(
                "200000",
                JsonParserUtil.toJson(
                    AppConfigAction("20", 0)
                )
            )
            return
        }
        if (useRemote) {
            queryAppConfig(
                isUserPreset = false,
                index = index + 1,
                useRemote = true
            )
        } else if (useDefaultHost) {
            // The delay reads the count before it is lowered, and the decrement runs right after
            // queryAppConfig launches its request, so the waits run 3 s, 2 s, then 1 s.
            if (mRetryConfigCount > 0) {
                GlobalScope.launch {
                    delay(mRetryConfigCount * 1000L)
                    queryAppConfig(
                        isUserPreset = false,
                        index = 0,
                        useRemote = false
                    )
                    mRetryConfigCount--
                }
            } else {
                queryAppConfig(
                    isUserPreset = false,
                    index = 0,
                    useRemote = true
                )
            }
        } else {
            // A preset host failed, so the next preset index is tried.
            queryAppConfig(
                isUserPreset = true,
                index = index + 1,
                useRemote = false
            )
        }
    }

    /**
     * Probes still outstanding in the current round, set by setNewHost and lowered once per
     * finished testDomain. A mbestLatency of 0 below means no probe has succeeded yet.
     */
    private var mQueryCount: Int = 0
    private var mbestLatency: Long = 0L

    /**
     * Times one candidate domain by fetching /timestamp on its sae host with the default params as
     * the query string, blocking the calling coroutine for up to the 10 s connect and read
     * timeouts. On a successful answer, its data, which Gson reads as a Double for a JSON number,
     * is passed to BaseThinkingDataSAEngine.calibrateTime, and the elapsed time competes for
     * mbestDomain. Whatever happens, the finally block lowers mQueryCount, calls checkNetworkTime
     * and logs event 500001 with action 7.
     */
    private fun testDomain(domainName: DomainName) {
        val finalUrl = if (CoreUtils.isTestEnv()) {
            "http://${domainName.sae}/timestamp"
        } else {
            "https://${domainName.sae}/timestamp"
        }
        val builder = OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(10L, TimeUnit.SECONDS)
            .hostnameVerifier(BaseHostnameVerifier())
            .addInterceptor(HeaderInterceptor(null))
            .addInterceptor(
                ParamsInterceptor(
                    HttpParams()
                )
            )
            .addNetworkInterceptor(
                HttpCacheInterceptor(
                    BaseApp.getContext(),
                    AppNetWorkHelper.getUserAgent(
                        BaseApp.getContext()
                    )
                )
            )
        val sslParams1 = AppNetWorkHelper.createSslParams()
        builder.sslSocketFactory(
            sslParams1.socketFactory,
            sslParams1.trustManager
        )
        if (CoreUtils.isTestEnv()) {
            val logInterceptor = HttpLoggingInterceptor()
            logInterceptor.level = HttpLoggingInterceptor.Level.BODY
            builder.addInterceptor(logInterceptor)
        }
        val queryParams = ParamUtil.getDefaultParam()
        val stringBuilder = StringBuilder()
        stringBuilder.append(finalUrl)
        stringBuilder.append("?")
        // Each param is appended as key=value&, and the substring below drops the last character:
        // params a=1 and b=2 give ".../timestamp?a=1&b=2", and with no params the "?" is dropped
        // instead.
        for (entry in queryParams.entries) {
            stringBuilder.append(entry.key).append("=").append(entry.value).append("&")
        }
        // Timing starts before the client is built, so the measured latency includes client setup,
        // the request, JSON parsing and the clock calibration.
        val startTime = System.currentTimeMillis()
        val finalUrl2 = stringBuilder.substring(0, stringBuilder.length - 1)
        val request = Request.Builder()
            .url(finalUrl2)
            .build()
        var errorMsg: String? = ""
        try {
            val response = builder
                .build()
                .newCall(request)
                .execute()
            L.info(
                TAG,
                "testDomain result code: " + response.code + ", isSuccessful: " + response.isSuccessful + ", body: " + (response.body != null) + " ,url:" + finalUrl + " ,time: " + (System.currentTimeMillis() - startTime)
            )
            if (response.isSuccessful && response.body != null) {
                val gson = Gson()
                val type: Type = object : TypeToken<ServiceResult<Any?>?>() {}.type
                val serviceResult = gson.fromJson<ServiceResult<Any>>(response.body!!.string(), type)
                L.info(
                    TAG, "testDomain response code: " + serviceResult?.code
                            + ", isSuccess: " + serviceResult.isSuccess
                )
                if (serviceResult.isSuccess) {
                    try {
                        val serverTime: Long = (serviceResult.data as Double).toLong()
                        BaseThinkingDataSAEngine.calibrateTime(serverTime)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val latency = System.currentTimeMillis() - startTime
                    // The first success always becomes the best; a later one replaces it only when
                    // strictly faster, so a tie keeps the earlier domain. Example: if A answers in
                    // 120 ms and B in 80 ms, B is kept.
                    if (mbestLatency <= 0L) {
                        mbestLatency = latency
                        mbestDomain = domainName
                    } else if (latency < mbestLatency) {
                        mbestLatency = latency
                        mbestDomain = domainName
                    }
                } else {
                    errorMsg = serviceResult.errorMessage
                }
            } else {
                errorMsg = response.message ?: ""
                response.close()
            }
        } catch (e: Exception) {
            L.error(TAG, "testDomain exception: " + e.message)
            errorMsg = e.message ?: ""
        } finally {
            val endTime = System.currentTimeMillis()
            val duration = endTime - startTime
            L.info(TAG, "testDomain finally $duration")
            mQueryCount--
            this.checkNetworkTime()
            val logCtrl: ILogCtrl =
                SC.get(IAppSvr::class.java)
                    .logCtrl
            logCtrl.logEventMap(
                "500001",
                mutableMapOf<String, Any?>().apply {
                    put("action", 7)
                    put("host", finalUrl2)
                    put("startTime", startTime)
                    put("endTime", endTime)
                    put("duration", duration)
                    put("error", errorMsg)
                })
        }
    }

    /**
     * Runs after each probe. Only when no probes remain does it apply the fastest domain through
     * setNetworkDomain; a round with no success changes no URL. Outside the test environment it
     * also records the outcome in mDomainCheckState, once: 1 as soon as any best domain exists,
     * even with probes still outstanding, or 2 when the round ends without one, in which case
     * Glide is initialised with a default GlideBuilder.
     */
    private fun checkNetworkTime() {
        L.info(
            TAG,
            "checkNetworkTime mQueryCount: $mQueryCount, mDomainName: $mbestDomain"
        )
        if (mQueryCount <= 0) {
            mbestDomain?.let {
                setNetworkDomain(it)
            }
        }
        if (!CoreUtils.isTestEnv()) {
            if (mbestDomain != null) {
                if (mDomainCheckState == 0) {
                    mDomainCheckState = 1
                }
            } else if (mQueryCount == 0 && mDomainCheckState == 0) {
                mDomainCheckState = 2
                Glide.init(
                    BaseApp.gContext,
                    GlideBuilder()
                )
            }
        }
    }


    /**
     * Returns false instead of throwing when unpacking fails, so callers parse only after a
     * successful unzip.
     */
    private fun unzipLanguageFile(fileName: String, languageDir: String): Boolean {
        try {
            FileUtil.unzipWithException(fileName, languageDir)
            L.info(
                TAG,
                "unzipWithException fileName: $fileName, languageDir: $languageDir success"
            )
        } catch (e: java.lang.Exception) {
            L.errorWithThrowable(TAG, "downloadLanguage unzipWithException exception: ", e)
            return false
        }
        return true
    }

    /**
     * Logs the push token state to event 200000. A pending "FCM_TOKEN_NEW" flag is logged and
     * cleared on every call, before the once-per-run check. After that, the first call that finds
     * a registration state or an error string logs action "16", with 1 and the token or with 0 and
     * the error. mIsFcmReported takes the return value of tryLogEvents, so a logging failure lets
     * the next call try again.
     */
    override fun reportFcmToken() {
        val fcmKey = Config.getInstance(BaseApp.gContext).getString(
            "FCM_TOKEN_KEY",
            ""
        )
        val isLogoutToken = Config.getInstance(BaseApp.gContext).getBoolean("FCM_TOKEN_NEW", false)
        if (isLogoutToken) {
            val logCtrl: ILogCtrl =
                SC.get(IAppSvr::class.java)
                    .logCtrl
            logCtrl.tryLogEvents(
                "200000",
                JsonParserUtil.toJson(
                    FcmNewTokenAction("18", fcmKey)
                )
            )
            Config.getInstance(BaseApp.gContext).putBoolean("FCM_TOKEN_NEW", false)
        }
        if (mIsFcmReported) {
            return
        }
        val isFcmRegisted = Config.getInstance(BaseApp.gContext).getBoolean("FCM_TOKEN_STATE", false)
        if (isFcmRegisted) {
            val logCtrl: ILogCtrl =
                SC.get(IAppSvr::class.java)
                    .logCtrl
            mIsFcmReported = logCtrl.tryLogEvents(
                "200000",
                JsonParserUtil.toJson(FcmTokenAction("16", 1, fcmKey, ""))
            )
        } else {
            val fcmError = Config.getInstance(BaseApp.gContext).getString(
                "FCM_TOKEN_ERROR",
                ""
            )
            if (!TextUtils.isEmpty(fcmError)) {
                val logCtrl: ILogCtrl =
                    SC.get(IAppSvr::class.java)
                        .logCtrl
                mIsFcmReported = logCtrl.tryLogEvents(
                    "200000",
                    JsonParserUtil.toJson(FcmTokenAction("16", 0, "", fcmError))
                )
            }
        }
    }

    /**
     * Always ends by posting one UpdateSensitive event: the server's data with result set to 1 on
     * success, or a new one with -1 on an error or a failed answer.
     */
    override fun updateSensitive() {
        RetrofitManager.getInstance().post(
            NewUrl.updateSensitive(),
            ParamUtil.getDefaultParam(),
            object : RetrofitManager.MyCallBack<ServiceResult<AppEvent.UpdateSensitive>>() {
                override fun onError(exception: Exception) {
                    L.debug(TAG, "updateSensitive onError: " + exception.message)
                    CoreUtils.send(AppEvent.UpdateSensitive(-1))
                }

                override fun onResponse(response: ServiceResult<AppEvent.UpdateSensitive>?) {
                    if (response != null && response.isSuccess) {
                        L.debug(TAG, "updateSensitive onResponse: " + response.data)
                        response.data.result = 1
                        CoreUtils.send(response.data)
                    } else {
                        L.error(
                            TAG, "updateSensitive fail code: " + response?.code + " , msg: " + response?.message
                        )
                        CoreUtils.send(AppEvent.UpdateSensitive(-1))
                    }
                }
            })
    }

    /**
     * Always posts one DeviceExist event: the server's data on success, or one built with -1 on an
     * error or a failed answer.
     */
    override fun queryLoginDevice(){
        // check the device is exists
        RetrofitManager.getInstance().post(
            NewUrl.getLoginDevice(),
            ParamUtil.getDefaultParam(),
            object : RetrofitManager.MyCallBack<ServiceResult<AppEvent.DeviceExist>>() {
                override fun onError(exception: Exception) {
                    L.info(TAG, "ifDeviceExists: error2: " + exception.message)
                    CoreUtils.send(AppEvent.DeviceExist(-1))
                }

                override fun onResponse(response: ServiceResult<AppEvent.DeviceExist>?) {
                    if (response != null && response.isSuccess) {
                        L.info(TAG, "ifDeviceExists: data: " + response.data.ifDeviceExists)
                        CoreUtils.send(
                            response.data
                        )
                    } else {
                        L.error(
                            TAG,
                            "ifDeviceExists: error code: " + response?.code + " , msg: " + response?.message
                        )
                        CoreUtils.send(AppEvent.DeviceExist(-1))
                    }
                }
            })
    }

    /**
     * Runs on an ExecutorCenter worker and fetches url with a default OkHttpClient. A 2xx status
     * is only logged; any other status, or an exception with code -1, logs event 500000 with an
     * AppNetworkAction carrying the address, code and message.
     */
    override fun checkNetwork(){
        ExecutorCenter.getInstance().execute(object : WorkRunnable() {
            override fun getTag(): String {
                return "checkNetwork"
            }

            override fun run() {
                try {
                    val client = OkHttpClient()
                    val request: Request =
                        Request.Builder().url(url).build()
                    val response = client.newCall(request).execute()
                    L.info(TAG, "checkNetwork response: " + response.code)
                    response.close()
                    if (response.isSuccessful) {
                        val resJson = response.body
                        L.debug(TAG, "checkNetwork response: $resJson")
                    } else {
                        L.errorFormat(
                            TAG,
                            "checkNetwork response code: %d, message: %s",
                            response.code, response.message
                        )
                        val logCtrl: ILogCtrl =
                            SC.get(IAppSvr::class.java)
                                .logCtrl
                        logCtrl.tryLogEvents(
                            "500000",
                            JsonParserUtil.toJson(
                                AppNetworkAction(
                                    "1",
                                    url,
                                    response.code,
                                    response.message ?: ""
                                )
                            )
                        )
                    }
                } catch (e: java.lang.Exception) {
                    L.debugWithThrowable(TAG, "checkNetwork exception: ", e)
                    val logCtrl: ILogCtrl =
                        SC.get(IAppSvr::class.java)
                            .logCtrl
                    logCtrl.tryLogEvents(
                        "500000",
                        JsonParserUtil.toJson(
                            AppNetworkAction(
                                "1",
                                url,
                                -1,
                                "" + e.message
                            )
                        )
                    )
                }
            }
        })
    }

    /**
     * Sends the chosen language to the server without waiting for or using the answer; errors are
     * only printed.
     */
    override fun setLanguage(lan:String) {
        val params = ParamUtil.getDefaultParam()
        params["language"] = lan
        RetrofitManager.getInstance().post(
            NewUrl.getSetUserLanguageUrl(),
            params,
            object : RetrofitManager.MyCallBack<ServiceResult<Any>>() {
                override fun onError(e: Exception?) {
                    e?.printStackTrace()
                }

                override fun onResponse(response: ServiceResult<Any>?) {
                    // The result is not used
                }
            }
        )
    }

    /**
     * Loads strings from the best local source. An unpacked client directory is parsed with the
     * given language; otherwise, if a pack version is stored and its zip exists, the zip is
     * unpacked and parsed; otherwise the bundled asset pack is used. The asset path ignores
     * language and parses the resource language, and a failed unzip leaves the strings unloaded.
     */
    override fun updateLanguage(language:String?) {
        val languageDir = if (BaseApp.gContext.getExternalFilesDir(null) != null) {
            BaseApp.gContext.getExternalFilesDir(null)?.path + File.separator + "language"
        } else {
            BaseApp.gContext.cacheDir.path + File.separator + "language"
        }
        val langResultFile = File("$languageDir/client")
        if (!langResultFile.exists()) {
            val version = Config.getInstance(BaseApp.gContext)
                .getString("LangPack", "")

            if (!TextUtils.isEmpty(version)) {
                val fileName = File(languageDir + File.separator + "language_" + version + ".zip")
                if (fileName.exists()) {
                    val sourceFileName = fileName.absolutePath
                    if (unzipLanguageFile(sourceFileName, languageDir)) {
                        readXmlLanguage(langResultFile.absolutePath, language)
                    }
                }  else {
                    // 读取本地语言
                    readLocalLanguage()
                }
            } else {
                // 读取本地语言
                readLocalLanguage()
            }
        } else {
            readXmlLanguage(langResultFile.absolutePath, language)
        }
    }

    /**
     * An empty language makes the parser use the app_language resource.
     */
    fun loadDefaultLanguage() {
        updateLanguage("")
    }

    /**
     * Brings the local pack in line with pack. needLoad is false only when the target zip exists,
     * a version is stored, and pack.version is empty or equal to it: a stored "3" with pack "3"
     * and language_3.zip present reuses the local files, while a stored "3" with pack "4"
     * downloads. A download replaces the old zip, wipes the directory when an unpacked client
     * folder exists, and skips everything when pack.url is empty. A null pack does nothing.
     */
    fun downloadLanguage(pack: LangPack?) {
        L.info(TAG, "downloadLanguage pack: $pack")
        pack?.let {
            val languageDir = if (BaseApp.gContext.getExternalFilesDir(null) != null) {
                BaseApp.gContext.getExternalFilesDir(null)!!.path + File.separator + "language"
            } else {
                BaseApp.gContext.cacheDir.path + File.separator + "language"
            }
            val currentVersion = Config.getInstance(BaseApp.gContext).getString(
                "LangPack",
                ""
            )
            val sourceFile = File(languageDir + File.separator + "language_" + currentVersion + ".zip")
            val targetFile = File(languageDir + File.separator + "language_" + pack.version + ".zip")
            val needLoad = !(targetFile.exists() && !TextUtils.isEmpty(currentVersion) && (TextUtils.isEmpty(currentVersion)||TextUtils.isEmpty(pack.version) || currentVersion == pack.version))
            L.info(TAG, "downloadLanguage version: $currentVersion, it.version: ${pack.version}, needLoad: $needLoad")
            L.info(TAG, "downloadLanguage newFile: $targetFile, languageDir: $languageDir")
            val langResultFile = File("$languageDir/client")
            if (needLoad) {
                if (!TextUtils.isEmpty(pack.url)) {
                    L.info(TAG, "downloadLanguage languageDir: $languageDir")
                    val dir = File(languageDir)
                    if (sourceFile.exists()) {
                        sourceFile.delete()
                    }
                    if (targetFile.exists()) {
                        targetFile.delete()
                    }
                    L.info(TAG, "downloadLanguage languageFile: $langResultFile")
                    if (langResultFile.exists()) {
                        FileUtil.deleteDir(dir)
                    }
                    dir.mkdirs()
                    // The block unzips and parses once the download hands control back, and the
                    // new version is stored only after the unzip succeeds.
                    FileUtil.downloadFile(pack.url, targetFile.absolutePath) {
                        L.info(TAG, "downloadLanguage downloadFile")
                        val sourceFileName = targetFile.absolutePath
                        if (unzipLanguageFile(sourceFileName, languageDir)) {
                            Config.getInstance(BaseApp.gContext)
                                .putString("LangPack", pack.version)
                            readLanguage(langResultFile.absolutePath)
                        }
                    }
                }
            } else {
                // With a matching zip already present, it is unpacked only when the client folder
                // is missing, and the stored version is then rewritten from pack.version.
                if (!langResultFile.exists()) {
                    val sourceFileName = targetFile.absolutePath
                    if (unzipLanguageFile(sourceFileName, languageDir)) {
                        Config.getInstance(BaseApp.gContext)
                            .putString("LangPack", pack.version)
                        readLanguage(langResultFile.absolutePath)
                    }
                } else {
                    readLanguage(langResultFile.absolutePath)
                }
            }
        }
    }

    /**
     * Always posts one OnAppMultiOpenBlackListEvent: with the server data on success, or with null
     * on an error or a failed answer.
     */
    override fun queryAppMultiOpenBlackList() {
        val params = ParamUtil.getDefaultParam()
        RetrofitManager.getInstance().post(
            NewUrl.getPacketBlackList(),
            params,
            object : RetrofitManager.MyCallBack<ServiceResult<AppSecurityConfigInfo?>?>() {

                override fun onError(exception: Exception?) {
                    exception?.printStackTrace()
                    L.error("queryAppMultiOpenedBlackList",exception?.message)
                    CoreUtils.send(AppEvent.OnAppMultiOpenBlackListEvent(null))
                }

                override fun onResponse(response: ServiceResult<AppSecurityConfigInfo?>?) {

                    // data is the whole result when it reports success, and null otherwise.
                    val data = response?.let { if (it.isSuccess) response else null }

                    if(data!=null) {
                        L.debug(TAG, "list: " + data.data)
                        CoreUtils.send(AppEvent.OnAppMultiOpenBlackListEvent(data.data))
                    }else {
                        L.error(TAG, "code: ${response?.code} , msg: ${response?.message}")
                        CoreUtils.send(AppEvent.OnAppMultiOpenBlackListEvent(null))
                    }
                }
            })
    }

    /**
     * mStickers is replaced only by a successful answer; errors and failed answers keep the
     * earlier list.
     */
    override fun querySticker() {
        val params = ParamUtil.getDefaultParam()
        RetrofitManager.getInstance().get(
            UriProvider.getStickerList(),
            params,
            object : RetrofitManager.MyCallBack<ServiceResult<List<StickerConfig>>>() {
                override fun onError(e: Exception) {
                    L.error(TAG, "getStickerList Exception: e = " + e.message)
                }

                override fun onResponse(response: ServiceResult<List<StickerConfig>>?) {
                    L.info(TAG, "getStickerList onResponse: response = $response")
                    if (response != null && response.isSuccess) {
                        mStickers = response.data
                    }
                }
            })
    }

    /**
     * Always posts one CountryInfo: the server's, marked successful, or a failed one carrying the
     * error message.
     */
    override fun queryCountries() {
        RetrofitManager.getInstance().post(
            NewUrl.queryRegisterCountries(),
            ParamUtil.getDefaultParam(),
            object : RetrofitManager.MyCallBack<ServiceResult<CountryInfo>>() {
                override fun onError(e: Exception) {
                    L.debug(TAG, "queryRegisterCountries onError:" + e.message)
                    CoreUtils.send(CountryInfo(false, e.message))
                }

                override fun onResponse(response: ServiceResult<CountryInfo>?) {
                    if (response != null && response.isSuccess) {
                        L.debug(TAG, "queryRegisterCountries onResponse")
                        response.data.isSuccess = true
                        CoreUtils.send(response.data)
                    } else {
                        L.error(
                            TAG,
                            "queryRegisterCountries fail code: " + response?.code + " , msg: " + response?.message
                        )
                        CoreUtils.send(CountryInfo(false, response?.message))
                    }
                }
            })
    }

    /**
     * Fetches banners for position, sending roomId only when it is positive. Positions that
     * BannerType.isSpecialBanner accepts keep only their first banner, stored as JSON under
     * "key_gift_board_pos_banner" and cleared when the answer is empty or failed. Position 8
     * stores its first banner under "APP_SPLASH_BANNER", or an empty string. Events are posted
     * only when notify is true, and an error is only logged, keeping whatever was stored.
     */
    override fun queryBannerInfo(position: Int, roomId: Long, notify: Boolean) {
        val params = ParamUtil.getDefaultParam()
        if (roomId > 0L) {
            params["roomId"] = roomId.toString()
        }
        params["position"] = position.toString()
        RetrofitManager.getInstance().get(
            NewUrl.getGiftBoardPosBannerInfoUrl(),
            params,
            object : RetrofitManager.MyCallBack<ServiceResult<List<BannerConfigInfo>>>() {
                private fun saveBannerInfo(info: String) {
                    Config.getInstance(BaseApp.gContext).putString("key_gift_board_pos_banner", info)
                }

                override fun onError(e: Exception?) {
                    L.error(
                        TAG,
                        "queryGiftBoardPositionBannerInfo error: " + e?.message
                    )
                }

                override fun onResponse(response: ServiceResult<List<BannerConfigInfo>>?) {
                    if (BannerType.isSpecialBanner(position)) {
                        if (response != null && response.isSuccess) {
                            val info = response.data?.safeEle(0)
                            if (info != null) {
                                saveBannerInfo(JsonParserUtil.toJson(info))
                                if (notify) {
                                    CoreUtils.send(AppEvent.RefreshGiftBoardPosBannerInfo(info))
                                }
                                // Returning here skips the clearing below, so only an empty list
                                // or a failed answer clears the stored banner.
                                return
                            }
                            saveBannerInfo("")
                        } else {
                            val (code, msg) = Pair(response?.code, response?.message)
                            L.info(TAG, "queryGiftBoardPositionBannerInfo failed: $code:$msg")
                            saveBannerInfo("")
                        }
                    } else if (response != null) {
                        if (response.isSuccess) {
                            if (8 == position) {
                                if (ListUtils.isEmpty(response.data)) {
                                    Config.getInstance(BaseApp.gContext).putString("APP_SPLASH_BANNER", "")
                                } else {
                                    Config.getInstance(BaseApp.gContext)
                                        .putString("APP_SPLASH_BANNER", JsonParserUtil.toJson(response.data[0]))
                                }
                            }
                            if (notify) {
                                CoreUtils.send(AppEvent.OnGetBannerSuccess(response.data, position))
                            }
                        }
                    }
                }
            })
    }

    //////////////////////////////// helpers
    private fun saveNetworkDomain(domainName: DomainName) {
        // Stores the domain set last applied by setNetworkDomain as JSON under
        // "savedNetworkDomain".
        Config.getInstance(BaseApp.gContext).putString(
            "savedNetworkDomain",
            JsonParserUtil.toJson(domainName)
        )
    }

    /**
     * Keeps the last token per user under "FCM_TOKEN_KEY" plus the uid, and uploads with type "1"
     * only when the token differs from that stored value, so a repeated token costs no request; an
     * empty token is ignored. The stored value changes before the upload is sent.
     */
    override fun updateFcmToken(token: String){
        L.info(TAG, "updateFcmToken")
        if (TextUtils.isEmpty(token)) {
            return
        }
        val fcmKey = Config.getInstance(BaseApp.gContext).getString(
            "FCM_TOKEN_KEY" + getCurrentUid(),
            ""
        )

        if (TextUtils.isEmpty(fcmKey) || fcmKey != token) {
            Config.getInstance(BaseApp.gContext).putString(
                "FCM_TOKEN_KEY" + getCurrentUid(),
                token
            )
            uploadPushToken("1", token)
        }
    }

    /**
     * Same scheme as updateFcmToken, but with its own "HCM_TOKEN_KEY" plus uid key and type "2",
     * so the two tokens never overwrite each other.
     */
    override fun updateHcmToken(token: String){
        L.info(TAG, "HMS Core updateHcmToken")
        if (TextUtils.isEmpty(token)) {
            return
        }
        val fcmKey = Config.getInstance(BaseApp.gContext).getString(
            "HCM_TOKEN_KEY" + getCurrentUid(),
            ""
        )
        if (TextUtils.isEmpty(fcmKey) || fcmKey != token) {
            Config.getInstance(BaseApp.gContext).putString(
                "HCM_TOKEN_KEY" + getCurrentUid(),
                token
            )
            uploadPushToken("2", token)
        }
    }


    /**
     * uid of the profile held by IUserService; the token keys above append it.
     */
    private fun getCurrentUid(): Long {
        return SC.get(IUserService::class.java).getProfile().getUserInfo().uid
    }

    /**
     * Both token kinds go to the same URL under the fcmToken parameter and are told apart only by
     * type; the answer is handled by UpdateFcmOrHcmTokenCallback, which receives this instance and
     * the token.
     */
    private fun  uploadPushToken(type: String, token: String) {
        L.info(TAG, "updateFcmOrHcmToken type: $type")
        val params = ParamUtil.getDefaultParam()
        params["fcmToken"] = token
        params["type"] = type
        RetrofitManager.getInstance().get(
            NewUrl.getUpdateFcmTokenUrl(),
            params,
            UpdateFcmOrHcmTokenCallback(type, this, token)
        )
    }


    /**
     * Rebuilds mAdditionalProperties from the config that setClientConfig stored under
     * "config_key"; with nothing stored, the field is left as it was.
     */
    private fun loadAdditionalProperties() {
        val config = SpUtils.get(
            BaseApp.gContext,
            "config_key",
            ""
        ) as String
        if(!TextUtils.isEmpty(config)){
            val data = JsonParserUtil.fromJson(
                config,
                ClientConfig::class.java
            )
            mAdditionalProperties =
                JsonParserUtil.parseMap(
                    data.ruleMap.toString(),
                    String::class.java,
                    AdditionalProperties::class.java
                )
        }
    }

    /**
     * Downloads the icons one at a time through Glide's download-only path and reports once
     * through result. retryTime is the number of attempts left for the current icon: a failure
     * retries the same pos with one fewer, a success moves on with 3 again, and reaching 0 reports
     * false. Example with two icons: a fails twice (3, 2), then loads with 1 left, b loads with 3,
     * and pos 2 reports true; three failures on a report false.
     */
    private fun downloadBottomIcons(
        urls: List<String>,
        pos: Int,
        retryTime: Int,
        result: (Boolean) -> Unit,
    ) {
        if (pos >= urls.size) {
            result.invoke(true)
            return
        }

        if (retryTime <= 0) {
            result.invoke(false)
            return
        }
        val path = urls.getOrNull(pos) ?: return
        Glide.with(BaseApp.gContext)
            .downloadOnly()
            .load(path)
            .into(object : CustomTarget<File>() {

                override fun onLoadCleared(placeholder: Drawable?) {
                    L.error(
                        TAG,
                        "downloadBottomIcon onLoadCleared pos: $pos ,retryTime:$retryTime, path: $path "
                    )
                    // A cleared load moves on to the next icon but still uses up one attempt.
                    downloadBottomIcons(urls, pos + 1, retryTime - 1, result)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    L.error(
                        TAG,
                        "downloadBottomIcon onLoadFailed pos: $pos ,retryTime:$retryTime, path: $path "
                    )
                    downloadBottomIcons(urls, pos, retryTime - 1, result)
                }

                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    if (CoreUtils.isTestEnv()) {
                        L.info(
                            TAG,
                            "downloadBottomIcon path: $path ,local file: ${resource.absolutePath}"
                        )
                    }
                    downloadBottomIcons(urls, pos + 1, 3, result)
                }
            })
    }
}
