/*
 * Shows a new-gift chat message with a description text and, when the attachment carries a picture
 * URL, the gift picture loaded through ImageLoadUtils. A message with any other attachment type
 * leaves both views as they were.
 */
package com.netease.nim.uikit.session.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.core.im.custom.bean.NewGiftAttachment
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.netease.nim.uikit.R
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter

class MsgViewHolderNewGift(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : MsgViewHolderBase(adapter) {
    private var tvDesc: TextView? = null
    private var ivPic: ImageView? = null

    override fun inflateContentView() {
        tvDesc = findViewById(R.id.tv_desc)
        ivPic = findViewById(R.id.iv_gift)
    }

    override fun getContentResId(): Int {
        return R.layout.nim_message_item_new_gift
    }

    override fun bindContentView() {
        // Every exception raised while binding is caught and only printed, so a failed bind may
        // leave the views partly updated instead of stopping the list.
        try {
            val attachment = message.attachment
            if (attachment is NewGiftAttachment) {
                tvDesc?.setText(attachment.desc)
                ivPic?.visibility = if (!TextUtils.isEmpty(attachment.picUrl)) View.VISIBLE else View.GONE
                // An empty or null picUrl hides the image view, so no blank slot stays in the
                // bubble.
                if (!TextUtils.isEmpty(attachment.picUrl)) {
                    ivPic?.visibility = View.VISIBLE
                    ImageLoadUtils.loadImageAuto(ivPic?.context, attachment.picUrl, ivPic)
                } else {
                    ivPic?.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }
}
