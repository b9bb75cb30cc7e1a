/*
 * Drives in-app purchases through the HMS IAP client and then confirms each purchase with the
 * app's own server. A purchase starts in startHmsPay, passes an environment check in setAction,
 * creates a purchase intent in launchPay, and comes back through handleResultIntent, which
 * consumes the purchase and hands it to postPurchaseVerify. Purchase data still waiting for server
 * confirmation is kept as a JSON list in Config under CACHE_KEY. While a consume is pending, a
 * Handler-driven retry loop calls reset to re-verify the head of that list, and close asks HMS for
 * owned but unconsumed purchases and feeds each one back into the same consume path. The payParams
 * and purchaseData fields hold the current order and the last consumed purchase, and serve as
 * fallbacks when the purchase JSON lacks a product id, order number or order id.
 */
package com.belrelor.pay

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Handler
import android.text.TextUtils
import com.adjust.sdk.AdjustEvent
import com.belrelor.app.R
import com.base.core.BaseAction1
import com.base.core.BaseApp
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.channel.ChannelPayCtrl
import com.base.core.channel.model.PayParams
import com.base.core.pay.PayEvent
import com.base.core.utils.ResUtils
import com.base.core.utils.StrUtils
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.adjust.AdjustUtil
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.app.log.ChargeDefaultAction
import com.jaldavia.service.api.app.log.ChargeHuaweiDefaultAction
import com.jaldavia.service.api.app.log.ChargeHuaweiDefaultErrorAction
import com.jaldavia.service.api.app.log.ChargeHuaweiErrorAction
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.bean.HmsCorePayParams
import com.jaldavia.service.api.user.bean.HuaweiAppPurchaseData
import com.jaldavia.service.api.user.charge.HmsCoreChargeFailed
import com.jaldavia.service.api.user.charge.IHmsCorePayCtrl
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.IapApiException
import com.huawei.hms.iap.IapClient
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.IsEnvReadyResult
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.iap.entity.OwnedPurchasesResult
import com.huawei.hms.iap.entity.PurchaseIntentReq
import com.huawei.hms.iap.entity.PurchaseIntentResult
import com.huawei.hms.iap.util.IapClientHelper
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.Json
import com.dalvenix.core.util.JsonParserUtil
import com.dalvenix.core.util.LimitClickUtils
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.ListUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import java.util.Locale

/**
 * Implements Runnable as well as IHmsCorePayCtrl so the controller can post itself to handler; run
 * is the body of the retry loop that scheduleRetry starts after each consume request.
 */
class HmsCorePayCtrl : IHmsCorePayCtrl, Runnable {

    /**
     * Debounces startHmsPay: any call that isFastClick rejects for the TAG key within a 3000 ms
     * window returns before anything else happens.
     */
    private val clickLimiter: LimitClickUtils = LimitClickUtils()
    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs this controller, and every posted run executes on that thread.
     */
    private val handler: Handler = Handler()
    /**
     * Counts run steps since the last scheduleRetry. scheduleRetry sets it to 0 and run increments
     * it, and the loop stops once the count passes 3.
     */
    private var retryCount: Int = 0
    /**
     * Order of the purchase in progress, replaced by startHmsPay. launchPay, handleResultIntent
     * and the getXFrom helpers read its productId and orderNo when no other source provides them.
     */
    private var payParams: HmsCorePayParams =
        HmsCorePayParams("", "", "")
    /**
     * Last purchase passed to consumeOwnedPurchase2, parsed by cachePurchaseData. getCachedOrderId
     * reads its orderId when a purchase JSON has none.
     */
    private var purchaseData: HuaweiAppPurchaseData =
        HuaweiAppPurchaseData("", "", "", 0L, "", "")

    /**
     * Asks isEnvReady whether HMS IAP can be used from the current top activity and reports back
     * through action. With no top activity it fails at once without calling HMS. A failure goes to
     * onEnvReadyFailure, which may open the account sign-in screen instead of failing. In that
     * case action is never called, and the outcome arrives later in handleActivityResult.
     */
    override fun setAction(action: BaseAction1) {
        val activity = BaseApp.gStack.topActivity
        if (activity == null) {
            action.onFail()
            return
        }
        val client = Iap.getIapClient(activity)
        val task = client.isEnvReady()
        task.addOnSuccessListener { result -> onEnvReadySuccess(action, result) }
        task.addOnFailureListener { e -> onEnvReadyFailure(activity, action, e) }
    }

    override fun setOnPayListener(listener: ChannelPayCtrl.OnPayListener) {
        super.setOnPayListener(listener)
    }

    override fun onNewIntent(intent: Intent?): Boolean {
        return super.onNewIntent(intent)
    }

