/*
 * Binds hall room entries to grid cells: cover, title, display id, online count, a row of tag
 * icons, and either a static corner image or an animated SVGA frame. A room whose uid is zero or
 * less is drawn as a placeholder, with the default cover and every optional view hidden. The SVGA
 * view's tag carries the frame URL from convert to the attach and detach hooks. Those hooks stop
 * the animation when a cell leaves the window and restart it from that URL when the cell returns.
 */
package com.jaldavia.home.home.hall

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.core.utils.dimen
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.mobile.utils.DisplayUtil
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.SvgaUtil
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.momo.HomeTagInfo
import com.jaldavia.service.api.home.bean.HallRoomBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.xchat_framework.util.ListUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class HomeAdapter(data: List<HallRoomBean>?) : BaseQuickAdapter<HallRoomBean, BaseViewHolder>(
    R.layout.item_hall_room,
    data
) {

    override fun convert(helper: BaseViewHolder, item: HallRoomBean) {
        val roomCover = helper.getView<ImageView>(R.id.iv_room_cover)
        val roomCorner = helper.getView<ImageView>(R.id.iv_room_corner)
        val tvTitle = helper.getView<TextView>(R.id.tv_room_title)
        val tvRoomNum = helper.getView<TextView>(R.id.tv_room_id)
        val tvPeopleNum = helper.getView<TextView>(R.id.tv_online_num)
        val svgaView = helper.getView<SVGAImageView>(R.id.svga_room_frame)
        val tagView = helper.getView<TagFlowLayout>(R.id.flow_room_tags)
        // A uid above zero marks a real room. The else branch resets the cover, tags and frame
        // views, because a recycled holder may still show the previous room's state.
        if (item.uid > 0) {
            tvTitle.visibility = View.VISIBLE
            if (ListUtils.isListEmpty(item.roomIconIdList)) {
                tagView.visibility = View.GONE
            } else {
                // Each icon id is looked up among the configured home tags, and ids with no match
                // are dropped; for example, ids [3, 7] with only 7 configured show one tag, and if
                // none resolve the row is hidden.
                val tags: MutableList<HomeTagInfo> = ArrayList()
                for (i in item.roomIconIdList!!) {
                    SC.get(IAppSvr::class.java)
                        .configCtrl.getHomeTag(i.toString())
                        ?.let {
                            tags.add(it)
                        }
                }
                if (ListUtils.isListEmpty(tags)) {
                    tagView.visibility = View.GONE
                } else {
                    tagView.visibility = View.VISIBLE
                    setTagAdapter(tags, tagView)
                }
            }
            tvRoomNum.text = "ID " + item.showId

            ImageLoadUtils.loadImage400(
                roomCover.context, item.cover, roomCover,R.dimen.hall_item_gap
                )
            tvTitle.text = item.title
            tvPeopleNum.text = item.onlineNum.toString() + ""
            // frameType 1 shows a static corner picture, 2 shows an SVGA frame, and any other
            // value shows neither; each branch clears whichever view it does not use.
            if (item.frameType == 1) {
                // An empty tag tells showSvga not to start an animation when this holder is
                // reattached.
                svgaView.tag = ""
                svgaView.visibility = View.GONE
                if (TextUtils.isEmpty(item.picURL)) {
                    roomCorner.visibility = View.GONE
                } else {
                    roomCorner.visibility = View.VISIBLE
                    ImageLoadUtils.loadImage400(
                        roomCorner.context, item.picURL, roomCorner,R.dimen.hall_item_gap
                    )
                }
            } else if (item.frameType == 2) {
                roomCorner.visibility = View.GONE
                if (TextUtils.isEmpty(item.frameVggUrl)) {
                    svgaView.tag = ""
                    svgaView.visibility = View.GONE
                } else {
                    // frameVggUrl was checked non-empty just above, which the !! below relies on;
                    // the stored tag lets showSvga redraw the same frame after a detach.
                    svgaView.visibility = View.VISIBLE
                    svgaView.tag = item.frameVggUrl
                    SvgaUtil.drawSvgaEffect(
                        item.frameVggUrl!!,svgaView
                    )
                }
            } else {
                svgaView.tag = ""
                svgaView.visibility = View.GONE
                roomCorner.visibility = View.GONE
            }
        } else {
            tvTitle.visibility = View.GONE
            roomCover.setImageResource(R.drawable.ic_room_cover_default)
            tagView.visibility = View.GONE
            svgaView.tag = ""
            svgaView.visibility = View.GONE
            roomCorner.visibility = View.GONE
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        showSvga(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        hideSvga(holder)

    }

    //隐藏和显示列表的时候，监听svga的显示和隐藏
    private fun hideSvga(holder: BaseViewHolder) {
        val svgaView = holder.getView<SVGAImageView?>(R.id.svga_room_frame)
        svgaView?.apply {
            // Passing true also clears the loaded frame, so a detached cell keeps no drawn
            // animation while off screen.
            stopAnimation(true)
            visibility = View.GONE
        }
    }

    private fun showSvga(holder: BaseViewHolder) {
        val svgaView = holder.getView<SVGAImageView>(R.id.svga_room_frame)
        svgaView?.apply {
            // Only a non-empty tag written by convert triggers a redraw; the empty string set for
            // other frame types and for placeholders keeps the view hidden.
            if (tag != null && !TextUtils.isEmpty(tag.toString())) {
                visibility = View.VISIBLE
                SvgaUtil.drawSvgaEffect(tag.toString(), this)
            } else {
                visibility = View.GONE
            }
        }
    }


    /**
     * Builds a new TagAdapter on every bind. Each tag view is inflated, its image is sized from
     * the tag's width and height converted from dp to pixels, and then the tag's url is loaded.
     */
    private fun setTagAdapter(data: List<HomeTagInfo>, tagFlow: TagFlowLayout) {
        val adapter: TagAdapter<HomeTagInfo> = object : TagAdapter<HomeTagInfo>(data) {
            override fun getView(parent: FlowLayout, position: Int, item: HomeTagInfo): View? {
                val inflater = LayoutInflater.from(tagFlow.context)
                // attachToRoot is false so that the FlowLayout adds the view itself.
                val tagView: View = inflater.inflate(R.layout.item_hall_room_tag, tagFlow, false)
                val tagImage = tagView.findViewById<ImageView>(R.id.iv_room_tag)

                tagImage.dimen(
                    DisplayUtil.dpToPx(tagFlow.context, item.width.toFloat()),
                    DisplayUtil.dpToPx(tagFlow.context, item.height.toFloat())
                )

                ImageLoadUtils.loadImageAuto(tagImage.context, item.url, tagImage)
                return tagView
            }
        }
        tagFlow.adapter = adapter
    }
}
