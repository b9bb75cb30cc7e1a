/*
 * Shows a bottom-anchored, full-width dialog with two choices, reports the pick to a caller-set
 * callback as a Boolean, and then dismisses itself. Before showing it, the caller sets an Int
 * "type" argument, which setView maps to one of three label pairs. The view binding exists only
 * between getContentView and onDestroyView.
 */
package com.jaldavia.mobile.ui.me.user

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.jaldavia.app.databinding.CommonDialogFragmentPhotoBinding
import com.jaldavia.ui.baseview.BaseDialogFragment

class UserPhotoDialog : BaseDialogFragment() {

    /**
     * Receives true from onConfirmClicked and false from onCancelClicked. When it is null, a click
     * only dismisses the dialog.
     */
    private var resultCallback: ((gotoAlbum: Boolean) -> Unit)? = null
    private var binding: CommonDialogFragmentPhotoBinding? = null

    /**
     * Throws if read before getContentView or after onDestroyView, because binding is null at
     * those times.
     */
    private val mBinding get() = binding!!

    fun setResultCallback(callback: ((gotoAlbum: Boolean) -> Unit)?) {
        this.resultCallback = callback
    }

    override fun getContentView(): View {
        binding = CommonDialogFragmentPhotoBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun setView() {
        super.setView()
        // With no arguments the layout's own labels stay. Arguments without "type" yield 0, which
        // falls to the else branch and changes nothing.
        val type = arguments?.getInt("type") ?: return
        when (type) {
            1 -> {
                mBinding.tvConfirm.text = ResUtils.getText(R.string.photo_dialog_confirm_type1)
                mBinding.tvCancel.text = ResUtils.getText(R.string.photo_dialog_cancel_type1)
            }

            2 -> {
                mBinding.tvConfirm.text = ResUtils.getText(R.string.photo_dialog_confirm_type2)
                mBinding.tvCancel.text = ResUtils.getText(R.string.photo_dialog_cancel_type2)
            }

            3 -> {
                mBinding.tvConfirm.text = ResUtils.getText(R.string.photo_dialog_confirm_type3)
                mBinding.tvCancel.text = ResUtils.getText(R.string.photo_dialog_cancel_type3)
            }

            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the fragment does not keep it past the view's lifetime.
        binding = null
    }

    override fun setListener() {
        mBinding.tvConfirm.setOnClickListener { onCancelClicked(it) }
        mBinding.llConfirm.setOnClickListener { onConfirmClicked(it) }
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        // getDimension returns pixels as a Float, and toInt drops any fraction.
        return BaseApp.gContext.resources.getDimension(R.dimen.photo_dialog_height).toInt()
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    private fun onCancelClicked(v: View) {
        resultCallback?.invoke(false)
        // dismissAllowingStateLoss still dismisses without throwing if the click lands after the
        // host has saved its state.
        dismissAllowingStateLoss()
    }

    private fun onConfirmClicked(v: View) {
        resultCallback?.invoke(true)
        dismissAllowingStateLoss()
    }

}
