/*
 * Binds banner config entries to rounded image pages in a room banner carousel, and turns a tap on
 * a page into logging, a stored per-user clicked flag, a bus action and a navigation.
 * onCreateHolder builds each page view in code with a shared foreground drawable, and onBindView
 * loads the image and installs the click listener. The click dispatch checks jump type 5 first,
 * then a game url, then jump type 11. Anything else falls through to openBannerTarget, which opens
 * either the wish view or a web page.
 */
package com.jaldavia.room.entrance

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.base.core.BaseApp
import com.base.core.WebUrl
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.game.GameWebView
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.StringUtils
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.service.api.app.BannerConfigInfo
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.game.GameManager
import com.jaldavia.service.api.app.log.LogBannerAction
import com.jaldavia.service.api.app.metrics.EventHelper
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.user.IUserService
import com.makeramen.roundedimageview.RoundedImageView
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil
import com.youth.banner.adapter.BannerAdapter

/**
 * bannerInfoList is the same list handed to the base adapter, and onBindView indexes it directly
 * by position, so position must fall within it.
 */
class RoomBannerAdapter(private val bannerInfoList: List<BannerConfigInfo>, private val mContext: Context ):BannerAdapter<BannerConfigInfo,RoomBannerAdapter.BannerViewHolder>(bannerInfoList) {

    companion object{
        const val TAG = "RoomBannerAdapter"
    }

    /**
     * Loaded on the first onCreateHolder call and kept only as a prototype; it is never set on a
     * view itself, only copies made from its constant state.
     */
    private var foreground: Drawable? = null

    class BannerViewHolder(var imageView: RoundedImageView):RecyclerView.ViewHolder(imageView)

    override fun onBindView(holder: BannerViewHolder, data: BannerConfigInfo?, position: Int, size: Int) {
        /**
         * Reads from bannerInfoList by position and ignores the data parameter.
         */
        val bannerInfo = bannerInfoList[position]
        /**
         * The open-box entry shows a bundled drawable instead of a remote icon; the same jumpUrl
         * routes to the wish view in openBannerTarget when no earlier branch matches.
         */
        if ("MGRoomOpenBox" == bannerInfo.jumpUrl) {
            holder.imageView.setImageResource(R.drawable.room_banner_open_box)
        } else {
            ImageLoadUtils.loadImageWithPlaceholder(mContext,bannerInfo.icon,holder.imageView,
                R.drawable.banner_placeholder)
        }
        /**
         * The listener is replaced on every bind, so a recycled holder always captures its current
         * bannerInfo and position.
         */
        holder.imageView.setOnClickListener {
            StatHelper.reportAdSpaceMgt( bannerInfo.id, bannerInfo.name, 3/*房间*/, bannerInfo.jumpType, bannerInfo.jumpUrl, bannerInfo.weight)
            EventHelper.logRoomGameEnter(bannerInfo.id)
            // Stores true under a key made by joining roomBannerState, the current user's uid and
            // the banner id with no separator, e.g. uid 123 and id 45 give roomBannerState12345.
            Config.getInstance(
                BaseApp.gContext
            ).setBoolean("roomBannerState" + SC.get(
                IUserService::class.java
            ).profile.userInfo.uid + bannerInfo.id, true)
            // Posts the page position; RoomEntrancePresenter passes it to
            // IEntranceView.selectBanner as the bannerId field.
            CoreUtils.send(RoomAction.OnBannerClicked(position))
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100006", JsonParserUtil.toJson(
                LogBannerAction("68", bannerInfo.id)))
            // A game url is handled before the remaining jump types
            when {
                // Jump type 5 opens the url in the game view, and a url containing the wish url
                // first obtains a GameWebView instance.
                bannerInfo.jumpType == 5 -> {
                    val url = bannerInfo.jumpUrl
                    if (!TextUtils.isEmpty(url)) {
                        if (url!!.contains(WebUrl.wishUrl)) {
                            GameWebView.obtain()
                        }
                        // The height comes from StringUtils.getDialogHeight for the top activity
                        // when one exists, otherwise from the game_view_height dimension.
                        if (null != BaseApp.gStack.topActivity) {
                            CoreUtils.send(
                                CommonAction.OnShowGameView(
                                    url,
                                    StringUtils.getDialogHeight(BaseApp.gStack.topActivity, url)
                                )
                            )
                        } else {
                            CoreUtils.send(
                                CommonAction.OnShowGameView(
                                    url, BaseApp.gContext.resources.
                                    getDimension(R.dimen.game_view_height).toInt()
                                )
                            )
                        }
                    } else {
                        L.warn(
                            TAG,
                            "id " + bannerInfo.id + " name " + bannerInfo.name + " url is null"
                        )
                    }
                }
                // Reached only when jumpType is not 5, so a game url with type 5 takes the branch
                // above instead.
                GameManager.isGameUrl(bannerInfo.jumpUrl) -> GameManager.showGame(bannerInfo.jumpUrl)
                // Type 11 with an empty url does nothing; a url containing MGRoom/Treasure opens
                // the box view through the bus, and any other url goes to the router.
                bannerInfo.jumpType == 11 -> if (!TextUtils.isEmpty(bannerInfo.jumpUrl)) {
                    val url = bannerInfo.jumpUrl
                    if (url!!.contains("MGRoom/Treasure")) {
                        CoreUtils.send(RoomAction.OnShowBoxView())
                    } else {
                        RouterManager.routeTo(url)
                    }
                }
                else -> openBannerTarget(bannerInfo)
            }
        }
    }

    /**
     * Fallback for every other jump type: the open-box url shows the wish view whatever
     * CommonConstant.isEnabled returns, other urls open a web page only when that check passes,
     * and a null url is passed on as an empty string.
     */
    private fun openBannerTarget(bannerInfo: BannerConfigInfo) {
        if ("MGRoomOpenBox" == bannerInfo.jumpUrl) {
            CoreUtils.send(RoomEvent.OnShowWishView())
        } else if (!CommonConstant.isEnabled()) {
            return
        } else {
            CommonWebViewActivity.start(mContext, bannerInfo.jumpUrl.orEmpty())
        }
    }

    /**
     * Builds the page view in code, filling the parent, center-cropped, with its corner radius
     * taken from resources.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val roundedImageView = RoundedImageView(parent.context)
        roundedImageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        roundedImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        roundedImageView.cornerRadius = BaseApp.gContext.resources.getDimension(R.dimen.room_banner_corner_radius)
        // The foreground drawable is loaded once, and each holder this adapter creates gets its
        // own copy of it.
        if (foreground == null) {
            foreground = AppCompatResources.getDrawable(
                parent.context,
                com.jaldavia.room.R.drawable.room_banner_foreground
            )
        }
        // mutate keeps state changes on one page's drawable from reaching the others built from
        // the same state; if the prototype has no constant state, a freshly loaded drawable is
        // used instead.
        roundedImageView.foreground = foreground?.constantState?.newDrawable(parent.context.resources)?.mutate()
            ?: AppCompatResources.getDrawable(parent.context, com.jaldavia.room.R.drawable.room_banner_foreground)
        return BannerViewHolder(roundedImageView)
    }
}
