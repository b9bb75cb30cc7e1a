/*
 * A dialog for entering a room that charges a ticket: it shows the price in gold and lets the user
 * pay or leave. The constructor stores the room id, password and price. onCreate sizes the window,
 * registers the dialog on the event bus and wires the clicks, and onStop unregisters it. A
 * payment-success event dismisses the dialog. A ticket-change event replaces the stored price, so
 * a later pay click charges the new amount.
 */
package com.jaldavia.room.video.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.databinding.RoomDialogLivePayTimeBinding
import com.jaldavia.room.video.ticket.LiveTicketRuleDialog
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.RoomVideoTicketChangedEvent
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LivePayDialog(context: Context, gold: String?, roomId: Long, roomPwd: String?) : AppCompatDialog(context) {

    private var roomId = 0L
    private var roomPassword: String? = null
    private lateinit var viewBinding: RoomDialogLivePayTimeBinding
    private var goldAmount = ""

    /**
     * A null or empty gold string leaves goldAmount empty, which the pay click later turns into 0.
     */
    init {
        this.roomId = roomId
        roomPassword = roomPwd
        if (!TextUtils.isEmpty(gold)) {
            goldAmount = gold!!
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setWindowAnimations(R.style.room_dialog_animation)
        // Neither the back key nor an outside touch cancels it, so it closes only through a
        // dismiss call, such as the leave icon or the payment-success event.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.apply {
            attributes = attributes.apply {
                width = BaseApp.gContext.resources.getDimension(R.dimen.room_live_pay_dialog_width).toInt()
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent)))
        }
        viewBinding = RoomDialogLivePayTimeBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        window?.attributes?.width = context.resources.getDimensionPixelSize(R.dimen.room_live_pay_dialog_width)
        window?.attributes?.height = context.resources.getDimensionPixelSize(R.dimen.room_live_pay_dialog_height)
        CoreUtils.register(this)
        viewBinding.titleText.text = ResUtils.getString(R.string.room_live_pay_title)
        viewBinding.statusText.vg(false)
        // hide() keeps the dialog alive instead of dismissing it, so the same dialog and its state
        // reappear when the rule dialog is dismissed.
        viewBinding.badgeIcon.onSingleClick {
            val dialog = LiveTicketRuleDialog(context)
            dialog.show()
            hide()
            dialog.setOnDismissListener {
                show()
            }
        }
        viewBinding.valueText.text = goldAmount
        // The pay request is sent only when CommonConstant.isEnabled() returns true; otherwise the
        // click does nothing.
        viewBinding.panelLayout.setOnClickListener {
            if (CommonConstant.isEnabled()) {
                L.i("LivePayDialog", "LivePayDialog onCreate")
                CoreUtils.send(RoomAction.OnShowProcess())
                // A non-numeric price falls back to 0. For example, "150" charges 150, while "" or
                // "1.5" logs the error and charges 0.
                val totalMoney = try {
                    goldAmount.toLong()
                } catch (e: Exception) {
                    e.printStackTrace()
                    L.e("LivePayDialog", "LivePayDialog onCreate error: " + e.message)
                    0L
                }
                SC.get(IRoomService::class.java).roomBasicMgr.videoCtrl.payInRoom(roomId, totalMoney, roomPassword)
            }
        }
        viewBinding.startIcon.setOnClickListener {
            // Leaving sends an OnLeaveRoom action rather than calling the room manager, then
            // closes the dialog.
            CoreUtils.send(RoomAction.OnLeaveRoom())
            L.d("LivePayDialog", "RoomAction.OnLeaveRoom 7")
            dismiss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayVideoRoomSuccess(event: RoomEvent.OnPayVideoRoomSuccess) {
        dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventTicketChanged(event: RoomVideoTicketChangedEvent) {
        // Updating the stored string, and not just the label, makes the next pay click use the new
        // ticket.
        goldAmount = event.ticket.toString()
        viewBinding.valueText.text = goldAmount
    }

    override fun onStop() {
        super.onStop()
        CoreUtils.unregister(this)
    }
}
