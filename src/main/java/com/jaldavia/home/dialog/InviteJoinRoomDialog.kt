/*
 * Shows a small top dialog inviting the user into a shared room described by a RoomShareInfo
 * argument; tapping the second text enters that room according to its type. newInstance returns a
 * fragment that is not yet showing, and the caller must call show. The overridden show marks a
 * dialog as showing in the app's common controller, and onDismiss clears that mark and posts
 * CheckIfNeedShowShareRoomDialogEvent. A five-second CountDownTimer started in setView dismisses
 * the dialog unless onDestroy cancels the timer first.
 */
package com.jaldavia.home.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.base.core.utils.ResUtils
import com.base.core.utils.lp
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeDialogInviteJoinRoomBinding
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.app.CheckIfNeedShowShareRoomDialogEvent
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.RoomShareInfo
import com.jaldavia.service.api.room.session.RoomTicket
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.dalvenix.core.CoreUtils
import java.util.Locale

class InviteJoinRoomDialog : BaseDialogFragment() {

    private lateinit var mBinding: HomeDialogInviteJoinRoomBinding
    private var countDownTimer: CountDownTimer? = null

    companion object {
        /**
         * Stores info as Serializable under the key setView reads, without showing the fragment.
         */
        fun newInstance(info: RoomShareInfo): InviteJoinRoomDialog {
            val args = Bundle()
            args.putSerializable("info", info)
            val fragment = InviteJoinRoomDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun isDimAmount() = true

    override fun getContentView(): View {
        mBinding = HomeDialogInviteJoinRoomBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getGravity() = Gravity.TOP

    override fun isSetWindow() = true

    override fun getWidth(): Int {
        return ResUtils.getDimen(R.dimen.home_invite_dialog_width)
    }

    override fun setListener() {
        super.setListener()
        mBinding.firstImage.onSingleClick {
            this.dismissAllowingStateLoss()
        }
    }

    override fun setView() {
        super.setView()

        // width height
        mBinding.contentLayout.apply {
            // lp() can return null, in which case the content layout keeps its XML size. Otherwise
            // it gets the same width dimension that getWidth gives the window.
            val params = this.lp()
            if (params != null) {
                params.width = ResUtils.getDimen(R.dimen.home_invite_dialog_width)
                params.height = ResUtils.getDimen(R.dimen.home_invite_dialog_height)
                this.layoutParams = params
            }
        }

        val info = arguments?.getSerializable("info")
        // Anything other than a RoomShareInfo, including a missing argument, leaves the texts
        // unset and the entry click unbound.
        if (info is RoomShareInfo) {
            // The fixed English locale keeps the formatting independent of the device locale.
            mBinding.firstText.text = String.format(
                Locale.ENGLISH,
                getString(R.string.home_invite_join_room_text), info.roomName
            )

            ImageLoadUtils.loadAvatarSmall(mBinding.secondImage.context, info.avatar, mBinding.secondImage)

            mBinding.secondText.onSingleClick {
                val ticket = RoomTicket()
                ticket.roomId = info.roomId
                ticket.roomUid = info.roomUid
                // roomType 1 enters a live room and 3 an audio room; any other value does nothing.
                // The dialog stays open after the tap.
                when(info.roomType) {
                    1 -> {
                        SC.getService(IRoomModulesSvr::class.java)
                            .enterLiveRoom(it?.context, ticket)
                    }
                    3 -> {
                        SC.getService(IRoomModulesSvr::class.java)
                            .enterAudioRoom(it?.context, ticket)
                    }
                }
            }
        }

        // Runs five seconds in total with one-second ticks. onTick is empty, so only onFinish has
        // an effect.
        countDownTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                this@InviteJoinRoomDialog.dismissAllowingStateLoss()
            }
        }.start()
    }

    /**
     * Sets the flag after super.show; it pairs with the reset in onDismiss.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        SC.getService(IAppSvr::class.java).commonCtrl.setDialogShowing(
            true
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        SC.getService(IAppSvr::class.java).commonCtrl.setDialogShowing(
            false
        )
        // Posted after the flag is cleared, so any handler that reads the dialog-showing state at
        // that point sees false.
        CoreUtils.send(CheckIfNeedShowShareRoomDialogEvent())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onFinish from dismissing a destroyed fragment, and nulling the field
        // makes later calls skip this block.
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

}
