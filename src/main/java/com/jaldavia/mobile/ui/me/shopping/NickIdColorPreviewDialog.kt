/*
 * Previews a nick name and ID styled with colors from an SvipGiftBean, next to the user's avatar.
 * Callers fill avatar, gift bean, user number and nick name through the setters before the view is
 * built. setView reads those fields once, so values set afterwards do not reach the screen. The
 * bean's positionType decides which of the two text views gets applyColorStyle.
 */
package com.jaldavia.mobile.ui.me.shopping

import android.view.Gravity
import android.view.View
import com.base.core.BaseApp
import com.base.core.user.bean.SvipGiftBean
import com.jaldavia.app.R
import com.jaldavia.app.databinding.CommonDialogNickIdPreviewBinding
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.ui.baseview.BaseDialogFragment

class NickIdColorPreviewDialog : BaseDialogFragment() {

    /**
     * Nullable and reached only through safe calls, so setView and setListener do nothing if
     * inflation has not happened.
     */
    private var binding: CommonDialogNickIdPreviewBinding? = null

    private var migoId: Long = 0

    private var giftBean: SvipGiftBean? = null

    private var nickName: String = ""

    private var avatar: String = ""

    override fun getContentView(): View {
        return CommonDialogNickIdPreviewBinding.inflate(layoutInflater).also {
            binding = it
        }.root
    }

    override fun getGravity() = Gravity.CENTER

    override fun getWidth() = BaseApp.gContext.resources.getDimension(R.dimen.nick_id_preview_width).toInt()

    override fun isSetWindow() = true

    override fun onStart() {
        super.onStart()
        // Set in onStart, when the dialog window exists; before that dialog?.window can be null
        // and the call is skipped.
        dialog?.window?.setWindowAnimations(R.style.DialogAnimation)
    }

    override fun setListener() {
        // Tapping the view named divider closes the dialog.
        binding?.divider?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun setView() {
        // positionType 0 colors the nick name, 1 colors the ID
        binding?.text?.let {
            // The view named text holds the nick name, so the positionType 0 branch styles the
            // nick name.
            it.setText(nickName)
            // Without a gift bean the nick name is shown unstyled.
            giftBean?.run {
                if (this.positionType == 0) {
                    it.applyColorStyle(showType, showColorType, showColorDirect, colors)
                }
            }
        }
        binding?.image?.let {
            val context = it.context
            ImageLoadUtils.loadAvatarSmall(context, this.avatar, it)
        }
        binding?.nickName?.let {
            // The view named nickName shows the ID, for example migoId 1024 renders as "ID:1024",
            // and "ID:0" if setUserNo was never called.
            it.text = "ID:$migoId"
            giftBean?.run {
                if (this.positionType == 1) {
                    it.applyColorStyle(showType, showColorType, showColorDirect, colors)
                }
            }
        }
    }

    fun setAvatar(avatar: String) {
        this.avatar = avatar
    }

    fun setGiftBean(data: SvipGiftBean) {
        giftBean = data
    }

    fun setUserNo(migoId: Long) {
        this.migoId = migoId
    }

    fun setNickName(nickName: String) {
        this.nickName = nickName
    }

}
