/*
 * Binds a mixed list of home-page room entries to several item layouts picked by a numeric type,
 * and manages the SVGA animations those rows play. Callers set the item width, PK mode and tag
 * lookup through the setters, then feed rows through addData, which drops entries whose key is
 * already in the list. convert sends each row to one bind method by type, and the frame binders
 * store the SVGA frame URL in that view's tag for the attach callback to read. The attach, detach
 * and recycle callbacks add and remove SVGA views from two tracking lists. The public pause,
 * resume and release methods act only on views that are in those lists at the time.
 */
package com.jaldavia.home.home.hall.live.adapter

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.base.core.utils.setMargin
import com.jaldavia.home.R
import com.jaldavia.home.home.hall.live.widget.TagView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.SvgaUtil
import com.jaldavia.mobile.utils.mirrorView
import com.jaldavia.service.api.home.bean.HomePkData
import com.jaldavia.service.api.home.bean.HomeRoomModel
import com.jaldavia.service.api.home.bean.LiveTabRoomItem
import com.jaldavia.service.api.home.bean.TagModel
import com.jaldavia.service.api.room.RoomConstants
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView

class HomeLiveRoomListAdapter : BaseMultiItemQuickAdapter<LiveTabRoomItem, BaseViewHolder>(null) {
    
    // Item宽度，仅在变化时才重新设置
    private var itemWidth = 0
    
    // PK模式标志，用于判断是否使用特殊的数据处理逻辑
    private var pkMode = false
    
    // 标签提供者，用于获取标签数据
    private var tagProvider: RoomTagProvider? = null
    
    // 跟踪已显示的SVGA视图，用于统一暂停、恢复和释放
    private val audioSvgaViews = mutableListOf<SVGAImageView>()
    /**
     * audioSvgaViews gets the ua view of types 1 and 5 on attach, and this list gets the D8 frame
     * of types 1 and 2 only when that view's tag holds a URL. Views leave both lists on detach or
     * recycle, so pause and resume touch only rows that are on screen.
     */
    private val frameSvgaViews = mutableListOf<SVGAImageView>()
    
    /**
     * Maps a room's tagId to the tag shown on audio rows; a null result is passed straight to
     * TagView.
     */
    interface RoomTagProvider {
        fun findTagById(tagId: Long): TagModel?
    }

    init {
        // Each type number here must match a branch in convert. Types -1 and 0 share layout Q1,
        // and convert binds nothing for them, so those rows show the layout as inflated; a new
        // type added here without a convert branch behaves the same way.
        addItemType(3, R.layout.R1)
        addItemType(1, R.layout.P1)
        addItemType(2, R.layout.O1)
        addItemType(5, R.layout.S0)
        addItemType(4, R.layout.r1)
        addItemType(-1, R.layout.Q1)
        addItemType(0, R.layout.Q1)
    }
    
    /**
     * Used as both width and height for types 3 and 2, and as width only for type 5; nothing is
     * refreshed here.
     */
    fun setItemWidth(width: Int) {
        itemWidth = width
    }
    
    /**
     * Only affects how later addData calls compare new rows; set it before the first batch of a
     * list.
     */
    fun setPkMode(enabled: Boolean) {
        pkMode = enabled
    }
    
    fun setTagProvider(provider: RoomTagProvider?) {
        tagProvider = provider
    }

    /**
     * New rows are compared only with rows already held, so duplicates inside newData itself are
     * all added. Keys are nullable, so if any held row has a null key, every new row with a null
     * key is dropped. Example in room mode: held roomIds {10, 11} and new ids [11, 12, 12] give
     * [12, 12], which is appended. When nothing survives, super.addData is skipped, so no insert
     * is signalled.
     */
    override fun addData(newData: Collection<LiveTabRoomItem>) {
        if (newData.isEmpty()) {
            return
        }
        
        // 根据模式选择不同的数据过滤逻辑
        if (pkMode) {
            // PK模式：通过PK左侧玩家ID去重
            val oldDataIds = data.map { it.pkData?.leftPkInfo?.uid }.toHashSet()
            // Only the left player's uid is compared, so two battles with the same left player
            // count as duplicates even when the right player differs.
            val filteredData = newData.filter { !oldDataIds.contains(it.pkData?.leftPkInfo?.uid) }
            if (filteredData.isNotEmpty()) {
                super.addData(filteredData)
            }
        } else {
            // 直播间模式：根据房间ID过滤重复数据
            val oldDataIds = data.map { it.roomInfo?.roomId }.toHashSet()
            val filteredData = newData.filter { !oldDataIds.contains(it.roomInfo?.roomId) }
            if (filteredData.isNotEmpty()) {
                super.addData(filteredData)
            }
        }
    }

