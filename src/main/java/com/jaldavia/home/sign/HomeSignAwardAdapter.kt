/*
 * Binds each HomeSignReward of the sign-in dialog into layout x1. It loads the item image from
 * url, passes a per-view condition to vg for three badge views based on iconType, and shows either
 * a coin count or a prize name depending on type.
 */
package com.jaldavia.home.sign

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.core.utils.vg
import com.jaldavia.home.R
import com.jaldavia.mobile.utils.ImageUtil
import com.jaldavia.service.api.user.bean.HomeSignReward
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 描述文件作用: 首页签到含有奖励物的列表
 */
class HomeSignAwardAdapter(data: List<HomeSignReward>): BaseQuickAdapter<HomeSignReward, BaseViewHolder>(R.layout.x1, data) {
    /**
     * Runs for every bound row; the coin group and the prize name get their visibility set on each
     * call, so a recycled row takes the new item's state.
     */
    override fun convert(helper: BaseViewHolder, item: HomeSignReward) {
        val givenImage= helper.getView<ImageView>(R.id.d1)
        val giveImageFirst= helper.getView<ImageView>(R.id.C1)
        val giveImageSecond = helper.getView<ImageView>(R.id.b2)
        val giveImageThird = helper.getView<ImageView>(R.id.o1)
        val giveText = helper.getView<TextView>(R.id.H4)//是奖品的时候显示的名称
        val giveCoinParent= helper.getView<View>(R.id.V2)
        val giveCoinText = helper.getView<TextView>(R.id.g5)
        ImageUtil.loadImage(givenImage.context, item.url, givenImage)
        // Each badge view gets its own condition; an iconType outside 1 to 3 makes all three
        // conditions false.
        giveImageFirst vg (item.iconType == 1)
        giveImageSecond vg (item.iconType == 2)
        giveImageThird vg (item.iconType == 3)
        // Only type 4 takes the coin branch, which writes num into the coin text; every other
        // type, including unknown ones, shows prizeName.
        when(item.type){
            4 -> {//金币
                giveCoinParent.visibility = View.VISIBLE
                giveText.visibility = View.GONE
                giveCoinText.text = item.num.toString()
            }
            else -> {//奖品
                giveCoinParent.visibility = View.GONE
                giveText.visibility = View.VISIBLE
                giveText.text = item.prizeName
            }
        }
    }

}
