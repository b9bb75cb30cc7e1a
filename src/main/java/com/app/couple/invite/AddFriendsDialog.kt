/*
 * Shows a centered dialog with the friend-slot price passed in its arguments. Tapping view b asks
 * the shared CoupleVM to buy a slot. When buyFriendSlotResult emits, the dialog shows a toast,
 * closes itself and sends a HomeEvent.OnCoupleChange whose coupleId is the callBackName argument.
 */
package com.app.couple.invite

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.app.couple.CoupleVM
import com.app.couple.R
import com.app.couple.databinding.CoupleDialogAddFriendsBinding
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.dalvenix.core.CoreUtils
import com.pelridor.xchat_framework.util.ScreenUtil

/**
 * 添加好友Dialog
 */
class AddFriendsDialog :MVVMBaseDialogFragment<CoupleVM>() {
    private var binding: CoupleDialogAddFriendsBinding? = null

    /**
     * 好友位价格
     */
    private var slotPrice = 0
    /**
     * Read from the "callBackName" argument in setListener; it stays null if that argument is
     * absent, and is then sent as the event's coupleId.
     */
    private var callBackName:String? = null

    override fun getContentView(): View {
        binding = CoupleDialogAddFriendsBinding.c(layoutInflater)
        return binding!!.root
    }

    /**
     * Runs on every emission of buyFriendSlotResult, whatever its value, so any result closes the
     * dialog and sends the event.
     */
    private fun onCoupleChanged(value: Any?){
        BellToast.showToast(ResUtils.getString(R.string.I))
        dismissAllowingStateLoss()
        //弹框发广播
        CoreUtils.send(HomeEvent.OnCoupleChange().apply {
            coupleId = callBackName
        })
    }

    override fun getGravity()=  Gravity.CENTER
    /**
     * Leaves an equal margin on each side; for example, a 1080 px screen with a 40 px dimen gives
     * 1000 px.
     */
    override fun getWidth() =
        ScreenUtil.screenWidth - ResUtils.getDimen(R.dimen.a) * 2
    override fun getHeight()= ViewGroup.LayoutParams.WRAP_CONTENT
    override fun isSetWindow() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setWindowAnimations(R.style.a)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setListener() {
        super.setListener()
        // Arguments are read before the price label is filled in below; missing keys leave a price
        // of 0 and a null callback name.
        arguments?.let {
            slotPrice = it.getInt("slotPrice", 0)
            callBackName = it.getString("callBackName", null)
        }
        binding!!.b.setOnClickListener {
            onInviteClick(it)
        }
        binding!!.c.text = slotPrice.toString()
    }

    private fun onInviteClick(v: View) {
        getMViewModel().buyFriendSlot()
    }

    override fun onDestroyView() {
        CoreUtils.unregister(this)
        super.onDestroyView()
        binding = null
    }

    override fun initDataObserver() {
        super.initDataObserver()
        getMViewModel().buyFriendSlotResult.observe(this){
            onCoupleChanged(it)
        }
    }
}