    /**
     * Types 3, 1, 2 and 5 are bound only when roomInfo is non-null; with a null roomInfo nothing
     * is written to the views. Type 4 reads pkData instead and ignores roomInfo, and any other
     * type falls through unbound.
     */
    override fun convert(helper: BaseViewHolder, item: LiveTabRoomItem) {
        // 按条目类型绑定对应布局
        item.roomInfo?.let { model ->
            when (item.type) {
                3 -> bindCoverRoom(helper, model)
                1 -> bindAudioRoom(helper, model)
                2 -> bindVideoRoom(helper, model)
                5 -> bindCompactRoom(helper, model)
            }
        }
        if (item.type == 4) {
            item.pkData?.let { bindPkInfo(helper, it)}
        }
    }
    
    /**
     * 绑定简单封面直播间
     */
    private fun bindCoverRoom(helper: BaseViewHolder, item: HomeRoomModel) {
        // Only the cover is sized, as a square of itemWidth. The check looks at width alone, so
        // height is rewritten only when width differs.
        val cover = helper.getView<ImageView>(R.id.N8)
        // 仅当宽度变化时才重新设置
        if (cover.layoutParams.width != itemWidth) {
            cover.layoutParams.width = itemWidth
            cover.layoutParams.height = itemWidth
        }
        ImageLoadUtils.loadRoundedImage(cover.context, item.cover, cover, 0, R.dimen.b)
    }
    
    /**
     * 绑定PK对战数据
     */
    private fun bindPkInfo(helper: BaseViewHolder, item: HomePkData) {
        // 找到视图组件
        val leftCover = helper.getView<ImageView>(R.id.J1)
        val rightCover = helper.getView<ImageView>(R.id.s2)
        val leftFrame = helper.getView<ImageView>(R.id.K1)
        val rightFrame = helper.getView<ImageView>(R.id.t2)
        val pkTag = helper.getView<ImageView>(R.id.h2)
        val leftPkTitle = helper.getView<TextView>(R.id.l5)
        val rightPkTitle = helper.getView<TextView>(R.id.N5)
        val leftPkId = helper.getView<TextView>(R.id.k5)
        val rightPkId = helper.getView<TextView>(R.id.M5)
        
        // 添加点击事件
        helper.addOnClickListener(R.id.J1)
        // Both covers report through the adapter's child-click listener, which tells the two sides
        // apart by view id, J1 or s2.
        helper.addOnClickListener(R.id.s2)
        
        // 加载PK标签
        ImageLoadUtils.loadDefaultImage(pkTag.context, item.pkTagUrl, pkTag)
        
        // 设置左侧玩家信息
        item.leftPkInfo?.let { leftPlayer ->
            // 加载封面
            ImageLoadUtils.loadImageOptionalCircle(
                leftCover.context,
                leftPlayer.cover,
                leftCover,
                true
            )
            
            // 设置标题和ID
            leftPkTitle.text = leftPlayer.title
            leftPkId.text = "ID:" + leftPlayer.showId
            
            // 加载本地动图
            ImageLoadUtils.loadGifResource(
                leftFrame.context,
                R.drawable.h,
                leftFrame
            )
        } ?: run {
            // Every field is cleared because holders are reused; without this, a battle with no
            // left player would show the previous row's left side.
            leftCover.setImageDrawable(null)
            leftFrame.setImageDrawable(null)
            leftPkTitle.text = ""
            leftPkId.text = ""
        }
        
        // 设置右侧玩家信息
        item.rightPkInfo?.let { rightPlayer ->
            // 加载封面
            ImageLoadUtils.loadImageOptionalCircle(
                rightCover.context,
                rightPlayer.cover,
                rightCover,
                true
            )
            
            // 设置标题和ID
            rightPkTitle.text = rightPlayer.title
            rightPkId.text = "ID:" + rightPlayer.showId
            
            // 加载本地动图
            ImageLoadUtils.loadGifResource(
                rightFrame.context,
                R.drawable.h,
                rightFrame
            )
        } ?: run {
            // Same reset as the left side, for a battle with no right player.
            rightCover.setImageDrawable(null)
            rightFrame.setImageDrawable(null)
            rightPkTitle.text = ""
            rightPkId.text = ""
        }
    }
    
