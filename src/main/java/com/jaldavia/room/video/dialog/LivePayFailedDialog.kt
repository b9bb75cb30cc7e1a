/*
 * A non-cancellable dialog with two actions. Its message text calls the user module's startMoney
 * and leaves the dialog open. Its title text sends a leave-room action and dismisses. Neither the
 * back key nor an outside touch closes it, so the title text is the only way out in this code.
 */
package com.jaldavia.room.video.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.base.core.BaseApp
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.databinding.RoomDialogLivePayFailedBinding
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L

class LivePayFailedDialog(context: Context) : AppCompatDialog(context) {

    private lateinit var viewBinding: RoomDialogLivePayFailedBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setWindowAnimations(R.style.room_dialog_animation)

        // Changes the window's attribute object and assigns it back, so the full-width,
        // wrap-content layout is applied to the window.
        window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            window?.attributes = this
        }

        window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent)))

        setCancelable(false)

        setCanceledOnTouchOutside(false)

        viewBinding = RoomDialogLivePayFailedBinding.inflate(layoutInflater)

        setContentView(viewBinding.root)

        // Once the content is set, the full-width and wrap-content values are replaced with fixed
        // pixel sizes taken from dimensions.
        window?.attributes?.width = context.resources.getDimensionPixelSize(R.dimen.room_live_pay_dialog_width)
        window?.attributes?.height = context.resources.getDimensionPixelSize(R.dimen.room_live_pay_failed_dialog_height)

        viewBinding.messageText.setOnClickListener {
            SC.get(IUserModuleSvr::class.java).startMoney(context)
        }

        viewBinding.titleText.setOnClickListener {
            L.d("dev", "RoomAction.OnLeaveRoom 8")
            CoreUtils.send(RoomAction.OnLeaveRoom())
            dismiss()
        }

    }
}
