/*
 * Asks for a room password and then either enters a given room with it or re-enters the current
 * room. It also reports its open and leave actions to the event log. While attached it listens for
 * room events: a successful entry closes it, and a password rejection turns the confirm button
 * into an error state and clears the progress indicator. Editing the text returns the button to
 * its normal confirm state.
 */
package com.jaldavia.room.video.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.base.core.BaseApp
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.databinding.RoomDialogLivePwdBinding
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LivePwdDialog : AppCompatDialog {

    /**
     * Stays 0 when the dialog is built with the single-argument constructor, which sends
     * confirmation down the re-enter-current-room path.
     */
    private var roomId: Long = 0
    private lateinit var binding: RoomDialogLivePwdBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, uid: Long) : super(context) {
        this.roomId = uid
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.setWindowAnimations(R.style.dialog_animation)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window?.apply {
            val params = attributes
            params.width = -1
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
            val color = ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent)
            setBackgroundDrawable(ColorDrawable(color))
        }

        binding = RoomDialogLivePwdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.apply {
            attributes?.width = context.resources.getDimensionPixelSize(R.dimen.dialog_width)
            attributes?.height = context.resources.getDimensionPixelSize(R.dimen.pwd_dialog_height)
        }

        // Pairs with the unregister in onDetachedFromWindow, so the @Subscribe handlers receive
        // events only while the dialog is in a window.
        CoreUtils.register(this)
        bindListeners()

        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            "100002",
            JsonParserUtil.toJson(BaseLogAction("63"))
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        CoreUtils.unregister(this)
    }

    private fun bindListeners() {
        binding.titleText.setOnClickListener {
            onConfirmClick()
        }

        binding.icon.setOnClickListener {
            onLeaveClick()
        }

        binding.passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Any edit clears an earlier error look, putting the confirm text and background back.
            override fun afterTextChanged(s: Editable?) {
                binding.titleText.text = ResUtils.getText(R.string.pwd_confirm)
                binding.titleText.setBackgroundResource(R.drawable.pwd_confirm_bg)
            }

        })
    }

    private fun onConfirmClick() {
        // The password is trimmed, so input of only spaces counts as empty and only raises a
        // toast.
        val trim = binding.passwordEditText.text.toString().trim()
        if (TextUtils.isEmpty(trim)) {
            BellToast.showToast(ResUtils.getText(R.string.pwd_empty))
        } else if (this.roomId > 0L) {
            CoreUtils.send(RoomAction.OnEnterLiveRoom(this.roomId, trim))
            this.dismiss()
        } else {
            L.debug("rowan", "LivePwdDialog setListener")
            CoreUtils.send(RoomAction.OnShowProcess())
            SC.get(IRoomService::class.java).roomBasicMgr.reenterRoomWithPassword(trim)
        }
    }

    /**
     * Logs the leave event, sends OnLeaveRoom and closes; since the dialog is non-cancelable, this
     * icon is the only way out without a password.
     */
    private fun onLeaveClick() {
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            "100002",
            JsonParserUtil.toJson(BaseLogAction("64"))
        )
        L.info("rowan", "RoomAction.OnLeaveRoom 1")
        CoreUtils.send(RoomAction.OnLeaveRoom())
        dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomJoinSuccess(roomSuccess: RoomEvent.OnEnterRoomSuccess) {
        dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPwdError(error: RoomEvent.OnShowPwdTicketDialog) {
        binding.titleText.text = ResUtils.getText(R.string.pwd_error)
        binding.titleText.setBackgroundResource(R.drawable.pwd_error_bg)
        CoreUtils.send(RoomEvent.OnDismissProcess())
    }
}