    /**
     * Handles the result of the sign-in screen that onEnvReadyFailure starts. It returns false for
     * any other request code so the caller can route that result elsewhere, and true once the
     * result is handled. When payPreFun is given, it receives a result code and the carrier id
     * parsed from the intent; with no intent it receives -1 and null.
     */
    override fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        payPreFun: ((result: Int, jsonStr: String?) -> Unit)?,
    ): Boolean {
        // 4001 is the same value as ACCOUNT_REQ_LOGIN, the request code that onEnvReadyFailure
        // passes to startResolutionForResult.
        if (requestCode != 4001) {
            return false
        }
        L.info(TAG, "HMS Core 启动IAP返回的登录页面-请求结果回调")
        if (data != null) {
            val returnCode = IapClientHelper.parseRespCodeFromIntent(data)
            val carrierId = IapClientHelper.parseCarrierIdFromIntent(data)
            when (returnCode) {
                0 -> {
                    if (payPreFun != null) {
                        payPreFun(0, carrierId)
                    }
                }
                60000 -> {
                    if (payPreFun != null) {
                        payPreFun(6000, carrierId)
                    }
                }
                else -> {
                    if (payPreFun != null) {
                        payPreFun(returnCode, carrierId)
                    }
                }
            }
            L.info(TAG, "HMS Core returnCode=$returnCode、carrierId=$carrierId")
        } else {
            if (payPreFun != null) {
                payPreFun(-1, null)
            }
        }
        return true
    }

    override fun handleHistoryPurchase() {}

    override fun init() {}

    /**
     * Adapts the callback-based setAction to two lambdas: success when the environment is ready,
     * and failed with a null message otherwise. When the sign-in screen is launched instead,
     * neither lambda is called from here.
     */
    override fun isPayEnviValid(success: () -> Unit, failed: (msg: String?) -> Unit) {
        setAction(
            object : BaseAction1 {
                override fun onFail() {
                    failed(null)
                }

                override fun onSuccess() {
                    success()
                }
            },
        )
    }

    /**
     * The result object is not inspected; reaching the success listener is enough to treat the
     * environment as ready.
     */
    private fun onEnvReadySuccess(action: BaseAction1, result: IsEnvReadyResult?) {
        action.onSuccess()
    }

    /**
     * Decides whether an isEnvReady failure can be resolved. Only an IapApiException with status
     * code 60050 whose status carries a resolution leads to the sign-in screen, started with
     * ACCOUNT_REQ_LOGIN so handleActivityResult can recognise its result. Any other exception or
     * code, a status without a resolution, or a failed launch ends in action.onFail.
     */
    private fun onEnvReadyFailure(activity: Activity, action: BaseAction1, e: Exception) {
        if (e is IapApiException) {
            val status = e.status
            val returnCode = status.statusCode
            L.error(TAG, "statusCode=$returnCode")
            when (returnCode) {
                // account not signed in
                60050 -> {
                    L.error(TAG, "未登录帐号")
                    if (status.hasResolution()) {
                        try {
                            L.error(TAG, "启动IAP返回的登录页面")
                            // After a successful launch, action is left pending here; its answer
                            // depends on the result later delivered to handleActivityResult.
                            status.startResolutionForResult(activity, ACCOUNT_REQ_LOGIN)
                        } catch (exp: IntentSender.SendIntentException) {
                            L.error(TAG, "启动IAP返回的登录页面失败=" + exp.message)
                            action.onFail()
                        }
                    } else {
                        action.onFail()
                    }
                }
                else -> {
                    action.onFail()
                }
            }
        } else {
            L.error(TAG, "其他外部错误=" + e.message)
            action.onFail()
        }
    }

    /**
     * Re-verifies purchases that were consumed but not yet confirmed by the server, reading the
     * JSON list that saveAppPurchaseData writes. An absent or empty store does nothing. Only the
     * first stored item is sent, with reissue 1. When its verification succeeds,
     * deleteAppPurchaseData removes it and calls reset again after 200 ms, so the list drains one
     * item per successful round trip.
     */
    override fun reset() {
        L.info(TAG, "reportChargeFailed")
        val json = Config.getInstance(BaseApp.gContext).getString(CACHE_KEY, "")
        L.debug(TAG, "reportChargeFailed json: $json")
        if (TextUtils.isEmpty(json)) {
            return
        }
        val items: MutableList<HmsCoreChargeFailed> =
            JsonParserUtil.parseList(json, HmsCoreChargeFailed::class.java)
        if (!ListUtils.isEmpty(items)) {
            // The log call and the verification run in a GlobalScope coroutine, so callers such as
            // run on the handler thread return immediately.
            GlobalScope.launch {
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                    LOG_EVENT_PAY,
                    JsonParserUtil.toJson(BaseLogAction("23")),
                )
                val inAppPurchaseData = items.get(0).inAppPurchaseData
                postPurchaseVerify(inAppPurchaseData, 1)
            }
        }
    }

    /**
     * Entry point for a purchase. The order is stored in payParams before anything asynchronous
     * starts, because later callbacks such as handleResultIntent read the field rather than a
     * parameter. Tag "3" is logged before the environment check.
     */
    override fun startHmsPay(payParams: HmsCorePayParams) {
        L.info(TAG, "startPay payParams $payParams")
        if (clickLimiter.isFastClick(TAG, 3000)) {
            return
        }
        SC.get(IAppSvr::class.java).firebaseCollector.logEvent(
            "migo_huawei_purchase_start",
        )
        this.payParams = payParams
        GlobalScope.launch {
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                LOG_EVENT_PAY,
                JsonParserUtil.toJson(ChargeDefaultAction("3", payParams.productId, payParams.orderNo)),
            )
            // The top activity is captured inside the coroutine and passed to launchPay, which
            // falls back to whatever activity is on top if this one is null. A failed environment
            // check sends no PayEvent from here, because onFail is empty.
            val topActivity = BaseApp.gStack.topActivity
            setAction(
                object : BaseAction1 {
                    override fun onSuccess() {
                        launchPay(topActivity, payParams)
                    }

                    override fun onFail() {}
                },
            )
        }
    }

    /**
     * Creates the purchase intent for one product and shows the progress dialog first; the success
     * and failure handlers hide it again. The order number is sent as the developer payload, which
     * is how getOrderNoFrom later recovers it from the purchase JSON.
     */
    override fun launchPay(activity: Activity?, payParams: HmsCorePayParams?) {
        L.info(TAG, "gotoPay")
        CoreUtils.send(PayEvent.OnShowProgressDialog(true))
        val client: IapClient
        if (activity == null) {
            if (BaseApp.gStack.topActivity == null) {
                L.info(TAG, "gotoPay topActivity is null.")
                return
            }
            // The client is bound to the given activity, or to the current top activity when none
            // is given.
            client = Iap.getIapClient(BaseApp.gStack.topActivity)
        } else {
            client = Iap.getIapClient(activity)
        }
        // Each value falls back to the stored field only when the payParams argument itself is
        // null; a non-null argument holding empty strings is used as is.
        val productId = payParams?.productId ?: this.payParams.productId
        val orderNo = payParams?.orderNo ?: this.payParams.orderNo
        // The price type passed here is 0, the same price type that close uses when it queries
        // owned purchases.
        val req = createPurchaseIntentReq(
            0, productId, orderNo,
        )
        val task = client.createPurchaseIntent(req)
        // The listeners receive this controller as ctrl so they can read its payParams fallback;
        // activity is forwarded because the checkout screen is started from it.
        task.addOnSuccessListener { result ->
            onCreatePurchaseIntentSuccess(
                payParams,
                this,
                activity,
                result,
            )
        }
        task.addOnFailureListener { e ->
            onCreatePurchaseIntentFailure(
                payParams,
                this,
                e,
            )
        }
    }

    /**
     * Turns a created purchase intent into the checkout screen. It hides the progress dialog, logs
     * tag "4", then stops with a distinct OnPayFailed code when the result is null (-10) or has no
     * status (-11). If the status has a resolution, the checkout is started with REQ_PAYMENT
     * (4000) as its request code. A failed launch reports -21, and a status without a resolution
     * reports -20.
     */
    private fun onCreatePurchaseIntentSuccess(
        payParams: HmsCorePayParams?,
        ctrl: HmsCorePayCtrl,
        activity: Activity?,
        result: PurchaseIntentResult?,
    ) {
        CoreUtils.send(PayEvent.OnShowProgressDialog(false))
        L.info(TAG, "gotoPay createPurchaseIntent, onSuccess")
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            LOG_EVENT_PAY,
            JsonParserUtil.toJson(
                ChargeDefaultAction(
                    "4",
                    payParams?.productId ?: ctrl.payParams.productId,
                    payParams?.orderNo ?: ctrl.payParams.orderNo,
                ),
            ),
        )
        if (result == null) {
            L.error(TAG, "gotoPay result is null")
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                LOG_EVENT_PAY,
                JsonParserUtil.toJson(
                    ChargeHuaweiDefaultErrorAction(
                        "5",
                        payParams?.productId ?: ctrl.payParams.productId,
                        payParams?.orderNo ?: ctrl.payParams.orderNo,
                        "",
                        "gotoPay result is null",
                    ),
                ),
            )
            CoreUtils.send(
                PayEvent.OnPayFailed(
                    ERR_CREATE_PURCHASE_INTENT_RESULT_NULL_DATA,
                    ResUtils.getString(R.string.str_pay_failed),
                    1,
                ),
            )
            return
        }
        val status = result.status
        if (status == null) {
            L.error(TAG, "gotoPay status is null")
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                LOG_EVENT_PAY,
                JsonParserUtil.toJson(
                    ChargeHuaweiDefaultErrorAction(
                        "5",
                        payParams?.productId ?: ctrl.payParams.productId,
                        payParams?.orderNo ?: ctrl.payParams.orderNo,
                        "",
                        "gotoPay status is null",
                    ),
                ),
            )
            CoreUtils.send(
                PayEvent.OnPayFailed(
                    ERR_CREATE_PURCHASE_INTENT_RESULT_NULL_DATA_TWO,
                    ResUtils.getString(R.string.str_pay_failed),
                    1,
                ),
            )
            return
        }
        L.info(TAG, "gotoPay 执行拉起页面以完成付款过程")
        if (status.hasResolution()) {
            try {
                L.info(TAG, "gotoPay 启动IAP返回的收银台页面")
                // Tag "7" is logged just before the checkout screen is started, so a missing "7"
                // alongside a "4" shows the flow stopped between intent creation and launch.
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                    LOG_EVENT_PAY,
                    JsonParserUtil.toJson(
                        ChargeDefaultAction(
                            "7",
                            payParams?.productId ?: ctrl.payParams.productId,
                            payParams?.orderNo ?: ctrl.payParams.orderNo,
                        ),
                    ),
                )
                status.startResolutionForResult(activity!!, REQ_PAYMENT)
            } catch (e: IntentSender.SendIntentException) {
                L.error(TAG, "gotoPay " + e.message)
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                    LOG_EVENT_PAY,
                    JsonParserUtil.toJson(
                        ChargeHuaweiDefaultErrorAction(
                            "8",
                            payParams?.productId ?: ctrl.payParams.productId,
                            payParams?.orderNo ?: ctrl.payParams.orderNo,
                            "",
                            e.message.toString(),
                        ),
                    ),
                )
                CoreUtils.send(
                    PayEvent.OnPayFailed(
                        ERR_CREATE_PURCHASE_INTENT_RESULT_SEND_INTENT,
                        ResUtils.getString(R.string.str_pay_failed),
                        1,
                    ),
                )
            }
        } else {
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                LOG_EVENT_PAY,
                JsonParserUtil.toJson(
                    ChargeHuaweiDefaultErrorAction(
                        "5",
                        payParams?.productId ?: ctrl.payParams.productId,
                        payParams?.orderNo ?: ctrl.payParams.orderNo,
                        "",
                        "gotoPay intent is null",
                    ),
                ),
            )
            CoreUtils.send(
                PayEvent.OnPayFailed(
                    ERR_CREATE_PURCHASE_INTENT_RESULT_INTENT,
                    ResUtils.getString(R.string.str_pay_failed),
                    1,
                ),
            )
            L.error(TAG, "gotoPay intent is null")
        }
    }

    /**
     * Reports a failed createPurchaseIntent. An IapApiException contributes its status and status
     * code to the log text, and any other exception contributes its message. In both cases the
     * dialog is hidden, OnPayFailed is sent with -12, and tag "6" is logged with that text.
     */
    private fun onCreatePurchaseIntentFailure(
        payParams: HmsCorePayParams?,
        ctrl: HmsCorePayCtrl,
        e: Exception,
    ) {
        CoreUtils.send(PayEvent.OnShowProgressDialog(false))
        val logMsg: String
        if (e is IapApiException) {
            val status = e.status
            val returnCode = e.statusCode
            L.error(
                TAG,
                "gotoPay createPurchaseIntent, OnFailure status: $status、returnCode: $returnCode",
            )
            logMsg = "内部原因 status: $status、returnCode: $returnCode"
        } else {
            L.error(TAG, "gotoPay createPurchaseIntent 其他外部错误 e=" + e.message)
            logMsg = "其他外部错误 e=" + e.message
        }
        CoreUtils.send(
            PayEvent.OnPayFailed(
                ERR_CREATE_PURCHASE_INTENT_FAILED,
                ResUtils.getString(R.string.str_pay_failed),
                1,
            ),
        )
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            LOG_EVENT_PAY,
            JsonParserUtil.toJson(
                ChargeHuaweiDefaultErrorAction(
                    "6",
                    payParams?.productId ?: ctrl.payParams.productId,
                    payParams?.orderNo ?: ctrl.payParams.orderNo,
                    "",
                    logMsg,
                ),
            ),
        )
    }

    /**
     * Processes the checkout result intent. A null intent fails at once with -22 and logs using
     * the stored payParams. Otherwise the intent is parsed in a GlobalScope coroutine, and the
     * return code chooses the path. 0 consumes the purchase with reissue 0. 60000 reports a
     * cancellation under code 60000 with the cancel string. 60051, -1 and 1 log and then call
     * close to recover owned purchases, without sending a failure event here. Any other code
     * reports ERROR_RETURN_CODE.
     */
    override fun handleResultIntent(data: Intent?, activity: Activity) {
        L.info(TAG, "支付结果回调")
        if (data == null) {
            L.error(TAG, "onActivityResult data is null")
            CoreUtils.send(
                PayEvent.OnPayFailed(
                    ERR_ON_ACTIVITY_RESULT_DATA_IS_NULL,
                    ResUtils.getString(R.string.str_pay_failed),
                    1,
                ),
            )
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                LOG_EVENT_PAY,
                JsonParserUtil.toJson(
                    ChargeHuaweiDefaultErrorAction(
                        "9",
                        payParams.productId,
                        payParams.orderNo,
                        "",
                        "onActivityResult data is null",
                    ),
                ),
            )
            return
        }
        GlobalScope.launch {
            val purchaseResultInfo = Iap.getIapClient(activity)
                .parsePurchaseResultInfoFromIntent(data)
            when (purchaseResultInfo.returnCode) {
                // purchase succeeded
                0 -> {
                    // Product id and order number come from the purchase JSON when it has them,
                    // otherwise from payParams; see getProductIdFrom and getOrderNoFrom.
                    SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                        LOG_EVENT_PAY,
                        JsonParserUtil.toJson(
                            ChargeDefaultAction(
                                "10",
                                purchaseResultInfo.let { getProductIdFrom(it.inAppPurchaseData) },
                                purchaseResultInfo.let { getOrderNoFrom(it.inAppPurchaseData) },
                            ),
                        ),
                    )
                    // reissue 0 marks a purchase that arrives straight from the checkout, unlike
                    // the recovery paths in close and reset, which pass 1.
                    consumeOwnedPurchase2(
                        purchaseResultInfo.inAppPurchaseData!!,
                        0,
                        activity,
                    )
                }
                // cancelled by the user
                60000 -> {
                    L.info(TAG, "用户取消付款")
                    SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                        LOG_EVENT_PAY,
                        JsonParserUtil.toJson(
                            ChargeDefaultAction(
                                "12",
                                purchaseResultInfo.let { getProductIdFrom(it.inAppPurchaseData) },
                                purchaseResultInfo.let { getOrderNoFrom(it.inAppPurchaseData) },
                            ),
                        ),
                    )
                    CoreUtils.send(
                        PayEvent.OnPayFailed(
                            60000,
                            ResUtils.getString(R.string.str_pay_cancel),
                            1,
                        ),
                    )
                }
                // product already owned
                60051 -> {
                    SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                        LOG_EVENT_PAY,
                        JsonParserUtil.toJson(
                            ChargeHuaweiDefaultErrorAction(
                                "11",
                                purchaseResultInfo.let { getProductIdFrom(it.inAppPurchaseData) },
                                purchaseResultInfo.let { getOrderNoFrom(it.inAppPurchaseData) },
                                "",
                                "已拥有该商品 60051",
                            ),
                        ),
                    )
                    L.info(TAG, "已拥有该商品")
                    // close queries every owned purchase and consumes each one, so an owned
                    // product is pushed through consume and verification instead of being reported
                    // as a failure.
                    close()
                }
                -1 -> {
                    L.info(TAG, "支付失败")
                    SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                        LOG_EVENT_PAY,
                        JsonParserUtil.toJson(
                            ChargeHuaweiDefaultErrorAction(
                                "11",
                                purchaseResultInfo.let { getProductIdFrom(it.inAppPurchaseData) },
                                purchaseResultInfo.let { getOrderNoFrom(it.inAppPurchaseData) },
                                "",
                                "支付失败 -1",
                            ),
                        ),
                    )
                    close()
                }
                1 -> {
                    L.info(TAG, "默认返回码")
                    SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                        LOG_EVENT_PAY,
                        JsonParserUtil.toJson(
                            ChargeHuaweiDefaultErrorAction(
                                "11",
                                purchaseResultInfo.let { getProductIdFrom(it.inAppPurchaseData) },
                                purchaseResultInfo.let { getOrderNoFrom(it.inAppPurchaseData) },
                                "",
                                "默认返回码 1",
                            ),
                        ),
                    )
                    close()
                }
                else -> {
                    // Example: returnCode 7 with no purchase data gives "Pay failed returnCode=7
                    // \ninAppPurchaseData=null", which is both logged and attached to tag "11".
                    var error =
                        "Pay failed returnCode=" + purchaseResultInfo.returnCode +
                            " \ninAppPurchaseData=" +
                            purchaseResultInfo.inAppPurchaseData
                    L.error(TAG, error)
                    SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                        LOG_EVENT_PAY,
                        JsonParserUtil.toJson(
                            ChargeHuaweiDefaultErrorAction(
                                "11",
                                purchaseResultInfo.let { getProductIdFrom(it.inAppPurchaseData) },
                                purchaseResultInfo.let { getOrderNoFrom(it.inAppPurchaseData) },
                                "",
                                error.toString(),
                            ),
                        ),
                    )
                    CoreUtils.send(
                        PayEvent.OnPayFailed(
                            ERROR_RETURN_CODE,
                            ResUtils.getString(R.string.str_pay_failed),
                            1,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Recovers purchases that HMS reports as owned, inside a GlobalScope coroutine. With no top
     * activity it logs tag "22" and reports -51. Otherwise it asks for owned purchases of price
     * type 0 and, for each returned purchase JSON, launches a separate coroutine that waits 200 ms
     * and then consumes it with reissue 1. Those waits all start at almost the same moment, so the
     * consumes run together rather than 200 ms apart. A failed query goes to resetHandle.
     */
    override fun close() {
        L.info(TAG, "ownedPurchasesReq 触发补单机制，获取所有已购但未发货的消耗型商品的购买信息")
        GlobalScope.launch {
            val topActivity: Activity? = BaseApp.gStack.topActivity
            if (topActivity == null) {
                L.info(TAG, "触发补单机制 topActivity is null")
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                    LOG_EVENT_PAY,
                    JsonParserUtil.toJson(ChargeHuaweiErrorAction("22", "topActivity is null")),
                )
                CoreUtils.send(
                    PayEvent.OnPayFailed(
                        ERR_IS_CLOSE_TOP_ACTIVITY_NULL,
                        ResUtils.getString(R.string.str_pay_failed),
                        1,
                    ),
                )
                return@launch
            }
            val ownedPurchasesReq = OwnedPurchasesReq()
            ownedPurchasesReq.setPriceType(0)
            val iapClient = Iap.getIapClient(topActivity)
            iapClient.obtainOwnedPurchases(ownedPurchasesReq)
                .addOnSuccessListener(
                    OnSuccessListener<OwnedPurchasesResult> { result ->
                        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                            LOG_EVENT_PAY,
                            JsonParserUtil.toJson(BaseLogAction("20")),
                        )
                        // A null result or list ends the listener, and an empty list runs no
                        // iterations; in neither case is any PayEvent sent.
                        val purchaseDataList = result?.inAppPurchaseDataList
                        if (purchaseDataList == null) {
                            return@OnSuccessListener
                        }
                        for (i in purchaseDataList.indices) {
                            L.info(
                                TAG,
                                "ownedPurchasesReq 第" + (i + 1) + "笔补单，总" +
                                    purchaseDataList.size + "笔",
                            )
                            // Each entry is cast to String, the raw purchase JSON that
                            // consumeOwnedPurchase2 and the getXFrom helpers parse.
                            val inAppPurchaseData =
                                purchaseDataList.get(i) as String
                            GlobalScope.launch {
                                delay(200)
                                consumeOwnedPurchase2(
                                    inAppPurchaseData,
                                    1, topActivity,
                                )
                            }
                        }
                    },
                ).addOnFailureListener { e ->
                    resetHandle("ownedPurchasesReq", e)
                }
        }
    }

    override fun startPay(params: PayParams) {
        super.startPay(params)
    }

    override fun destroy() {
        super.destroy()
    }

    /**
     * One step of the retry loop posted by scheduleRetry: it calls reset, then either stops or
     * schedules the next step with a growing delay. Trace after a consume: the first step runs at
     * 3000 ms, retryCount becomes 1, and the next delay is 5000 + 2*1000 = 7000 ms (t=10 s). The
     * next delays are 8000 ms (t=18 s) and 9000 ms (t=27 s). At the fourth step retryCount becomes
     * 4 and the loop ends. A successful verification removes the callbacks earlier.
     */
    override fun run() {
        reset()
        retryCount += 1
        if (retryCount > 3) {
            handler.removeCallbacks(this)
            return
        }
        // The sum is a Long because the last factor is 1000.toLong(), which matches the delay
        // parameter type of postDelayed.
        handler.postDelayed(this, 5000 + (retryCount + 1) * 1000.toLong())
    }

    /**
     * Failure reporter for the owned-purchases query. It builds a message naming actionName plus
     * either the HMS status and code or the exception message, logs it under tag "21", and sends
     * OnPayFailed with -50.
     */
    private fun resetHandle(actionName: String, e: Exception) {
        val logMsg: String
        if (e is IapApiException) {
            val status = e.status
            val returnCode = e.statusCode
            logMsg = "$actionName 内部错误 status=$status、returnCode=$returnCode"
            L.error(TAG, logMsg)
        } else {
            logMsg = "$actionName 其他外部错误e=" + e.message
            L.error(TAG, logMsg)
        }
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            LOG_EVENT_PAY,
            JsonParserUtil.toJson(ChargeHuaweiErrorAction("21", logMsg)),
        )
        CoreUtils.send(
            PayEvent.OnPayFailed(
                ERR_RESET_HANDLE_FAILED,
                ResUtils.getString(R.string.str_pay_failed),
                1,
            ),
        )
    }

    /**
     * Consumes one purchase with HMS and, on success, verifies it with the server. The purchase is
     * cached first so getOrderIdFrom has a fallback for the log lines below. The retry loop is
     * armed right after the consume request is issued, independently of its outcome, and each of
     * its steps re-sends whatever is in the saved list. reissue is passed through unchanged to
     * postPurchaseVerify.
     */
    private fun consumeOwnedPurchase2(
        inAppPurchaseData: String,
        reissue: Int,
        topActivity: Activity,
    ) {
        L.info(
            TAG,
            "consumeOwnedPurchase 调用华为支付服务器更新订单状态",
        )
        cachePurchaseData(inAppPurchaseData)
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            LOG_EVENT_PAY,
            JsonParserUtil.toJson(
                ChargeHuaweiDefaultAction(
                    "13",
                    getProductIdFrom(inAppPurchaseData),
                    getOrderNoFrom(inAppPurchaseData),
                    getOrderIdFrom(inAppPurchaseData),
                ),
            ),
        )
        val consumeOwnedPurchaseTask =
            Iap.getIapClient(topActivity)
                .consumeOwnedPurchase(createConsumeOwnedPurchaseReq(inAppPurchaseData))
        scheduleRetry()
        consumeOwnedPurchaseTask.addOnSuccessListener { result ->
            onConsumeSuccess(
                this,
                inAppPurchaseData,
                reissue,
                result,
            )
        }.addOnFailureListener { e ->
            onConsumeFailure(
                this,
                inAppPurchaseData,
                e,
            )
        }
    }

    /**
     * Restarts the retry loop: retryCount goes back to 0 and run is posted after 3000 ms. Calling
     * this while a loop is already pending adds another posted callback. The removeCallbacks call
     * in postPurchaseVerify's success path clears every pending post of this Runnable at once.
     */
    private fun scheduleRetry() {
        retryCount = 0
        handler.postDelayed(this, 3000)
    }

    /**
     * After a successful consume, logs tag "14", starts server verification and reports revenue to
     * Adjust. reportAdjustRevenue runs as soon as postPurchaseVerify returns and does not depend
     * on the verification callbacks.
     */
    private fun onConsumeSuccess(
        ctrl: HmsCorePayCtrl,
        inAppPurchaseData: String,
        reissue: Int,
        result: ConsumeOwnedPurchaseResult?,
    ) {
        L.info(TAG, "consumeOwnedPurchase 更新状态成功")
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            LOG_EVENT_PAY,
            JsonParserUtil.toJson(
                ChargeHuaweiDefaultAction(
                    "14",
                    ctrl.getProductIdFrom(inAppPurchaseData),
                    ctrl.getOrderNoFrom(inAppPurchaseData),
                    ctrl.getOrderIdFrom(inAppPurchaseData),
                ),
            ),
        )
        ctrl.postPurchaseVerify(
            inAppPurchaseData, reissue,
        )
        ctrl.reportAdjustRevenue(inAppPurchaseData)
    }

    /**
     * Reports a failed consume with tag "15" and OnPayFailed -40. The purchase is not added to the
     * saved list on this path, because saveAppPurchaseData is reached only through
     * postPurchaseVerify.
     */
    private fun onConsumeFailure(ctrl: HmsCorePayCtrl, inAppPurchaseData: String, e: Exception) {
        val error: String
        if (e is IapApiException) {
            error = "内部错误 consumeOwnedPurchase fail," + "returnCode: " + e.statusCode
            L.error(TAG, error)
        } else {
            error = "consumeOwnedPurchase Other external errors=" + e.message
            L.error(TAG, error)
        }
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            LOG_EVENT_PAY,
            JsonParserUtil.toJson(
                ChargeHuaweiDefaultErrorAction(
                    "15",
                    ctrl.getProductIdFrom(inAppPurchaseData),
                    ctrl.getOrderNoFrom(inAppPurchaseData),
                    ctrl.getOrderIdFrom(inAppPurchaseData),
                    error,
                ),
            ),
        )
        CoreUtils.send(
            PayEvent.OnPayFailed(
                ERR_CONSUME_OWNED_PURCHASE_FAILED,
                ResUtils.getString(R.string.str_pay_failed),
                1,
            ),
        )
    }

    /**
     * Builds a consume request carrying the purchase token taken from the purchase JSON. If
     * InAppPurchaseData cannot parse the string, the JSONException is only logged and the request
     * is returned without a token.
     */
    private fun createConsumeOwnedPurchaseReq(inAppPurchaseData: String?): ConsumeOwnedPurchaseReq {
        val req = ConsumeOwnedPurchaseReq()
        try {
            val purchaseData = InAppPurchaseData(inAppPurchaseData)
            req.setPurchaseToken(purchaseData.getPurchaseToken())
        } catch (e: JSONException) {
            L.error(TAG, "createConsumeOwnedPurchaseReq JSONExeption")
        }
        return req
    }

    /**
     * Maps the arguments onto a PurchaseIntentReq. launchPay passes the order number as
     * developerPayload, which HMS returns inside the purchase JSON, where getOrderNoFrom reads it.
     */
    private fun createPurchaseIntentReq(
        type: Int,
        productId: String,
        developerPayload: String,
    ): PurchaseIntentReq {
        val req = PurchaseIntentReq()
        req.setProductId(productId)
        req.setPriceType(type)
        req.setDeveloperPayload(developerPayload)
        return req
    }

    /**
     * Asks the app server to confirm a purchase. The purchase is first added to the saved list, so
     * a failed request leaves it there for reset to send again. On success the retry loop is
     * cancelled, the saved entry is removed, and PayEvent.OnPaySuccess and the charge manager are
     * notified. A network error and an unsuccessful response both log tag "18", send OnPayFailed
     * with -30 and leave the entry saved.
     */
    private fun postPurchaseVerify(inAppPurchaseData: String, reissue: Int) {
        L.info(TAG, "postPurchaseVerify inAppPurchaseData=$inAppPurchaseData、reissue=$reissue")
        // saveAppPurchaseData writes from its own coroutine, so the request below does not wait
        // for that write to finish.
        saveAppPurchaseData(inAppPurchaseData)
        // Product id, order number and order id are extracted once here and reused by both
        // callbacks.
        val productId = getProductIdFrom(inAppPurchaseData)
        val orderNo = getOrderNoFrom(inAppPurchaseData)
        val orderId = getOrderIdFrom(inAppPurchaseData)
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            LOG_EVENT_PAY,
            JsonParserUtil.toJson(ChargeHuaweiDefaultAction("16", productId, orderNo, orderId)),
        )
        val params: MutableMap<String, String> = ParamUtil.getDefaultParam()
        params.put("inAppPurchaseData", inAppPurchaseData)
        // reissue travels as a string: "0" for a purchase completed in handleResultIntent, "1"
        // when it comes from close or reset.
        params.put("reissue", reissue.toString())
        val url: String = NewUrl.getHmsCoreVerifyUrl()
        RetrofitManager.getInstance().get(
            url,
            params,
            object : RetrofitManager.MyCallBack<ServiceResult<Json>>() {
                override fun onError(e: Exception) {
                    L.error(TAG, "postPurchaseVerify onError: ", e)
                    SC.get(IAppSvr::class.java).firebaseCollector
                        .logEvent("migo_huawei_purchase_failed")
                    SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                        LOG_EVENT_PAY,
                        JsonParserUtil.toJson(
                            ChargeHuaweiDefaultErrorAction(
                                "18",
                                productId,
                                orderNo,
                                orderId,
                                e.message.toString(),
                            ),
                        ),
                    )
                    CoreUtils.send(
                        PayEvent.OnPayFailed(
                            ERR_POST_PURCHASE_VERIFY_ON_ERROR,
                            ResUtils.getString(R.string.str_pay_failed),
                            1,
                        ),
                    )
                }

                override fun onResponse(response: ServiceResult<Json>) {
                    if (response.isSuccess) {
                        L.info(TAG, "postPurchaseVerify Success")
                        // this@HmsCorePayCtrl is required because plain this refers to the
                        // callback object; removing the controller's Runnable stops any pending
                        // retry step.
                        handler.removeCallbacks(this@HmsCorePayCtrl)
                        // Removing the entry may chain into reset for the next saved purchase; see
                        // deleteAppPurchaseData.
                        deleteAppPurchaseData(inAppPurchaseData)
                        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                            LOG_EVENT_PAY,
                            JsonParserUtil.toJson(
                                ChargeHuaweiDefaultAction(
                                    "17",
                                    productId,
                                    orderNo,
                                    orderId,
                                ),
                            ),
                        )
                        SC.get(IAppSvr::class.java).firebaseCollector
                            .logEvent("migo_huawei_purchase_success")
                        CoreUtils.send(PayEvent.OnPaySuccess(1))
                        SC.get(IUserService::class.java).getChargeMgr()
                            .onChargeSuccess()
                    } else {
                        // Example: code 500 with message "busy" produces "postPurchaseVerify
                        // onResponse code: 500, msg: busy", which is logged and attached to tag
                        // "18".
                        var msg =
                            "postPurchaseVerify onResponse code: " + response.code +
                                ", msg: " + response.errorMessage
                        L.info(TAG, msg)
                        SC.get(IAppSvr::class.java).firebaseCollector
                            .logEvent("migo_huawei_purchase_failed")
                        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                            LOG_EVENT_PAY,
                            JsonParserUtil.toJson(
                                ChargeHuaweiDefaultErrorAction(
                                    "18",
                                    productId,
                                    orderNo,
                                    orderId,
                                    msg.toString(),
                                ),
                            ),
                        )
                        CoreUtils.send(
                            PayEvent.OnPayFailed(
                                ERR_POST_PURCHASE_VERIFY_ON_RESPONSE,
                                ResUtils.getString(R.string.str_pay_failed),
                                1,
                            ),
                        )
                    }
                }
            },
        )
    }

    /**
     * Adds a purchase to the pending list stored in Config under CACHE_KEY. An empty store starts
     * a new one-element list. Otherwise the item is appended only when the stored JSON text does
     * not already contain the purchase token, so repeated verification of one purchase keeps a
     * single entry. The check is a substring test on the raw JSON, not a comparison of parsed
     * tokens.
     */
    private fun saveAppPurchaseData(inAppPurchaseData: String) {
        GlobalScope.launch {
            val item = JsonParserUtil.fromJson(
                inAppPurchaseData, HuaweiAppPurchaseData::class.java,
            )
            val failedItem =
                HmsCoreChargeFailed(
                    purchaseToken = item.purchaseToken,
                    inAppPurchaseData = inAppPurchaseData,
                )
            val json = Config.getInstance(BaseApp.gContext).getString(CACHE_KEY, "")
            if (TextUtils.isEmpty(json)) {
                val items: MutableList<HmsCoreChargeFailed> = ArrayList()
                items.add(failedItem)
                val newJson = JsonParserUtil.toJson(items)
                L.info(TAG, "saveAppPurchaseData json: $newJson")
                Config.getInstance(BaseApp.gContext).putString(CACHE_KEY, newJson)
            } else if (!json.contains(item.purchaseToken)) {
                val items: MutableList<HmsCoreChargeFailed> =
                    JsonParserUtil.parseList(json, HmsCoreChargeFailed::class.java)
                items.add(failedItem)
                val newJson = JsonParserUtil.toJson(items)
                L.debug(TAG, "saveAppPurchaseData json: $newJson")
                Config.getInstance(BaseApp.gContext).putString(CACHE_KEY, newJson)
            }
        }
    }

    /**
     * Sends a revenue event to Adjust for a consumed purchase. price * 100 / 10000 equals price /
     * 100, formatted with four decimals under Locale.US so the separator is a dot; for example,
     * price 699 gives "6.9900". If that throws, a second attempt formats price / 100 after
     * StrUtils.replaceNonstandardDigits. An exception escaping that attempt is caught by the outer
     * block and logged, and no event is tracked.
     */
    private fun reportAdjustRevenue(inAppPurchaseData: String) {
        val appPurchaseData = JsonParserUtil.fromJson(inAppPurchaseData, HuaweiAppPurchaseData::class.java)
        try {
            val adjustEvent = AdjustEvent("ADJUST_EVENT_TOKEN")
            try {
                val revenue =
                    String.format(
                        Locale.US,
                        "%.4f",
                        (appPurchaseData.price.toFloat() * 100 / 10000),
                    )
                adjustEvent.addCallbackParameter("af_revenue", revenue)
            } catch (exp: Exception) {
                val revenue =
                    String.format(
                        Locale.US,
                        "%.4f",
                        StrUtils.replaceNonstandardDigits(
                            (
                                appPurchaseData.price
                                    .toFloat() / 100
                                ).toString(),
                            ),
                    )
                adjustEvent.addCallbackParameter("af_revenue", revenue)
            }
            // Currency, product id and order id come straight from the purchase JSON, and the
            // quantity is fixed at 1 per event.
            adjustEvent.addCallbackParameter("af_currency", appPurchaseData.currency)
            adjustEvent.addCallbackParameter("af_quantity", "1")
            adjustEvent.addCallbackParameter("af_content_id", appPurchaseData.productId)
            adjustEvent.addCallbackParameter("af_order_id", appPurchaseData.orderId)
            AdjustUtil.trackEvent(adjustEvent)
        } catch (exception: Exception) {
            L.error(TAG, "setAppEvent exception: ", exception)
        }
    }

    /**
     * Keeps the last purchase passed to consumeOwnedPurchase2 so getCachedOrderId can supply its
     * order id later.
     */
    private fun cachePurchaseData(inAppPurchaseData: String) {
        purchaseData = JsonParserUtil.fromJson(
            inAppPurchaseData, HuaweiAppPurchaseData::class.java,
        )
    }

    /**
     * Returns the product id from the purchase JSON. It falls back to payParams.productId when the
     * string is null or empty, or when its productId is empty. Example: JSON whose productId is
     * "p1" gives "p1", while a null string gives payParams.productId.
     */
    private fun getProductIdFrom(inAppPurchaseData: String?): String {
        var productId = payParams.productId
        if (!TextUtils.isEmpty(inAppPurchaseData)) {
            val appPurchaseData = JsonParserUtil.fromJson(
                inAppPurchaseData, HuaweiAppPurchaseData::class.java,
            )
            if (!TextUtils.isEmpty(appPurchaseData.productId)) {
                productId = appPurchaseData.productId
            } else {
                productId = payParams.productId
            }
        }
        return productId
    }

    /**
     * Follows the same pattern as getProductIdFrom but reads developerPayload, which holds the
     * order number set through createPurchaseIntentReq. A missing payload or string falls back to
     * payParams.orderNo.
     */
    private fun getOrderNoFrom(inAppPurchaseData: String?): String {
        var orderNo = payParams.orderNo
        if (!TextUtils.isEmpty(inAppPurchaseData)) {
            val appPurchaseData = JsonParserUtil.fromJson(
                inAppPurchaseData, HuaweiAppPurchaseData::class.java,
            )
            if (!TextUtils.isEmpty(appPurchaseData.developerPayload)) {
                orderNo = appPurchaseData.developerPayload
            } else {
                orderNo = payParams.orderNo
            }
        }
        return orderNo
    }

    /**
     * Returns the purchase's orderId, or the orderId of the purchase last cached by
     * cachePurchaseData when that is empty. Unlike the other two getters it takes a non-null
     * string and has no payParams fallback.
     */
    private fun getOrderIdFrom(inAppPurchaseData: String): String {
        var orderId = ""
        val appPurchaseData = JsonParserUtil.fromJson(inAppPurchaseData, HuaweiAppPurchaseData::class.java)
        if (!TextUtils.isEmpty(appPurchaseData.orderId)) {
            orderId = appPurchaseData.orderId
        } else {
            orderId = getCachedOrderId()
        }
        return orderId
    }

    private fun getCachedOrderId(): String {
        return purchaseData.orderId
    }

    /**
     * Removes the saved entry whose purchase token matches this purchase, after a successful
     * verification. Only the first match is removed, and the loop breaks right away, so the list
     * is never iterated after being modified. If entries remain, the list is saved and reset runs
     * after 200 ms to verify the next head, even when nothing matched. If none remain, the store
     * is cleared, which reset treats as nothing to do.
     */
    private fun deleteAppPurchaseData(inAppPurchaseData: String) {
        GlobalScope.launch {
            val item = JsonParserUtil.fromJson(
                inAppPurchaseData, HuaweiAppPurchaseData::class.java,
            )
            val json = Config.getInstance(BaseApp.gContext).getString(CACHE_KEY, "")
            if (!TextUtils.isEmpty(json)) {
                val items: MutableList<HmsCoreChargeFailed> =
                    JsonParserUtil.parseList(json, HmsCoreChargeFailed::class.java)
                for (failed in items) {
                    if (failed.purchaseToken == item.purchaseToken) {
                        items.remove(failed)
                        L.info(TAG, "deleteAppPurchaseData item: $failed")
                        break
                    }
                }
                if (!ListUtils.isEmpty(items)) {
                    val newJson: String = JsonParserUtil.toJson(items)
                    L.debug(TAG, "deleteAppPurchaseData toJson: $newJson")
                    Config.getInstance(BaseApp.gContext).putString(CACHE_KEY, newJson)
                    delay(200)
                    reset()
                } else {
                    Config.getInstance(BaseApp.gContext).putString(CACHE_KEY, "")
                }
            }
        }
    }

    /**
     * REQ_PAYMENT and ACCOUNT_REQ_LOGIN are the request codes for the checkout and sign-in
     * screens. The negative ERR_ values are the codes sent in PayEvent.OnPayFailed, and the two
     * postPurchaseVerify failure paths share -30.
     */
    companion object {
        private const val TAG = "HmsCorePayCtrl HMS Core"
        /**
         * Config key under which the pending-verification list is stored as JSON. reset reads it,
         * saveAppPurchaseData writes it, and deleteAppPurchaseData does both.
         */
        private const val CACHE_KEY = "HmsCorePayCtrl"
        /**
         * Event id passed as the first argument to every tryLogEvents call in this class; the
         * action objects carry the individual tags.
         */
        private const val LOG_EVENT_PAY = "100017"
        private const val REQ_PAYMENT = 4000
        private const val ERR_CREATE_PURCHASE_INTENT_RESULT_NULL_DATA = -10
        private const val ERR_CREATE_PURCHASE_INTENT_RESULT_NULL_DATA_TWO = -11
        private const val ERR_CREATE_PURCHASE_INTENT_RESULT_SEND_INTENT = -21
        private const val ERR_CREATE_PURCHASE_INTENT_RESULT_INTENT = -20
        private const val ERR_CREATE_PURCHASE_INTENT_FAILED = -12
        private const val ERR_ON_ACTIVITY_RESULT_DATA_IS_NULL = -22
        private const val ERROR_RETURN_CODE = -23
        private const val ERR_CONSUME_OWNED_PURCHASE_FAILED = -40
        private const val ERR_POST_PURCHASE_VERIFY_ON_ERROR = -30
        private const val ERR_POST_PURCHASE_VERIFY_ON_RESPONSE = -30
        private const val ERR_IS_CLOSE_TOP_ACTIVITY_NULL = -51
        private const val ERR_RESET_HANDLE_FAILED = -50
        private const val ACCOUNT_REQ_LOGIN = 4001
    }
}