    /**
     * 绑定视频直播间数据
     */
    private fun bindVideoRoom(helper: BaseViewHolder, item: HomeRoomModel) {
        // Unlike type 3, the whole item view is made square at itemWidth, not only the cover.
        val view = helper.itemView
        
        // 仅当宽度变化时才重新设置
        if (view.layoutParams.width != itemWidth) {
            view.layoutParams.width = itemWidth
            view.layoutParams.height = itemWidth
        }
        
        // 找到相关视图组件
        val cover = helper.getView<ImageView>(R.id.r8)
        val roomTitle = helper.getView<TextView>(R.id.Fb)
        val pkIcon = helper.getView<ImageView>(R.id.y8)
        val onlineCount = helper.getView<TextView>(R.id.ub)
        val micLayout = helper.getView<FrameLayout>(R.id.b0)
        val micCount = helper.getView<TextView>(R.id.qb)
        val avatarList = helper.getView<RecyclerView>(R.id.ka)
        val liveFrame = helper.getView<ImageView>(R.id.C8)
        val frameSvga = helper.getView<SVGAImageView>(R.id.D8)
        val pkMirrorIcon = helper.getView<ImageView>(R.id.H8)
        
        // 设置房间标题和数据
        roomTitle.text = item.title
        micCount.text = item.micNum.toString()
        onlineCount.text = item.onlineNum.toString()
        ImageLoadUtils.loadRoundedImage(cover.context, item.cover, cover, 0, R.dimen.b)
        
        // 设置PK图标
        if (!item.pkIcon.isNullOrEmpty()) {
            pkIcon.visibility = View.VISIBLE
            ImageLoadUtils.loadImageAuto(cover.context, item.pkIcon, pkIcon)
        } else {
            pkIcon.visibility = View.GONE
        }
        
        // 设置用户头像列表
        if (avatarList.adapter == null) {
            // The nested list keeps its adapter when the holder is recycled, so the adapter is
            // built once per holder, and later binds only swap data through setNewData.
            val adapter = RoomUserMicListAdapter(avatarList.context.resources.getDimensionPixelOffset(R.dimen.o))
            adapter.bindToRecyclerView(avatarList)
        }
        (avatarList.adapter as? RoomUserMicListAdapter)?.setNewData(item.previewUsers)
        
        // 设置直播间框架：1为图片，2为SVGA
        when (item.frameType) {
            // The tag is where onViewAttachedToWindow gets the frame URL. Every path except a
            // type-2 row with a non-empty URL resets it to empty, so an attach never replays a
            // frame left from an earlier row.
            1 -> {
                frameSvga.tag = ""
                frameSvga.visibility = View.GONE
                
                if (TextUtils.isEmpty(item.picURL)) {
                    liveFrame.visibility = View.GONE
                } else {
                    liveFrame.visibility = View.VISIBLE
                    ImageLoadUtils.loadImageScaled(
                        liveFrame.context, item.picURL, liveFrame,
                        0, R.dimen.b, ImageView.ScaleType.FIT_XY
                    )
                }
            }
            2 -> {
                // Example: frameType 2 with a non-empty frameVggUrl shows the SVGA, hides the
                // image frame and leaves the URL in the tag. With an empty URL, both frame views
                // end up hidden.
                frameSvga.scaleType = ImageView.ScaleType.FIT_XY
                frameSvga.tag = ""
                liveFrame.visibility = View.GONE
                
                if (TextUtils.isEmpty(item.frameVggUrl)) {
                    frameSvga.visibility = View.GONE
                } else {
                    frameSvga.visibility = View.VISIBLE
                    frameSvga.tag = item.frameVggUrl
                    SvgaUtil.drawSvgaEffect(item.frameVggUrl, frameSvga)
                }
            }
            else -> {
                // Any frameType other than 1 or 2, including unknown values, hides both frame
                // views.
                frameSvga.tag = ""
                frameSvga.visibility = View.GONE
                liveFrame.visibility = View.GONE
            }
        }
        
        // 处理镜像视图
        pkMirrorIcon.mirrorView()
        
        // 设置麦位状态
        micLayout.visibility = if (item.micNum != 1) View.VISIBLE else View.GONE
    }
    
