/*
 * Shows a non-cancelable password prompt for entering a room, using the gold string as its title.
 * Tapping the subtitle text submits the trimmed password in one of two ways: as an enter-room
 * action for a given uid, or as a password re-entry through the room service. Tapping the icon
 * leaves the room. The dialog listens on the event bus from onCreate until it detaches: a
 * room-entered event closes it, and a password-error event puts the submit text into an error
 * state that the next edit of the password field clears.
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
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.databinding.RoomDialogLivePwdTicketBinding
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 房间密码弹窗
 */
@Deprecated(message = "forbid")
class LivePwdTicketDialog(context: Context, private val gold: String, private var uid: Long) :
    AppCompatDialog(context) {

    /**
     * Passes a uid of 0, which sends submissions down the re-entry path in onJoinClick rather than
     * the uid-based enter action.
     */
    constructor(context: Context, gold: String) : this(context, gold, 0L)

    private lateinit var binding: RoomDialogLivePwdTicketBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setWindowAnimations(R.style.d)
        // Neither back nor an outside touch closes the dialog, so it ends only through the leave
        // icon, a uid-based submit or a room-entered event.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window?.apply {
            val lp = attributes

            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT

            attributes = lp

            setBackgroundDrawable(
                ColorDrawable(ContextCompat.getColor(
                    BaseApp.gContext, android.R.color.transparent))
            )
        }

        binding = RoomDialogLivePwdTicketBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.attributes?.width = context.resources.getDimensionPixelSize(
            R.dimen.d0)
        window?.attributes?.height = context.resources.getDimensionPixelSize(R.dimen.G)

        // Registered only after binding is inflated, because both event handlers write to binding.
        CoreUtils.register(this)

        binding.titleText.text = gold

        bindListeners()

        // Logs one event when the dialog is created, and onLeaveClick logs a second one under the
        // same event name with a different action.
        val logCtrl = SC.getService(IAppSvr::class.java).logCtrl
        val json: String = JsonParserUtil.toJson(BaseLogAction("63"))
        logCtrl.logEvents("100002", json)
    }

    private fun bindListeners() {
        binding.subtitleText.setOnClickListener {
            onJoinClick(binding)
        }

        binding.icon.setOnClickListener {
            onLeaveClick(binding)
        }

        binding.passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Any edit, even one that empties the field, restores the submit text's normal label,
            // color and background, which clears the error state set by onPwdError.
            override fun afterTextChanged(s: Editable?) {
                binding.run {
                    subtitleText.setTextColor(this@LivePwdTicketDialog.context.resources.getColor(R.color.D))
                    subtitleText.text = ResUtils.getText(R.string.n6)
                    subtitleText.setBackgroundResource(R.drawable.D0)
                }
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        CoreUtils.unregister(this)
    }

    /**
     * Arrives after a wrong password: it shows the error label and sends OnDismissProcess to close
     * the progress indicator that onJoinClick started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPwdError(error: RoomEvent.OnShowPwdTicketDialog) {
        binding.run {
            subtitleText.text = ResUtils.getText(R.string.f6)
            subtitleText.setTextColor(context.resources.getColor(R.color.D))
            subtitleText.setBackgroundResource(R.drawable.E0)
        }

        CoreUtils.send(RoomEvent.OnDismissProcess())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomJoinSuccess(roomSuccess: RoomEvent.OnEnterRoomSuccess) {
        dismiss()
    }

    private fun onJoinClick(binding: RoomDialogLivePwdTicketBinding) {
        val pwd = binding.passwordEditText.text.toString().trim()

        // Empty or whitespace-only input only shows a toast, and no progress or room action is
        // sent.
        if (TextUtils.isEmpty(pwd)) {
            BellToast.showToast(ResUtils.getText(R.string.A1))
            return
        }

        // When this flag is off, the tap is dropped silently, after the empty check but before
        // anything is sent.
        if (!CommonConstant.isEnabled()) {
            return
        }

        CoreUtils.send(RoomAction.OnShowProcess())

        // With a uid the dialog sends an enter action and closes at once; without one it stays
        // open so the error or success event can update or close it.
        if (uid > 0) {
            CoreUtils.send(RoomAction.OnEnterLiveRoom(uid, pwd))
            dismiss()
        } else {
            SC.getService(IRoomService::class.java).roomBasicMgr.reenterRoomWithPassword(pwd)
        }
    }

    private fun onLeaveClick(binding: RoomDialogLivePwdTicketBinding) {
        val logCtrl = SC.getService(IAppSvr::class.java).logCtrl
        val json: String = JsonParserUtil.toJson(BaseLogAction("64"))
        logCtrl.logEvents("100002", json)
        L.info("alex", "RoomAction.OnLeaveRoom 10")
        // Sends the leave action before closing, since the icon is the user's only way out apart
        // from submitting.
        CoreUtils.send(RoomAction.OnLeaveRoom())
        dismiss()
    }
}
