/*
 * Shows a paginated list of recommended rooms with pull-to-refresh and load-more, and opens a room
 * when a row is tapped. initData observes the view model's LiveData, turns each LoadStatus into
 * adapter and refresh-layout state, and then requests the first page. setView sets up the list,
 * row spacing, click handling and the two paging triggers. The inner adapter binds each room row
 * and keeps track of the SVGA live views that are attached to the window, so onDestroy can stop
 * their animations through release. A page with fewer than 10 items ends load-more.
 */
package com.netease.nim.uikit.qualityanchor

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.core.utils.BellToast
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.activity.AbsActivity
import com.jaldavia.mobile.base.data.LoadStatus
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.SvgaUtil
import com.jaldavia.mobile.utils.applyDirection
import com.jaldavia.mobile.utils.mirrorView
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.bean.RecommendRoomBanner
import com.jaldavia.service.api.room.session.IRoomSession
import com.jaldavia.service.api.room.session.RoomTicket
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nim.uikit.R
import com.netease.nim.uikit.databinding.ActivityQualityAnchorBinding
import com.opensource.svgaplayer.SVGAImageView

class QualityAnchorActivity :
    AbsActivity<QualityAnchorVm, ActivityQualityAnchorBinding>(ActivityQualityAnchorBinding::inflate) {


    /**
     * Refresh turns off load-more and LoadMore turns off pull-to-refresh, so only one paging path
     * runs at a time. Each matching finish status turns the other path back on.
     */
    override fun initData() {
        mViewModel.recommendRoomLiveData.observe(this) {
            if (it != null) {
                when (it.loadStatus) {
                    LoadStatus.Refresh -> {
                        adapter.setEnableLoadMore(false)
                    }

                    LoadStatus.LoadMore -> {
                        binding.swipeRefresh.setEnableRefresh(false)
                    }

                    LoadStatus.RefreshFinish -> {
                        binding.emptyView.root.isVisible = it.value.isNullOrEmpty()
                        adapter.setNewData(it.value)
                        adapter.setEnableLoadMore(true)
                        binding.swipeRefresh.finishRefresh()
                        // A first page shorter than the requested size of 10 means there are no
                        // further pages. For example, 7 rooms returned ends load-more at once,
                        // with false passed so the end footer stays visible.
                        if ((it.value?.size ?: 0) < 10) {
                            adapter.loadMoreEnd(false)
                        }
                    }

                    LoadStatus.LoadMoreFinish -> {
                        it.value?.let { it1 -> adapter.addData(it1) }
                        // Appended pages use the same size check. A page of 7 ends paging, while a
                        // full page of 10 calls loadMoreComplete, so the next scroll to the end
                        // asks for another page.
                        if ((it.value?.size ?: 0) < 10) {
                            adapter.loadMoreEnd(false)
                        } else {
                            adapter.loadMoreComplete()
                        }
                        binding.swipeRefresh.setEnableRefresh(true)
                    }

                    else -> {}
                }
            }
        }
        // false resets paging to page 1 and goes through the Refresh statuses.
        mViewModel.loadRoomList(false)
    }

    override fun findView() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the SVGA animations of rows that are still tracked, which are the views attached
        // to the window at teardown.
        adapter.release()
    }

    override fun setListener() {
    }

    override fun setView() {
        binding.ivQuestion.onSingleClick {
            BellToast.showToast(getString(R.string.common_here_are_recommend_quality_anchor))
        }
        binding.toolbar.ivLeft.onSingleClick{
            finish()
        }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
        // Converted to pixels once and captured by the decoration below.
        val dp15 = UIUtil.dip2px(binding.rvList.context, 15.0)
        val dp10 = UIUtil.dip2px(binding.rvList.context, 10.0)
        binding.rvList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // The first row gets 15dp of top spacing and later rows get 10dp. Every row also
                // gets 10dp on the left and right.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = dp15
                } else {
                    outRect.top = dp10
                }
                outRect.right = dp10
                outRect.left = dp10
            }
        })
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.apply {
                // Room id of the current session, reported together with the clicked room id. When
                // there is no session room, 0 is reported instead.
                val exposePosition = SC.getService(IRoomSession::class.java)?.roomInfo?.roomId
                StatHelper.reportTrafficExposureClick(8,"优质主播列表进入", 2, roomId.toString(),exposePosition?:0);
                val channelData = RoomTicket()
                channelData.roomId = roomId
                channelData.roomUid = roomUid
                channelData.roomType = roomType
                channelData.bundleParams = hashMapOf<String, Any>().apply {
                    put("enter_scene", "优质主播消息号")
                }
                // Rooms whose roomType equals RoomConstants.startLevel open through enterLiveRoom.
                // Every other type opens through enterAudioRoom.
                if (roomType == RoomConstants.startLevel){
                    SC.getService(IRoomModulesSvr::class.java).enterLiveRoom(
                        binding.root.context, channelData
                    )
                } else {
                    SC.getService(IRoomModulesSvr::class.java).enterAudioRoom(
                        binding.root.context, channelData
                    )
                }
            }
        }
        binding.swipeRefresh.setOnRefreshListener {
            mViewModel.loadRoomList(false)
        }
        // Load-more comes from the adapter's end-of-list callback rather than from the refresh
        // layout, so only one load-more trigger is active.
        binding.swipeRefresh.setEnableLoadMore(false)
        adapter.setOnLoadMoreListener({
            // true asks the view model for the page number it moved to on the last successful
            // load.
            mViewModel.loadRoomList(true)
        }, binding.rvList)
    }

    /**
     * Created on first access, which lets initData and setView share the same instance.
     */
    private val adapter: RoomListAdapter by lazy { RoomListAdapter() }

    private inner class RoomListAdapter :
        BaseQuickAdapter<RecommendRoomBanner, BaseViewHolder>(R.layout.list_item_quality_anchor) {
        /**
         * Holds SVGA views between attach and detach or recycle, so release only reaches views
         * still on screen.
         */
        private val svgaList = ArrayList<SVGAImageView>()
        fun release() {
            svgaList.forEach {
                it.pauseAnimation()
                it.clearAnimation()
            }
        }

        /**
         * Starts the live animation when a row appears and it is not already running. The contains
         * check keeps a reattached view from being listed twice.
         */
        override fun onViewAttachedToWindow(holder: BaseViewHolder) {
            super.onViewAttachedToWindow(holder)
            val svgaView = holder.getView<SVGAImageView?>(R.id.svga_live)
            svgaView?.apply {
                if (!isAnimating) {
                    SvgaUtil.drawSvgaEffectByAssets(
                        "home_top_room_banner_live.svga",
                        this
                    )
                }
                if (!svgaList.contains(this)) {
                    svgaList.add(this)
                }
            }
        }

        /**
         * A row leaving the window has its animation paused and is removed from tracking.
         */
        override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
            super.onViewDetachedFromWindow(holder)
            val svgaView = holder.getView<SVGAImageView?>(R.id.svga_live)
            svgaView?.apply {
                if (this.isAnimating()) {
                    this.pauseAnimation()
                }
                svgaList.remove(this)
            }
        }

        /**
         * Repeats the detach cleanup, so a view rebound to another item does not keep running an
         * old animation.
         */
        override fun onViewRecycled(holder: BaseViewHolder) {
            super.onViewRecycled(holder)
            val svgaView = holder.getView<SVGAImageView?>(R.id.svga_live)
            svgaView?.apply {
                if (this.isAnimating()) {
                    this.pauseAnimation()
                }
                svgaList.remove(this)
            }
        }

        override fun convert(helper: BaseViewHolder, item: RecommendRoomBanner) {
            helper.setText(R.id.tv_name, item.title)
            // Rooms whose roomType equals RoomConstants.maxLevel get the voice tag and background.
            // All other types get the video ones.
            helper.setImageResource(
                R.id.iv_tag,
                if (item.roomType == RoomConstants.maxLevel) R.drawable.ic_quality_anchor_list_room_tag_voice
                else R.drawable.ic_quality_anchor_list_room_tag_video
            )
            helper.setImageResource(
                R.id.iv_bg,
                if (item.roomType == RoomConstants.maxLevel) R.drawable.ic_bg_quality_anchor_voice
                else R.drawable.ic_bg_quality_anchor_video
            )
            helper.setText(R.id.tv_id, "ID:"+item.roomId)
            val avatar = helper.getView<ImageView>(R.id.iv_avatar)
            ImageLoadUtils.loadRoundedImage(
                avatar.context,
                item.cover,
                avatar,
                0,
                R.dimen.qb_px_10,
            )
            helper.getView<View>(R.id.iv_bg).apply {
                mirrorView()
            }
            helper.itemView.applyDirection()
            val svgaView = helper.getView<SVGAImageView>(R.id.svga_live)
            // An online count above zero shows the live animation and the count. Zero or below
            // hides both and pauses any animation still running from an earlier binding of this
            // reused view.
            if (item.onlineNum > 0) {
                helper.setVisible(R.id.svga_live, true)
                helper.setVisible(R.id.tv_online_num, true)
                helper.setText(
                    R.id.tv_online_num,
                    "${item.onlineNum}"
                )
                if (svgaView.isAnimating()) {
                } else {
                    SvgaUtil.drawSvgaEffectByAssets(
                        "home_top_room_banner_live.svga",
                        svgaView
                    )
                }
            } else {
                helper.setVisible(R.id.svga_live, false)
                helper.setVisible(R.id.tv_online_num, false)
                if (svgaView.isAnimating()) {
                    svgaView.pauseAnimation()
                }
            }
        }

    }
}