    /**
     * 绑定音频直播间数据
     */
    private fun bindAudioRoom(helper: BaseViewHolder, item: HomeRoomModel) {
        // Uses the same view ids and frame logic as bindVideoRoom, but leaves the item size to the
        // layout. It also plays the asset live animation, sets a tag, and hides the mic layout
        // when micNum is 9 rather than 1.
        val roomCover = helper.getView<ImageView>(R.id.r8)
        val roomTitle = helper.getView<TextView>(R.id.Fb)
        val pkIcon = helper.getView<ImageView>(R.id.y8)
        val onlineCount = helper.getView<TextView>(R.id.ub)
        val micCount = helper.getView<TextView>(R.id.qb)
        val svgaLive = helper.getView<SVGAImageView>(R.id.ua)
        val tagView = helper.getView<TagView>(R.id.La)
        val avatarList = helper.getView<RecyclerView>(R.id.ka)
        val liveFrame = helper.getView<ImageView>(R.id.C8)
        val frameSvga = helper.getView<SVGAImageView>(R.id.D8)
        val pkMirrorIcon = helper.getView<ImageView>(R.id.H8)
        
        // 设置基本信息
        roomTitle.text = item.title
        micCount.text = item.micNum.toString()
        onlineCount.text = item.onlineNum.toString()
        ImageLoadUtils.loadRoundedImage(roomCover.context, item.cover, roomCover, 0, R.dimen.b)
        
        // 设置PK图标
        if (!item.pkIcon.isNullOrEmpty()) {
            pkIcon.visibility = View.VISIBLE
            ImageLoadUtils.loadImageAuto(roomCover.context, item.pkIcon, pkIcon)
        } else {
            pkIcon.visibility = View.GONE
        }
        
        // 设置动画效果
        SvgaUtil.drawSvgaEffectByAssets("room_list_audio_live.svga", svgaLive)
        
        // 设置标签
        tagView.setTagInfo(tagProvider?.findTagById(item.tagId))
        
        // 设置用户头像列表
        if (avatarList.adapter == null) {
            // Same once-per-holder nested adapter setup as the video row.
            val adapter = RoomUserMicListAdapter(avatarList.resources.getDimensionPixelOffset(R.dimen.o))
            adapter.bindToRecyclerView(avatarList)
        }
        (avatarList.adapter as? RoomUserMicListAdapter)?.setNewData(item.previewUsers)
        
        // 设置直播间框架：1为图片，2为SVGA
        when (item.frameType) {
            1 -> {
                frameSvga.tag = ""
                frameSvga.visibility = View.GONE
                
                if (TextUtils.isEmpty(item.picURL)) {
                    liveFrame.visibility = View.GONE
                } else {
                    liveFrame.visibility = View.VISIBLE
                    ImageLoadUtils.loadImageScaled(
                        liveFrame.context, item.picURL, liveFrame,
                        0, R.dimen.b, ImageView.ScaleType.FIT_XY
                    )
                }
            }
            2 -> {
                frameSvga.scaleType = ImageView.ScaleType.FIT_XY
                frameSvga.tag = ""
                liveFrame.visibility = View.GONE
                
                if (TextUtils.isEmpty(item.frameVggUrl)) {
                    frameSvga.visibility = View.GONE
                } else {
                    frameSvga.visibility = View.VISIBLE
                    frameSvga.tag = item.frameVggUrl
                    SvgaUtil.drawSvgaEffect(item.frameVggUrl, frameSvga)
                }
            }
            else -> {
                frameSvga.tag = ""
                frameSvga.visibility = View.GONE
                liveFrame.visibility = View.GONE
            }
        }
        
        // 处理镜像视图
        pkMirrorIcon.mirrorView()
        
        // 设置麦位状态
        val micLayout = helper.getView<View>(R.id.b0)
        // Example: micNum 9 hides b0, and any other count, including 1, shows it; the video row
        // hides it at 1 instead.
        micLayout.visibility = if (item.micNum != 9) View.VISIBLE else View.GONE
    }
    
