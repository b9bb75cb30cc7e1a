/*
 * Shows a centered invisibility tip dialog with a "never remind" checkbox whose state is stored
 * per user in Config under a key ending in the current uid. createIfNeeded reads that key and
 * returns null when it is true, otherwise a new dialog. Each checkbox tap flips the in-memory flag
 * and writes it at once. OK writes the flag again, runs the dismiss listener and then dismisses,
 * while Cancel only dismisses.
 */
package com.jaldavia.user.setting

import android.content.Context
import android.view.Gravity
import android.view.View
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.app.R
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.jaldavia.user.databinding.UserDialogFragmentInvisibilityTipsBinding
import com.dalvenix.core.util.Config
import com.pelridor.xchat_framework.util.ScreenUtil

class SettingInvisibilityTipsDialog : BaseDialogFragment() {
    private lateinit var binding: UserDialogFragmentInvisibilityTipsBinding

    /**
     * Starts true, so tapping OK without touching the checkbox stores true and the dialog will not
     * be created again for this uid.
     */
    private var neverRemind = true

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getContentView(): View {
        binding = UserDialogFragmentInvisibilityTipsBinding.inflate(layoutInflater)
        return binding.root
    }

    // 重写父类，设置监听
    override fun setView() {
        super.setView()
        // The uid is read once here and passed to the handlers, so every write uses the same key
        // suffix.
        val uid = SC.get(IUserService::class.java).profile.userInfo.uid
        binding.ivNeverRemind.setOnClickListener { onRemindToggleClick(uid, it) }
        binding.tvCancel.onSingleClick { onCancelClick(it) }
        binding.tvOk.onSingleClick { onOkClick(uid, it) }
    }

    private fun onRemindToggleClick(uid: Long, view: View) {
        // The icon is chosen from the old value before it flips: from true, the tap shows the
        // normal icon and stores false.
        if (neverRemind) {
            binding.ivNeverRemind.setImageResource(R.drawable.user_ic_checkbox_normal)
        } else {
            binding.ivNeverRemind.setImageResource(R.drawable.user_ic_checkbox_selected)
        }
        this.neverRemind = !neverRemind
        Config.getInstance(requireActivity()).putBoolean("setting_invisible_never_remind$uid", neverRemind)
    }

    private fun onCancelClick(view: View) {
        this.dismissAllowingStateLoss()
    }

    private fun onOkClick(uid: Long, view: View) {
        Config.getInstance(requireActivity()).putBoolean("setting_invisible_never_remind$uid", neverRemind)
        dismissListener?.invoke()
        this.dismissAllowingStateLoss()
    }

    private var dismissListener: (() -> Unit)? = null

    fun setDismissListener(dismissListener: (() -> Unit)?) {
        this.dismissListener = dismissListener
    }
    override fun initBefore() {
        super.initBefore()
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun getWidth(): Int {
        // Screen width minus a margin on each side, e.g. 1080 - 2 × 48 = 984 px.
        return ScreenUtil.screenWidth - ResUtils.getDimen(R.dimen.dialog_horizontal_margin) * 2
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared here so the dialog holds no callback after destruction.
        dismissListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
    }

    companion object {
        /**
         * 创建
         */
        fun createIfNeeded(context: Context): SettingInvisibilityTipsDialog? {
            val uid = SC.get(IUserService::class.java).profile.userInfo.uid
            /**
             * 用户已选择不再提醒时不弹出
             */
            val neverRemind = Config.getInstance(context).getBoolean("setting_invisible_never_remind$uid", false)
            // Defaults to false, so a uid with no stored value still gets the dialog.
            if (neverRemind) {
                return null
            }
            return SettingInvisibilityTipsDialog()
        }
    }
}
