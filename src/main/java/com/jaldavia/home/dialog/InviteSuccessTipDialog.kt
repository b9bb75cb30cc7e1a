/*
 * Shows a centered tip dialog after an invite succeeds, filled from an optional BindPhoneState.
 * show() stores that state in the fragment arguments under "state" and shows the dialog.
 * getContentView inflates the binding, and setView then wires the two buttons, fills the reward
 * texts and writes two Config flags. The close image only dismisses. The action text calls
 * startMoney on the IUserModuleSvr that SC returns, then dismisses.
 */
package com.jaldavia.home.dialog

import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeDialogInviteSuccessTipBinding
import com.jaldavia.mobile.ktx.getFormattedString
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.service.api.user.bean.BindPhoneState
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.dalvenix.core.util.Config
import com.pelridor.xchat_framework.util.ScreenUtil

class InviteSuccessTipDialog : BaseDialogFragment() {

    /**
     * Assigned only in getContentView, so setView must run after it or this lateinit read throws.
     */
    private lateinit var binding: HomeDialogInviteSuccessTipBinding

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onActionClick(view: View) {
        SC.get(IUserModuleSvr::class.java)
            .startMoney(activity)
        dismissAllowingStateLoss()
    }

    companion object {
        fun show(fragmentManager: FragmentManager, bindPhoneState: BindPhoneState?): InviteSuccessTipDialog {
            val fragment = InviteSuccessTipDialog()
            fragment.arguments = bundleOf(
                Pair("state", bindPhoneState)
            )
            // The class's simple name is the fragment tag, so every instance shares one tag in the
            // FragmentManager.
            fragment.show(fragmentManager, InviteSuccessTipDialog::class.java.simpleName)
            return fragment
        }
    }

    override fun getContentView(): View {
        binding = HomeDialogInviteSuccessTipBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setView() {
        super.setView()
        binding.secondImage.onSingleClick(cb = ::onCloseClick)
        binding.roundText.onSingleClick(cb = ::onActionClick)
        // When show() got a null state, or the arguments are missing, the three texts keep their
        // layout defaults, but the Config flags below are still written.
        val state = arguments?.getParcelable<BindPhoneState>("state")
        if (state != null) {
            // The formatted inviter line and the reward tip are joined by a single space.
            binding.firstText.text = "${context?.getFormattedString(R.string.home_invite_success_inviter, state.codeNick)} ${getString(R.string.home_invite_success_reward_tip)}"
            binding.thirdText.text = "${state.chargeAward}"
            binding.fourthText.text = "${context?.getFormattedString(R.string.home_invite_charge_achieve, state.chargeAchieve)}"
        }
        // The tip has been shown, so neither the tip nor the invite request check should run again
        Config.getInstance(context).setBoolean("need_show_invite_success_dialog", false)
        Config.getInstance(context).setBoolean("skip_invited_dialog_request_check", true)
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWidth(): Int {
        // The width leaves the horizontal margin on both sides, so a 1080 screen width with a 48
        // margin gives 1080 - 96 = 984.
        return ScreenUtil.screenWidth - ResUtils.getDimen(R.dimen.home_dialog_horizontal_margin) * 2
    }

    override fun isSetWindow(): Boolean {
        return true
    }
}