    /**
     * 绑定紧凑型直播间数据
     */
    private fun bindCompactRoom(helper: BaseViewHolder, item: HomeRoomModel) {
        // Only the width follows itemWidth here; the height comes from the layout.
        val view = helper.itemView
        
        // 仅当宽度变化时才重新设置
        if (view.layoutParams.width != itemWidth) {
            view.layoutParams.width = itemWidth
        }
        
        // 找到相关视图组件
        val cover = helper.getView<ImageView>(R.id.Z0)
        val roomTitle = helper.getView<TextView>(R.id.W5)
        val roomNo = helper.getView<TextView>(R.id.i5)
        val avatar3 = helper.getView<ImageView>(R.id.c1)
        val avatar2 = helper.getView<ImageView>(R.id.b1)
        val avatar1 = helper.getView<ImageView>(R.id.a1)
        val pkTag = helper.getView<ImageView>(R.id.Q8)
        val pkMirrorIcon = helper.getView<ImageView>(R.id.H8)
        
        // 设置PK状态和基本信息
        pkTag.visibility = if (item.onPk) View.VISIBLE else View.GONE
        ImageLoadUtils.loadRoundedImage(cover.context, item.cover, cover, 0, R.dimen.b)
        roomTitle.text = item.title
        roomNo.text = "ID " + item.no.toString()
        
        // 设置用户头像和数量
        val roomType = item.roomType
        val previewUsers = item.previewUsers
        // Avatars are shown only when roomType is not RoomConstants.maxLevel and there is at least
        // one preview user; otherwise S, T and U are all hidden.
        if (roomType != RoomConstants.maxLevel &&
            !previewUsers.isNullOrEmpty()) {
            
            // Inside this branch the list is non-empty, so this test always passes. Example: two
            // users load avatar1 and avatar2 and show S and T, while U is hidden and avatar3 is
            // not reloaded.
            if (previewUsers.size >= 1) {
                ImageLoadUtils.loadImageOptionalCircle(avatar1.context, previewUsers[0].avatar, avatar1, true)
            }
            // BaseViewHolder.setGone takes a visible flag: true shows the view and false hides it.
            helper.setGone(R.id.S, previewUsers.size >= 1)
            
            if (previewUsers.size >= 2) {
                ImageLoadUtils.loadImageOptionalCircle(avatar2.context, previewUsers[1].avatar, avatar2, true)
            }
            helper.setGone(R.id.T, previewUsers.size >= 2)
            
            if (previewUsers.size >= 3) {
                ImageLoadUtils.loadImageOptionalCircle(avatar3.context, previewUsers[2].avatar, avatar3, true)
            }
            helper.setGone(R.id.U, previewUsers.size >= 3)
        } else {
            helper.setGone(R.id.S, false)
            helper.setGone(R.id.T, false)
            helper.setGone(R.id.U, false)
        }
        
        // 设置统计信息
        val onlineNum = helper.getView<TextView>(R.id.ub)
        val micMicImage = helper.getView<FrameLayout>(R.id.b0)
        val micMicNum = helper.getView<TextView>(R.id.qb)
        onlineNum.text = item.onlineNum.toString()
        
        val svgaLiveImage = helper.getView<SVGAImageView>(R.id.ua)
        micMicNum.text = item.micNum.toString()
        
        // 根据直播类型显示不同UI样式
        if (item.roomType == RoomConstants.maxLevel) {
            // 音频直播样式
            helper.setGone(R.id.E9, true)
            // Both branches set the same group of visibilities, asset animation, colors, icon,
            // margin and mic visibility. This way a reused holder never keeps a property from the
            // other style.
            helper.setGone(R.id.W, false)
            SvgaUtil.drawSvgaEffectByAssets("room_list_audio_live.svga", svgaLiveImage)
            
            // 统一文字颜色
            roomTitle.setTextColor(ContextCompat.getColor(view.context, R.color.u))
            onlineNum.setTextColor(ContextCompat.getColor(view.context, R.color.p))
            pkMirrorIcon.setImageResource(R.drawable.o1)
            micMicNum.setTextColor(ContextCompat.getColor(view.context, R.color.o))
            
            // 设置麦位图标
            micMicImage.setMargin(bottom = view.resources.getDimensionPixelSize(R.dimen.X))
            // micNum 9 hides the mic icon in this style, as in the audio row.
            micMicImage.visibility = if (item.micNum != 9) View.VISIBLE else View.GONE
        } else {
            // 视频直播样式
            helper.setGone(R.id.E9, false)
            helper.setGone(R.id.W, true)
            SvgaUtil.drawSvgaEffectByAssets("room_list_video_live.svga", svgaLiveImage)
            
            // 统一文字颜色
            roomTitle.setTextColor(ContextCompat.getColor(view.context, R.color.v))
            onlineNum.setTextColor(ContextCompat.getColor(view.context, R.color.v))
            pkMirrorIcon.setImageResource(R.drawable.n1)
            micMicNum.setTextColor(ContextCompat.getColor(view.context, R.color.r))
            
            // 设置麦位图标
            micMicImage.setMargin(bottom = view.resources.getDimensionPixelSize(R.dimen.U))
            // This style hides the mic icon when micNum is 1, as in the video row.
            micMicImage.visibility = if (item.micNum != 1) View.VISIBLE else View.GONE
        }
        
        pkMirrorIcon.mirrorView()
    }

