/*
 * Takes JSON messages sent from a web page, parses each into a WebMessage and dispatches it by its
 * action name. callRouter goes straight to RouterManager on the main thread. Title-bar and go-back
 * actions go to the subclass's handleNavigationMessage. Every other action goes through one when
 * block that starts payments, answers data queries, proxies HTTP calls or opens native screens and
 * dialogs. Replies reach the page by evaluating "callbackName(json)" in the WebView through
 * nativeToWeb, or through the page's global onHttpResponse for proxied requests, so webView,
 * context and fragmentManager must be the ones hosting the page.
 */
package com.jaldavia.mobile.ui.web

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.base.core.BaseApp
import com.base.core.Constants
import com.base.core.ParamUtil
import com.base.core.UriProvider
import com.base.core.bean.JsResponseInfo
import com.base.core.channel.ChannelServiceProvider
import com.base.core.channel.model.PayParams
import com.base.core.user.CoreUserEvent
import com.base.core.utils.ActivityUtils
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.StrUtils
import com.jaldavia.app.R
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.event.ReportChatMsgSucceedEvent
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.record.RecordFaceActivity
import com.jaldavia.mobile.ui.web.alert.AlertInfo
import com.jaldavia.mobile.ui.web.alert.ContentList
import com.jaldavia.mobile.ui.web.alert.WebAlertDialog
import com.jaldavia.service.api.im.IChatModuleSvr
import com.jaldavia.service.api.prize.IPrizeService
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.bean.GooglePayParams
import com.jaldavia.service.api.user.bean.HmsCorePayParams
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.Json
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager.MyCallBack
import com.pelridor.xchat_framework.http_image.util.DeviceUuidFactory
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_framework.util.util.VersionUtil
import com.pelridor.xchat_framework.util.util.json.JsonParser

/**
 * <p> 网页的js消息处理类 </p>
 */
