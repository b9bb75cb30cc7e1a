/*
 * Binds each motion entry to a grid cell in the motion dialog, showing its icon and its display
 * name.
 */
package com.jaldavia.room.video.beauty.motion

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.service.api.live.LiveConstant
import com.jaldavia.service.api.live.beauty.BeautyMotion
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.funGameSdk.core.utils.GameCommonUtil

class LiveMotionAdapter(motions: List<BeautyMotion>?) : BaseQuickAdapter<BeautyMotion, BaseViewHolder>(R.layout.room_item_live_motion
, motions) {
    override fun convert(helper: BaseViewHolder, item: BeautyMotion) {
        val ivEffect = helper.getView<ImageView>(R.id.iv_motion_icon)
        val tvEffect = helper.getView<TextView>(R.id.tv_motion_name)
        // Downloaded icons are .png files; otherwise the icon names a bundled drawable
        if (!TextUtils.isEmpty(item.icon) && item.icon!!.endsWith(".png")) {
            val path = LiveConstant.getBeautyMotionResDir() + item.icon
            ImageLoadUtils.loadImageAuto(ivEffect.context, path, ivEffect)
        } else {
            // Names that don't end in .png, such as room_btn_beauty_close on the Close entry, are
            // looked up as resource ids by name. This is also the branch taken for a null or empty
            // icon.
            ivEffect.setImageResource(ResUtils.getResId(item.icon))
        }

        // The display name is passed to a string resource lookup with an empty default rather than
        // shown directly.
        tvEffect.text = GameCommonUtil.getStringResource(BaseApp.gContext, item.displayName, "")
    }
}
