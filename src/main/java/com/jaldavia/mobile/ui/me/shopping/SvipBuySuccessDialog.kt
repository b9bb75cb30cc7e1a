/*
 * Shows a centered dialog that cannot be dismissed by back press or outside touch. It announces a
 * bought gift, and only the close button dismisses it. The gift is set on the instance through
 * `setGift` rather than arguments, and `setView` reads it once to pick a layout. Type 1 shows the
 * special layout. Any other type shows the normal layout with a label and image.
 */
package com.jaldavia.mobile.ui.me.shopping

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.base.core.BaseApp
import com.base.core.user.bean.SvipGiftBean
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.jaldavia.app.databinding.CommonDialogFragmentSvipBuyBinding
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.ui.baseview.BaseDialogFragment

class SvipBuySuccessDialog : BaseDialogFragment() {

    /**
     * Non-null only from `getContentView` until `onDestroyView`. `getBinding` throws outside that
     * window.
     */
    private var binding: CommonDialogFragmentSvipBuyBinding? = null
    private var gift: SvipGiftBean? = null

    private fun getBinding(): CommonDialogFragmentSvipBuyBinding {
        return binding!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * Must be called before `setView` runs, since the gift is read only there.
     */
    fun setGift(data: SvipGiftBean) {
        gift = data
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Set in `onStart`, once the dialog window exists.
        dialog?.window?.setWindowAnimations(R.style.dialog_window_anim)
    }

    override fun getContentView(): View {
        binding = CommonDialogFragmentSvipBuyBinding.inflate(layoutInflater)
        return getBinding().root
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWidth(): Int {
        // The dimension is truncated to whole pixels. For example, 300.6 becomes 300.
        return BaseApp.gContext.resources.getDimension(R.dimen.svip_buy_dialog_width).toInt()
    }

    override fun setView() {
        // 不允许关闭
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // With no gift, returns before any layout is made visible or text set.
        val data = gift ?: return
        if (data.type == 1) {
            // Type 1 gets no text or image here.
            getBinding().layoutSpecial.visibility = View.VISIBLE
        } else {
            getBinding().layoutNormal.visibility = View.VISIBLE
            // Type 8 always shows a quantity of 1 in place of a day count.
            if (data.type == 8) {
                val typeText = ShopManage.getGiftTypeText(data)
                val textDays =
                    String.format(ResUtils.getText(R.string.shop_quantity_format), 1)
                getBinding().descText.text = "$typeText  $textDays"
            } else {
                val typeText = ShopManage.getGiftTypeText(data)
                val textDays =
                    String.format(ResUtils.getText(R.string.shop_days_format), data.days)
                getBinding().descText.text = "$typeText  $textDays"
            }
            ImageLoadUtils.loadImageAuto(context, data.url, getBinding().imageView)
        }
    }

    override fun setListener() {
        // Bound in `setListener`, so the close button works even when no gift was set.
        getBinding().closeView.setOnClickListener {
            onCloseClick(it)
        }
    }
}
