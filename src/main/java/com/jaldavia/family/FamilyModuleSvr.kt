/*
 * Opens family pages and red-envelope screens, partly on request and partly in reaction to events
 * on the bus. onStart registers the service with CoreUtils, and after that the two @Subscribe
 * handlers run on the main thread. A family-config event can open the family main page with the
 * family id, and a red-envelope update either shows a claim dialog or opens the detail page.
 * startCreateFamilyPage asks the server for creation info, then opens one of two web pages.
 * Dialogs appear only when a FragmentActivity is available; otherwise the call does nothing.
 */
package com.jaldavia.family

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.base.core.BaseApp
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.WebUrl
import com.base.core.user.bean.UserInfo
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.AbsXService
import com.jaldavia.core.service.IXService
import com.jaldavia.core.service.SC
import com.jaldavia.family.channel.red_envelope.RedEnvelopeInfoDialog
import com.jaldavia.family.channel.red_envelope.SendRedEnvelopeDialog
import com.jaldavia.family.entity.CreateFamilyInfo
import com.jaldavia.mobile.family.api.IFamilyModuleSvr
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.family.OnGetFamilyConfigInfoSucceedEvent
import com.jaldavia.service.api.family.OnRedEnvelopeInfoUpdateEvent
import com.jaldavia.service.api.family.bean.RecvRedEnvelopeDetailInfo
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FamilyModuleSvr : AbsXService(), IFamilyModuleSvr {

    private val TAG = "FamilyModuleSvr"

    private fun putFamilyInternalId(event: OnGetFamilyConfigInfoSucceedEvent, map: MutableMap<String, Any>) {
        map["familyInternalId"] = event.rsp.id
    }

    /**
     * The user goes in under obj only when it is non-null, so a null user leaves no obj entry; id
     * is always set.
     */
    private fun putRedEnvelopeParams(info: UserInfo?, redEnvelopeId: Long, params: MutableMap<String, Any>) {
        if (info != null) {
            params["obj"] = info
        }
        params["id"] = redEnvelopeId
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetFamilyConfigInfoSucceed(event: OnGetFamilyConfigInfoSucceedEvent) {
        // Only events flagged jumpToFamily open a page; other config successes are ignored here.
        if (event.jumpToFamily) {
            RouterManager.openPage("/MGFamily/FamilyMainPage") { map ->
                putFamilyInternalId(event, map)
            }
        }
    }

    /**
     * 红包信息事件处理
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedEnvelopeInfoUpdateEvent(event: OnRedEnvelopeInfoUpdateEvent) {
        // Events without openNewPage are ignored by this handler.
        if (event.openNewPage) {
            // 状态为 2 时直接跳红包记录页，否则弹出红包信息
            if (event.redEnvelopeInfo.state != 2) {
                // If userInfo or the envelope is null, the dialog method does nothing, whereas the
                // detail page accepts a null user.
                startRedEnvelopeInfoDialog(event.userInfo, event.redEnvelopeInfo)
            } else {
                startRedEnvelopeDetailPage(event.redEnvelopeInfo.id, event.userInfo)
            }
        }
    }

    override fun onStart(vararg args: IXService?) {
        super.onStart(*args)

        // Registers this service with CoreUtils, the same helper the item view holder uses to send
        // events, so the @Subscribe handlers above can receive them.
        CoreUtils.register(this)
    }

    /**
     * 打开家族创建引导页
     */
    override fun startCreateFamilyPage() {
        RetrofitManager.getInstance().post(NewUrl.getFamilyCreateInfoUrl(), ParamUtil.getDefaultParam(), object : RetrofitManager.MyCallBack<ServiceResult<CreateFamilyInfo>>() {
            override fun onError(e: Exception?) {
                e?.printStackTrace()
                L.error(TAG, "startCreateFamilyPage error: ${e?.message}")
                // On failure the error is logged and reported together with the url, and the user
                // sees a generic toast; no page opens.
                SC.get(IAppSvr::class.java).logCtrl.reportError("errorMsg:" + e?.message + " url:" + NewUrl.getFamilyCreateInfoUrl(), "class:FamilyModuleSvr,fun:startCreateFamilyPage num:102")
                BellToast.showToast(ResUtils.getText(R.string.e))
            }

            override fun onResponse(sr: ServiceResult<CreateFamilyInfo>) {
                if (sr.isSuccess) {
                    L.info(TAG, "startCreateFamilyPage suc: ${sr.data}")

                    // A successful response with null data returns without opening any page.
                    val data = sr.data ?: return

                    // isSatisfy picks the web page: true goes to the creation confirm page, false
                    // to the page with the creation conditions.
                    if (data.isSatisfy) {
                        RouterManager.routeTo(WebUrl.getFamilyCreateConfirmPageUrl())
                    } else {
                        RouterManager.routeTo(WebUrl.getFamilyCreateConditionPageUrl())
                    }
                } else {
                    L.info(TAG, "startCreateFamilyPage failed: code: ${sr.code} msg: ${sr.message}")
                    // On a non-success response the server's message is shown as-is.
                    BellToast.showToast(sr.message)
                }

            }
        })
    }

    /**
     * 打开红包详情页
     */
    override fun startRedEnvelopeDetailPage(redEnvelopeId: Long, userInfo: UserInfo?) {
        RouterManager.openPage("/MGFamily/FamilyChannelRedEnvelopeDetail") { params ->
            putRedEnvelopeParams(userInfo, redEnvelopeId, params)
        }
    }

    /**
     * 打开发送红包面板
     */
    override fun startRedEnvelopeDialog(context: Context) {
        // A dialog fragment needs a FragmentActivity, so any other context makes this call
        // silently do nothing.
        if (context is FragmentActivity) {
            val dialog = SendRedEnvelopeDialog.newInstance(null)
            dialog.show(context.supportFragmentManager, "SendRedEnvelopeDialog")
        }
    }

    /**
     * 领取红包信息
     */
    fun startRedEnvelopeInfoDialog(userInfo: UserInfo?, redEnvelopeData: RecvRedEnvelopeDetailInfo?) {
        if (userInfo != null && redEnvelopeData != null) {
            // This service holds no context of its own, so the dialog attaches to whichever
            // activity is on top of the app stack.
            val activity = BaseApp.gStack.topActivity
            if (activity != null && activity is FragmentActivity) {
                RedEnvelopeInfoDialog.newInstance(redEnvelopeData, userInfo).show(activity.supportFragmentManager, "RedEnvelopeInfoDialog")
            }
        }
    }

}
