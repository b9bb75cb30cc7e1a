/*
 * Shows a room-ticket dialog with the given price text and host- or guest-specific labels, and
 * lets the user enter the room from it. The binding is assigned in getContentView, and setListener
 * and setView both read it, so they must run after that call or the lateinit access throws. A host
 * always enters their own room by the current profile's uid, and a guest enters roomId.
 */
package com.jaldavia.home.ticket

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeDialogTicketBinding
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvp.MVPBaseDialog
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.Config

class HomeTicketDialog(context: Context, private val isHost: Boolean, private val roomId: Long, private val ticket: String) : MVPBaseDialog<ITicketView, HomeTicketPresenter>(context), ITicketView {
    /**
     * Starts false for every new dialog and is not read back from Config. Each tap on the title
     * flips it and stores the new value under "Ticket" in the "migo" config.
     */
    private var ticketChecked = false
    private lateinit var binding: HomeDialogTicketBinding

    override fun getContentView(): View {
        binding = HomeDialogTicketBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setListener() {
        binding.ticketTitle.setOnClickListener {
            ticketChecked = !ticketChecked
            val config = Config.getInstance(context, "migo")
            config.setBoolean("Ticket", ticketChecked)
            if (ticketChecked) {
                binding.ticketTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_ticket_checked, 0, 0, 0)
            } else {
                binding.ticketTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_ticket_unchecked, 0, 0, 0)
            }
        }
        binding.ticketContainer.setOnClickListener {
            if (SC.get(IRoomService::class.java).getRoomSession().getRoomEnterInfo().isEnterRoom) {
                // 已经在房间中，先退出再进入
                CoreUtils.send(CommonAction.OnLeaveRoom())
                CoreUtils.runInMainThreadDelay({ enterRoom() }, 300)
            } else {
                enterRoom()
            }
            // This runs right away, so when a room session is already entered the dialog is gone
            // before the delayed enterRoom call fires.
            dismiss()
        }
        binding.ticketDate.setOnClickListener {
            dismiss()
        }
    }

    private fun enterRoom() {
        val svr = SC.get(IRoomModulesSvr::class.java)
        // roomId is only used on the guest branch; a host's room is looked up through the current
        // user's uid instead.
        if (isHost) {
            val action = SC.get(IUserService::class.java).getProfile()
            svr.enterOwnRoom(context, 1, action.getUserInfo().uid)
        } else {
            svr.enterRoom(context, roomId)
        }
    }

    override fun setView() {
        binding.ticketPrice.text = ticket
        // The title toggle is only visible to hosts, so only they can change the stored "Ticket"
        // flag.
        if (isHost) {
            binding.ticketTitle.visibility = View.VISIBLE
            binding.ticketStatus.text = ResUtils.getText(R.string.home_ticket_host_status)
            binding.ticketCode.text = ResUtils.getText(R.string.home_ticket_host_code)
        } else {
            binding.ticketTitle.visibility = View.GONE
            binding.ticketStatus.text = ResUtils.getText(R.string.home_ticket_guest_status)
            binding.ticketCode.text = ResUtils.getText(R.string.home_ticket_guest_code)
        }
    }

    override fun findView() {}
    override fun createPresenter(): HomeTicketPresenter {
        return HomeTicketPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touches outside the window do not dismiss it; the date and container taps call dismiss
        // explicitly.
        this.setCanceledOnTouchOutside(false)
        window?.attributes?.width = context.resources.getDimensionPixelSize(R.dimen.home_ticket_dialog_width)
        window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
    }
}
