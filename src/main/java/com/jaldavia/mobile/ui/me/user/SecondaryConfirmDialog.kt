/*
 * Centered yes/no confirmation dialog. show() passes the title and description in the arguments
 * bundle, and setView reads them into two text views. The result and dismiss listeners are plain
 * fields set on the returned instance. Each button reports through onResult and then dismisses,
 * and every dismissal runs the dismiss callback once.
 */
package com.jaldavia.mobile.ui.me.user

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.jaldavia.app.databinding.CommonDialogSecondaryConfirmBinding
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.pelridor.xchat_framework.util.ScreenUtil

class SecondaryConfirmDialog : BaseDialogFragment() {

    companion object {
        private val TAG: String = SecondaryConfirmDialog::class.java.simpleName

        fun getDialogTag(): String = TAG

        fun show(fragmentManager: FragmentManager, title: String?, des: String?): SecondaryConfirmDialog {
            val dialog = SecondaryConfirmDialog()
            // These keys must match the ones setView reads; a null title or description leaves
            // that text view empty.
            dialog.arguments = bundleOf("title" to title, "des" to des)

            dialog.show(fragmentManager, getDialogTag())
            return dialog
        }
    }

    private lateinit var binding: CommonDialogSecondaryConfirmBinding

    /**
     * Only the two buttons call this, so a dismissal by any other means reports no result.
     */
    private var onResult: ((result: Boolean) -> Unit)? = null
    private var onDismissCallback: (() -> Unit)? = null

    fun setOnResultListener(listener: ((result: Boolean) -> Unit)?) {
        onResult = listener
    }

    fun setOnDismissListener(listener: (() -> Unit)?) {
        onDismissCallback = listener
    }

    override fun isSetWindow(): Boolean = true

    override fun getContentView(): View {
        binding = CommonDialogSecondaryConfirmBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWidth(): Int {
        // Width is the screen width minus the R.dimen.i margin on both sides.
        return (ScreenUtil.screenWidth - ResUtils.getDimen(R.dimen.i) * 2)
    }

    override fun initBefore() {
        super.initBefore()
    }

    override fun setView() {
        super.setView()
        // textThree is the yes button and textOne the no button; textFour shows the title and
        // textTwo the description.
        binding.textThree.setOnClickListener(::onYesClick)
        binding.textOne.setOnClickListener(::onNoClick)
        binding.textFour.text = arguments?.getString("title")
        binding.textTwo.text = arguments?.getString("des")
    }

    private fun onYesClick(view: View) {
        onResult?.invoke(true)
        dismiss()
    }

    private fun onNoClick(view: View) {

        onResult?.invoke(false)
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
        // Cleared so the callback cannot fire a second time for this instance.
        onDismissCallback = null
    }
}
