/*
 * Renders a chat message about a gift-wall guardian. It shows a tip line with the guardian's nick
 * and send count, the guardian's avatar and name, the gift picture and name, and the gift's coin
 * price or a free label. It also shows a guardian tag image chosen by app language.
 * inflateContentView stores the views in nullable fields, and bindContentView fills them from the
 * message attachment. Until those fields are set, every ?. call in binding does nothing.
 */
package com.netease.nim.uikit.session.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.core.im.custom.bean.GiftWallGuardianAttachment
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.netease.nim.uikit.R
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.pelridor.xchat_framework.util.config.BasicConfig

class MsgViewHolderGiftGuardian(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    MsgViewHolderBase(adapter) {

    private var tvMsg: TextView? = null
    private var tvGiftName: TextView? = null
    private var tvIcon: TextView? = null
    private var ivAvatar: ImageView? = null
    private var ivGift: ImageView? = null
    private var tvUserName: TextView? = null
    private var ivTag: ImageView? = null
    private var ivIcon: ImageView? = null

    override fun inflateContentView() {
        tvMsg = findViewById(R.id.tv_msg)
        tvGiftName = findViewById(R.id.tv_gift_name)
        tvIcon = findViewById(R.id.tv_coin)
        ivAvatar = findViewById(R.id.iv_avatar)
        ivGift = findViewById(R.id.iv_gift)
        tvUserName = findViewById(R.id.tv_user_name)
        ivTag = findViewById(R.id.iv_tag)
        ivIcon = findViewById(R.id.iv_coin)
    }

    override fun getContentResId(): Int {
        return R.layout.nim_message_item_gift_wall_guardian
    }

    override fun bindContentView() {
        // A message with any other attachment type returns here, so the views keep whatever they
        // showed before.
        val giftWallGuardianinfo: GiftWallGuardianAttachment =
            message.getAttachment() as? GiftWallGuardianAttachment ?: return
        tvMsg?.text =
            tvMsg?.context?.getString(R.string.common_gift_wall_guardian_im_msg_tips, giftWallGuardianinfo.guardianNick, giftWallGuardianinfo.guardianSendCount)
        ImageLoadUtils.loadDefaultImage(
            ivAvatar?.context,
            giftWallGuardianinfo.guardianAvatar,
            ivAvatar
        )
        ImageLoadUtils.loadDefaultImage(
            ivGift?.context,
            giftWallGuardianinfo.giftPicUrl,
            ivGift
        )
        tvUserName?.text = giftWallGuardianinfo.guardianNick
        tvGiftName?.text = giftWallGuardianinfo.giftName
        // A price of zero or below counts as free. For 0 the coin icon is hidden and the free
        // string is shown; for 50 the icon stays visible and the text reads 50.
        val free = giftWallGuardianinfo.giftGoldPrice <= 0
        ivIcon?.visibility = if (free) View.GONE else View.VISIBLE
        if (free) {
            tvIcon?.text = tvIcon?.context?.resources?.getString(R.string.common_free_text)
        } else {
            tvIcon?.text = giftWallGuardianinfo.giftGoldPrice.toString()
        }
        // Maps the configured language code to a localized tag drawable, and any code not listed
        // falls back to the English tag.
        val tagRes = when (BasicConfig.INSTANCE.language) {
            "tr_TR" -> R.drawable.user_ic_guardian_tag_tr
            "vi_VN" -> R.drawable.user_ic_guardian_tag_vi
            "th_TH" -> R.drawable.user_ic_guardian_tag_tai
            "en_US" -> R.drawable.user_ic_guardian_tag_en
            "ru_RU" -> R.drawable.user_ic_guardian_tag_er
            "ar_AE" -> R.drawable.user_ic_guardian_tag_ar
            else -> R.drawable.user_ic_guardian_tag_en
        }
        ivTag?.setImageResource(tagRes)
    }

}
