/*
 * Shows a fixed-size dialog that deletes one comment, by id, through MomentVM. Tapping delete with
 * a positive id shows a progress indicator and asks the view model to remove the comment. When
 * removeDynamicResult emits, the dialog hides the progress, sends OnDeleteCommentSuccess with the
 * id, shows a toast and closes. The binding exists only between getContentView and onDestroyView.
 */
package com.jaldavia.home.moment.find.moment

import android.view.View

import com.base.core.BaseApp
import com.base.core.common.CommonEvent
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.home.HomeAction
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeDialogCommentDeleteBinding
import com.jaldavia.home.moment.MomentVM
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.dalvenix.core.CoreUtils

class CommentDeleteDialog(private var commentId: Long = 0L) :
    MVVMBaseDialogFragment<MomentVM>() {

    private var _binding: HomeDialogCommentDeleteBinding? = null
    /**
     * Throws if read before getContentView or after onDestroyView.
     */
    private val binding get() = _binding!!


    override fun getContentView(): View {
        _binding = HomeDialogCommentDeleteBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun getWidth(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.I).toInt()
    }

    override fun getHeight(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.m).toInt()
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Any emission is handled as success, and the id sent is the one this dialog was built
        // with.
        mViewModel.removeDynamicResult.observe(this) {
            CoreUtils.send(CommonEvent.OnDismissProcess())
            CoreUtils.send(HomeAction.OnDeleteCommentSuccess(commentId))
            BellToast.showToast(ResUtils.getText(R.string.z))
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun setListener() {
        super.setListener()
        // Restored by the fragment manager without its comment id: close.
        if (isRestoreFromMemory) {
            dismissAllowingStateLoss()
            return
        }
        // The report button only closes the dialog.
        binding.report.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.delete.setOnClickListener {
            // An id of 0, the constructor default, sends no request and leaves the dialog open.
            if (commentId > 0) {
                CoreUtils.send(CommonEvent.OnShowProcess())
                mViewModel.removeDynamic(commentId)
            }
        }
    }
}
