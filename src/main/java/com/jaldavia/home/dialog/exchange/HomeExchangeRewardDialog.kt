/*
 * Shows a centred reward dialog whose grid lists the items of a HomeExchangeReward passed in the
 * arguments. Back presses and taps outside are turned off, so only the confirm and cancel buttons
 * close it, and both simply dismiss it. The binding is inflated in getContentView and then read in
 * setListener and setView, so both depend on getContentView running first. RewardAdapter binds
 * each reward entry to a grid cell.
 */
package com.jaldavia.home.dialog.exchange

import android.view.Gravity
import android.view.View
import com.base.core.utils.ResUtils
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeDialogExchangeRewardBinding
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.utils.ImageUtil
import com.jaldavia.service.api.home.bean.ExchangeRewardData
import com.jaldavia.service.api.home.bean.HomeExchangeReward
import com.jaldavia.ui.baseview.BaseDialogFragment

/**
 * @describe :
 * 兑换活动的弹框
 **/
class HomeExchangeRewardDialog : BaseDialogFragment() {

    private lateinit var binding: HomeDialogExchangeRewardBinding

    override fun setListener() {
        super.setListener()
        // This is set on the dialog and on the fragment, so neither the back key nor a tap outside
        // the window dismisses it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        isCancelable = false

        binding.confirm.setOnClickListener(::onConfirmClick)
        binding.cancel.setOnClickListener(::onCancelClick)
    }

    private fun onConfirmClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    override fun setView() {
        super.setView()
        binding.root.setBackgroundResource(R.drawable.home_exchange_reward_bg)
        // If the arguments are missing, or hold no HomeExchangeReward under that key, no adapter
        // is set and the grid stays empty.
        arguments?.let {
            // The reward's vos list is copied into a mutable list for the adapter.
            val reward = it.getSerializable("HomeExchangeReward") as HomeExchangeReward?
            reward?.let { setAdapter(reward.vos.toMutableList()) }
        }
    }

    private fun setAdapter(data: MutableList<ExchangeRewardData>) {
        // Three columns per row.
        binding.itemChild.layoutManager = GridWrapContentLLManager(requireContext(), 3)
        val adapter = RewardAdapter(data)
        binding.itemChild.adapter = adapter
    }

    override fun getContentView(): View {
        binding = HomeDialogExchangeRewardBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun getHeight(): Int {
        return ResUtils.getDimen(R.dimen.home_exchange_reward_dialog_height)
    }
}
