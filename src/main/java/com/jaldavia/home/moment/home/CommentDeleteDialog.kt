/*
 * Confirmation dialog that deletes one comment through MomentVM. Confirm sends a show-progress
 * event and asks the view model to remove the comment. When removeResult emits, the dialog hides
 * the progress, broadcasts OnDeleteCommentSuccess with the id, shows a toast and closes. Cancel
 * just closes. The view binding exists only between getContentView and onDestroyView.
 */
package com.jaldavia.home.moment.home

import android.view.View
import com.base.core.BaseApp
import com.base.core.common.CommonEvent
import com.base.core.utils.ResUtils
import com.jaldavia.home.HomeAction
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeDialogCommentDeleteBinding
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.dalvenix.core.CoreUtils
import com.pelridor.xchat_framework.util.util.BellToast

class CommentDeleteDialog(private var commentId: Long = 0L) :
    MVVMBaseDialogFragment<MomentVM>() {
    private var binding: HomeDialogCommentDeleteBinding? = null
    /**
     * Throws if read while no view exists, because the backing field is null before inflation and
     * after onDestroyView.
     */
    private val mBinding: HomeDialogCommentDeleteBinding
        get() = binding!!

    override fun initDataObserver() {
        super.initDataObserver()
        // The observer is bound to this dialog's lifecycle, so results arriving after it is
        // destroyed are not delivered.
        mViewModel.removeResult.observe(this, this::onDeleteSuccess)
    }

    override fun getContentView(): View {
        binding = HomeDialogCommentDeleteBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun getWidth(): Int {
        // getDimension returns pixels as a float; toInt truncates it, so 280.75 becomes 280.
        return BaseApp.gContext.resources.getDimension(R.dimen.comment_delete_dialog_width).toInt()
    }

    override fun getHeight(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.comment_delete_dialog_height).toInt()
    }

    override fun setListener() {
        super.setListener()
        // Restored by the fragment manager without its comment id: close.
        if (isRestoreFromMemory) {
            dismissAllowingStateLoss()
            return
        }
        mBinding.btnCancel.setOnClickListener { v: View -> this.onCancelClick(v) }
        mBinding.btnConfirm.setOnClickListener { v: View -> this.onConfirmClick(v) }
    }

    fun isCancelOnTouchOutside(): Boolean {
        return true
    }

    /**
     * The emitted string is ignored, so any value from removeResult counts as success.
     */
    private fun onDeleteSuccess(unused: String) {
        CoreUtils.send(CommonEvent.OnDismissProcess())
        CoreUtils.send(HomeAction.OnDeleteCommentSuccess(commentId))
        BellToast.show(ResUtils.getText(R.string.comment_delete_success))
        dismissAllowingStateLoss()
    }

    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(view: View) {
        // An id of zero or less, including the default 0, does nothing and leaves the dialog open.
        if (commentId > 0) {
            CoreUtils.send(CommonEvent.OnShowProcess())
            mViewModel.removeDynamic(commentId)
        }
    }
}
