/*
 * Binds one FunctionItem cell of the nested function list. A cell that is not visible is hidden
 * and given zero size; otherwise its icon and label come from the item itself or, for group types
 * 2 to 4 with RoomPlayList data, from that play list. Several badges are then set: a free-gold
 * marker, a message count or red dot, a marker driven by per-user Config values and a user flag, a
 * download icon, and a new tag that compares the room's current game id with the play list's
 * skipUrl. The cover ends as either a loaded image or resource, or an SVGA animation parsed from
 * assets by startApplyWait.
 */
package com.jaldavia.room.function

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.base.core.utils.lp
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.bean.FunctionItem
import com.jaldavia.service.api.room.bean.RoomPlayList
import com.jaldavia.service.api.user.IUserService
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config

class FuncItemAdapter(data: List<FunctionItem>, resId: Int) :
    BaseQuickAdapter<FunctionItem, BaseViewHolder>(resId, data) {

    override fun convert(helper: BaseViewHolder?, item: FunctionItem?) {
        if (helper == null || item == null) {
            return
        }
        val shouldDisplay = item.isVisible
        helper.itemView.vg(shouldDisplay)
        helper.itemView.apply {
            lp()?.apply {
                // The f1 width matches the cell width FuncGroupAdapter uses to space its
                // five-column grid.
                width = if (shouldDisplay) ResUtils.getDimen(R.dimen.f1) else 0
                height = if (shouldDisplay) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            }?.let { layoutParams = it }
        }
        if (!shouldDisplay) {
            return
        }

        // Defaults from the item; iconGif starts empty, so without play list data the cover falls
        // back to iconRes.
        var iconRes = item.itemResId
        var text: String? = item.itemText
        var iconGif: String? = ""

        val type = item.groupType
        val showRedDot = item.isShowRedDot
        val msgCount = item.msgCount
        var thisGameId: String? = null
        var isSvga = false
        var svgaRes = ""
        item.otherData?.let {
            if (type == 2 || type == 3 || type == 4) {
                if (it is RoomPlayList) { // 游戏
                    // localData, when present, overrides name, icon, resource and SVGA settings;
                    // otherwise only the play list's name and icon are used.
                    it.localData?.let { localData ->
                        iconGif = localData.gameIcon
                        text = localData.gameName
                        iconRes = localData.resId
                        isSvga = localData.isSvga
                        svgaRes = localData.svgaRes ?: ""
                    } ?: run {
                        text = it.name
                        iconGif = it.icon
                    }
                    thisGameId = it.gameId
                }
            }
        }

        helper.getView<ImageView>(R.id.c5)?.run {
            // thisGameId stays null unless the RoomPlayList branch above set it.
            vg(SC.getService(IHomeService::class.java).getHomeMgr().hasGameFreeGold(thisGameId))
        }

        helper.getView<TextView>(R.id.Zi)?.run {
            this.text = text
        }

        helper.getView<TextView>(R.id.aj)?.run {
            // The red dot wins over a count: msgCount 5 with showRedDot true draws the square z0
            // dot of side i with no text; msgCount 3 alone shows "3" on M0 at width A; msgCount 0
            // without the dot hides the view.
            vg(msgCount > 0 || showRedDot)
            val isHotDot =  showRedDot
            var width = ResUtils.getDimen(R.dimen.A)
            val height = ResUtils.getDimen(R.dimen.i)
            var drawableRes = R.drawable.M0
            var msgCountText = "$msgCount"
            if (isHotDot) {
                width = height
                drawableRes = R.drawable.z0
                msgCountText = ""
            }
            lp()?.apply {
                this.width = width
                this.height = height
            }
            this.setBackgroundResource(drawableRes)
            this.text = msgCountText
        }

        helper.getView<View>(R.id.O9)?.run {
            // Visible only when the game id is "26", both per-user Config values keyed by uid
            // equal 1, and the flag that FuncGroupAdapter sets when such an item is clicked is not
            // yet reported; every other case hides it.
            if ("26" == thisGameId) {
                val callKey = "RECALL_APP_IF_CALL_USER${SC.getService(IUserService::class.java).profile.userInfo.uid}"
                val isCall = Config.getInstance(BaseApp.gContext).getInt(callKey, 0)
                if (isCall == 1) {
                    val key = "RECALL_APP_YUMMY${SC.getService(IUserService::class.java).profile.userInfo.uid}"
                    val res = Config.getInstance(BaseApp.gContext).getInt(key, 0)
                    if (res == 1) {
                        if (CommonConstant.hasUserFlag("RECALL_APP_YUMMY_SHOW")) {
                            visibility = View.GONE
                        } else {
                            visibility = View.VISIBLE
                        }
                    } else {
                        visibility = View.GONE
                    }
                } else {
                    visibility = View.GONE
                }
            } else {
                visibility = View.GONE
            }

        }

        val cover = helper.getView<ImageView>(R.id.Ah)
        val newTag = helper.getView<ImageView>(R.id.n0)
        val download = helper.getView<ImageView>(R.id.D7)
        download?.run {
            // A positive resource id shows the download icon; 0 or less hides it.
            if (item.downloadResId > 0) {
                setImageResource(item.downloadResId)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        item.otherData.let {
            if (it is RoomPlayList) {
                val skipType = it.skipType
                // Only skipType 10, 12 or 13 can show the tag, and only when the room's current
                // game id equals skipUrl; the `is` check also covers null otherData.
                newTag.vg(if (skipType == 10 || skipType == 12 || skipType == 13) {
                   getRoomGameId() == it.skipUrl
                } else {
                    false
                })
            }
        }

        if (!isSvga) {
            cover?.run {
                if (this is SVGAImageView) {
                    // A recycled cover may still be running an SVGA animation from an earlier
                    // bind, so it is stopped before a static image is set.
                    stopAnimation()
                    clearAnimation()
                }
                if (!iconGif.isNullOrEmpty()) {
                    ImageLoadUtils.loadImage(mContext, iconGif, this)
                } else {
                    setImageResource(iconRes)
                }
            }
        } else {
            cover?.run {
                // SVGA playback needs an SVGAImageView cover; any other view type is left
                // unchanged.
                if (this is SVGAImageView) {
                    startApplyWait(this, svgaRes)
                }
            }
        }
    }

    /**
     * Parses the asset for each call; a blank name does nothing, and on a parse error only a log
     * is written, so the cover keeps whatever it showed before.
     */
    private fun startApplyWait(iv: SVGAImageView?, svgaRes: String?) {
        if (svgaRes == null || svgaRes.isBlank()) {
            return
        }
        val svgaParser = SVGAParser(mContext)
        svgaParser.decodeFromAssets(svgaRes, object : SVGAParser.ParseCompletion {

            override fun onComplete(videoItem: SVGAVideoEntity) {
                L.info("startApplyWait: ", "onComplete")
                val drawable = SVGADrawable(videoItem)
                iv?.setImageDrawable(drawable)
                iv?.startAnimation()
            }

            override fun onError() {
                L.error("startApplyWait: ", "on Error")
            }
        })
    }

    /**
     * Returns null when the room has no roomGameInfo; an empty id is logged but still returned.
     */
    fun getRoomGameId(): String? {
        val roomService = SC.getService(IRoomService::class.java)
        val roomGameInfo = roomService.roomSession.roomStateInfo.roomGameInfo ?: return null
        val gameId = roomGameInfo.gameId
        if (TextUtils.isEmpty(gameId)) {
            L.error("RoomFuncVM", "gameId is null")
        }
        return gameId
    }
}
