/*
 * Shows a centered in-room warning dialog whose third line is a localized reason prefix followed
 * by the given regulation type. getContentView creates the binding that setView reads, so it must
 * run first. show builds the dialog and displays it under the class's simple name, which getTag
 * also returns for finding it later.
 */
package com.jaldavia.room.widget

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.app.R
import com.jaldavia.room.databinding.RoomDialogWarningBinding
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.pelridor.xchat_framework.util.ScreenUtil

/**
 * 房间内显示违规警告的弹窗
 * Restored by the fragment manager (its reason not kept), it closes.
 */
class RoomWarningDialog(private val regulationType: String = "") : BaseDialogFragment() {
    private lateinit var binding: RoomDialogWarningBinding

    override fun getContentView(): View {
        binding = RoomDialogWarningBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun getWidth(): Int {
        // For example, a 1080 px screen with a 40 px margin gives a 1000 px wide dialog.
        return ScreenUtil.screenWidth - ResUtils.getDimen(R.dimen.dialog_horizontal_margin) * 2
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun setView() {
        super.setView()
        if (isRestoreFromMemory) {
            dismissAllowingStateLoss()
            return
        }
        // The fourth text view serves as the close button.
        binding.textFour.onSingleClick { dismiss() }
        // If the text lookup or concatenation throws, the error is printed and textThree keeps its
        // laid-out text.
        try {
            binding.textThree.text = ResUtils.getText(R.string.room_warning_reason) + regulationType
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private val TAG = RoomWarningDialog::class.java.simpleName
        fun getTag() = TAG
        fun show(
            fragmentManager: FragmentManager, regulationType: String
        ): RoomWarningDialog {
            val dialog = RoomWarningDialog(regulationType)
            dialog.show(fragmentManager, getTag())
            return dialog
        }
    }
}
