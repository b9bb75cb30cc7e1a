/*
 * Binds each RoomBg to a row that shows its picture. The container gets a selection border when
 * isChecked is true and no background otherwise. convert sets the background in both cases, so
 * recycled rows never keep a stale border.
 */
package com.jaldavia.room.audio.theme

import android.widget.FrameLayout
import android.widget.ImageView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.service.api.room.bean.RoomBg
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 主题适配器：选中时显示边框
 */
class ThemeAdapter(list: List<RoomBg>?) : BaseQuickAdapter<RoomBg, BaseViewHolder>(R.layout.room_item_theme, list) {

    override fun convert(helper: BaseViewHolder, theme: RoomBg?) {
        val themeImage = helper.getView<ImageView>(R.id.themeImage)
        val container = helper.getView<FrameLayout>(R.id.themeContainer)

        // 加载主题封面
        ImageLoadUtils.loadImage(mContext, theme?.pic, themeImage)

        // 设置选中状态
        if (theme!!.isChecked()) {
            // 选中状态：边框
            container.setBackgroundResource(R.drawable.theme_selected_bg)
        } else {
            // 非选中状态：无背景
            container.setBackgroundResource(0)
        }
    }
}
