/*
 * Contract for an HMS payment controller: start or launch a payment from an activity, then pass
 * the returned Intent or activity result back to it.
 */
package com.jaldavia.service.api.user.charge

import android.app.Activity
import android.content.Intent
import com.base.core.BaseAction1
import com.base.core.channel.ChannelPayCtrl
import com.jaldavia.service.api.user.IUserBaseCtrl
import com.jaldavia.service.api.user.bean.HmsCorePayParams

interface IHmsCorePayCtrl: IUserBaseCtrl, ChannelPayCtrl {

    /**
     * The empty companion lets extensions be called on the type name.
     */
    companion object

    fun startHmsPay(payParams: HmsCorePayParams)

    /**
     * 启动支付
     */
    fun launchPay(activity: Activity?, payParams: HmsCorePayParams?)

    fun handleResultIntent(data: Intent?, activity: Activity)

    fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        block: ((Int, String?) -> Unit)?
    ): Boolean

    fun reset()

    fun setAction(action: BaseAction1)

    fun close()
}
