/*
 * Binds each HomeRoomModel to an item_home_room row, showing the cover, the title, an "ID" label,
 * an optional badge image and up to four mic-user avatars. Holders are reused, so every bind sets
 * the badge visibility and clears all four avatar slots before it loads anything.
 */
package com.jaldavia.home.home.hall.like

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.home.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.home.bean.HomeRoomModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HomeRoomAdapter : BaseQuickAdapter<HomeRoomModel, BaseViewHolder>(R.layout.item_home_room) {

    companion object {}

    override fun convert(helper: BaseViewHolder, item: HomeRoomModel) {
        val iv_cover = helper.getView<ImageView>(R.id.iv_cover)
        val tv_title = helper.getView<TextView>(R.id.tv_title)
        val tv_id = helper.getView<TextView>(R.id.tv_id)
        val iv_mic1 = helper.getView<ImageView>(R.id.iv_mic1)
        val iv_mic4 = helper.getView<ImageView>(R.id.iv_mic4)
        val iv_mic3 = helper.getView<ImageView>(R.id.iv_mic3)
        val iv_mic2 = helper.getView<ImageView>(R.id.iv_mic2)
        val ivGod = helper.getView<ImageView>(R.id.iv_god)

        // Both branches set the visibility, so a reused row never keeps the badge state of the
        // item it showed before.
        if(item.userFreeGiftUrl.isNullOrEmpty()){
            ivGod.visibility = View.GONE
        }else{
            ivGod.visibility = View.VISIBLE
            ImageLoadUtils.loadImageAuto(ivGod.context,item.userFreeGiftUrl,ivGod)
        }

        // The cover is loaded with the room_cover_radius dimension for its corner radius.
        ImageLoadUtils.loadImage200(iv_cover.context, item.roomCover, iv_cover, R.dimen.room_cover_radius)
        tv_title.text = item.roomTitle
        tv_id.text = "ID ${item.showId}"

        // The slots are cleared first, so a room with fewer mic users does not show avatars left
        // over from the item this holder showed before.
        iv_mic1.setImageDrawable(null)
        iv_mic2.setImageDrawable(null)
        iv_mic3.setImageDrawable(null)
        iv_mic4.setImageDrawable(null)
        // A null list leaves all four slots empty. Only the first four entries are shown: a list
        // of 2 fills slots 1 and 2 and leaves slots 3 and 4 blank, and any entries after the
        // fourth are ignored.
        item.micUserList?.run {
            if (size > 0) {
                ImageLoadUtils.loadImageOptionalCircle(
                    iv_mic1.context,
                    get(0).avatar,
                    iv_mic1,
                    true
                )
            }
            if (size > 1) {
                ImageLoadUtils.loadImageOptionalCircle(
                    iv_mic2.context,
                    get(1).avatar,
                    iv_mic2,
                    true
                )
            }
            if (size > 2) {
                ImageLoadUtils.loadImageOptionalCircle(
                    iv_mic3.context,
                    get(2).avatar,
                    iv_mic3,
                    true
                )
            }
            if (size > 3) {
                ImageLoadUtils.loadImageOptionalCircle(
                    iv_mic4.context,
                    get(3).avatar,
                    iv_mic4,
                    true
                )
            }
        }

    }


}
