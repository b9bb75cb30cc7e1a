/*
 * Runs Google Play in-app purchases of consumable products: it connects a BillingClient, looks up
 * the product, opens the purchase screen, consumes what was bought and asks the server to verify
 * it. A payment starts in startGooglePay, which first settles any purchase still owned, then runs
 * querySkuDetails and realPay; Play replies through onPurchasesUpdated, and purchases are consumed
 * before postPurchaseVerify sends them for checking. While a purchase is in progress it is kept as
 * a JSON list of GoogleChargeFailed records in Config under TAG. A record is added before
 * consumption and removed once verification or a failure report succeeds, so release() can upload
 * any left over after a reconnect. Results go both to the IGooglePayListener and to PayEvent
 * broadcasts through CoreUtils.send, and most work runs in GlobalScope coroutines that share
 * serviceConnected, retryCount and payParams.
 */
package com.jaldavia.service.impl.user.charge

import android.text.TextUtils
import com.adjust.sdk.AdjustEvent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import com.base.core.BaseAction
import com.base.core.BaseApp
import com.base.core.ParamUtil
import com.base.core.UriProvider
import com.base.core.pay.PayEvent
import com.base.core.utils.ResUtils
import com.base.core.utils.StrUtils
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.AppDatabase
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.adjust.AdjustUtil
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.app.log.ChargeDefaultAction
import com.jaldavia.service.api.app.log.ChargeGoogleAction
import com.jaldavia.service.api.app.log.ChargeGoogleErrorAction
import com.jaldavia.service.api.app.log.GoogleConnectErrorAction
import com.jaldavia.service.api.app.metrics.EventHelper
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.bean.GooglePayParams
import com.jaldavia.service.api.user.charge.GoogleChargeFailed
import com.jaldavia.service.api.user.charge.GoogleOrderInfo
import com.jaldavia.service.api.user.charge.IGooglePayCtrl
import com.jaldavia.service.api.user.charge.IGooglePayListener
import com.jaldavia.service.impl.R
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.Json
import com.dalvenix.core.util.JsonParserUtil
import com.dalvenix.core.util.LimitClickUtils
import com.dalvenix.core.util.NetworkUtil
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.ListUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own PurchasesUpdatedListener, so the results of every billing flow launched from
 * realPay come back to onPurchasesUpdated on this instance.
 */
class GooglePayCtrl : IGooglePayCtrl, PurchasesUpdatedListener {
    /**
     * Optional receiver of onComplete, onCancel and onError; every call is null-safe, so with no
     * listener only the PayEvent broadcasts report outcomes.
     */
    private var payListener: IGooglePayListener? = null

    /**
     * Set true only when billing setup returns OK and false on disconnect; handlePurchase,
     * queryHistoryPurchases and realPay refuse to run while it is false.
     */
    private var serviceConnected = false
    /**
     * Counts verification retries for the current purchase. postPurchaseVerify allows one retry
     * before giving up, and startGooglePay and any server response reset it to 0.
     */
    private var retryCount = 0
    /**
     * One limiter shared by several keys (TAG, "startConnection", "onBillingSetupFinished" and
     * order ids), each with its own window in milliseconds, which drops repeated calls.
     */
    private val clickLimiter = LimitClickUtils()
    /**
     * Guard flag for release(): true while stored records are being uploaded, so a second call
     * returns at once.
     */
    internal var reportInfo = false

    /**
     * Assigned only inside the init coroutine, so every path that touches it depends on
     * initBillingClient having run first.
     */
    private lateinit var mBillingClient: BillingClient
    /**
     * The order currently being paid, empty until startGooglePay replaces it. getOrderNo2,
     * insertUpdateChargeToDb, querySkuDetails and setAppEvent fall back to or read from it.
     */
    internal var payParams = GooglePayParams("", "", "")

    init {
        // Builds the client and then starts the connection in that order, off the constructor's
        // thread. The pay paths stay blocked until onBillingSetupFinished sets serviceConnected.
        GlobalScope.launch {
            initBillingClient()
            startConnection()
        }
    }

    /**
     * Shared failure path after a consume fails. It logs the error, tells the listener and
     * broadcasts OnPayFailed, then decides what happens to the stored record based on the billing
     * response code.
     */
    private  fun handlePurchaseFailure(
        purchase: Purchase,
        billingResponseCode: Int
    ) {
        // 统一处理 purchase 失败的情况
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            "100012", JsonParserUtil.toJson(
                ChargeGoogleErrorAction(
                    "12",
                    getProductId(purchase), getOrderNo2(purchase), purchase.orderId ?: "",
                    billingResponseCode
                )
            )
        )

        payListener?.onError(
            -3,
            ResUtils.getString(R.string.pay_failed)
        )
        CoreUtils.send(
            PayEvent.OnPayFailed(
                billingResponseCode,
                ResUtils.getString(R.string.pay_failed)
            )
        )

        // For connection, network and generic errors the record is reported to the server right
        // away. DEVELOPER_ERROR drops the record. Any other code leaves it in Config for a later
        // release() upload.
        when (billingResponseCode) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE, BillingClient.BillingResponseCode.NETWORK_ERROR,
            BillingClient.BillingResponseCode.ERROR -> {
                // 服务断开连接,服务不可用,网络连接错误,其他错误
                if (NetworkUtil.isNetworkAvailable(BaseApp.gContext)) {
                    // 成功再移除记录
                    reportCurrentChargeFailed(purchase)
                }
            }

