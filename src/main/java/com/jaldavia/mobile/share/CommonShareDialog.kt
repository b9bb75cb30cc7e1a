/*
 * A full-width dialog pinned to the bottom of the screen, with a fixed height taken from a
 * dimension resource. Tapping the share container sends the option's URL to WhatsApp as text and
 * then dismisses the dialog. The view binding exists only between getContentView and
 * onDestroyView.
 */
package com.jaldavia.mobile.share

import android.view.Gravity
import android.view.View

import com.base.core.BaseApp
import com.jaldavia.app.R
import com.jaldavia.app.databinding.CommonDialogShareBinding
import com.jaldavia.mobile.share.ShareType.SHARE_TYPE_LINK
import com.jaldavia.ui.baseview.BaseDialogFragment

class CommonShareDialog(
    private val option: ShareOptions = ShareOptions()
) : BaseDialogFragment() {
    private var binding: CommonDialogShareBinding? = null
    /**
     * The !! throws if this is called before getContentView or after onDestroyView has cleared the
     * binding.
     */
    private fun getBinding(): CommonDialogShareBinding = binding!!

    /**
     * -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT.
     */
    override fun getWidth(): Int = -1
    override fun getHeight(): Int = BaseApp.gContext.resources.getDimension(R.dimen.share_dialog_height).toInt()
    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isSetWindow(): Boolean = true

    override fun getContentView(): View {
        binding = CommonDialogShareBinding.inflate(layoutInflater)
        return getBinding().root
    }

    override fun setListener() {
        // Restored by the fragment manager without its share options: close.
        if (isRestoreFromMemory) {
            dismissAllowingStateLoss()
            // Returning here leaves the click listener unset for a restored instance.
            return
        }
        getBinding().shareContainer.setOnClickListener { onShareClicked(it) }
    }

    private fun onShareClicked(view: View) {
        shareToWhatsApp()
        dismiss()
    }
    /**
     * Only SHARE_TYPE_LINK sends anything. For any other shareType nothing is shared, but
     * onShareClicked still dismisses the dialog.
     */
    private fun shareToWhatsApp(){
        when (option.shareType){
            SHARE_TYPE_LINK -> {
                CommonShare.shareText(BaseApp.gContext, "com.whatsapp", option.shareUrl)
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
