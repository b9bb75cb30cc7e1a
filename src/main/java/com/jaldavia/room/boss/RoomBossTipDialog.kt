/*
 * Centered message dialog whose text and buttons come from the "content", "confirm" and
 * "isShowConfirm" arguments. When isShowConfirm is true, only the single confirm button is shown.
 * Otherwise the button row appears. Both confirm buttons run the callback stored through
 * setConfirmCallback and then dismiss, while the close icon only dismisses.
 */
package com.jaldavia.room.boss

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.base.core.utils.ResUtils
import com.base.core.utils.vg
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomDialogFragmentBossTipBinding
import com.jaldavia.ui.baseview.BaseDialogFragment

class RoomBossTipDialog : BaseDialogFragment() {

    private lateinit var binding: RoomDialogFragmentBossTipBinding


    /**
     * Read at click time, so it can be set before or after the dialog is shown. When it is null,
     * the buttons only dismiss.
     */
    private var confirmCallback: (() -> Unit)? = null

    override fun isSetWindow() = true

    override fun getContentView(): View {
        binding = RoomDialogFragmentBossTipBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getWidth() = ResUtils.getDimen(R.dimen.room_boss_dialog_width)
    override fun getGravity() = Gravity.CENTER

    override fun setView() {
        super.setView()
        arguments?.let {
            val isShowConfirm = it.getBoolean("isShowConfirm", false)
            val content = it.getString("content", "")
            val confirm = it.getString("confirm", "")
            // The two layouts are exclusive, so exactly one of the button row and the single
            // button is visible.
            binding.llButtons.vg(isShowConfirm.not())
            binding.tvSingleConfirm.vg(isShowConfirm)
            binding.tvContent.text = content
            // An empty or missing "confirm" keeps the layout's default label. Otherwise the label
            // goes to whichever button is visible.
            if (!TextUtils.isEmpty(confirm)) {
                if (isShowConfirm) binding.tvSingleConfirm.text = confirm else binding.tvConfirm.text = confirm
            }
        }
    }

    override fun setListener() {
        super.setListener()
        binding.ivClose.setOnClickListener { onCloseClick(it) }
        binding.tvConfirm.setOnClickListener { onConfirmClick(it) }
        // The single button runs the same callback as tvConfirm, even though the handler is named
        // onCancelClick.
        binding.tvSingleConfirm.setOnClickListener { onCancelClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(view: View) {
        confirmCallback?.invoke()
        dismissAllowingStateLoss()
    }

    private fun onCancelClick(view: View) {
        confirmCallback?.invoke()
        dismissAllowingStateLoss()
    }

    fun setConfirmCallback(callback: (() -> Unit)?) {
        this.confirmCallback = callback
    }

}
