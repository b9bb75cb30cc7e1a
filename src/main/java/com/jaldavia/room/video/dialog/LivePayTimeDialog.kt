/*
 * Shows a non-cancelable payment prompt for the current room, with a time-formatted title, a price
 * or paid label, and controls to pay, leave, or view the ticket rules. Whether the room is already
 * paid is read once, when the dialog is constructed, and it decides every branch: in a paid room
 * both buttons send RoomVideoTicketPaidEvent and close, and in an unpaid room one starts payment
 * and the other leaves. The rules dialog hides this one and shows it again when dismissed.
 */
package com.jaldavia.room.video.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.databinding.RoomDialogLivePayTimeBinding
import com.jaldavia.room.video.ticket.LiveTicketRuleDialog
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomVideoTicketPaidEvent
import com.jaldavia.ui.BaseToast
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.NetworkUtil
import java.util.Locale

class LivePayTimeDialog(
    context: Context,
    private var gold: String,
    private val time: Int,
) : AppCompatDialog(context) {

    /**
     * Captured at construction and never refreshed, so a payment that completes while this dialog
     * is open does not change its buttons or labels.
     */
    private val hasPayment = SC.get(IRoomService::class.java).roomSession.getRoomInfo().isHasPayment
    private lateinit var binding: RoomDialogLivePayTimeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.setWindowAnimations(R.style.dialog_animation)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window?.apply {
            val params = attributes
            params.width = BaseApp.gContext.resources.getDimension(R.dimen.dialog_width).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
            setDimAmount(0f)
            val color = ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent)
            setBackgroundDrawable(ColorDrawable(color))
        }
        binding = RoomDialogLivePayTimeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.apply {
            attributes?.width = context.resources.getDimensionPixelSize(R.dimen.dialog_width)
            attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        }

        binding.endIcon.vg(hasPayment == false)

        // Formatted with Locale.ENGLISH so the number uses Western digits whatever the device
        // locale.
        binding.titleText.text = String.format(Locale.ENGLISH, ResUtils.getString(R.string.pay_time_format), time)
        binding.badgeIcon.onSingleClick {
            LiveTicketRuleDialog(context).also { dialog ->
                dialog.show()
                // hide keeps this dialog alive rather than dismissing it, so the dismiss listener
                // below can bring it back with show.
                hide()
                dialog.setOnDismissListener {
                    show()
                }
            }
        }

        binding.panelLayout.setOnClickListener {
            if (hasPayment) {
                CoreUtils.send(RoomVideoTicketPaidEvent())
                dismiss()
            } else {
                // On the unpaid path, no network only raises a toast. With a network, payment
                // starts only when CommonConstant.isEnabled(); otherwise the click does nothing.
                // The dialog stays open after payTicket is called.
                if (!NetworkUtil.isNetworkAvailable(BaseApp.gContext)) {
                    BaseToast.show(ResUtils.getString(R.string.network_unavailable))
                } else {
                    if (CommonConstant.isEnabled()) {
                        CoreUtils.send(RoomAction.OnShowProcess())
                        SC.get(IRoomService::class.java).roomBasicMgr.getVideoCtrl().payTicket()
                    }
                }
            }
        }

        binding.startIcon.setOnClickListener {
            // A paid room behaves as on the panel. In an unpaid room this button leaves instead,
            // sending both the room-level and the common leave action before closing.
            if (hasPayment) {
                CoreUtils.send(RoomVideoTicketPaidEvent())
                dismiss()
            } else {
                L.info(TAG, "RoomAction.OnLeaveRoom 9")
                CoreUtils.send(RoomAction.OnLeaveRoom())
                CoreUtils.send(CommonAction.OnLeaveRoom())

                dismiss()
            }
        }

        binding.valueText.text = if (hasPayment) ResUtils.getString(R.string.paid_value) else gold
        binding.statusText.text =
            if (hasPayment) ResUtils.getString(R.string.paid_status) else ResUtils.getString(R.string.unpaid_status)
    }

    /**
     * Refreshes the title with the same format as onCreate; onCreate must have run first because
     * binding is lateinit.
     */
    fun showTime(time: Int) {
        binding.titleText.text =
            String.format(Locale.ENGLISH, ResUtils.getString(R.string.pay_time_format), time)
    }

}
