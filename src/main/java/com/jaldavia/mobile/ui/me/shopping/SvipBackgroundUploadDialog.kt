/*
 * Shows a centered dialog for one dress-up item passed in through arguments, with its image and a
 * label of type and day count. The dialog offers two actions: upload a custom background photo, or
 * open the owned-dress page. `newInstance` packs the bean into arguments. `setView` reads the bean
 * back and copies its id, room type and background type into fields that the upload click hands to
 * the helper. The helper is built from the host activity and gets the activity results this
 * fragment forwards. Its activity reference is cleared in `onDestroy`.
 */
package com.jaldavia.mobile.ui.me.shopping

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import com.base.core.user.bean.DressUpBean
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.app.R
import com.jaldavia.app.databinding.CommonDialogFragmentShopSvipBgUploadBinding
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.me.shopping.helper.SvipUploadBgHelper
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.pelridor.xchat_framework.util.ScreenUtil

class SvipBackgroundUploadDialog : BaseDialogFragment(), SvipUploadBgHelper.ContextProvider {

    /**
     * Lazy, so `requireActivity()` runs on first use (upload click, activity result or
     * `onDestroy`), when the fragment is attached.
     */
    private val helper: SvipUploadBgHelper by lazy {
        createHelper()
    }
    private var dressId: String? = null
    private var roomType = 0
    /**
     * Stays 1, with `roomType` 0 and `dressId` null, when arguments hold no bean.
     */
    private var bgType = 1
    private lateinit var binding: CommonDialogFragmentShopSvipBgUploadBinding

    private fun onUploadClick(view: View) {
        // Dismisses right after starting the picker. The pick result comes back through
        // `onActivityResult`.
        helper.openPhotoPicker(bgType, dressId, true, roomType)
        dismissAllowingStateLoss()
    }

    private fun onCheckClick(view: View) {
        dismissAllowingStateLoss()
        RouterManager.openPage("/MGMineCOMMON/MallMyDress", null)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the helper first. Only request code 11 also closes the
        // dialog.
        helper.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11) {
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        helper.clearActivity()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is inflated again in `getContentView` each time a view is created.
        binding.unbind()
    }

    private fun createHelper(): SvipUploadBgHelper {
        return SvipUploadBgHelper(requireActivity())
    }

    override fun getContentView(): View {
        binding = CommonDialogFragmentShopSvipBgUploadBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initBefore() {
        super.initBefore()
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWidth(): Int {
        // Leaves the margin on both sides. For example, a 1080 px screen with a 40 px margin gives
        // 1000 px.
        return ScreenUtil.screenWidth - ResUtils.getDimen(R.dimen.dialog_horizontal_margin) * 2
    }

    override fun setView() {
        super.setView()
        binding.tvUpload.onSingleClick { onUploadClick(it) }
        binding.tvCheck.onSingleClick { onCheckClick(it) }
        // Same key as `newInstance`. The safe cast means a missing or mismatched entry skips this
        // whole block, leaving the default fields and no text or image.
        val bean = arguments?.getSerializable("dress_info") as? DressUpBean
        if (bean != null) {
            val typeText = ShopManage.getTypeText(bean.type)
            val textDays =
                String.format(ResUtils.getText(R.string.shop_days_format), bean.days)
            // Type text and day count are joined by two spaces. For example, "Background  7 days"
            // if the format yields "7 days".
            binding.textView.text = "$typeText  $textDays"

            // Stored as text because the helper takes the id as a nullable `String`.
            dressId = bean.id.toString()
            roomType = bean.roomType
            bgType = bean.bgType

            ImageLoadUtils.loadImageAuto(binding.imageView.context, bean.picUrl, binding.imageView)
        }
    }

    companion object {
        fun newInstance(dressUpBean: DressUpBean, type: Int): SvipBackgroundUploadDialog {
            val dialog = SvipBackgroundUploadDialog()
            // `setView` reads this entry back with `getSerializable` under the same key.
            val bundle = bundleOf(
                "dress_info" to dressUpBean,
                "dress_info_type" to type,
            )
            dialog.arguments = bundle
            return dialog
        }

    }
}
