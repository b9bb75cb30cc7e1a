/*
 * Binds mic-seat entries to one of two item layouts. It scales the frame, avatar and bottom views
 * by a factor picked from micLayoutMode, and shows a looping voice animation for seats that have a
 * nick. applySpanSizeLookup lets the first entry span four columns in mode 9 when its item type is
 * 1, and it is installed whenever the adapter attaches to a grid-based RecyclerView. micLayoutMode
 * is read at bind time and during span lookup, so a change shows only after items are rebound or
 * laid out again.
 */
package com.jaldavia.room.create.audio

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.core.utils.ResUtils
import com.base.core.utils.dimenWidth
import com.base.core.utils.dimens
import com.jaldavia.mobile.ui.style.EquityStyleConfig
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.service.api.room.bean.MicUserVo
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dalvenix.core.log.L
import com.pelridor.xchat_framework.util.ListUtils

class RoomAudioMicAdapter(data: MutableList<MicUserVo>?) :
    BaseMultiItemQuickAdapter<MicUserVo, BaseViewHolder>(data) {

    /**
     * Modes 5, 15 and 24 change sizing and mode 9 changes spans; any other value uses scale 1.
     */
    var micLayoutMode = 9

    /**
     * The scale is recomputed on each read, for example a 120 px dimen in mode 15 gives 120 *
     * 0.833333 = 99.99, which is truncated to 99 below.
     */
    private val scale
        get() = when (micLayoutMode) {
            15 -> 0.833333F
            24 -> 0.6067415F
            else -> 1f
        }

    /**
     * The view type comes from each MicUserVo's itemType: 0 and 1 select the two layouts.
     */
    init {
        addItemType(0, R.layout.C1)
        addItemType(1, R.layout.D1)
    }

    override fun convert(helper: BaseViewHolder, item: MicUserVo) {
        val avatarView = helper.getView<ImageView>(R.id.k4)
        val voiceView = helper.getView<View>(R.id.t8)
        val frameView = helper.getView<View>(R.id.c9)
        val indexView = helper.getView<TextView>(R.id.Le)
        val nickView = helper.getView<TextView>(R.id.Ld)
        val svgaView = helper.getView<SVGAImageView>(R.id.C2)
        val bottomView = helper.getView<View>(R.id.f)

        // In mode 5 only the first seat is enlarged, by 1.4, and all others use the mode scale.
        val scaleR = if (helper.adapterPosition == 0 && micLayoutMode == 5) {
            1.4F
        } else {
            scale
        }

        val frameWidth = (ResUtils.getDimen(R.dimen.q1) * scaleR).toInt()
        val avatarSize = (ResUtils.getDimen(R.dimen.d1) * scaleR).toInt()
        val bottomSize = (ResUtils.getDimen(R.dimen.u1) * scaleR).toInt()
        frameView.dimenWidth(frameWidth)
        avatarView.dimens(avatarSize)
        bottomView.dimens(bottomSize)
        // An empty or null avatar shows the placeholder drawable instead of loading.
        if (TextUtils.isEmpty(item.avatar)) {
            avatarView.setImageResource(R.drawable.Y3)
        } else {
            ImageLoadUtils.loadAvatarSmall(avatarView.context, item.avatar, avatarView)
        }
        // An empty nick marks an unoccupied seat: the voice indicator is hidden and any running
        // animation is stopped, so a recycled view does not keep animating.
        if (TextUtils.isEmpty(item.nick)) {
            //判断是否在话筒上
            voiceView.visibility = View.INVISIBLE
            svgaView.pauseAnimation()
            svgaView.clearAnimation()
            svgaView.visibility = View.GONE
        } else {
            //目前没限制谁在说
            voiceView.visibility = View.VISIBLE
            // The parse result arrives through a callback and updates the svgaView captured when
            // this item was bound, unless the view has since been bound to an empty seat, which
            // hides the voice indicator.
            SVGAParser(svgaView.context).decodeFromAssets(EquityStyleConfig.NormalUserEquity.voiceAnimSvgaFile(),
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        if (voiceView.visibility != View.VISIBLE) return
                        val drawable = SVGADrawable(videoItem)
                        svgaView.setImageDrawable(drawable)
                        svgaView.startAnimation()
                        svgaView.visibility = View.VISIBLE
                    }

                    // On failure only a log line is written, and the animation view stays as it
                    // was.
                    override fun onError() {
                        L.error(TAG,
                            "play svga voice error: ${item.nick} , ${item.uid}")
                    }
                }, null)
        }
        // Seat numbers are one-based and follow the adapter position, not any field of the item.
        indexView.text = (helper.adapterPosition + 1).toString()
        // A null nick shows as blank text.
        nickView.text = item.nick ?: ""
    }

    /**
     * 9 麦模式下首个 item 合并占 4 格
     */
    fun applySpanSizeLookup(manager: GridLayoutManager?) {
        // A null manager leaves spans untouched.
        manager?.apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The data is read at lookup time, so the wide first cell applies only while
                    // position 0 exists and has type 1; every other cell takes one span.
                    return if (micLayoutMode == 9 && position == 0 && !ListUtils.isEmpty(data)
                        && data[0].itemType == 1
                    ) {
                        4
                    } else {
                        1
                    }
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Only grid managers get the lookup, and it is installed again on each attach; other
        // layout managers are left alone.
        when (recyclerView.layoutManager) {
            is GridLayoutManager -> {
                applySpanSizeLookup(recyclerView.layoutManager as GridLayoutManager)
            }
        }
    }
}
