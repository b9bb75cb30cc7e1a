/*
 * Binds each ranked room user to a list row, showing the user's avatar and a shortened gold
 * amount. Ranks 1 to 3 get their own text color and background on the amount, and every other rank
 * shares one default style.
 */
package com.jaldavia.room.video.home.top

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.StringUtils
import com.jaldavia.room.R
import com.jaldavia.service.api.room.info.RoomInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LiveRankUserAdapter(dataList: List<RoomInfo.RankUser>) : BaseQuickAdapter<RoomInfo.RankUser, BaseViewHolder>(R.layout.S1, dataList) {

    override fun convert(helper: BaseViewHolder, item: RoomInfo.RankUser) {
        val ivAvatar = helper.getView<ImageView>(R.id.v6)
        val tvDiamond = helper.getView<TextView>(R.id.Bd)
        // Amounts of at least 100,000,000 use whole-number integer division by 1,000,000, so
        // 123,456,789 shows as "123M".
        if (item.gold >= 100000000L) {
            tvDiamond.text = "${item.gold / (1000 * 1000)}M"
        } else if (item.gold >= 1000000L) {
            tvDiamond.text = "${StringUtils.formatOneDecimal(item.gold / (1000 * 1000.0))}M"
        } else if (item.gold >= 1000L) {
            tvDiamond.text = "${StringUtils.formatOneDecimal(item.gold / 1000.0)}k"
        } else {
            tvDiamond.text = "${item.gold}"
        }

        // Clearing the image for an empty avatar stops a recycled row from keeping the previous
        // user's picture.
        if (TextUtils.isEmpty(item.avatar)) {
            ivAvatar.setImageDrawable(null)
        } else {
            ImageLoadUtils.loadAvatarSmall(ivAvatar.context, item.avatar, ivAvatar)
        }
        // Every branch sets both the color and the background, so a recycled row never keeps the
        // previous rank's style; ranks 0, negative or above 3 fall to the default.
        when (item.no) {
            1 -> {
                tvDiamond.setTextColor(tvDiamond.context.resources.getColor(R.color.e))
                tvDiamond.setBackgroundResource(R.drawable.v4)
            }
            2 -> {
                tvDiamond.setTextColor(tvDiamond.context.resources.getColor(R.color.d))
                tvDiamond.setBackgroundResource(R.drawable.w4)
            }
            3 -> {
                tvDiamond.setTextColor(tvDiamond.context.resources.getColor(R.color.j))
                tvDiamond.setBackgroundResource(R.drawable.x4)
            }
            else-> {
                tvDiamond.setTextColor(tvDiamond.context.resources.getColor(R.color.H))
                tvDiamond.setBackgroundResource(R.drawable.A0)
            }
        }
    }
}
