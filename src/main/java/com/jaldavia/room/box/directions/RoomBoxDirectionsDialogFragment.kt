/*
 * Shows a centered dialog that explains the box rules. initDataObserver asks RoomBoxVM to load the
 * rule and then observes its rule LiveData. Each emitted RoomBoxRule rewrites the day, ten and
 * month texts by putting the matching gold threshold in place of the "xxx" placeholder. A window
 * animation is applied in onStart, and the close button dismisses the dialog even after its state
 * has been saved.
 */
package com.jaldavia.room.box.directions

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.jaldavia.room.R
import com.jaldavia.room.box.RoomBoxVM
import com.jaldavia.room.databinding.RoomDialogFragmentBoxDirectionsBinding
import com.jaldavia.service.api.room.bean.RoomBoxRule
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment

class RoomBoxDirectionsDialogFragment : MVVMBaseDialogFragment<RoomBoxVM>() {
    /**
     * This is set in getContentView. updateRuleTexts and setListener read it, so they need
     * getContentView to have run first.
     */
    private lateinit var mBinding: RoomDialogFragmentBoxDirectionsBinding

    override fun getContentView(): View {
        mBinding = RoomDialogFragmentBoxDirectionsBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The animation is set in onStart, once the dialog and its window exist. The safe calls
        // make this a no-op if either one is null.
        dialog?.window?.setWindowAnimations(R.style.RoomDialogAnimation)
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun getWidth(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.room_box_directions_dialog_width).toInt()
    }

    override fun getHeight(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.room_box_directions_dialog_height).toInt()
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun initDataObserver() {
        super.initDataObserver()

        // The load starts before the observer is registered. LiveData gives a newly active
        // observer its latest value, so a result that arrives early is still shown.
        mViewModel.loadBoxRule()
        // Because the fragment is the lifecycle owner, updates arrive only while it is started,
        // and the observer is removed when it is destroyed.
        mViewModel.getRuleLiveData().observe(this) {
            updateRuleTexts(it)
        }
    }

    private fun updateRuleTexts(rule: RoomBoxRule) {
        // replace swaps every "xxx" in the resource text. For example, a threshold of 500 turns
        // "xxx" into "500". A text without "xxx" is shown unchanged.
        mBinding.tvDayRule.text =
            ResUtils.getText(R.string.room_box_rule_day).replace("xxx", rule.dayGoldNumThreshold.toString())
        mBinding.tvTenRule.text =
            ResUtils.getText(R.string.room_box_rule_ten).replace("xxx", rule.tenGoldNumThreshold.toString())
        mBinding.tvMonthRule.text =
            ResUtils.getText(R.string.room_box_rule_month).replace("xxx", rule.monthGoldNumThreshold.toString())

    }

    override fun setListener() {
        super.setListener()
        mBinding.ivClose.setOnClickListener(this::onCloseClick)
    }

    /**
     * dismissAllowingStateLoss avoids the IllegalStateException that dismiss would throw after the
     * state has been saved.
     */
    private fun onCloseClick(view: View?) {
        dismissAllowingStateLoss()
    }
}
