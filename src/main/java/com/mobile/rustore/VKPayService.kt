/*
 * Runs RuStore in-app payments through RuStoreBillingClient behind the IRuStorePayCtrl interface.
 * init builds the client and must come first, because every billing call and onNewIntent read the
 * lateinit billingClient, which throws if it is read before it is set. startPay saves the current
 * listener and checks that RuStore is installed and that purchases are available. It then runs
 * purchaseProduct, handlePaymentResult and confirmPurchase in turn, and sends one success or
 * failure code to onPayListener. handleHistoryPurchase runs the same environment check, then lists
 * earlier purchases and confirms the ones still PAID.
 */
package com.mobile.rustore

import android.content.Intent
import com.base.core.BaseApp
import com.base.core.channel.ChannelPayCtrl
import com.base.core.channel.model.PayParams
import com.base.core.pay.PayEvent
import com.base.core.utils.ResUtils
import com.jaldavia.service.api.user.bean.RuStorePurchase
import com.jaldavia.service.api.user.charge.IRuStorePayCtrl
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import ru.rustore.sdk.billingclient.RuStoreBillingClient
import ru.rustore.sdk.billingclient.RuStoreBillingClientFactory
import ru.rustore.sdk.billingclient.model.product.Product
import ru.rustore.sdk.billingclient.model.purchase.PaymentResult
import ru.rustore.sdk.billingclient.model.purchase.PurchaseState
import ru.rustore.sdk.billingclient.utils.pub.checkPurchasesAvailability
import ru.rustore.sdk.core.feature.model.FeatureAvailabilityResult
import ru.rustore.sdk.core.tasks.Task
import ru.rustore.sdk.core.util.RuStoreUtils

class VKPayService : IRuStorePayCtrl {
    private val tag: String = VKPayService::class.java.simpleName
    private lateinit var billingClient: RuStoreBillingClient
    /**
     * Listener saved by startPay. Results go out only while onPayListener still equals it, so a
     * listener replaced by setOnPayListener or cleared by destroy during a purchase gets no
     * callback.
     */
    private var startListener: ChannelPayCtrl.OnPayListener? = null
    private var onPayListener: ChannelPayCtrl.OnPayListener? = null
    /**
     * Order number of the purchase in progress. startPay sets it; it is cleared after confirmation
     * succeeds or fails, and by destroy. A cancel or any other failure leaves it unchanged.
     */
    private var pendingOrderNo: String? = null
    private var productsTask: Task<List<Product>>? = null
    /**
     * Task of the latest purchaseProduct call. It is replaced on each startPurchase and set to
     * null once its result or failure has been handled.
     */
    private var paymentTask: Task<PaymentResult>? = null

    override fun init() {
        // The deeplink scheme comes from the same string resource that onNewIntent compares
        // incoming schemes against, so the two must stay in step.
        billingClient = RuStoreBillingClientFactory.create(
            context = BaseApp.gContext,
            consoleApplicationId = "YOUR_CONSOLE_APPLICATION_ID",
            deeplinkScheme = BaseApp.gContext.getString(R.string.a),
            externalPaymentLoggerFactory = { PaymentLogger("VKCoreManager PaymentLogger :") },
            debugLogs = false,
        )
    }

    override fun setOnPayListener(listener: ChannelPayCtrl.OnPayListener) {
        onPayListener = listener
    }

    /**
     * Fails at once, without waiting for the SDK, when RuStore is not installed. Otherwise the
     * answer arrives asynchronously: Available calls success, Unavailable passes the cause's
     * message, and a failed task passes its exception message, which may be null.
     */
    override fun isPayEnviValid(success: () -> Unit, failed: (errInfo: String?) -> Unit) {
        if (RuStoreUtils.isRuStoreInstalled(BaseApp.gContext).not()) {
            failed("RuStore isAppInstalled : false ")
            return
        }
        RuStoreBillingClient.checkPurchasesAvailability(BaseApp.gContext)
            .addOnSuccessListener {
                when (it) {
                    is FeatureAvailabilityResult.Available -> {
                        success.invoke()
                    }

                    is FeatureAvailabilityResult.Unavailable -> {
                        failed.invoke(it.cause.message)
                    }
                }
            }
            .addOnFailureListener {
                failed.invoke(it.message)
            }
    }

    override fun handleHistoryPurchase() {
        // If the environment is invalid, the error goes only to L.f; nothing reaches the pay
        // listener.
        isPayEnviValid(success = {
            queryHistory()
        }, failed = { errInfo ->
            L.f(tag, "isPayEnviValid $errInfo")
        })
    }

