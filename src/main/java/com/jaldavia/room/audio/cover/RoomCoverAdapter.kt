/*
 * Binds each RoomCover to one grid cell: type 1 shows its picture, type 2 plays its SVGA
 * animation, and any other type shows neither, while isUse equal to 1 reveals the tip icon and
 * shape overlay. Every branch sets each view's visibility explicitly, so a recycled holder never
 * keeps the previous item's state.
 */
package com.jaldavia.room.audio.cover

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.SvgaUtil
import com.jaldavia.room.R
import com.jaldavia.service.api.room.bean.RoomCover
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView

class RoomCoverAdapter(data: List<RoomCover>) : BaseQuickAdapter<RoomCover, BaseViewHolder>(R.layout.room_item_cover, data) {

    override fun convert(helper: BaseViewHolder, item: RoomCover) {
        val mIv = helper.getView<ImageView>(R.id.iv_cover)
        val shape = helper.getView<View>(R.id.view_shape)
        val mTip = helper.getView<ImageView>(R.id.iv_tip)
        val mAnimation = helper.getView<SVGAImageView>(R.id.svga_cover)
        if (item.type == 1) {
            mAnimation.visibility = View.GONE
            // An empty or null picUrl hides the image instead of leaving a visible but blank view.
            if (TextUtils.isEmpty(item.picUrl)) {
                mIv.visibility = View.GONE
            } else {
                mIv.visibility = View.VISIBLE
                ImageLoadUtils.loadImageAuto(mIv.context, item.picUrl, mIv)
            }
        } else if (item.type == 2) {
            mIv.visibility = View.GONE
            if (TextUtils.isEmpty(item.vggUrl)) {
                mAnimation.visibility = View.GONE
            } else {
                mAnimation.visibility = View.VISIBLE
                val svga = item.vggUrl
                SvgaUtil.drawSvgaEffect(svga, mAnimation)
            }
        } else {
            mIv.visibility = View.GONE
            mAnimation.visibility = View.GONE
        }
        // The in-use marker is decided apart from type, so an item of an unknown type can still
        // show it.
        if (item.isUse == 1) {
            mTip.visibility = View.VISIBLE
            shape.visibility = View.VISIBLE
        } else {
            mTip.visibility = View.GONE
            shape.visibility = View.GONE
        }
    }

}
