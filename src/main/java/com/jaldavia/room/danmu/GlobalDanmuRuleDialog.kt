/*
 * Shows a centered dialog containing the global danmu rule layout, sized to the screen width minus
 * a horizontal margin, and closes it when its close icon is tapped.
 */
package com.jaldavia.room.danmu

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.app.R
import com.jaldavia.room.databinding.RoomDialogGlobalDanmuRuleBinding
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.pelridor.xchat_framework.util.ScreenUtil

class GlobalDanmuRuleDialog : BaseDialogFragment() {

    private lateinit var binding: RoomDialogGlobalDanmuRuleBinding
    private var dismissCallback: (() -> Unit)? = null

    companion object {
        fun show(fragmentManager: FragmentManager): GlobalDanmuRuleDialog {
            val dialog = GlobalDanmuRuleDialog()
            // The simple class name is used as the fragment tag, so every instance shown through
            // this helper gets the same tag.
            dialog.show(fragmentManager, GlobalDanmuRuleDialog::class.java.simpleName)
            return dialog
        }
    }

    override fun getContentView(): View {
        binding = RoomDialogGlobalDanmuRuleBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * For example, a 1080 px screen with a 48 px margin resource gives a 1032 px wide dialog.
     */
    override fun getWidth(): Int {
        return ScreenUtil.screenWidth - ResUtils.getDimen(R.dimen.dialog_horizontal_margin)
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

    override fun setView() {
        super.setView()
        binding.ivClose.onSingleClick {
            // Allowing state loss lets the dismissal go through even if the host has already saved
            // its instance state.
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback runs at most once and is then cleared, so the lambda is not held after
        // dismissal.
        dismissCallback?.invoke()
        dismissCallback = null
    }
}
