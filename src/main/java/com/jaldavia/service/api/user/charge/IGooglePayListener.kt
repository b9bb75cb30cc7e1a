package com.jaldavia.service.api.user.charge

/**
 * GoogleListener
 */
interface IGooglePayListener {

    /**
     * 完成支付，代表支付完成，标记成功
     *
     */
    fun onSuccess()

    /**
     * 取消支付
     */
    fun onCancel()

    /**
     * 错误码
     *
     * @param code
     * @param errorMsg
     */
    fun onError(code: Int, errorMsg: String)

    /**
     * 完成支付，代表支付完成，暂不标记成功
     */
    fun onComplete()
}