    /**
     * Stops and clears every tracked view, then empties both lists. Views stay untracked until
     * their rows attach again, so a resumeSvgaViews call before that restarts nothing.
     */
    fun releaseSvgaViews() {
        audioSvgaViews.forEach {
            it.stopAnimation(true)
            it.clearAnimation()
        }
        audioSvgaViews.clear()

        frameSvgaViews.forEach {
            it.stopAnimation(true)
            it.clearAnimation()
        }
        frameSvgaViews.clear()
    }

    /**
     * Types 5 and 1 restart their ua live animation and join audioSvgaViews. Types 1 and 2 replay
     * the frame from the tag written at bind time, so a view reattached without a rebind still
     * draws its own frame. They also hook the nested avatar list to the outer list's scrolling.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        
        // 跟踪SVGA视图并恢复播放
        if (holder.itemViewType == 5 || 
            holder.itemViewType == 1) {
            val svgaLiveImage = holder.getView<SVGAImageView>(R.id.ua)
            if (svgaLiveImage != null) {
                // 未播放时才开始播放
                if (!svgaLiveImage.isAnimating()) {
                    // Checked so an animation that is already running is left alone.
                    svgaLiveImage.startAnimation()
                }
                audioSvgaViews.add(svgaLiveImage)
            }
        }
        
        if (holder.itemViewType == 1 || 
            holder.itemViewType == 2) {
            val frameSvga = holder.getView<SVGAImageView>(R.id.D8)
            // Detach hides the frame, so here it is shown again only when the tag holds a URL; an
            // empty tag keeps it hidden.
            if(frameSvga != null && frameSvga.tag != null && !TextUtils.isEmpty(frameSvga.tag.toString())){
                frameSvga.visibility = View.VISIBLE
                SvgaUtil.drawSvgaEffect(frameSvga.tag.toString(), frameSvga)
                frameSvgaViews.add(frameSvga) // 添加到列表中以便跟踪
            }else {
                frameSvga.visibility = View.GONE
            }
            
            val micRv = holder.getView<RecyclerView>(R.id.ka)
            if (micRv != null && micRv.adapter != null && micRv.adapter is RoomUserMicListAdapter) {
                val adapter = micRv.adapter as RoomUserMicListAdapter
                // recyclerView is the outer list this adapter is bound to; the matching
                // detachScrollListener call runs in onViewDetachedFromWindow.
                adapter.attachScrollListener(recyclerView)
            }
        }
    }

    /**
     * 暂停所有SVGA动画
     */
    fun pauseSvgaViews() {
        // 暂停音频SVGA动画
        audioSvgaViews.forEach {
            // Only tracked views are paused; detached rows were already paused and removed from
            // the list.
            if (it.isAnimating()) {
                it.pauseAnimation()
            }
        }

        // 暂停框架SVGA动画
        frameSvgaViews.forEach {
            if (it.isAnimating()) {
                it.pauseAnimation()
            }
        }
    }
    