    override fun startPay(payParm: PayParams) {
        L.m(tag, "Pay startPay  $payParm")
        startListener = onPayListener
        pendingOrderNo = payParm.orderNo
        // Failure codes are 1 for a cancelled purchase, 2 for a general failure and 3 for an
        // invalid payment state. For example, a cancel calls onPayFailed(1, getErrorMessage(1),
        // 2).
        val failedAction: (code: Int) -> Unit = { code ->
            if (startListener == onPayListener) {
                onPayListener?.onPayFailed(code, getErrorMessage(code), 2)
                L.m(tag, "send event  OnPayFailed() " + payParm.orderNo + " ")
            }
        }
        // An unavailable environment is reported as code 2, the same code as an SDK purchase
        // failure.
        isPayEnviValid(success = {
            startPurchase(payParm, failedAction)
        }, failed = { errInfo ->
            failedAction.invoke(2)
            L.f(tag, "Pay environment invalid : $errInfo")
        })
    }

    /**
     * Leaves startListener and paymentTask as they are. A purchase already running can still reach
     * confirmPurchase, but its outcome goes to no listener.
     */
    override fun destroy() {
        L.m(tag, "call destroy()  ")
        productsTask?.n()
        pendingOrderNo = null
        onPayListener = null
    }

    override fun onNewIntent(intent: Intent?): Boolean {
        super.onNewIntent(intent)
        L.m(tag, "call onNewIntent() ${intent?.scheme} ")
        L.m(tag, "call onNewIntent() ${intent?.extras?.keySet()} ")
        val scheme = intent?.scheme
        // The intent is handed to billingClient before the scheme test, so the SDK sees every
        // returning intent whatever this method returns.
        billingClient.onNewIntent(intent)
        // scheme 与深链 scheme 一致时返回 true
        val isReload = scheme == ResUtils.getString(R.string.a)
        L.m(tag, "call onNewIntent() isReload $isReload ")
        return isReload
    }

    // 步骤1: 发起购买请求
    private fun startPurchase(payParm: PayParams, failedAction: (code: Int) -> Unit) {
        L.m(tag, "Pay environment check valid.")
        // Sends PayEvent.OnShowProgressDialog(true) before the purchase begins.
        CoreUtils.send(
            PayEvent.OnShowProgressDialog(true)
        )
        paymentTask?.n()
        paymentTask = null
        // Passes the product id, the order number and a quantity of 1. A result goes to
        // handlePaymentResult with the same failedAction; a task failure is reported as code 2.
        paymentTask =
            billingClient.purchases.purchaseProduct(payParm.productId, payParm.orderNo, 1, null)
                .addOnSuccessListener { paymentResult ->
                    handlePaymentResult(paymentResult, failedAction)
                }.addOnFailureListener { error ->
                    failedAction.invoke(2)
                    L.f(tag, "Pay create purchase error : ${error.message}")
                    paymentTask = null
                }
    }

    // 步骤2: 处理购买结果
    private fun handlePaymentResult(
        paymentResult: PaymentResult,
        failedAction: (code: Int) -> Unit
    ) {
        // Only Success can lead to onPaySuccess, and only after confirmPurchase succeeds. A failed
        // confirmation is reported as code 2, even though the payment result was Success.
        when (paymentResult) {
            is PaymentResult.Success -> {
                confirmPurchase(paymentResult.purchaseId, onConfirmSuccess = {
                    // 支付成功回调
                    L.m(tag, "confirmPurchase success ${paymentResult.orderId}")
                    if (startListener == onPayListener) {
                        onPayListener?.onPaySuccess(2)
                    }
                    L.m(tag, "send event  OnPaySuccess() ${paymentResult.orderId} ")
                    pendingOrderNo = null
                }, onConfirmFailed = { errInfo ->
                    L.m(tag, "confirmPurchase failed ${paymentResult.orderId}")
                    failedAction.invoke(2)
                    pendingOrderNo = null
                })
            }

            is PaymentResult.Cancelled -> {
                L.f(tag, "Pay create purchase error : $paymentResult")
                failedAction.invoke(1)
            }

            is PaymentResult.Failure -> {
                L.f(tag, "Pay create purchase error : $paymentResult")
                failedAction.invoke(2)
            }

            is PaymentResult.InvalidPaymentState -> {
                L.f(tag, "Pay create purchase error : $paymentResult")
                // InvalidPaymentState is the only result mapped to code 3, and getErrorMessage
                // gives it the same text as code 2.
                failedAction.invoke(3)
            }

            else -> {
                L.f(tag, "Pay create purchase error : $paymentResult")
                failedAction.invoke(2)
            }
        }
        // Runs right after the when, before the asynchronous confirmation finishes, so paymentTask
        // is already null while confirmPurchase is pending.
        paymentTask = null
    }