            // The stored record is removed by purchase token, so it is never uploaded afterwards.
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                val purchaseToken = purchase.purchaseToken
                deleteChargeForDb(purchaseToken)
            }
        }
    }

    /**
     * Suspending consume through the billing-ktx extension. handlePurchase and the
     * ITEM_ALREADY_OWNED branch use it and read the response code from the returned ConsumeResult.
     */
    private suspend fun consumePurchase(purchaseToken: String): ConsumeResult {
        L.info(TAG, "consumePurchase")
        L.debug(TAG, "consumePurchase purchaseToken: $purchaseToken")
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()

        return mBillingClient.consumePurchase(consumeParams)
    }

    /**
     * Callback-based consume. The purchase is stored first, and the result then either starts the
     * ConsumePurchaseTask success path or goes to handlePurchaseFailure.
     */
    internal fun consumePurchaseAsync(purchase:Purchase, orderNo: String?) {
        L.info(TAG, "consumePurchaseAsync")
        L.debug(TAG, "consumePurchaseAsync purchaseToken: ${purchase.purchaseToken}")
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
        val consumeResponseListener =
            ConsumeResponseListener { billingResult, outerToken ->
                L.info(
                    TAG,
                    "consumePurchaseAsync result ${billingResult.responseCode} msg: ${billingResult.debugMessage} token:$outerToken "
                )
                // The success path runs in a new coroutine because the ConsumeResponseListener
                // callback cannot suspend.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    GlobalScope.launch {

                        consumePurchaseAsyncSuccess(purchase)
                    }
                } else {
                    handlePurchaseFailure(
                        purchase,
                        billingResult.responseCode
                    )
                }
            }
        // Stored before the consume starts, so a crash or failure in between still leaves a record
        // that release() can upload.
        insertUpdateChargeToDb(purchase, orderNo)
        mBillingClient.consumeAsync(consumeParams.build(), consumeResponseListener)
    }

    /**
     * Runs the follow-up steps for a successful consume through ConsumePurchaseTask, which
     * receives this controller for access to its internal helpers.
     */
    private suspend fun consumePurchaseAsyncSuccess(purchase:Purchase) {
        ConsumePurchaseTask(this, purchase)()
    }

    /**
     * Cleanup after the server accepts a purchase or a failure report. It removes the Config
     * record matching the token and also deletes any GoogleOrderInfo row that
     * chargeDao().findByProductId finds for the orderId.
     */
    private fun updateChargeSuccessToDb(purchase:Purchase) {
        L.info(TAG, "updateChargeSuccessToDb orderId: ${purchase.orderId}, productId: ${getProductId(purchase)}")
        GlobalScope.launch {
            val failedToken = purchase.purchaseToken
            deleteChargeForDb(failedToken)
            // A null orderId becomes an empty string for the lookup, and the delete only happens
            // when a row is found.
            val goodsOrder: GoogleOrderInfo? = AppDatabase.getInstance(BaseApp.getContext()).chargeDao().findByProductId(purchase.orderId ?:"")
            if (goodsOrder != null) AppDatabase.getInstance(BaseApp.getContext()).chargeDao().deleteOrder(goodsOrder)
        }
    }

    /**
     * Removes at most the first record whose token matches. For example, with stored records for
     * tokens t1 and t2, removing t1 writes back a one-item list, and removing t2 after that writes
     * an empty string.
     */
    private fun deleteChargeForDb(failedToken: String) {
        val infoStr = Config.getInstance(BaseApp.gContext).getString(TAG, "")
        // With nothing stored there is nothing to remove, and Config is left untouched.
        if (TextUtils.isEmpty(infoStr)) return
        val failedOrders = JsonParserUtil.parseList(infoStr, GoogleChargeFailed::class.java)
        L.debug(TAG, "deleteChargeForDb infoStr: $infoStr")
        // The loop stops right after the single removal, so the list is never changed again while
        // it is being iterated.
        for (failedOrder in failedOrders) {
            if (failedOrder.token == failedToken) {
                failedOrders.remove(failedOrder)
                L.info(TAG, "deleteChargeForDb remove")
                break
            }
        }
        // An empty list is saved as an empty string rather than "[]", which keeps the
        // TextUtils.isEmpty checks elsewhere consistent.
        if (ListUtils.isEmpty(failedOrders)) Config.getInstance(BaseApp.gContext).setString(TAG, "")
        else {
            val info = JsonParserUtil.toJson(failedOrders)

            L.debug(TAG, "deleteChargeForDb toJson: $info")
            Config.getInstance(BaseApp.gContext).setString(TAG, info)
        }
    }

    /**
     * Finds the server order number for a purchase in this order: a non-empty a() value from
     * accountIdentifiers, then the orderNo of a stored record with the same purchase token, and
     * finally payParams.orderNo.
     */
    internal fun getOrderNo2(purchase: Purchase): String {
        val accountId = purchase.accountIdentifiers
        if (accountId != null && !TextUtils.isEmpty(accountId.a())) {
            return accountId.a()!!
        }
        // The fallback lookup in the stored records lets a purchase that was recorded for an
        // earlier order still be matched to that order.
        val infoStr = Config.getInstance(BaseApp.gContext).getString(TAG, "")
        if (!TextUtils.isEmpty(infoStr)) {
            val failedOrders = JsonParserUtil.parseList(infoStr, GoogleChargeFailed::class.java)
            L.debug(TAG, "getOrderNo infoStr: $infoStr")
            for (failedOrder in failedOrders) {
                if (failedOrder.token == purchase.purchaseToken) {
                    return failedOrder.orderNo
                }
            }
        }
        return payParams.orderNo
    }

    /**
     * 每笔购买只有一个商品，取第一个即可
     */
    internal fun getProductId(purchase: Purchase):String {
        // An empty products list returns "", which is then logged and sent as the product id.
        if (ListUtils.isEmpty(purchase.products)) return ""
        return purchase.products[0]
    }

    /**
     * Settles one purchase. It needs a connected client and the PURCHASED state, stores the
     * record, consumes it, and then on success sends it for server verification and to the revenue
     * events.
     */
    internal suspend fun handlePurchase(purchase: Purchase, orderNo: String?) {
        L.info(TAG, "handlePurchase purchase $purchase")
        // Checked first so the consume below never runs on a client that is not connected.
        if (!serviceConnected) {
            L.info(TAG, "handlePurchase ServiceConnected return")
            payListener?.onError(
                -3,
                ResUtils.getString(R.string.pay_failed)
            )
            CoreUtils.send(
                PayEvent.OnPayFailed(
                    -3,
                    ResUtils.getString(R.string.pay_failed)
                )
            )
            return
        }
        // A pending purchase is reported to the listener as a cancel, with no broadcast and no
        // stored record.
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            L.info(TAG, "handlePurchase is PENDING  state return")
            payListener?.onCancel()
            return
        }
        // Any state other than PURCHASED or PENDING counts as a failure.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            L.info(TAG, "handlePurchase is not PURCHASED  state return")

            payListener?.onError(
                -3,
                ResUtils.getString(R.string.pay_failed)
            )
            CoreUtils.send(
                PayEvent.OnPayFailed(
                    -3,
                    ResUtils.getString(R.string.pay_failed)
                )
            )
            return
        }

        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            "100012", JsonParserUtil.toJson(
                ChargeGoogleAction(
                    "8",
                    getProductId(purchase), getOrderNo2(purchase), purchase.orderId ?: ""
                )
            )
        )

        // The record must exist before consumption, because a failed consume leaves
        // handlePurchaseFailure and release() with only this record to report.
        insertUpdateChargeToDb(purchase, orderNo)
        val failedToken = purchase.purchaseToken
        // Suspends until Play answers, so verification below only starts after the consume
        // completes.
        val consumeResult = consumePurchase(failedToken)
        L.info(
            TAG,
            "consumePurchase code: ${consumeResult.billingResult.responseCode}, msg: ${consumeResult.billingResult.debugMessage}"
        )
        // Only a consumed purchase is sent for verification and counted as revenue.
        if (consumeResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100012", JsonParserUtil.toJson(
                    ChargeGoogleAction(
                        "11",
                        getProductId(purchase), getOrderNo2(purchase), purchase.orderId ?: ""
                    )
                )
            )
            postPurchaseVerify(purchase)
            setAppEvent(purchase)
        } else {
            handlePurchaseFailure(
                purchase,
                consumeResult.billingResult.responseCode
            )
        }
    }

    /**
     * Pending purchases are enabled and this instance is registered as the purchases listener,
     * which routes every flow result to onPurchasesUpdated.
     */
    private fun initBillingClient() {
        mBillingClient = BillingClient.newBuilder(BaseApp.gContext)
            .enablePendingPurchases()
            .setListener(this)
            .build()
    }

    /**
     * 记录消耗失败
     */
    private fun insertUpdateChargeToDb(
        purchase: Purchase,
        orderNo: String?
    ) {
        // A second call for the same orderId within 1000 ms is dropped, which keeps the consume
        // paths from writing the same record twice.
        if (clickLimiter.isLimited(purchase.orderId ?: "insertUpdateChargeToDb", 1000)) return
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            "100012", JsonParserUtil.toJson(
                ChargeGoogleAction(
                    "10",
                    getProductId(purchase), getOrderNo2(purchase), purchase.orderId ?: ""
                )
            )
        )
        L.info(
            TAG,
            "insertUpdateChargeFailedToDb goldItem: ${getProductId(purchase)}, orderId: ${purchase.orderId}, orderNo: ${getOrderNo2(
                purchase
            )}"
        )
        // The Config read-modify-write runs in a coroutine, so the record appears slightly after
        // this method returns.
        GlobalScope.launch {
            val infoStr = Config.getInstance(BaseApp.gContext).getString(TAG, "")
            // The first record creates a fresh one-item list. The uid comes from the current
            // profile, and the order number falls back to payParams.orderNo when null.
            if (TextUtils.isEmpty(infoStr)) {
                val failedOrders: MutableList<GoogleChargeFailed> = ArrayList()
                failedOrders.add(
                    GoogleChargeFailed(
                        getProductId(purchase), purchase.purchaseToken, purchase.packageName,
                        SC.get(IUserService::class.java).getProfile().userInfo.uid,
                        orderNo ?: payParams.orderNo
                    )
                )
                val json = JsonParserUtil.toJson(failedOrders)
                L.debug(TAG, "insertUpdateChargeToDb json: $json")
                Config.getInstance(BaseApp.gContext).setString(TAG, json)
            } else {
                val failedToken = purchase.purchaseToken
                // The duplicate check is a substring search for the token in the raw JSON, so each
                // token is stored at most once.
                if (!infoStr.contains(failedToken)) { //还未记录
                    val failedOrders = JsonParserUtil.parseList(
                        infoStr,
                        GoogleChargeFailed::class.java
                    )
                    failedOrders.add(
                        GoogleChargeFailed(
                            getProductId(purchase), purchase.purchaseToken, purchase.packageName,
                            SC.get(IUserService::class.java).getProfile().userInfo.uid,
                            orderNo ?: payParams.orderNo
                        )
                    )
                    val json = JsonParserUtil.toJson(failedOrders)
                    L.debug(TAG, "insertUpdateChargeToDb json: $json")
                    Config.getInstance(BaseApp.gContext).setString(TAG, json)
                }
            }
        }
    }

    /**
     * 上报购买错误
     */
    private fun playPurchaseFail(
        orderNo: String,
        type: String,
        code: Int,
        purchase: Purchase?
    ) {
        // Sends the cancel or error to the Google-failed endpoint. The outcome is only logged, and
        // nothing is stored or retried.
        L.info(TAG, "playPurchaseFail orderId $orderNo")
        val param: MutableMap<String, String> = ParamUtil.getDefaultParam()
        param["orderNo"] = orderNo
        param["type"] = type // 1=用户取消，2=其他错误
        param["code"] = "$code"

        // Purchase fields are added only when Play returned a purchase, so a null purchase sends
        // just orderNo, type and code.
        if (purchase != null) {
            param["orderId"] = purchase.orderId ?: ""
            param["packageName"] = purchase.packageName
            param["productId"] = getProductId(purchase)
            param["token"] = purchase.purchaseToken
        }

        RetrofitManager.getInstance().get(
            UriProvider.getGoogleFailedUrl(),
            param, object : RetrofitManager.MyCallBack<ServiceResult<Json>>() {
                override fun onError(e: Exception) {
                    L.error(TAG, "playPurchaseFail onError: ", e)
                }

                override fun onResponse(response: ServiceResult<Json>) {
                    L.info(TAG, "playPurchaseFail onResponse: ${response.isSuccess()}")
                }
            })
    }

    /**
     * Sends packageName, productId and token to the verify endpoint. The listener, the broadcasts
     * and the stored record are all resolved in the callback below, not here.
     */
    internal fun postPurchaseVerify(purchase: Purchase) {
        L.info(TAG, "postPurchaseVerify orderNo: ${getOrderNo2(purchase)}, googleId: ${getProductId(purchase)}, orderId: ${purchase.orderId}")

        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            "100012", JsonParserUtil.toJson(
                ChargeGoogleAction(
                    "13",
                    getProductId(purchase), getOrderNo2(purchase), purchase.orderId ?: ""
                )
            )
        )


        // The default params from ParamUtil are extended with the purchase identity the server
        // needs for the check.
        val params = ParamUtil.getDefaultParam()
        params["packageName"] = purchase.packageName
        params["productId"] = getProductId(purchase)
        params["token"] = purchase.purchaseToken

        RetrofitManager.getInstance().get(UriProvider.getGoogleVerifyUrl(),
            params, object : RetrofitManager.MyCallBack<ServiceResult<Json>>() {
                override fun onError(e: Exception) {
                    L.error(TAG, "postPurchaseVerify onError: ", e)
                    SC.get(IAppSvr::class.java).firebaseCollector.logEvent("migo_purchase_failed")
                    // Allows one retry on a network error. For example, the first failure moves
                    // retryCount from 0 to 1 and retries after 2000 ms. A second failure sees 1,
                    // resets it to 0, reports the error and uploads the record.
                    if (retryCount < 1) {
                        retryCount++
                        retryAgainPurchaseVerify(purchase)
                    } else {
                        retryCount = 0
                        payListener?.onError(
                            -3,
                            ResUtils.getString(R.string.pay_verify_failed)
                        )
                        CoreUtils.send(
                            PayEvent.OnPayFailed(
                                -3,
                                ResUtils.getString(R.string.pay_verify_failed)
                            )
                        )

                        // After the retry is used up, the record goes to the report endpoint and
                        // is deleted only if that call succeeds.
                        reportCurrentChargeFailed(purchase)

                    }
                    SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                        "100012", JsonParserUtil.toJson(
                            ChargeGoogleErrorAction(
                                "15",
                                getProductId(purchase), getOrderNo2(purchase), purchase.orderId ?: "",
                                -3
                            )
                        )
                    )
                }

                override fun onResponse(response: ServiceResult<Json>) {
                    // Any server answer, success or not, resets the retry budget for the next
                    // purchase.
                    retryCount = 0
                    L.info(TAG, "postPurchaseVerify onResponse: ${response.isSuccess()}")

                    // A successful response completes the payment. It notifies the listener and
                    // broadcasts, refreshes the charge manager, and clears the local record.
                    if (response.isSuccess()) {
                        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                            "100012", JsonParserUtil.toJson(
                                ChargeGoogleAction(
                                    "14",
                                    getProductId(purchase), getOrderNo2(purchase), purchase.orderId ?: ""
                                )
                            )
                        )

                        SC.get(IAppSvr::class.java).firebaseCollector.logEvent("migo_purchase_success")

                        payListener?.onComplete()
                        CoreUtils.send(PayEvent.OnPaySuccess())

                        SC.get(IUserService::class.java).getChargeMgr().onChargeSuccess()
                        // Removes both the Config record and any chargeDao row, so release() will
                        // not upload this purchase again.
                        updateChargeSuccessToDb(purchase)


                        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                            "100005", JsonParserUtil.toJson(
                                BaseLogAction("61")
                            )
                        )
                    } else {
                        // A server rejection is reported to the listener with the server's
                        // message, and the record is uploaded through reportCurrentChargeFailed.
                        SC.get(IAppSvr::class.java).firebaseCollector.logEvent("migo_purchase_failed")

                        L.info(TAG, "postPurchaseVerify onResponse code: ${response.getCode()}, msg: ${response.getErrorMessage()}")
                        CoreUtils.send(PayEvent.OnPayFailed(response.getCode(), response.getErrorMessage()))

                        payListener?.onError(
                            -3,
                            response.getErrorMessage()
                        )

                        reportCurrentChargeFailed(purchase)

                        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                            "100012", JsonParserUtil.toJson(
                                ChargeGoogleErrorAction(
                                    "15",
                                    getProductId(purchase), getOrderNo2(purchase), purchase.orderId ?: "",
                                    response.getCode()
                                )
                            )
                        )
                    }

                }
            })
    }

    /**
     * Returns the first owned in-app purchase Play reports, or null when not connected, on a
     * non-OK code or when the list is empty. Both non-null branches return the purchase whatever
     * its state, so callers' own state checks decide what happens next.
     */
    internal suspend fun queryHistoryPurchases(): Purchase? {
        L.info(TAG, "queryHistoryPurchases")
        // When not connected, the listener gets -3 while the broadcast carries -1, and then null
        // is returned.
        if (!serviceConnected) {

            L.info(TAG, "queryHistoryPurchases ServiceConnected return")
            payListener?.onError(-3, ResUtils.getString(R.string.pay_failed))
            CoreUtils.send(PayEvent.OnPayFailed(-1, ResUtils.getString(R.string.pay_failed)))
            return null
        }

        // Only INAPP purchases are queried, matching the consumable products this class sells.
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.SkuType.INAPP)
            .build()


        val queryPurchasesResult: PurchasesResult =
            mBillingClient.queryPurchasesAsync(queryPurchasesParams)

        val responseCode = queryPurchasesResult.billingResult.responseCode
        L.info(
            TAG,
            "queryHistoryPurchases code $responseCode list ${queryPurchasesResult.purchasesList}"
        )

        // Both an OK code and a non-empty list are needed. Any other result returns null without
        // notifying anyone.
        if (responseCode == BillingClient.BillingResponseCode.OK && !ListUtils.isEmpty(queryPurchasesResult.purchasesList)) {

            // Only the first owned purchase is returned, so any further owned purchases wait for a
            // later call.
            val historyPurchase = queryPurchasesResult.purchasesList[0]
            if (historyPurchase == null) {

                L.info(TAG, "queryHistoryPurchases historyPurchase is null return")
                return null
            } else if (historyPurchase.purchaseState == Purchase.PurchaseState.PURCHASED) {

                L.info(TAG, "queryHistoryPurchases historyPurchase is PURCHASED turn historyPurchase")
                return historyPurchase
            } else {

                L.info(TAG, "queryHistoryPurchases return historyPurchase")
                return historyPurchase
            }

        } else {

            return null
        }
    }

    /**
     * Looks up the single product in payParams.productId on Dispatchers.IO and hands the first
     * SkuDetails to realPay. Every error path logs stage "5", calls onError and broadcasts the
     * billing code.
     */
    private suspend fun querySkuDetails() {
        val skuList = ArrayList<String>()
        // 商品ID，按正常逻辑每次只有一个
        skuList.add(payParams.productId)
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType("inapp")


        // leverage querySkuDetails Kotlin extension function
        val skuDetailsResult =
            withContext(Dispatchers.IO) { mBillingClient.querySkuDetails(params.build()) }

        // The code is read once and used both to trigger a reconnect and to decide the error path
        // below.
        val resultCode = skuDetailsResult.billingResult.responseCode
        L.info(TAG, "querySkuDetails skuDetailsResult resultCode $resultCode")

        // A disconnect starts a reconnect, but this attempt still fails through the non-OK branch.
        // The user has to start the payment again once connected.
        when (resultCode) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                startConnection()
            }
        }

        if (resultCode != BillingClient.BillingResponseCode.OK) {
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100012", JsonParserUtil.toJson(
                    ChargeDefaultAction(
                        "5",
                        payParams.productId, payParams.orderNo
                    )
                )
            )
            L.info(TAG, "querySkuDetails billingResult is no ok return")
            payListener?.onError(
                skuDetailsResult.billingResult.responseCode,
                ResUtils.getString(R.string.pay_failed)
            )
            CoreUtils.send(
                PayEvent.OnPayFailed(
                    skuDetailsResult.billingResult.responseCode,
                    ResUtils.getString(R.string.pay_failed)
                )
            )
            return
        }

        // A null list returns without notifying the listener or broadcasting anything.
        val skuDetailsList = skuDetailsResult.skuDetailsList ?: return
        if (skuDetailsList.isEmpty()) {
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100012", JsonParserUtil.toJson(
                    ChargeDefaultAction(
                        "5",
                        payParams.productId, payParams.orderNo
                    )
                )
            )

            L.info(TAG, "querySkuDetails billingResult skuDetailsList isEmpty return")
            payListener?.onError(
                skuDetailsResult.billingResult.responseCode,
                ResUtils.getString(R.string.pay_failed)
            )
            CoreUtils.send(
                PayEvent.OnPayFailed(
                    skuDetailsResult.billingResult.responseCode,
                    ResUtils.getString(R.string.pay_failed)
                )
            )
            return
        }

        // Only the first entry is used, since the query asks for one product id.
        val skuDetails = skuDetailsList[0]
        realPay(skuDetails)
    }

    /**
     * Builds the flow parameters from the SkuDetails, the current user's uid and
     * payParams.orderNo, then launches the Play purchase screen over the top activity.
     */
    private suspend fun realPay(skuDetails: SkuDetails) {
        L.info(TAG, "realPay skuDetails.sku = ${skuDetails.sku}")
        val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .b(
                SC.get(IUserService::class.java).getProfile().getUserInfo().uid.toString()
            )  //设置用户id
            .c(payParams.orderNo)
            .build()
        // Play needs a foreground activity to show its sheet, so a null top activity fails the
        // payment before launching.
        val topActivity = BaseApp.gStack.topActivity
        if (topActivity == null) {
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100012", JsonParserUtil.toJson(
                    ChargeDefaultAction(
                        "5",
                        payParams.productId, payParams.orderNo
                    )
                )
            )
            L.info(TAG, "realPay topActivity is null")

            payListener?.onError(
                -3,
                ResUtils.getString(R.string.pay_failed)
            )
            CoreUtils.send(
                PayEvent.OnPayFailed(
                    -3,
                    ResUtils.getString(R.string.pay_failed)
                )
            )
            return
        }
        // The connection state is checked again here because it may have dropped during the IO
        // lookup.
        if (!serviceConnected) {
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100012", JsonParserUtil.toJson(
                    ChargeDefaultAction(
                        "5",
                        payParams.productId, payParams.orderNo
                    )
                )
            )
            L.info(TAG, "realPay ServiceConnected return")

            payListener?.onError(
                -3,
                ResUtils.getString(R.string.pay_failed)
            )
            CoreUtils.send(
                PayEvent.OnPayFailed(
                    -3,
                    ResUtils.getString(R.string.pay_failed)
                )
            )
            return
        }
        // OK only means the sheet was opened. The purchase result arrives later in
        // onPurchasesUpdated, so no listener call is made here.
        val responseCode = mBillingClient.launchBillingFlow(topActivity, flowParams)
        if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100012", JsonParserUtil.toJson(
                    ChargeDefaultAction(
                        "4",
                        payParams.productId, payParams.orderNo
                    )
                )
            )
        } else {
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100012", JsonParserUtil.toJson(
                    ChargeDefaultAction(
                        "5",
                        payParams.productId, payParams.orderNo
                    )
                )
            )
        }
        L.info(
            TAG,
            "realPay responseCode " + responseCode.responseCode + " msg: " + responseCode.debugMessage + " "
        )
    }

    /**
     * Entry point for a new payment. Calls within 3000 ms of the last accepted one are ignored. It
     * saves the params and resets the retry budget before starting any async work.
     */
    override fun startGooglePay(payParams: GooglePayParams) {
        L.info(TAG, "startPay payParams $payParams")
        if (clickLimiter.isLimited(TAG, 3000)) return

        SC.get(IAppSvr::class.java).firebaseCollector.logEvent("migo_purchase_start")

        // The reset has to happen before the coroutine starts, because a leftover purchase handled
        // below may already call postPurchaseVerify.
        retryCount = 0
        // Stored before launch so that querySkuDetails, realPay and the fallback order numbers all
        // read the new order.
        this.payParams = payParams


        // The leftover purchase is settled before a new one starts, because Play does not sell an
        // already owned consumable again until it is consumed.
        GlobalScope.launch {
            // 调用异步方法・挂起并等待结果返回
            val historyPurchase = queryHistoryPurchases()
            L.info(TAG, "queryHistoryPurchases result: $historyPurchase ")
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100012", JsonParserUtil.toJson(
                    ChargeDefaultAction(
                        "3",
                        payParams.productId, payParams.orderNo
                    )
                )
            )

            // The wait is 0 ms with no leftover purchase and 200 ms after handling one, which
            // gives its consume time to settle before the new lookup.
            var delayMillis: Long = 0
            if (historyPurchase != null) {
                // 处理历史订单
                handlePurchase(historyPurchase, historyPurchase.accountIdentifiers?.a())
                delayMillis = 200
            }
            delay(delayMillis)
            querySkuDetails()

        }
    }

    /**
     * Receives every billing flow result. OK hands the list to PurchasesUpdatedTask, USER_CANCELED
     * and ITEM_ALREADY_OWNED have their own paths, and every other code is treated as a payment
     * failure.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchaseList: MutableList<Purchase>?) {
        L.info(
            TAG,
            "onPurchasesUpdated result: ${result.responseCode}, msg: ${result.debugMessage}, purchaseList.size: ${purchaseList?.size}, purchaseList: $purchaseList"
        )

        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {

                // Handled in a coroutine because the task suspends, while this callback is not a
                // suspend function.
                GlobalScope.launch {
                    onPurchasesUpdatedCoroutine(purchaseList)
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                // The listener is told either way. With a purchase in the list, the cancel is also
                // reported to the server as type "1"; without one it is logged against the current order.
                payListener?.onCancel()
                if (purchaseList != null && purchaseList.size > 0) {
                    CoreUtils.send(
                        PayEvent.OnPayFailed(
                            1,
                            ResUtils.getString(R.string.pay_canceled)
                        )
                    )
                    SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                        "100012", JsonParserUtil.toJson(
                            ChargeGoogleAction(
                                "6",
                                getProductId(purchaseList[0]), getOrderNo2(purchaseList[0]),
                                purchaseList[0].orderId ?: ""
                            )
                        )
                    )
                    playPurchaseFail(getOrderNo2(purchaseList[0]), "1", result.responseCode, purchaseList[0])
                } else {
                    SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                        "100012", JsonParserUtil.toJson(
                            ChargeGoogleAction(
                                "6",
                                "", payParams.orderNo, ""
                            )
                        )
                    )
                }
            }
            // The product is still owned from an earlier purchase. The listener is told cancel,
            // and then the owned purchase is consumed and verified in the background.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // 商品已拥有，查询历史订单并消耗
                payListener?.onCancel()

                GlobalScope.launch {
                    val historyPurchase = queryHistoryPurchases()
                    // When nothing owned is found, for example because the client disconnected,
                    // the branch ends after the cancel already sent.
                    if (historyPurchase == null) return@launch

                    SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                        "100012", JsonParserUtil.toJson(
                            ChargeGoogleAction(
                                "8",
                                getProductId(historyPurchase), getOrderNo2(historyPurchase),
                                historyPurchase.orderId ?: ""
                            )
                        )
                    )
                    // Stored under the current payParams.orderNo when the purchase has no matching
                    // record of its own.
                    insertUpdateChargeToDb(historyPurchase, payParams.orderNo)
                    //注意只有消耗掉才算真正购买成功
                    val failedToken = historyPurchase.purchaseToken
                    // Same consume-then-verify order as handlePurchase, but the connection and
                    // state checks are skipped.
                    val consumeResult = consumePurchase(failedToken)
                    L.info(TAG, "consumePurchase consumeResult code: ${consumeResult.billingResult.responseCode}")
                    if (consumeResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                            "100012", JsonParserUtil.toJson(
                                ChargeGoogleAction(
                                    "11",
                                    getProductId(historyPurchase), getOrderNo2(historyPurchase),
                                    historyPurchase.orderId ?: ""
                                )
                            )
                        )
                        postPurchaseVerify(historyPurchase)
                        setAppEvent(historyPurchase)
                    } else {
                        handlePurchaseFailure(
                            historyPurchase,
                            consumeResult.billingResult.responseCode
                        )
                    }

                }
            }
            else -> {
                L.info(TAG, "onPurchasesUpdated rspCode: ${result.responseCode}")
                payListener?.onError(
                    result.responseCode,
                    ResUtils.getString(R.string.pay_failed)
                )
                CoreUtils.send(
                    PayEvent.OnPayFailed(
                        result.responseCode,
                        ResUtils.getString(R.string.pay_failed)
                    )
                )

                // With a purchase in the list the failure is reported to the server as type "2".
                // The 100012 error log is skipped only for DEVELOPER_ERROR.
                if (purchaseList != null && purchaseList.size > 0) {
                    playPurchaseFail(getOrderNo2(purchaseList[0]), "2", result.responseCode, purchaseList[0])
                    if (result.responseCode != BillingClient.BillingResponseCode.DEVELOPER_ERROR) {
                        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                            "100012", JsonParserUtil.toJson(
                                ChargeGoogleErrorAction(
                                    "9",
                                    getProductId(purchaseList[0]), getOrderNo2(purchaseList[0]),
                                    purchaseList[0].orderId ?: "", result.responseCode
                                )
                            )
                        )
                    }
                } else {
                    // Without a purchase the error is logged against the current payParams.orderNo
                    // with empty product and order ids.
                    SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                        "100012", JsonParserUtil.toJson(
                            ChargeGoogleErrorAction(
                                "9",
                                "", payParams.orderNo, "", result.responseCode
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Lets the non-suspending billing callback run PurchasesUpdatedTask with this controller.
     */
    private suspend fun onPurchasesUpdatedCoroutine(purchaseList: List<Purchase>?) {
        PurchasesUpdatedTask(purchaseList, this)()
    }

    /**
     * 上报当前失败的订单，成功后删除本地记录
     */
    private fun reportCurrentChargeFailed(purchase: Purchase) {
        // Repeated reports for the same orderId within 1000 ms are dropped; a null orderId shares
        // one key.
        if (clickLimiter.isLimited(purchase.orderId ?: "reportCurrentChargeFailed", 1000)) return
        L.info(
            TAG,
            "reportCurrentChargeFailed sku: ${getProductId(purchase)}, orderId: ${purchase.orderId}, orderNo: ${getOrderNo2(
                purchase
            )}"
        )
        // Builds a one-item list in the same format as the stored records, so the report endpoint
        // gets what release() would send.
        val failedOrders: MutableList<GoogleChargeFailed> = ArrayList()
        failedOrders.add(
            GoogleChargeFailed(
                getProductId(purchase),
                purchase.purchaseToken, purchase.packageName,
                SC.get(IUserService::class.java).getProfile().userInfo.uid,
                getOrderNo2(purchase)
            )
        )
        val json = JsonParserUtil.toJson(failedOrders)
        // The local cleanup runs only if the server accepts the report. On a network error the
        // record stays for release().
        report(json) { updateChargeSuccessToDb(purchase) }
    }

    /**
     * 上报失败订单，成功后执行 action
     */
    internal fun report(json: String, action: BaseAction) {
        // Shared uploader used by reportCurrentChargeFailed and by ReportChargeFailedTask through
        // its internal access. The whole JSON list goes as one jsonStr query parameter.
        L.debug(TAG, "report json: $json")
        val param: MutableMap<String, String> = ParamUtil.getDefaultParam()
        param["jsonStr"] = json
        RetrofitManager.getInstance().get(
            UriProvider.getReportGoogleFailedUrl(),
            param, object : RetrofitManager.MyCallBack<ServiceResult<Json>>() {
                override fun onError(e: Exception) {
                    L.error(TAG, "report onError: ", e)
                }

                override fun onResponse(response: ServiceResult<Json>) {
                    // The action runs only on a successful response. Errors and rejections just
                    // log, so the caller's records stay in place.
                    if (response.isSuccess()) {
                        action.call()
                    }
                }
            })
    }

    /**
     * 重试一次的上报
     */
    private fun retryAgainPurchaseVerify(purchase: Purchase) {
        // Retries the verification after a 2000 ms wait. postPurchaseVerify's retryCount stops
        // this from repeating more than once in a row.
        L.info(
            TAG,
            "retryAgainPurchaseVerify sku: ${getProductId(purchase)}, orderId: ${purchase.orderId}, orderNo: ${getOrderNo2(
                purchase
            )}"
        )
        GlobalScope.launch {
            delay(2000)
            postPurchaseVerify(purchase)
        }
    }

    /**
     * Sends revenue events. The Adjust event reads the price from payParams.productPrice, so it
     * reflects the current order even for a leftover purchase. Exceptions from the Adjust part are
     * caught so the Firebase helpers below still run.
     */
    internal fun setAppEvent(purchase: Purchase) {
        try {
            val revenueEvent =  AdjustEvent("YOUR_ADJUST_EVENT_TOKEN")
            revenueEvent.addCallbackParameter(
                "af_revenue",
                StrUtils.replaceNonstandardDigits(payParams.productPrice)
            )
            // The currency is fixed to USD and the quantity to 1, whatever the product.
            revenueEvent.addCallbackParameter("af_currency", "USD")
            revenueEvent.addCallbackParameter("af_quantity", "1")
            revenueEvent.addCallbackParameter("af_content_id", getProductId(purchase))
            // The order id is passed through the same digit normalisation as the price, with an
            // empty string when null.
            revenueEvent.addCallbackParameter("af_order_id", StrUtils.replaceNonstandardDigits(purchase.orderId ?: ""))
            AdjustUtil.trackEvent(revenueEvent)
        } catch (e: Exception) {
            L.error(TAG, "setAppEvent exception: ", e)
        }

        EventHelper.logFirstCharge()
        EventHelper.logPurchaseRevenue(payParams.productPrice, getProductId(purchase))
    }

    /**
     * Connects the client. Calls within 2500 ms of the last accepted one are ignored, which also
     * covers the reconnect from querySkuDetails.
     */
    internal fun startConnection() {
        if (clickLimiter.isLimited("startConnection", 2500)) return
        try {
            mBillingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    L.info(
                        TAG,
                        "startConnection onBillingSetupFinished code: ${billingResult.responseCode}, msg: ${billingResult.debugMessage}"
                    )
                    // Only OK marks the client usable. It then runs BillingSetupFinishedTask
                    // followed by release(), so stored records are uploaded after each successful
                    // connect.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        serviceConnected = true

                        GlobalScope.launch {
                            onBillingSetupFinishedCoroutine()
                        }
                    } else if (billingResult.responseCode == BillingClient.BillingResponseCode.DEVELOPER_ERROR) {
                        // 开发者错误时不做处理
                    } else {
                        // Repeated setup failures within 1000 ms are neither logged nor reported
                        // to the listener.
                        if (clickLimiter.isLimited("onBillingSetupFinished", 1000)) return
                        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                            "100012", JsonParserUtil.toJson(
                                GoogleConnectErrorAction(
                                    "17",
                                    billingResult.responseCode, billingResult.debugMessage
                                )
                            )
                        )

                        // Uses Play's debug message when there is one, and falls back to the
                        // generic pay_failed string otherwise.
                        if (TextUtils.isEmpty(billingResult.debugMessage)) {
                            payListener?.onError(
                                billingResult.responseCode,
                                ResUtils.getString(R.string.pay_failed)
                            )
                            CoreUtils.send(
                                PayEvent.OnPayFailed(
                                    billingResult.responseCode,
                                    ResUtils.getString(R.string.pay_failed)
                                )
                            )
                        } else {
                            payListener?.onError(
                                billingResult.responseCode, billingResult.debugMessage
                            )
                            CoreUtils.send(
                                PayEvent.OnPayFailed(
                                    billingResult.responseCode, billingResult.debugMessage
                                )
                            )
                        }
                    }
                }

                // On a disconnect, the flag is cleared first so the pay paths fail fast while
                // BillingServiceDisconnectedTask runs.
                override fun onBillingServiceDisconnected() {
                    L.info(TAG, "startConnection onBillingServiceDisconnected")
                    serviceConnected = false

                    GlobalScope.launch {
                        onBillingServiceDisconnectedCoroutine()
                    }
                }

            })
        } catch (e: Exception) {
            L.error(TAG, "startConnection: ", e)
        }
    }

    /**
     * Runs the setup task before release(), so the upload of stored records starts after the task
     * finishes.
     */
    private suspend fun onBillingSetupFinishedCoroutine() {
        BillingSetupFinishedTask(this)()
        release()
    }

    /**
     * Lets the disconnect callback run its suspending task.
     */
    private suspend fun onBillingServiceDisconnectedCoroutine() {
        BillingServiceDisconnectedTask(this)()
    }

    /**
     * 上报之前失败的订单数据
     */
    override fun release() {
        L.info(TAG, "reportChargeFailed mIsReportInfo: $reportInfo")
        // The flag stops a second upload while one is still running; ReportChargeFailedTask sends
        // the stored list in batches of five, drops each accepted batch from it, and clears the flag.
        if (reportInfo) return
        // Config under TAG holds the JSON list of unsettled GoogleChargeFailed records written by
        // insertUpdateChargeToDb.
        val infoStr = Config.getInstance(BaseApp.gContext).getString(TAG, "")
        L.debug(TAG, "reportFailedOrder infoStr: $infoStr")
        // With nothing stored the flag stays false and no upload starts.
        if (!TextUtils.isEmpty(infoStr)) {
            reportInfo = true

            GlobalScope.launch {
                reportChargeFailedCoroutine(infoStr)
            }
        }
    }

    /**
     * Hands the stored JSON to ReportChargeFailedTask, together with this controller for report
     * and the reportInfo flag.
     */
    private suspend fun reportChargeFailedCoroutine(infoStr: String) {
        ReportChargeFailedTask(infoStr, this)()
    }

    /**
     * Replacing the listener takes effect for callbacks that have not fired yet; passing null
     * silences listener calls but not the broadcasts.
     */
    override fun setPayListener(payListener: IGooglePayListener?) {
        this.payListener = payListener
    }

    companion object {
        /**
         * Also serves as the Config key for the stored records and as a limiter key in
         * startGooglePay.
         */
        private const val TAG = "GooglePayCtrl"
    }
}
