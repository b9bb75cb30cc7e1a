/*
 * Bottom dialog for ending a live session, with a cancel button, an end button and a third line of
 * ticket information. That line depends on whether the user is anchor-certified. Ending the
 * session notifies the room and the app through events before the dialog closes.
 */
package com.jaldavia.room.video.home

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.databinding.RoomDialogLiveCloseBinding
import com.jaldavia.service.api.app.AppEvent
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.user.IUserService
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L

class LiveCloseDialog(context: Context) : AppCompatDialog(context, R.style.room_dialog_style) {

    private lateinit var mBinding: RoomDialogLiveCloseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Outside touches don't dismiss it, so the user must choose cancel or end.
        setCanceledOnTouchOutside(false)
        val window = window
        var hasTicket = false
        if (window != null) {
            val localLayoutParams = window.attributes
            localLayoutParams.gravity = Gravity.BOTTOM
            window.attributes = localLayoutParams
            // A transparent window background leaves only the sized content view visible.
            val color =
                ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent)
            window.setBackgroundDrawable(ColorDrawable(color))
        }
        mBinding = RoomDialogLiveCloseBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Width, height and bottom margin come from dimension resources and replace the root's
        // layout params after setContentView.
        val params = FrameLayout.LayoutParams(
            context.resources.getDimensionPixelSize(R.dimen.room_live_close_width),
            context.resources.getDimensionPixelSize(R.dimen.room_live_close_height)
        )
        params.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.room_live_close_margin_bottom)
        mBinding.root.layoutParams = params
        if (SC.get(IUserService::class.java)
                .getProfile().userInfo.isHasAnchorCertified
        ) {
            val roomSvr = SC.get(IRoomService::class.java)
            // A room ticket count above zero shows the ticket tip; zero or less leaves the line
            // blank.
            hasTicket = roomSvr.getRoomSession().getRoomInfo().ticket > 0
            mBinding.thirdText.text =
                if (hasTicket) context.getString(R.string.room_live_close_ticket_tip) else ""
        } else {
            // Other users see their video ticket count in place of the "xxx" placeholder, so a
            // count of 3 turns every "xxx" into "3".
            val left = ResUtils.getText(R.string.room_live_close_video_ticket)
            val count = SC.get(IUserService::class.java)
                .getProfile().userInfo.videoTicket.toString()
            val format = left.replace("xxx", count)
            mBinding.thirdText.text = format
        }
        mBinding.firstText.setOnClickListener {
            // 取消
            dismiss()
        }
        mBinding.secondText.setOnClickListener {
            // 结束
            L.info("alex", "RoomAction.OnLeaveRoom 11")
            val roomInfo = SC.get(IRoomService::class.java)
                .getRoomSession().getRoomAttachedInfo()
            // Skipped when there is no attached info; otherwise positiveCloseRoomType runs before
            // OnLeaveRoom is sent.
            roomInfo?.positiveCloseRoomType()
            CoreUtils.send(RoomAction.OnLeaveRoom())
            // After the leave action, an app-level room event with value 2 is broadcast, then the
            // dialog closes.
            val mRoomEvent = AppEvent.RoomEvent()
            mRoomEvent.value = 2
            CoreUtils.send(mRoomEvent)
            dismiss()
        }
    }

}
