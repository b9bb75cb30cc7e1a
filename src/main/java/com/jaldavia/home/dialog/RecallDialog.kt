/*
 * Shows a centred dialog as wide as the screen minus a margin on each side, with a fixed height.
 * Tapping the content text closes it and opens the recall web page in CommonWebViewActivity, while
 * tapping dividerView only closes it. The binding is created in getContentView and read in
 * setView, so setView depends on getContentView running first.
 */
package com.jaldavia.home.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.base.core.WebUrl
import com.base.core.utils.ResUtils
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeDialogRecallBinding
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.pelridor.xchat_framework.util.ScreenUtil

class RecallDialog : BaseDialogFragment() {

    private lateinit var binding: HomeDialogRecallBinding

    companion object {
        /**
         * Each call builds a new dialog and shows it with the class's simple name as the fragment
         * tag. The dialog is returned so the caller can keep it.
         */
        fun show(fragmentManager: FragmentManager): RecallDialog {
            return RecallDialog().apply {
                show(fragmentManager, RecallDialog::class.java.simpleName)
            }
        }
    }

    override fun setView() {
        super.setView()
        binding.contentTextView.setOnClickListener(::openRecallClick)
        binding.dividerView.setOnClickListener(::onCloseClick)
    }

    private fun openRecallClick(view: View) {
        // Dismisses without throwing if the host's state is already saved, then opens the recall
        // URL from the host activity.
        dismissAllowingStateLoss()
        CommonWebViewActivity.start(requireActivity(), WebUrl.getRecallUrl())
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    override fun getContentView(): View {
        binding = HomeDialogRecallBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun getWidth(): Int {
        // Example: a 1080 px wide screen with a 48 px margin gives a dialog 1080 - 96 = 984 px
        // wide.
        return ScreenUtil.screenWidth - ResUtils.getDimen(R.dimen.home_dialog_horizontal_margin) * 2
    }

    override fun getHeight(): Int {
        return ResUtils.getDimen(R.dimen.home_recall_dialog_height)
    }
}
