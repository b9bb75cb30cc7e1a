/*
 * Shows a non-cancelable tip at the top of the screen saying that a related user is online, with
 * actions to open a private chat or to post an invite-to-room request for that user's uid.
 * setView() fills the views from the UserAnchorRelationInfo argument. It also starts a countdown
 * that dismisses the tip after five seconds, or sooner if the info expires first. show() and
 * onDismiss() turn the app-wide dialog-showing flag on and off. Dismissal also sends an event
 * asking whether the financial-backers dialog should appear next.
 */
package com.jaldavia.home.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.net.RequestKtx
import com.base.core.utils.ResUtils
import com.base.core.utils.StrUtils
import com.base.core.utils.lp
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeDialogBackerOnlineTipsBinding
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.app.CheckIfNeedShowFinancialBackersDialogEvent
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.UserAnchorRelationInfo
import com.jaldavia.service.api.im.IChatModuleSvr
import com.jaldavia.ui.BaseToast
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import java.util.Locale

class BackerOnlineTipsDialog : BaseDialogFragment() {
    companion object {
        /**
         * The backer is stored under "info"; setView() fills the views and wires the actions only
         * when that argument is a UserAnchorRelationInfo.
         */
        fun newInstance(backer: UserAnchorRelationInfo): BackerOnlineTipsDialog {
            val bundle = Bundle()
            bundle.putSerializable("info", backer)
            val fragment =
                BackerOnlineTipsDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: HomeDialogBackerOnlineTipsBinding
    /**
     * Created in setView() and cancelled in onDestroy(); it stays null if the info had already
     * expired.
     */
    private var timer: CountDownTimer? = null

    override fun getContentView(): View {
        binding = HomeDialogBackerOnlineTipsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getWidth(): Int {
        return ResUtils.getDimen(R.dimen.home_backer_tips_width)
    }

    override fun getGravity(): Int {
        return Gravity.TOP
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun isDimAmount(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancelling here stops the pending onFinish() from dismissing a destroyed fragment, and
        // nulling drops the reference to the anonymous timer.
        timer?.cancel()
        timer = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Resets the flag raised in show(), so the close image, the countdown and expiry all clear
        // it.
        SC.get(IAppSvr::class.java).commonCtrl.setDialogShowing(false)
        // 通知显示 FinancialBackersDialog
        CoreUtils.send(CheckIfNeedShowFinancialBackersDialogEvent())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With cancel turned off, back presses and outside touches do not close the tip; it closes
        // through the close image, the countdown or expiry.
        setCancelable(false)
    }

    override fun setListener() {
        super.setListener()
        binding.closeImage.setOnClickListener { onCloseClick(it) }
    }

    override fun setView() {
        // Forces the root layout to the same fixed width used for the window, plus a fixed height.
        binding.rl.lp()?.let {
            it.width = ResUtils.getDimen(R.dimen.home_backer_tips_width)
            it.height = ResUtils.getDimen(R.dimen.home_backer_tips_height)
            binding.rl.layoutParams = it
        }

        // Default display time of five seconds, shortened below when the info expires sooner.
        var millisInFuture = 5000L

        val serializable = arguments?.getSerializable("info")
        if (serializable is UserAnchorRelationInfo) {
            // 昵称
            binding.titleText.text = StrUtils.formatStr(
                getString(R.string.home_backer_online_tips),
                serializable.nick
            )
            // 头像
            binding.avatarImage?.let {
                ImageLoadUtils.loadAvatarSmall(it.context, serializable.avatar, it)
            }

            // 时差
            val diffTime = serializable.expireTime - System.currentTimeMillis()
            // If the info has already expired, the dialog closes at once and returns before the
            // timer is created, which leaves timer null.
            if (diffTime < 0) {
                dismissAllowingStateLoss()
                return
            } else if (diffTime < millisInFuture) {
                millisInFuture = diffTime
            }

            // 打招呼，发起私聊
            binding.contentText.onSingleClick {
                // The chat opens only while the fragment still has a context, and it passes the
                // uid as a string.
                context?.let {
                    SC.get(IChatModuleSvr::class.java).startP2PSession(
                        it,
                        serializable.uid.toString(),
                        null
                    )
                }
            }
            // 邀请他进房
            binding.confirmText.onSingleClick {
                // Sends the uid as the only body field, with the default headers and query params;
                // the dialog stays open whatever the outcome.
                RequestKtx.doPostRequestWithBodyAndQuery(
                    RetrofitManager.getInstance(),
                    NewUrl.getInviteEnterRoomUrl(),
                    ParamUtil.getHeaders(),
                    ParamUtil.getDefaultParam(),
                    RequestKtx.toRequestBody(mutableMapOf<String, Any>().apply { put("uid", serializable.uid) }),
                    object : RetrofitManager.MyCallBack<ServiceResult<Any>>() {
                        override fun onError(e: Exception?) {
                            e?.printStackTrace()
                            L.error("VisitNoticeAdapter", "请求失败")
                        }

                        override fun onResponse(result: ServiceResult<Any>?) {
                            // A null result is ignored. A non-success result is logged with its
                            // code, and its server message is shown as a toast.
                            result?.let {
                                if (it.isSuccess) {
                                    BaseToast.show(ResUtils.getString(R.string.home_invite_enter_room_success))
                                } else {
                                    L.warn(
                                        "VisitNoticeAdapter",
                                        "请求失败 failed: " + it.code + " , " + it.message
                                    )
                                    BaseToast.show(it.message)
                                }
                            }
                        }
                    })
            }
        }

        // Ticks every second, but only onFinish acts; if the argument was not a
        // UserAnchorRelationInfo, the full 5000 ms default applies.
        timer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onFinish() {
                dismissAllowingStateLoss()
            }

            override fun onTick(millisUntilFinished: Long) {
                // do nothing
            }
        }
        timer?.start()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Raised after super.show() returns; onDismiss() lowers it again.
        SC.get(IAppSvr::class.java).commonCtrl.setDialogShowing(true)
    }


    private fun onCloseClick(view: View?) {
        // Dismisses with state loss allowed, which still runs onDismiss() with its flag reset and
        // event.
        dismissAllowingStateLoss()
    }
}