    /**
     * 恢复所有SVGA动画
     */
    fun resumeSvgaViews() {
        // 恢复音频SVGA动画
        audioSvgaViews.forEach {
            // Restarts tracked views that are not running; detached or released views are not in
            // the lists and are left as they are.
            if (!it.isAnimating()) {
                it.startAnimation()
            }
        }

        // 恢复框架SVGA动画
        frameSvgaViews.forEach {
            if (!it.isAnimating()) {
                it.startAnimation()
            }
        }
    }

    /**
     * Untracks both SVGA views so that pause and resume skip off-screen rows. It hides the frame
     * until attach decides from the tag, and unhooks the avatar list from the outer list's
     * scrolling.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        
        // 处理音频SVGA动画
        if (holder.itemViewType == 5 || 
            holder.itemViewType == 1) {
            val svgaLiveImage = holder.getView<SVGAImageView>(R.id.ua)
            if (svgaLiveImage != null) {
                if (svgaLiveImage.isAnimating()) {
                    svgaLiveImage.pauseAnimation() // 暂停动画而不清除
                }
                audioSvgaViews.remove(svgaLiveImage)
            }
        }

        // 处理框架SVGA动画
        if (holder.itemViewType == 1 || 
            holder.itemViewType == 2) {
            val frameSvga = holder.getView<SVGAImageView>(R.id.D8)
            if (frameSvga != null) {
                if (frameSvga.isAnimating()) {
                    frameSvga.pauseAnimation() // 暂停动画而不清除
                }
                frameSvga.visibility = View.GONE
                frameSvgaViews.remove(frameSvga)
            }
            
            val micRv = holder.getView<RecyclerView>(R.id.ka)
            if (micRv != null && micRv.adapter != null && micRv.adapter is RoomUserMicListAdapter) {
                val adapter = micRv.adapter as RoomUserMicListAdapter
                adapter.detachScrollListener(recyclerView)
            }
        }
    }
    
    /**
     * Repeats the untracking for holders recycled while still tracked. The frame is stopped with
     * clearing, while the ua live animation is only paused, because binding types 1 and 5 draws it
     * again from the asset.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        
        // 清理回收条目中的SVGA视图
        if (holder.itemViewType == 5 || 
            holder.itemViewType == 1) {
            val svgaLiveImage = holder.getView<SVGAImageView>(R.id.ua)
            if (svgaLiveImage != null) {
                if (svgaLiveImage.isAnimating()) {
                    svgaLiveImage.pauseAnimation()
                }
                audioSvgaViews.remove(svgaLiveImage)
            }
        }
        
        if (holder.itemViewType == 1 || 
            holder.itemViewType == 2) {
            val frameSvga = holder.getView<SVGAImageView>(R.id.D8)
            if (frameSvga != null) {
                // A reused holder may get a row with no frame, and the tag then stays empty, so
                // attach does not draw this view again.
                frameSvga.stopAnimation(true) // 停止并清除
                frameSvga.visibility = View.GONE
                frameSvgaViews.remove(frameSvga)
            }
        }
    }
}
