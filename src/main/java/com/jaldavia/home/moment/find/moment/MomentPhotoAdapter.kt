/*
 * Binds each Attachment to a cell: it loads the url with a placeholder, passes showDeleteIcon to
 * the delete view, and can force cells to a square itemSize.
 */
package com.jaldavia.home.moment.find.moment

import android.widget.ImageView
import com.base.core.utils.vg
import com.jaldavia.home.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.home.bean.Attachment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MomentPhotoAdapter(
        data: List<Attachment>,
        layoutId: Int,
        private val itemSize: Int = 0,
) : BaseQuickAdapter<Attachment, BaseViewHolder>(layoutId, data) {
    /**
     * Read on every bind, so a change shows only on items bound afterwards.
     */
    var showDeleteIcon = false 			// 显示删除图标
    override fun convert(helper: BaseViewHolder, item: Attachment) {
        val imageView = helper.getView<ImageView>(R.id.imageView)
        val deleteView = helper.getView<ImageView>(R.id.deleteView)
        ImageLoadUtils.loadImageWithPlaceholder(
                imageView.context, item.url, imageView, R.drawable.moment_photo_placeholder,
        )
        deleteView.vg(showDeleteIcon)

        // An itemSize of 0 keeps the layout's own size; the height check skips cells that a
        // recycled holder has already sized.
        if (itemSize > 0 && helper.itemView.layoutParams.height != itemSize) {
            helper.itemView.layoutParams.height = itemSize
            helper.itemView.layoutParams.width = itemSize
        }
    }
}
