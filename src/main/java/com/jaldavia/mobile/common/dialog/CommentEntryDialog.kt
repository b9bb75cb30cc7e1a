/*
 * Fills a bottom-anchored dialog window with one row per ButtonItem. getContentView inflates the
 * layout. setView then builds a CommentEntryDialogAdapter over the items and wires its shared
 * click callback to dismissSelf. onDismiss runs an optional one-shot listener and then clears it.
 */
package com.jaldavia.mobile.common.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldavia.app.databinding.CommonCommentEntryDialogBinding
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.pelridor.erban.libcommon.widget.ButtonItem

/**
 * Bottom-anchored dialog with one row per ButtonItem. Tapping any row closes the dialog. Restored by
 * the fragment manager (no buttons), it closes.
 */
class CommentEntryDialog(private val buttonItems: List<ButtonItem> = emptyList()) : BaseDialogFragment() {
    companion object {
        fun getTag(): String = CommentEntryDialog::class.java.simpleName

        /**
         * Creates the dialog, shows it under the tag from getTag and returns it, so the caller can
         * keep a reference to the shown instance.
         */
        fun show(fragmentManager: FragmentManager, buttons: List<ButtonItem>): CommentEntryDialog =
            CommentEntryDialog(buttons).also {
                it.show(fragmentManager, getTag())
            }
    }
    /**
     * Assigned in getContentView. setView reads binding.commentList, so it must run after
     * getContentView or the lateinit access throws.
     */
    private lateinit var binding: CommonCommentEntryDialogBinding

    private var adapter: CommentEntryDialogAdapter? = null

    private var dismissListener: (() -> Unit)? = null

    private fun dismissSelf() = dismiss()

    override fun getContentView(): View {
        binding = CommonCommentEntryDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getGravity() = Gravity.BOTTOM

    override fun isSetWindow() = true

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
        // Cleared after running so a later onDismiss call cannot invoke it a second time.
        dismissListener = null
    }

    override fun setView() {
        super.setView()
        // Allowing state loss avoids the exception a plain dismiss throws once state is saved, and
        // return skips building an adapter over the empty default list.
        if (isRestoreFromMemory) {
            dismissAllowingStateLoss()
            return
        }

        adapter = CommentEntryDialogAdapter(buttonItems)
        // This callback only closes the dialog; the adapter runs the tapped item's own action
        // right after it.
        adapter?.setClickListener {
            dismissSelf()
        }
        // Vertical and not reversed, so rows appear top to bottom in list order.
        binding.commentList.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        binding.commentList.adapter = adapter
    }
}
