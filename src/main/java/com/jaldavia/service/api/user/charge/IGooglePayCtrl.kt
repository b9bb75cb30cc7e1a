/*
 * Contract to start a Google payment, set the listener for its outcome, and release the
 * controller.
 */
package com.jaldavia.service.api.user.charge

import com.jaldavia.service.api.user.IUserBaseCtrl
import com.jaldavia.service.api.user.bean.GooglePayParams

interface IGooglePayCtrl: IUserBaseCtrl {

    /**
     * The empty companion lets extensions be called on the type name.
     */
    companion object

    /**
     * Google 支付
     * @param [payParams] 支付参数
     */
    fun startGooglePay(payParams: GooglePayParams)

    fun release()

    fun setPayListener(payListener: IGooglePayListener?)
}