abstract class WebMessageHandler(
    private val webView: WebView?,
    private val context: Context?,
    private val fragmentManager: FragmentManager?,
) {
    /**
     * Log tag used for every L.info and L.error call in this handler.
     */
    private val TAG: String = "WebMessageHandler"
    /**
     * One Gson instance parses incoming messages, builds the single-key reply objects in
     * sendResult and re-maps the alert contentList.
     */
    private val gson: Gson = Gson()
    /**
     * Value returned to the page for getPositionNew. It stays 0 until setPosition is called.
     */
    private var position = 0


    /**
     * google pay
     *
     * @param productId productId
     * @param orderNo   orderNo
     */
    open fun startGooglePay(productId: String?, orderNo: String?, productPrice: String?) {
        // A true "appIsMultiOpened" flag in Config blocks payment before the arguments are even
        // checked. The user only sees a toast, and nothing is reported back to the page.
        if (Config.getInstance(BaseApp.gContext)
                .getBoolean("appIsMultiOpened", false)
        ) {
            BellToast.showToast(ResUtils.getText(R.string.app_multi_opened_tip))
            return
        }
        // Any null or empty argument stops here, which is what makes the !! conversions below
        // unable to throw.
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(productPrice)
        ) {
            BellToast.showToast("param is null.")
            return
        }
        // The purchase is handed to the pay controller from IUserService. No callback name is
        // passed, so this call sends no result back to the page.
        val googlePayParams = GooglePayParams(productId!!, orderNo!!, productPrice!!)
        SC.get(IUserService::class.java).getMgr().getGooglePayCtrl().startGooglePay(googlePayParams)
    }

    /**
     * Same multi-open and empty-argument checks as startGooglePay. The controller is reached with
     * ?., so if getHmsCorePayCtrl returns null the request is dropped without a message.
     */
    open fun startHuaweiPay(productId: String?, orderNo: String?, productPrice: String?) {
        if (Config.getInstance(BaseApp.gContext)
                .getBoolean("appIsMultiOpened", false)
        ) {
            BellToast.showToast(ResUtils.getText(R.string.app_multi_opened_tip))
            return
        }
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(productPrice)
        ) {
            BellToast.showToast("param is null.")
            return
        }
        val googlePayParams = HmsCorePayParams(productId!!, orderNo!!, productPrice!!)
        SC.get(IUserService::class.java).getMgr().getHmsCorePayCtrl()?.startHmsPay(googlePayParams)
    }

    /**
     * Unlike the other two pay methods, this one logs each rejection and defers the actual start
     * to the main thread through payWithRuStore.
     */
    fun startRuStorePay(productId: String, orderNo: String, productPrice: String) {
        L.info(TAG, "调用了打开Rustore支付方法")
        if (Config.getInstance(BaseApp.gContext)
                .getBoolean("appIsMultiOpened", false)
        ) {
            BellToast.showToast(ResUtils.getText(R.string.app_multi_opened_tip))
            L.error(TAG, "startRuStorePay isAppMultiOpen = true")
            return
        }
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(productPrice)
        ) {
            BellToast.showToast("param is null.")
            L.error(TAG, "startRuStorePay param is null.")
            return
        }

        // Posted with CoreUtils.runInMainThread, so the pay flow starts on the main thread
        // whichever thread delivered the web message.
        CoreUtils.runInMainThread {
            payWithRuStore(productId, orderNo, productPrice)
        }
    }

    /**
     * 获取App的信息
     */
    open fun getAppInfo(): String {
        // Fills a DefaultInfo with device id, language, version name, a fixed "android" os and the
        // app id, then returns it as JSON text. getAppInfo sends this text to the page as it is,
        // not wrapped in a key.
        val basicConfig = BasicConfig.INSTANCE
        val deviceId = DeviceUuidFactory.getDeviceId(basicConfig.appContext)
        val language = basicConfig.language
        val appVersion = VersionUtil.getVersionName(basicConfig.appContext)
        val defaultInfo = DefaultInfo()
        defaultInfo.deviceId = deviceId
        defaultInfo.language = language
        defaultInfo.appVersion = appVersion
        defaultInfo.os = "android"
        defaultInfo.appId = Constants.getAppId()
        return JsonParserUtil.toJson(defaultInfo)
    }

    /**
     * 获取DeviceID
     */
    open fun getDeviceId2(): String {
        // Uses the same DeviceUuidFactory source as getAppInfo, so both replies carry the same
        // device id.
        return DeviceUuidFactory.getDeviceId(BasicConfig.appContext)
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    /**
     * Returns the stored position as decimal text, e.g. after setPosition(3) the page receives
     * "3".
     */
    open fun getPosition(): String {
        return position.toString() + ""
    }

    /**
     * Reads roomId from the current room session in IRoomService and returns it as text.
     */
    open fun getRoomId2(): String {
        return SC.get(IRoomService::class.java)
            .getRoomSession().getRoomInfo()
            .roomId.toString() + ""
    }

    /**
     * 获取UID
     */
    open fun getUid2(): String {
        // Takes the uid from the logged-in account profile and returns it as text.
        val uid = SC.get(IUserService::class.java).getProfile().getUserAccount()
            .uid
        return uid.toString() + ""
    }

    /**
     * Returns the profile mobile only when it is non-empty and differs from the user number as
     * text. With mobile "1001" and userNo 1001 the result is "". A null userInfo also gives "".
     */
    open fun getUserPhoneNum(): String {
        val curUserInfo =
            SC.get(IUserService::class.java).getProfile().userInfo
        var phoneNum = ""
        curUserInfo?.let {
            if (!TextUtils.isEmpty(curUserInfo.mobile) && !curUserInfo.mobile
                    .equals(curUserInfo.userNo.toString() + "")
            ) {
                phoneNum = curUserInfo.mobile
            }
        }
        return phoneNum
    }

    /**
     * Looks up a per-user boolean whose key is "queryPayUser" plus the uid, e.g. uid 42 gives
     * "queryPayUser42". It returns "1" only when that flag is true. A missing flag or any
     * exception gives "0".
     */
    private fun getUserPayStatus(): String {
        try {
            val key = "queryPayUser" + SC.get(IUserService::class.java)
                .getProfile().getUserAccount().uid
            val isPay = Config.getInstance(BaseApp.gContext)
                .getBoolean(
                    key,
                    false
                )
            if (isPay) {
                return "1"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "0"
    }

    /**
     * Proxies a page request through RetrofitManager. Both JSON strings are turned into string
     * maps, uid and ticket are added, and the outcome goes back through sendHttpResponse tagged
     * with urlController so the page can match replies to requests.
     */
    open fun httpRequest(
        requestMethod: Int,
        urlController: String,
        headerMapString: String?,
        paramMapString: String?,
    ) {
        var header: MutableMap<String, String>? = null
        var params: MutableMap<String, String>?
        try {
            val headerMap = JsonParser.fromJson<Map<String, Any>?>(headerMapString)
            val paramMap = JsonParser.fromJson<Map<String, Any>?>(paramMapString)
            header = toStringMap(headerMap)
            params = toStringMap(paramMap)
        } catch (e: Exception) {
            e.printStackTrace()
            sendHttpResponse(urlController, true, "", e.message)
            return
        }

        // 默认加上公共参数
        if (params == null) {
            params = ParamUtil.getDefaultParam()
        }
        // uid and ticket are written last, so they replace any uid or ticket keys the page
        // supplied. A missing token is sent as an empty string.
        params?.put(
            "uid", SC.get(IUserService::class.java)
                .getProfile().getUserAccount().uid.toString() + ""
        )
        params?.put(
            "ticket",
            SC.get(IUserService::class.java).getProfile().getUserAccount().token.orEmpty()
        )
        // urlController is a path appended to UriProvider.JAVA_WEB_URL. The same value is echoed
        // in every response.
        val requestUrl = UriProvider.JAVA_WEB_URL + urlController
        // Only requestMethod 1 selects GET. Every other value, including 0 or 2, sends a POST.
        if (requestMethod == 1) {
            RetrofitManager.getInstance()
                .getWithParams(
                    requestUrl,
                    header,
                    params,
                    object : MyCallBack<Json?>() {
                        override fun onError(e: Exception) {
                            sendHttpResponse(urlController, true, "", e.message)
                        }

                        override fun onResponse(response: Json?) {
                            // A null body on success produces no onHttpResponse call, so the page
                            // receives nothing for that request.
                            if (response != null) {
                                sendHttpResponse(urlController, false, response.toString() + "", "")
                            }
                        }
                    })
        } else {
            RetrofitManager.getInstance()
                .postWithParams(
                    requestUrl,
                    header,
                    params,
                    object : MyCallBack<Json?>() {
                        override fun onError(e: Exception) {
                            sendHttpResponse(urlController, true, "", e.message)
                        }

                        override fun onResponse(response: Json?) {
                            if (response != null) {
                                sendHttpResponse(urlController, false, response.toString() + "", "")
                            }
                        }
                    })
        }
    }

    /**
     * Copies every value with toString() into a LinkedHashMap, which keeps the source key order. A
     * null input map yields an empty map, not null.
     */
    private fun toStringMap(mapObjects: Map<String, Any>?): MutableMap<String, String> {
        val map: MutableMap<String, String> = LinkedHashMap()
        if (mapObjects != null) {
            for (mapEntry in mapObjects.entries) {
                mapEntry?.let {
                    val key = mapEntry.key
                    val value = mapEntry.value
                    map[key] = value.toString()
                }
            }
        }
        return map
    }

    /**
     * 发送数据给H5
     */
    private fun sendResult(key: String, value: String?, cbName: String?) {
        // An empty callback name is treated like null. In both cases nothing is sent, because the
        // page would have no function to call.
        var newCbName = cbName
        if (newCbName != null) {
            newCbName = if (newCbName.isNotEmpty()) {
                newCbName
            } else {
                null
            }
        }
        if (newCbName != null) {
            // The reply is always a one-key object, e.g. key "uid" and value "42" become
            // {"uid":"42"}. A null value is sent as the text "null" because of the + "".
            val resultMap: MutableMap<String, String?> = LinkedHashMap()
            resultMap[key] = value + ""
            val data = gson.toJson(resultMap)
            nativeToWeb(newCbName, data, null)
        }
    }

    /**
     * 发送HTTP请求的结果给H5
     */
    open fun sendHttpResponse(
        urlController: String?,
        isRequestError: Boolean,
        bodyString: String?,
        errorMsg: String?,
    ) {
        // Wraps the outcome in JsResponseInfo and calls the page's global onHttpResponse with it.
        // It requires a non-null webView, because the !! throws otherwise, and it runs on
        // whichever thread invoked it.
        val jsResponseInfo = JsResponseInfo()
        jsResponseInfo.urlController = urlController
        jsResponseInfo.isRequestError = isRequestError
        jsResponseInfo.bodyString = bodyString
        jsResponseInfo.errorMsg = errorMsg
        val res = JsonParser.toJson(jsResponseInfo)
        webView!!.evaluateJavascript(
            "onHttpResponse(" + res + ")"
        ) { s -> }
    }

    /**
     * 接收到js方法执行的回调
     *
     */
    fun onWebMessage(data: String) {
        // Every raw message is logged before parsing. Empty input is ignored, and parse or handler
        // exceptions are caught and logged here, so one bad message cannot crash the caller.
        L.info(TAG, "onReceivedWebMsg: $data")
        if (StrUtils.isEmpty(data)) {
            return
        }

        try {
            val message = gson.fromJson(data, WebMessage::class.java)
            if (message != null) {
                val actionName = message.actionName
                // callRouter is handled before the other actions. Its "router" parameter must be a
                // String, otherwise the message is ignored.
                if (StrUtils.isEqual(WebAction.CALL_ROUTER, actionName)) {
                    // 如果是路由跳转，直接处理
                    val actionParams = message.actionPramas
                    val routerRouter = actionParams?.get("router")
                    if (routerRouter is String) {
                        CoreUtils.runInMainThread(Runnable {
                            RouterManager.routeTo(routerRouter)
                        })
                    }
                } else if (StrUtils.isEqual(WebAction.UPDATE_TITLE_BAR, actionName)
                    || StrUtils.isEqual(WebAction.TAKEOVER_GO_BACK, actionName)
                ) {
                    // 处理关于导航的消息
                    handleNavigationMessage(message)
                } else {
                    // 处理其他的消息
                    handleCommonWebMessage(message)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            L.error(TAG, "onReceivedWebMsg handle error: " + e.message)
        }
    }

    /**
     * 刷新混合导航相关的界面
     * UI相关的消息，如果出现耦合，可以作为回调处理
     *
     *
     * H5 调用此方法，去刷新标题栏，右侧按钮，图标闪与不闪等
     *
     *
     * 或拦截Android的返回
     */
    abstract fun handleNavigationMessage(webMsg: WebMessage)

    /**
     * 处理H5调用Android的通用消息
     *
     */
    private fun handleCommonWebMessage(webMsg: WebMessage) {
        // Dispatches on actionName. Names that match no branch fall through and do nothing.
        // callBackName is a var because the getAppInfo branch rewrites it.
        val actionParams = webMsg.actionPramas
        var callBackName: String? = webMsg.callBackName
        when (webMsg.actionName) {
            // Finishes the hosting Activity when the context is one. When a webView exists it also
            // posts OnCloseGameView, so both can happen for one message.
            WebAction.CLOSE_WEB_PAGE -> {
                if (context is Activity) {
                    (context as Activity).finish()
                }
                if (webView != null) {
                    L.info(TAG, "handleWebMessage: OnCloseGameView")
                    CoreUtils.send(CommonAction.OnCloseGameView())
                }
            }
            WebAction.START_GOOGLE_PAY_NEW -> {
                // Payment runs only when all three values are Strings. A numeric productPrice, for
                // example, makes the message be ignored.
                if (actionParams == null) return

                val productId = actionParams["productId"]
                val orderNo = actionParams["orderNo"]
                val productPrice = actionParams["productPrice"]
                if (productId is String && orderNo is String && productPrice is String) {
                    startGooglePay(
                        productId,
                        orderNo,
                        productPrice
                    )
                }
            }
            // Same String-only checks as the startGooglePayNew branch, leading to startHuaweiPay.
            WebAction.START_HUAWEI_PAY -> {
                L.info(TAG, "HMS Core h5调用了js方法h5ToNative")
                if (actionParams == null) return

                val productId = actionParams["productId"]
                val orderNo = actionParams["orderNo"]
                val productPrice = actionParams["productPrice"]
                if (productId is String && orderNo is String && productPrice is String) {
                    startHuaweiPay(
                        productId,
                        orderNo,
                        productPrice
                    )
                }
            }
            // Unlike the other pay branches, this one has no type check. Each value is converted
            // with toString() before startRuStorePay validates it.
            WebAction.START_RU_STORE_PAY -> {
                L.info(TAG, "HMS Core h5调用了js方法h5ToNative")

                val productId = actionParams?.get("productId")
                val orderNo = actionParams?.get("orderNo")
                val productPrice = actionParams?.get("productPrice")
                startRuStorePay(
                    productId.toString(),
                    orderNo.toString(),
                    productPrice.toString()
                )
            }
            WebAction.GET_USER_PHONE_NUM_NEW -> {
                // Each single-value query below answers through sendResult, using the message's
                // callBackName as the page function to call.
                sendResult("phone", getUserPhoneNum(), callBackName)
            }
            WebAction.GET_DEVICE_ID_NEW -> {
                sendResult("deviceId", getDeviceId2(), callBackName)
            }
            // Only runs inside CommonWebViewActivity. A type of 1 selects the true flag and any
            // other value the false one. maxSize falls back to -1 when absent or non-numeric.
            // Number.toInt() truncates, so 2.9 becomes 2.
            WebAction.SHOWH5IMAGECHOOSER -> {
                if (context is CommonWebViewActivity) {
                    val imageChooseType = actionParams?.get("type")
                    var type = 0
                    if (imageChooseType is Number) {
                        type = imageChooseType.toInt()
                    }
                    val imageSize = actionParams?.get("maxSize")
                    var maxSize = -1
                    if (imageSize is Number) {
                        maxSize = imageSize.toInt()
                    }
                    (context as CommonWebViewActivity).updateFragmentResult(
                        callBackName,
                        type == 1,
                        maxSize
                    )
                }
            }
            WebAction.GET_POSITION_NEW -> {
                sendResult("position", getPosition(), callBackName)
            }
            WebAction.GET_ROOM_ID_NEW -> {
                sendResult("roomId", getRoomId2(), callBackName)
            }
            // All four fields must have the expected types, otherwise nothing is sent. The header
            // and param fields must be JSON text, not objects, and method 1.0 becomes 1, which
            // means GET.
            WebAction.HTTP_REQUEST_NEW -> {
                if (actionParams == null) return
                val method = actionParams["requestMethod"]
                val urlController = actionParams["urlController"]
                val headerMapString = actionParams["headerMapString"]
                val paramMapString = actionParams["paramMapString"]
                if (method is Number &&
                    urlController is String &&
                    headerMapString is String &&
                    paramMapString is String
                ) {
                    httpRequest(
                        method.toInt(),
                        urlController,
                        headerMapString,
                        paramMapString
                    )
                }
            }
            WebAction.ALERT -> {
                // Requires a FragmentActivity on top of the activity stack, otherwise no dialog is
                // shown. The dialog itself is shown with the fragmentManager passed to the
                // constructor.
                var topActivity: Activity = BaseApp.gStack?.topActivity ?: return
                if (topActivity !is FragmentActivity) {
                    return
                }
                // The alert type defaults to 1 unless the page sends a numeric "type".
                var type = 1
                if (actionParams?.get("type") is Number) {
                    type = (actionParams["type"] as Number?)!!.toInt()
                }
                val title = actionParams?.get("title").toString()
                val content = actionParams?.get("content").toString()
                val cancelButtonTitle = actionParams?.get("cancelButtonTitle").toString()
                val confirmButtonTitle = actionParams?.get("confirmButtonTitle").toString()
                var contentList: List<ContentList>? = null
                try {
                    // contentList is serialized back to JSON and parsed as List<ContentList>. Any
                    // mismatch leaves it null instead of failing the alert.
                    contentList = gson.fromJson(
                        gson.toJson(actionParams?.get("contentList")),
                        object : TypeToken<List<ContentList>>() {}.type
                    )
                } catch (ignored: Exception) {
                }
                // imgInsertUrls is kept only when the value is a map. Anything else becomes null.
                val imgInsertUrls = actionParams?.get("imgInsertUrls") as? Map<String, String>

                val alertInfo = AlertInfo(
                    type,
                    cancelButtonTitle,
                    confirmButtonTitle,
                    content,
                    contentList,
                    imgInsertUrls,
                    title
                )
                // With no fragmentManager, neither the dialog nor the callback happens. When the
                // dialog reports success, onAlertResult calls the callback with no arguments.
                fragmentManager?.let { WebAlertDialog.show(it, alertInfo) }?.setResultCallback { success ->
                    onAlertResult(
                        this, callBackName.orEmpty(), success
                    )
                }
            }
            // The app info is sent as a raw JSON object, not through sendResult. A null or empty
            // callback name means no reply.
            WebAction.GET_APP_INFO -> {
                // 获取APP信息
                if (callBackName == null) {
                    return
                }
                if (callBackName.length <= 0) {
                    callBackName = null
                }
                if (callBackName != null) {
                    nativeToWeb(callBackName, getAppInfo(), null)
                }
            }
            WebAction.GET_USER_PAY_STATUS -> {
                sendResult("isPay", getUserPayStatus(), callBackName)
            }
            // Posts OnAccountCancellation before finishing the hosting Activity, so listeners
            // receive the event even when the page closes.
            WebAction.ACCOUNT_CANCELLATION_NEW -> {
                L.info(TAG, "accountCancellation")
                CoreUtils.send(CoreUserEvent.OnAccountCancellation())
                if (context is Activity) {
                    (context as Activity).finish()
                }
            }
            WebAction.GET_UID_NEW -> {
                sendResult("uid", getUid2(), callBackName)
            }
            // A contentType of 7 opens the chat report flow. An empty chat uid resumes the chat
            // page, and otherwise a P2P report starts for that uid. Any other contentType returns
            // getReportContent to the callback when it is non-null. Exceptions are only printed.
            WebAction.REPORT -> {
                if (actionParams == null) return
                try {
                    val imageChooseType = actionParams["contentType"]
                    if (imageChooseType != null && imageChooseType is Number && imageChooseType.toInt() == 7) {
                        if (context is CommonWebViewActivity) {
                            val toUid = (context as CommonWebViewActivity).getChatUid()
                            if (TextUtils.isEmpty(toUid)) {
                                SC.get(IChatModuleSvr::class.java).resumeChatPage(context)
                            } else {
                                SC.get(IChatModuleSvr::class.java)
                                    .startP2PReport(context, toUid)
                            }
                        }
                    } else {
                        if (context is CommonWebViewActivity) {
                            val report = (context as CommonWebViewActivity).getReportContent()
                            if (report != null) {
                                nativeToWeb(callBackName.orEmpty(), report, null)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The whole parameter map is passed to finishWithResult, which only happens in a
            // CommonWebViewActivity.
            WebAction.TELEGRAM_AUTH_RESULT -> {
                if (context is CommonWebViewActivity) {
                    (context as CommonWebViewActivity).finishWithResult(webMsg.actionPramas)
                }
            }
            // Posts ReportChatMsgSucceedEvent with contentType as an Int, or 0 when it is missing
            // or non-numeric.
            WebAction.REPORT_SUCCESS -> {
                var result = 0
                if (actionParams?.get("contentType") is Number) {
                    result = (actionParams["contentType"] as Number?)!!.toInt()
                }
                CoreUtils.send(ReportChatMsgSucceedEvent(result))
            }
            // Opens RecordFaceActivity from the top activity and passes the callback name under
            // "key_web_call_back_name". Nothing happens when there is no top activity.
            WebAction.FACE_AUTHENTICATION -> {
                // 打开人脸录制页，并带上H5的回调名
                val topActivity = BaseApp.gStack?.topActivity
                if (topActivity != null) {
                    ActivityUtils.startActivity(
                        topActivity,
                        RecordFaceActivity::class.java,
                        Bundle().apply { putString("key_web_call_back_name", callBackName) }
                    )
                }
            }
            // Runs the turn-table rank query with the text form of gameId. It is skipped when
            // gameId is absent or the controller is null, and exceptions are only printed.
            WebAction.GAME_ACTIVE_BANNER -> {
                try {
                    if (actionParams?.get("gameId") != null) {
                        val gameId = actionParams["gameId"]
                        SC.get(IPrizeService::class.java).getTurnTableCtrl()?.queryInputRankShowInfo(
                            gameId.toString()
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 往H5发消息
     * 注意：data的类型，应该是数组json或对象json
     *
     * @param methodName     js方法名
     * @param data           发送的数据
     * @param resultCallback 回调监听
     */
    private fun nativeToWeb(
        methodName: String,
        data: String,
        resultCallback: ValueCallback<String>?,
    ) {
        // Builds the call as "methodName(data)", so data is inserted verbatim and must be a valid
        // JavaScript expression. An empty data string gives "cb()". The call is always posted to
        // the UI thread, through the Activity when available and through CoreUtils otherwise.
        L.info(TAG, "nativeToWeb method: $methodName , data: $data")
        if (context is Activity) {
            val activity = context as Activity
            activity.runOnUiThread { evaluateScript(this, methodName, data, resultCallback) }
        } else {
            CoreUtils.runInMainThread(Runnable { evaluateScriptOnMainThread(this, methodName, data, resultCallback) })
        }
    }

    /**
     * Each constant is the actionName string the page sends, matched exactly in onWebMessage and
     * handleCommonWebMessage.
     */
    class WebAction {
        companion object {
            const val SHOWH5IMAGECHOOSER = "showImageChooser"
            const val GET_USER_PHONE_NUM_NEW = "getUserPhoneNumNew"
            const val GET_DEVICE_ID_NEW = "getDeviceIdNew"
            const val GET_UID_NEW = "getUidNew"
            const val GET_POSITION_NEW = "getPositionNew"
            const val GET_ROOM_ID_NEW = "getRoomIdNew"
            const val HTTP_REQUEST_NEW = "httpRequestNew"
            const val UPDATE_TITLE_BAR = "updateTitleBar"
            const val TAKEOVER_GO_BACK = "takeoverGoBack"
            const val GAME_ACTIVE_BANNER = "gameActiveBanner"
            const val CLOSE_WEB_PAGE = "closeWebPage"
            const val START_GOOGLE_PAY_NEW = "startGooglePayNew"
            const val START_HUAWEI_PAY = "startHuaweiPay"
            const val START_RU_STORE_PAY = "startRuStorePay"

            //调用对应结构的方法
            const val CALL_ROUTER = "callRouter"

            const val REPORT = "report"

            const val ALERT = "alert"

            //android 获取app版本等info
            const val GET_APP_INFO = "getAppInfo"

            //获取用户充值状态
            const val GET_USER_PAY_STATUS = "getUserPayStatus"
            const val ACCOUNT_CANCELLATION_NEW = "accountCancellationNew"

            //Telegram登录授权结果
            const val TELEGRAM_AUTH_RESULT = "telegramAuthResult"

            const val REPORT_SUCCESS = "reportSuccess"
            const val FACE_AUTHENTICATION = "faceAuthentication"
        }
    }

    /**
     * Static helpers receive the handler explicitly to reach its webView and nativeToWeb.
     */
    companion object {
        /**
         * Looks up the channel manager registered as "rustore". If it or its pay controller is
         * null, the purchase silently does not start.
         */
        private fun payWithRuStore(productId: String, orderNo: String, productPrice: String) {
            val channelManager =
                ChannelServiceProvider.getChannelManager("rustore")
            channelManager?.payCtrl()?.startPay(
                PayParams(
                    productId, orderNo, productPrice
                )
            )
        }

        /**
         * Only a positive dialog result reaches the page. A cancel sends nothing.
         */
        private fun onAlertResult(
            handler: WebMessageHandler,
            callBackName: String,
            success: Boolean,
        ) {
            if (success) {
                handler.nativeToWeb(callBackName, "", null)
            }
        }

        /**
         * Used when the context is an Activity. A null webView makes the call a no-op here, unlike
         * sendHttpResponse.
         */
        private fun evaluateScript(
            handler: WebMessageHandler,
            methodName: String,
            data: String,
            callback: ValueCallback<String>?,
        ) {
            handler.webView?.evaluateJavascript(
                "$methodName($data)", callback
            )
        }


        /**
         * Same script call as evaluateScript, reached through CoreUtils.runInMainThread when the
         * context is not an Activity.
         */
        private fun evaluateScriptOnMainThread(
            handler: WebMessageHandler,
            methodName: String, data: String,
            callback: ValueCallback<String>?,
        ) {
            handler.webView?.evaluateJavascript(
                "$methodName($data)", callback
            )
        }
    }
}
