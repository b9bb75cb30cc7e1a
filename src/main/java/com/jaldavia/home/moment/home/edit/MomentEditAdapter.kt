/*
 * Binds each string of its list to a grid cell: an empty string shows the add button, and any
 * other string is loaded as a photo with a delete button. Deleting removes that entry from the
 * list. ensureEmptyItem then appends an empty entry if none is left, so the add button returns
 * after the grid was full. Finally, the whole grid is redrawn.
 */
package com.jaldavia.home.moment.home.edit

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.jaldavia.home.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MomentEditAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.home_item_moment_edit, data) {

    /*
        发布图片的容器，空字符串项表示添加按钮
     */
    override fun convert(helper: BaseViewHolder, item: String) {
        val addPhoto = helper.getView<ImageView>(R.id.iv_add_photo)
        val photoIv = helper.getView<ImageView>(R.id.iv_photo)
        val clearIv = helper.getView<ImageView>(R.id.iv_delete)
        if (TextUtils.isEmpty(item)) {
            addPhoto.visibility = View.VISIBLE
            photoIv.visibility = View.GONE
            clearIv.visibility = View.GONE
        } else {
            addPhoto.visibility = View.GONE
            photoIv.visibility = View.VISIBLE
            clearIv.visibility = View.VISIBLE
            ImageLoadUtils.loadImage(photoIv.context, item, photoIv)
            // Removal is by value, so the first entry equal to this URL is the one taken out.
            clearIv.setOnClickListener { removeItem(item, it) }
        }
    }

    private fun removeItem(item :String, view: View) {
        data.remove(item)
        ensureEmptyItem()
        notifyDataSetChanged()
    }

    /**
     * 确保有《添加更多图片》按钮
     */
    private fun ensureEmptyItem() {
        // A linear scan for an empty string. Only one empty entry is ever appended, and always at
        // the end.
        var hasMoreItem = false
        for (item in data) {
            if ("" == item) {
                hasMoreItem = true
                break
            }
        }
        if (!hasMoreItem) {
            data.add("")
        }
    }
}
