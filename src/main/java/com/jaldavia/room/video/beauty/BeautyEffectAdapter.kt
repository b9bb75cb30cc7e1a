/*
 * Shows one beauty effect as a list row. If resourceUri is empty, the icon comes from the resource
 * id that ResUtils resolves from item.icon. Otherwise the icon is loaded from the LUT filter icon
 * path joined with resourceUri. The label comes from displayName. isSelected shows or hides the
 * background view and picks the label colour.
 */
package com.jaldavia.room.video.beauty

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.service.api.live.LiveConstant
import com.jaldavia.service.api.live.beauty.BeautyEffectData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.funGameSdk.core.utils.GameCommonUtil

/**
 * @description: 美颜特效适配器
 */
class BeautyEffectAdapter(data: List<BeautyEffectData>?) : BaseQuickAdapter<BeautyEffectData, BaseViewHolder>(R.layout.room_item_beauty_effect, data) {

    override fun convert(helper: BaseViewHolder, item: BeautyEffectData) {
        val ivIcon = helper.getView<ImageView>(R.id.iv_icon)
        val vSelected = helper.getView<View>(R.id.bg)
        helper.getView<View>(R.id.pb_loading)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        if (TextUtils.isEmpty(item.resourceUri)) {
            ivIcon.setImageResource(ResUtils.getResId(item.icon))
        } else {
            ImageLoadUtils.loadBitmapDirect(ivIcon.context, LiveConstant.getLutFilterIconPath() + item.resourceUri, ivIcon)
        }
        tvName.text = GameCommonUtil.getStringResource(BaseApp.gContext, item.displayName, "")
        // Selection is read only from the item's isSelected flag. LiveBeautyDialog changes those
        // flags on the shared data and then refreshes or replaces the adapter's list, so this
        // adapter keeps no selection state of its own.
        if (item.isSelected) {
            vSelected.visibility = View.VISIBLE
            tvName.setTextColor(ResUtils.getColor(R.color.beauty_effect_selected))
        } else {
            vSelected.visibility = View.GONE
            tvName.setTextColor(ResUtils.getColor(R.color.beauty_text_primary))
        }
    }
}