    // 步骤3: 确认购买
    private fun confirmPurchase(
        purchaseId: String, onConfirmSuccess: (() -> Unit)? = null,
        onConfirmFailed: ((errInfo: String?) -> Unit)? = null
    ): Task<Unit> {
        L.m(tag, "confirmPurchase action ")
        // Returns the SDK task so callers can chain on it. Both callbacks are optional, and
        // queryHistory passes neither.
        return billingClient.purchases.confirmPurchase(purchaseId, null).addOnSuccessListener {
            L.m(tag, "confirmPurchase success ")
            onConfirmSuccess?.invoke()
        }.addOnFailureListener { error ->
            L.f(tag, "confirmPurchase failed ${error.message} ")
            onConfirmFailed?.invoke(error.message)
        }
    }

    // 查询历史订单
    fun queryPurchaseHistory(
        success: (purchases: List<RuStorePurchase>) -> Unit,
        failed: (errInfo: String?) -> Unit,
    ) {
        // Each SDK purchase becomes a RuStorePurchase whose state maps one to one by name, and a
        // null state becomes UNKNOW. A task failure passes only the exception message, which may
        // be null.
        billingClient.purchases.getPurchases().addOnSuccessListener { purchases ->
            success(purchases.map {
                RuStorePurchase(
                    it.purchaseId,
                    it.productId,
                    it.invoiceId,
                    purchaseTime = it.purchaseTime,
                    orderId = it.orderId,
                    purchaseState = when (it.purchaseState) {
                        PurchaseState.PAID -> RuStorePurchase.PurchaseState.PAID
                        PurchaseState.CREATED -> RuStorePurchase.PurchaseState.CREATED
                        PurchaseState.CLOSED -> RuStorePurchase.PurchaseState.CLOSED
                        PurchaseState.CONSUMED -> RuStorePurchase.PurchaseState.CONSUMED
                        PurchaseState.CANCELLED -> RuStorePurchase.PurchaseState.CANCELLED
                        PurchaseState.CONFIRMED -> RuStorePurchase.PurchaseState.CONFIRMED
                        PurchaseState.PAUSED -> RuStorePurchase.PurchaseState.PAUSED
                        PurchaseState.TERMINATED -> RuStorePurchase.PurchaseState.TERMINATED
                        PurchaseState.INVOICE_CREATED -> RuStorePurchase.PurchaseState.INVOICE_CREATED
                        null -> RuStorePurchase.PurchaseState.UNKNOW
                    }
                )
            })
        }.addOnFailureListener { error ->
            failed(error.message)
        }
    }

    // 获取错误码对应的提示信息
    private fun getErrorMessage(code: Int): String {
        // Code 1 reads R.string.b. Every other code, 2 and 3 included, reads R.string.c with
        // "Google" replaced by "RuStore" in any letter case.
        return when (code) {
            1 -> {
                ResUtils.getString(R.string.b)
            }

            else -> {
                ResUtils.getString(R.string.c).replace("Google", "RuStore", true)
            }
        }
    }


    /**
     * Only PAID purchases with a non-null purchaseId are acted on; they are confirmed with no
     * callbacks. Every other state, UNKNOW included, is left alone, and a failed listing only goes
     * to L.f.
     */
    private fun queryHistory() {
        queryPurchaseHistory(success = { purchases ->
            if (purchases != null) {
                for (purchase in purchases) {
                    when (purchase.purchaseState) {
                        RuStorePurchase.PurchaseState.CREATED -> {

                        }

                        RuStorePurchase.PurchaseState.INVOICE_CREATED -> {

                        }

                        RuStorePurchase.PurchaseState.PAID -> {
                            purchase.purchaseId?.apply {
                                confirmPurchase(this)
                            }
                        }

                        RuStorePurchase.PurchaseState.CONFIRMED -> {

                        }

                        RuStorePurchase.PurchaseState.PAUSED -> {

                        }

                        RuStorePurchase.PurchaseState.CANCELLED -> {

                        }

                        RuStorePurchase.PurchaseState.CONSUMED -> {

                        }

                        RuStorePurchase.PurchaseState.CLOSED -> {

                        }

                        RuStorePurchase.PurchaseState.TERMINATED -> {

                        }

                        RuStorePurchase.PurchaseState.UNKNOW -> {

                        }
                    }
                }
            }
        }, failed = { errInfo ->
            L.f(tag, "Query history purchase list error : $errInfo")
        })
    }

}
