/*
 * Binds each HomeGame to a grid cell that shows its title, its icon and a free-gold marker, and
 * makes the icon open the game when tapped. A tap opens the URL through GameManager when it is a
 * game URL and in a web page otherwise. It then sends a stat report, taking the game ID from the
 * item or, failing that, from the URL, and finally logs a banner event.
 */
package com.jaldavia.home.home.game

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.game.GameManager
import com.jaldavia.service.api.app.log.LogGameBanner
import com.jaldavia.service.api.app.metrics.EventHelper
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.home.bean.HomeGame
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalvenix.core.util.JsonParserUtil

class HomeGameAdapter(data: List<HomeGame>) : BaseQuickAdapter<HomeGame, BaseViewHolder>(R.layout.L0, data) {
    override fun convert(helper: BaseViewHolder, item: HomeGame) {
        val iconIV = helper.getView<ImageView>(R.id.H1)
        val titleTV = helper.getView<TextView>(R.id.a5)
        val rechargeRechargeIC: ImageView = helper.getView(R.id.y1)
        titleTV.text = item.title
        ImageLoadUtils.loadDefaultImage(iconIV.getContext(), item.icon, iconIV)
        // This is looked up on every bind, so the marker follows the home manager's current
        // free-gold state each time a row is bound.
        val hasRecharge: Boolean = SC.get(IHomeService::class.java).homeMgr.hasGameFreeGold(item.gameId)
        rechargeRechargeIC.vg(hasRecharge)

        iconIV.setOnClickListener(View.OnClickListener {
            EventHelper.logIndexGameEnter(item.gameId)
            if (GameManager.isGameUrl(item.url)) {
                GameManager.showGame(item.url)
            } else {
                CommonWebViewActivity.start(iconIV.getContext(), item.url)
            }

            // 游戏进入统计
            if (!TextUtils.isEmpty(item.gameId)) { // 有单独游戏ID
                // TextUtils.isEmpty also treats null as empty, so gameId is non-null here and the
                // elvis fallback never applies; the URL is reported without its token.
                StatHelper.reportGameEntranceClick(2, 0, item.gameId ?: "", GameManager.getUrlWithoutToken(item.url))
            } else if (GameManager.hasGameId(item.url)) {
                // This is reached only when the item has no ID of its own; if the URL carries none
                // either, no stat report is sent, but the log below still runs.
                val gameId: String = GameManager.getGameId(item.url)
                StatHelper.reportGameEntranceClick(2, 0, gameId, GameManager.getUrlWithoutToken(item.url))
            }

            // 游戏进入统计
            val log = LogGameBanner("65", item.url)
            // This runs on every click, whichever branch above matched.
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100002", JsonParserUtil.toJson(log))
        })
    }
}
