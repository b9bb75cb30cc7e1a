/*
 * Binds each HomeGameData item to one home_item_game row, setting the name and play description
 * and loading the icon and background images. BaseQuickAdapter calls convert for each row it
 * shows, and HomeGameHeadView creates this adapter and later replaces its data with setNewData.
 */
package com.jaldavia.home.home.hall.game

import android.widget.ImageView
import android.widget.TextView
import com.base.core.language.LanguageHelper
import com.jaldavia.home.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.ImageUtil
import com.jaldavia.service.api.home.bean.HomeGameData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HomeGameAdapter(data: List<HomeGameData>?) : BaseQuickAdapter<HomeGameData, BaseViewHolder>(R.layout.home_item_game, data) {

    /**
     * Looks up the four views on every bind and sets all of them, so a recycled row keeps nothing
     * from the item it showed before.
     */
    override fun convert(helper: BaseViewHolder, item: HomeGameData) {
        val gameBgIv: ImageView = helper.getView(R.id.homeIvGameBg)
        val gameName: TextView = helper.getView(R.id.homeTvGameName)
        val playNum: TextView = helper.getView(R.id.homeTvPlayNum)
        val gameIcon: ImageView = helper.getView(R.id.homeIvGameIcon)
        gameName.text = item.name
        ImageLoadUtils.loadImageAuto(gameIcon.context, item.gameIcon, gameIcon)
        // A null background becomes an empty path, so loadImageCore never receives null; the last
        // argument follows LanguageHelper.isAr when the row is bound.
        ImageUtil
            .loadImageCore(
                gameBgIv.context, item.gameBg ?: "",
                gameBgIv, LanguageHelper.isAr
            )
        playNum.text = item.playDesc
    }
}
