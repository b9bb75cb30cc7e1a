/*
 * Shows a centered verification-code dialog. show() packs the AppVerifyCode into the arguments and
 * displays the fragment. setView() reads it back to fill in the code and a scene-dependent tip.
 * onDismiss() fires an optional callback once and then clears it.
 */
package com.jaldavia.home.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.base.core.utils.ResUtils
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeDialogFragmentAppVerifyCodeBinding
import com.jaldavia.service.api.app.AppVerifyCode
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.pelridor.xchat_framework.util.ScreenUtil

class AppCodeVerifyDialog : BaseDialogFragment() {

    companion object {

        /**
         * 展示验证码弹窗
         *
         * @param fragmentManager fragment manager
         * @param code 验证码
         * @return Dialog 实例
         */
        fun show(
            fragmentManager: FragmentManager,
            code: AppVerifyCode?
        ): AppCodeVerifyDialog {
            // The code travels through the arguments bundle under the key "code", which setView()
            // reads back; a null code leaves the code text and tip unset.
            val dialog = AppCodeVerifyDialog()
            dialog.arguments = bundleOf(
                "code" to code
            )
            // The tag is the class simple name, so callers can find the shown fragment by that
            // name.
            dialog.show(fragmentManager, AppCodeVerifyDialog::class.java.simpleName)

            return dialog
        }
    }

    private lateinit var binding: HomeDialogFragmentAppVerifyCodeBinding

    private var dismissCallback: (() -> Unit)? = null

    private fun onCloseClick(view: View?) {
        dismissAllowingStateLoss()
    }

    /**
     * The callback is kept until the next dismiss; setting it again replaces the previous one.
     */
    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    override fun getContentView(): View {
        binding = HomeDialogFragmentAppVerifyCodeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getWidth(): Int {
        // Leaves the margin dimension on both sides, for example a 1080 px screen with a 40 px
        // margin gives 1080 - 80 = 1000 px.
        return ScreenUtil.screenWidth - ResUtils.getDimen(R.dimen.home_verify_code_dialog_margin) * 2
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun initBefore() {
        super.initBefore()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback is cleared after it runs, so it runs at most once per set and the dialog
        // keeps no reference to it afterwards.
        dismissCallback?.invoke()
        dismissCallback = null
    }

    override fun setView() {
        super.setView()
        (arguments?.getSerializable("code") as AppVerifyCode?)?.apply {
            binding.codeText.text = code
            binding.noPlaney.setText(
                when (sceneId) {
                    10,
                    11,
                    12,
                    13 -> R.string.home_verify_code_scene_tips
                    else -> R.string.home_verify_code_default_tips
                }
            )
        }
        // The minutes value 15 is passed as the format argument and does not come from the code's
        // own data.
        binding.isSave.text = getString(R.string.home_verify_code_valid_minutes, 15)
        // Closing allows state loss, so it also works after the state has been saved, and it still
        // reaches onDismiss and its callback.
        binding.closeTips.setOnClickListener { onCloseClick(it) }
    }
}
