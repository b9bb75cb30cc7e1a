/*
 * A bottom-anchored confirmation dialog with a transparent window background and a custom
 * animation style. Touching outside does not close it. The second option has the room service
 * leave the room and then dismisses, while the first option only dismisses.
 */
package com.jaldavia.room.video.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.base.core.BaseApp
import com.jaldavia.core.service.SC
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomDialogLiveCloseTicketBinding
import com.jaldavia.service.api.room.IRoomService

@Deprecated("")
class LiveCloseTicketDialog(context: Context) : AppCompatDialog(context, R.style.room_dialog_theme) {

    private lateinit var viewBinding: RoomDialogLiveCloseTicketBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The window's look is set before the content is inflated. Its width comes from a
        // dimension truncated to an int, and its height wraps the content.
        window?.apply {
            setWindowAnimations(R.style.room_dialog_animation)
            attributes = attributes.apply {
                gravity = Gravity.BOTTOM
                width = BaseApp.gContext.resources.getDimension(R.dimen.room_close_ticket_dialog_width).toInt()
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent)))
        }

        setCanceledOnTouchOutside(false)
        viewBinding = RoomDialogLiveCloseTicketBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // After the content is set, the width is written again and the wrap-content height is
        // replaced with fixed pixel sizes taken from dimensions.
        window?.attributes?.width = context.resources.getDimensionPixelSize(R.dimen.room_close_ticket_dialog_width)
        window?.attributes?.height = context.resources.getDimensionPixelSize(R.dimen.room_close_ticket_dialog_height)

        viewBinding.secondText.setOnClickListener {
            SC.get(IRoomService::class.java).roomBasicMgr.leaveRoom()
            dismiss()
        }

        viewBinding.firstText.setOnClickListener {
            dismiss()
        }

    }
}
