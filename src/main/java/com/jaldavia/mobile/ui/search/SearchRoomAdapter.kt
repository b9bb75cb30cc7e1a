/*
 * Binds room search results into two row layouts chosen by item type 1 or 2, filling in the cover,
 * title, mic count, online count, a looping live badge and an optional PK icon. Items whose
 * searchItemType is 2 also show up to three preview user avatars. A second animation view, looked
 * up by R.id.c4, starts when a row attaches to the window and stops when the row leaves, using the
 * string in its tag as the source; convert does not set that tag.
 */
package com.jaldavia.mobile.ui.search

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.core.utils.StrUtils
import com.base.core.utils.isVisible
import com.base.core.utils.vg
import com.jaldavia.app.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.SvgaUtil
import com.jaldavia.service.api.home.bean.HomeRoomModel
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.xchat_framework.util.ListUtils

class SearchRoomAdapter(data: MutableList<HomeRoomModel>?) :
    BaseMultiItemQuickAdapter<HomeRoomModel, BaseViewHolder>(data) {

    /**
     * Maps item types 1 and 2 to the two row layouts; the adapter reads each item's type to pick
     * the layout.
     */
    init {
        addItemType(1, R.layout.R1)
        addItemType(2, R.layout.S1)
    }

    override fun convert(holder: BaseViewHolder, item: HomeRoomModel) {
        val roomCoverIv = holder.getView<ImageView>(R.id.b4)
        val roomTitleTv = holder.getView<TextView>(R.id.e4)
        val roomMicNumTv = holder.getView<TextView>(R.id.Y0)
        val roomPeopleNumTv = holder.getView<TextView>(R.id.d4)
        // Both layouts must contain this view, because each branch below dereferences it with !!.
        val svgaImageView = holder.getView<SVGAImageView?>(R.id.F8)
        val pkIcon = holder.getView<ImageView>(R.id.u7)


        if (item.searchItemType == 2) {// 视屏房
            SvgaUtil.drawSvgaEffectByAssets("room_list_video_live.svga", svgaImageView!!)
            // 头像
            val avatarLayout1 = holder.getView<View>(R.id.E)
            val avatarLayout2 = holder.getView<View>(R.id.F)
            val avatarLayout3 = holder.getView<View>(R.id.G)

            val avatarIv1 = holder.getView<ImageView>(R.id.V3)
            val avatarIv2 = holder.getView<ImageView>(R.id.W3)
            val avatarIv3 = holder.getView<ImageView>(R.id.X3)

            // Every avatar slot is set to VISIBLE or GONE on each bind, because recycled holders
            // keep the visibility from the row they showed before.
            if (ListUtils.isListEmpty(item.previewUsers)) {
                avatarLayout1?.setVisibility(View.GONE)
                avatarLayout2?.setVisibility(View.GONE)
                avatarLayout3?.setVisibility(View.GONE)
            } else {
                // With 2 preview users, slots 1 and 2 are shown and slot 3 is hidden; with 5
                // users, only the first three are shown.
                val cout = item.previewUsers?.size ?: 0
                if (cout >= 3) {
                    avatarLayout1?.setVisibility(View.VISIBLE)
                    avatarLayout2?.setVisibility(View.VISIBLE)
                    avatarLayout3?.setVisibility(View.VISIBLE)
                    ImageLoadUtils.loadAvatarSmall(
                        roomCoverIv.context,
                        item.previewUsers?.get(0)?.avatar,
                        avatarIv1
                    )
                    ImageLoadUtils.loadAvatarSmall(
                        roomCoverIv.context,
                        item.previewUsers?.get(1)?.avatar,
                        avatarIv2
                    )
                    ImageLoadUtils.loadAvatarSmall(
                        roomCoverIv.context,
                        item.previewUsers?.get(2)?.avatar,
                        avatarIv3
                    )
                } else if (cout >= 2) {
                    avatarLayout1?.setVisibility(View.VISIBLE)
                    avatarLayout2?.setVisibility(View.VISIBLE)
                    avatarLayout3?.setVisibility(View.GONE)
                    ImageLoadUtils.loadAvatarSmall(
                        roomCoverIv.context,
                        item.previewUsers?.get(0)?.avatar,
                        avatarIv1
                    )
                    ImageLoadUtils.loadAvatarSmall(
                        roomCoverIv.context,
                        item.previewUsers?.get(1)?.avatar,
                        avatarIv2
                    )
                } else {
                    avatarLayout1?.setVisibility(View.VISIBLE)
                    avatarLayout2?.setVisibility(View.GONE)
                    avatarLayout3?.setVisibility(View.GONE)
                    ImageLoadUtils.loadAvatarSmall(
                        roomCoverIv.context,
                        item.previewUsers?.get(0)?.avatar,
                        avatarIv1
                    )
                }
            }
        } else {
            SvgaUtil.drawSvgaEffectByAssets("room_list_audio_live.svga", svgaImageView!!)
        }

        // An empty cover falls back to roomCover.
        if (TextUtils.isEmpty(item.cover)) {
            ImageLoadUtils.loadDefaultImage(roomCoverIv.context, item.roomCover, roomCoverIv)
        } else {
            ImageLoadUtils.loadDefaultImage(roomCoverIv.context, item.cover, roomCoverIv)
        }

        var title = item.title
        // The title falls back to roomTitle and then to an empty string, so a recycled row never
        // keeps an old title.
        if (StrUtils.isEmpty(title)) {
            title = item.roomTitle ?: ""
        }
        roomTitleTv.text = title
        roomMicNumTv.text = item.micNum.toString()
        roomPeopleNumTv.text = item.onlineNum.toString()

        // The mic count is hidden when it equals 9 on type 1 rows and when it equals 1 on other
        // rows; any other value is shown.
        if (holder.itemViewType == 1) {
            roomMicNumTv!!.visibility = if (item.micNum != 9) View.VISIBLE else View.GONE
        } else {
            roomMicNumTv!!.visibility = if (item.micNum != 1) View.VISIBLE else View.GONE
        }
        pkIcon?.let {
            // The icon is shown only when pkIcon is a non-empty string; a null or empty value
            // hides it.
            pkIcon.vg(item.pkIcon?.length != null && item.pkIcon?.length!! > 0)
            if (pkIcon.isVisible) {
                ImageLoadUtils.loadImageAuto(
                    pkIcon.context, item.pkIcon, pkIcon
                )
            }
        }
    }

    /**
     * Attach and detach work as a pair, so the c4 animation runs only while the row is on screen.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        playSvga(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        releaseSvga(holder)
    }

    private fun releaseSvga(holder: BaseViewHolder) {
        val svgaImageView = holder.getView<SVGAImageView?>(R.id.c4)
        if (svgaImageView != null) {
            // Stops and clears the animation and hides the view; playSvga shows it again on the
            // next attach.
            svgaImageView.stopAnimation(true)
            svgaImageView.setVisibility(View.GONE)
        }
    }

    private fun playSvga(holder: BaseViewHolder) {
        val svgaImageView = holder.getView<SVGAImageView?>(R.id.c4)
        // Plays only when the tag holds a non-empty string, which is passed to
        // SvgaUtil.drawSvgaEffect as the source; otherwise the view is hidden.
        if (svgaImageView != null && svgaImageView.getTag() != null && !TextUtils.isEmpty(
                svgaImageView.getTag().toString()
            )
        ) {
            svgaImageView.setVisibility(View.VISIBLE)
            SvgaUtil.drawSvgaEffect(svgaImageView.getTag().toString(), svgaImageView)
        } else if (svgaImageView != null) {
            svgaImageView.setVisibility(View.GONE)
        }
    }
}
