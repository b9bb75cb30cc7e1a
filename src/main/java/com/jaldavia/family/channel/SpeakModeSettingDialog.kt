/*
 * Bottom-sheet dialog that lets the user pick a speak mode and reports it as an Int through the
 * listener set by setSpeakModeListener. Picking a mode dismisses the dialog and emits 1, 2 or 3;
 * the 3 option first asks for confirmation.
 */
package com.jaldavia.family.channel

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.family.R
import com.jaldavia.family.databinding.FamilyDialogSpeakModeSettingBinding
import com.jaldavia.mobile.base.fragment.BaseDialogFragment
import com.jaldavia.mobile.common.dialog.BaseCommonDialog

/**
 * 家族频道-发言设置弹窗
 */
class SpeakModeSettingDialog : BaseDialogFragment() {
    companion object {
        /**
         * Arguments are attached only when extras is non-null.
         */
        @JvmStatic
        fun newInstance(
            extras: Bundle? = null
        ): SpeakModeSettingDialog {
            val dialog = SpeakModeSettingDialog()
            extras?.let {
                dialog.arguments = it
            }
            return dialog
        }
    }

    /**
     * When no listener is set, every choice only dismisses the dialog.
     */
    private var speakModeListener: ((Int) -> Unit)? = null

    private lateinit var mBinding: FamilyDialogSpeakModeSettingBinding


    fun setSpeakModeListener(listener: (Int) -> Unit) {
        this.speakModeListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Makes the window transparent, full width, content height and bottom-aligned so the
        // layout sits as a sheet at the screen's bottom.
        dialog?.window?.let {
            mBinding = FamilyDialogSpeakModeSettingBinding.inflate(
                LayoutInflater.from(context),
                it.findViewById(android.R.id.content),
                false
            )
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(MATCH_PARENT, WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Emits 3 only after the confirmation dialog's right button is pressed; leaving that
        // dialog emits nothing and keeps this one open.
        mBinding.banAllTv.onSingleClick {
            it?.context?.let { context ->
                BaseCommonDialog.Builder(context).apply {
                    setTitleVisible(false)
                    setContent(ResUtils.getString(R.string.y))
                    setRightClickListener {
                        // Dismisses before notifying, so the listener runs after the dismiss has
                        // been requested.
                        dismiss()
                        speakModeListener?.invoke(3)
                    }
                }
                    .build()
                    .show()
            }
        }

        mBinding.onlyAdminTv.onSingleClick {
            dismiss()
            speakModeListener?.invoke(2)
        }

        mBinding.noLimitTv.onSingleClick {
            dismiss()
            speakModeListener?.invoke(1)
        }

        mBinding.cancelTv.onSingleClick {
            dismiss()
        }
    }
}
