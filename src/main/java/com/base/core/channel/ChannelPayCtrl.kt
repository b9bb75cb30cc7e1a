/*
 * Payment contract for a channel, where only init, handleHistoryPurchase and isPayEnviValid must
 * be implemented and the other members have empty or false defaults.
 */
package com.base.core.channel

import android.content.Intent
import com.base.core.channel.model.PayParams

/**
 * 支付操作接口
 */
interface ChannelPayCtrl {
    fun init()
    fun destroy() {}
    fun handleHistoryPurchase()
    fun startPay(payParm: PayParams){}
    fun isPayEnviValid(success: () -> Unit, failed: (String?) -> Unit)
    fun setOnPayListener(listener: OnPayListener){}
    /**
     * The default returns false without reading the intent.
     */
    fun onNewIntent(intent: Intent?): Boolean = false

    interface OnPayListener {
        fun onPaySuccess(payType: Int)
        fun onPayFailed(code: Int, msg: String?, payType: Int)
    }
}
