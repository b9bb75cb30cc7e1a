/*
 * Binds each HomeDynamics in a home feed list to one row, drawing either a placeholder layout or a
 * full post with avatar, headwear, text, photos, levels, counters and action buttons. Row clicks
 * are routed to services looked up through SC and CoreManager, or to activities started with the
 * item's data. An animated headwear URL is kept in the SVGA view's tag so onViewAttachedToWindow
 * can replay it and onViewRecycled can clear it. The host sets delete mode and the delete
 * listener, and both are only read when a row is next bound.
 */
package com.jaldavia.home.moment.home

import android.content.Intent
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.core.BaseApp
import com.base.core.praise.IPraiseCore
import com.base.core.user.bean.UserPhoto
import com.jaldavia.core.service.SC
import com.jaldavia.home.HomeAction
import com.jaldavia.home.R
import com.jaldavia.home.moment.home.detail.MomentDetailActivity
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.meadl.MedalLevelUtil
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.ui.me.user.activity.ShowPhotoActivity
import com.jaldavia.mobile.ui.widget.LevelView
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.SvgaUtil
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.home.bean.Attachment
import com.jaldavia.service.api.home.bean.HomeDynamics
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.user.IUserService
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.DensityUtil
import com.pelridor.xchat_framework.coremanager.CoreManager

class MomentAdapter(data: MutableList<HomeDynamics>) : BaseQuickAdapter<HomeDynamics, BaseViewHolder>(R.layout.J, data) {

    /**
     * 是否在删除模式，判断是否显示关掉显示动态
     */
    private var isDeleteModel = false
    /**
     * Every view that either branch touches is given an explicit visibility, because holders are
     * reused and would otherwise keep the state of an earlier item. The like icon and the like
     * count both call likeDynamic with 2 when the item is already praised and 1 otherwise. They
     * read isHasPraise at click time, so the value sent follows any later change to the item.
     */
    override fun convert(helper: BaseViewHolder, item: HomeDynamics) {
        val alphaSplitLine = helper.getView<View>(R.id.A1)
        val lineSplit = helper.getView<View>(R.id.B1)
        val blankLayout = helper.getView<LinearLayout>(R.id.l0)
        val displayLayout = helper.getView<LinearLayout>(R.id.m0)
        val alphaSplitText = helper.getView<View>(R.id.z1)
        /**
         * 性别
         */
        val sexImg = helper.getView<ImageView>(R.id.U)
        // Any item whose dynamicId is zero or negative is treated as a placeholder, and binding
        // stops before any listener is attached.
        if (item.dynamicId <= 0) {
            /**
             * 占位项，只显示占位布局
             */
            blankLayout.visibility = View.VISIBLE
            displayLayout.visibility = View.GONE
            alphaSplitLine.visibility = View.VISIBLE
            alphaSplitText.visibility = View.VISIBLE
            lineSplit.visibility = View.GONE
            sexImg.visibility = View.GONE
            return
        }
        /**
         * 头像
         */
        val headPic = helper.getView<ImageView>(R.id.R)
        /**
         * 头像头饰
         */
        val headWear = helper.getView<ImageView>(R.id.V)
        val headVggView = helper.getView<SVGAImageView>(R.id.L0)
        /**
         * 标题
         */
        val title = helper.getView<TextView>(R.id.n1)
        /**
         * 日期
         */
        val date = helper.getView<TextView>(R.id.p1)
        /**
         * 关注
         */
        val concernText = helper.getView<Button>(R.id.q)
        /**
         * 内容
         */
        val content = helper.getView<ExpandTextView>(R.id.v)
        val expand = helper.getView<TextView>(R.id.m1)
        /**
         * 图片
         */
        val img = helper.getView<ImageView>(R.id.o1)
        val imgs = helper.getView<RecyclerView>(R.id.G0)
        /**
         * 用户等级
         */
        val levelText = helper.getView<LevelView>(R.id.u0)
        /**
         * 贵族
         */
        val noble = helper.getView<ImageView>(R.id.Y)
        /**
         * 详情
         */
        val details = helper.getView<ImageView>(R.id.S)
        /**
         * 评论数
         */
        val commentNum = helper.getView<TextView>(R.id.j1)
        /**
         * 喜欢
         */
        val praise = helper.getView<ImageView>(R.id.W)
        /**
         * 喜欢数
         */
        val praiseCount = helper.getView<TextView>(R.id.l1)
        /**
         * 转发
         */
        val share = helper.getView<ImageView>(R.id.a0)
        /**
         * 进入房间标志
         */
        val enterRoomIcon = helper.getView<ImageView>(R.id.X)
        /**
         * 进入房间
         */
        val enterRoom = helper.getView<LinearLayout>(R.id.o0)
        /**
         * 详情布局
         */
        val detailsLayout = helper.getView<RelativeLayout>(R.id.x0)
        /**
         * 删除动态
         */
        val deleteDynamic = helper.getView<TextView>(R.id.b1)
        // These undo the placeholder branch's visibilities for a holder that last showed a
        // placeholder.
        alphaSplitLine.visibility = View.GONE
        lineSplit.visibility = View.VISIBLE
        blankLayout.visibility = View.GONE
        displayLayout.visibility = View.VISIBLE
        alphaSplitText.visibility = View.GONE
        sexImg.visibility = View.VISIBLE

        /**
         * 头像
         */
        ImageLoadUtils.loadImage(headPic.context, item.avatar, headPic)
        /**
         * 昵称
         */
        title.text = item.nick
        /**
         * 发布时间
         */
        val text = DateUtils.getRelativeTimeSpanString(item.releaseTime).toString()
        // getRelativeTimeSpanString reads releaseTime as epoch milliseconds and formats it
        // relative to now, so a value five minutes old gives text such as "5 minutes ago".
        date.text = text
        /**
         * 显示性别
         */
        sexImg.isSelected = item.gender == 2

        /**
         * 点击头像事件
         */
        headPic.setOnClickListener {
            // Opens the poster's profile by uid, using the avatar view's context.
            SC.get(
                IUserModuleSvr::class.java
            ).showUserInfo(headPic.context, item.uid)
        }
        /**
         * 跳转至动态详情页
         */
        detailsLayout.setOnClickListener { openDetail(item) }

        /**
         * 加载头饰静态图
         */
        if (TextUtils.isEmpty(item.headwearVggUrl)) {
            // Clearing the tag tells onViewAttachedToWindow there is nothing to replay for this
            // row.
            headVggView.visibility = View.GONE
            headVggView.tag = null
            // The static headwear image is used only when there is no animated one.
            if (TextUtils.isEmpty(item.headwearUrl)) {
                headWear.visibility = View.GONE
            } else {
                headWear.visibility = View.VISIBLE
                ImageLoadUtils.loadImageAuto(
                    headWear.context,
                    item.headwearUrl,
                    headWear
                )
            }
        } else {
            headWear.visibility = View.GONE
            /**
             * 头饰设置SVGA
             */
            headVggView.visibility = View.VISIBLE
            // The URL is stored in the tag so the animation can be restarted when the row is
            // reattached after scrolling.
            headVggView.tag = item.headwearVggUrl
            SvgaUtil.play(item.headwearVggUrl, headVggView)
        }


        /**
         * 内容
         */
        if (TextUtils.isEmpty(item.content)) {
            // Only the empty case hides the expand view.
            content.visibility = View.GONE
            expand.visibility = View.GONE
        } else {
            /**
             * 显示内容
             */
            content.visibility = View.VISIBLE
            content.setText(item.content)
        }

        /**
         * 图片
         */
        if (item.attachments != null && !item.attachments.isEmpty()) {
            // Two or more attachments go to the three-column grid, and exactly one goes to the
            // single ImageView. For example, three attachments produce a grid with three cells,
            // and one produces a single image.
            if (item.attachments.size > 1) {
                img.visibility = View.GONE
                imgs.visibility = View.VISIBLE
                val attachments = item.attachments
                bindPhotos(attachments, imgs)
            } else {
                img.visibility = View.VISIBLE
                imgs.visibility = View.GONE
                ImageLoadUtils.loadImage(
                    img.context,
                    item.attachments[0].url,
                    img
                )
                // A single image opens the viewer at index 0 with the one-element list.
                img.setOnClickListener {
                    val attachments = item.attachments
                    openPhotoViewer(0, attachments)
                }
            }
        } else {
            img.visibility = View.GONE
            imgs.visibility = View.GONE
        }
        /**
         * 贵族
         */
        if (item.nobleLevel > 0) {
            // A nobleLevel above zero shows the icon that MedalLevelUtil returns for that level.
            // Zero or a negative value hides it.
            noble.visibility = View.VISIBLE
            noble.setImageResource(MedalLevelUtil.getMedalIconRes(item.nobleLevel))
        } else {
            noble.visibility = View.GONE
        }
        /**
         * 等级
         */
        levelText.setExperLevel(item.experLevel)
        levelText.setCharmLevel(item.charmLevel)
        /**
         * 评论数
         */
        commentNum.text = item.commentNum.toString()
        /**
         * 喜欢人数
         */
        praiseCount.text = item.praiseNum.toString()
        /**
         * 是否已关注
         */
        val isFollow = item.isHasFollow
        // The follow button is hidden for followed posters and for the current user's own posts,
        // and shown in every other case.
        if (isFollow) {
            concernText.visibility = View.GONE
        } else {
            /**
             * 没有关注
             */
            val myUid = SC.get(
                IUserService::class.java
            ).getProfile().getUserInfo().uid
            val hostId = item.uid
            // The current uid is fetched from IUserService on each bind.
            if (hostId == myUid) {
                /**
                 * 当前正在查看自己的，隐藏关注的控件
                 */
                concernText.visibility = View.GONE
            } else {
                /**
                 * 当前时正在查看别人的,显示关注的控件
                 */
                concernText.visibility = View.VISIBLE
            }
        }
        /**
         * 关注点击事件
         */
        concernText.setOnClickListener {
            // Calls IPraiseCore.praise with the poster's uid and nick. The button is not changed
            // here; it changes only after isHasFollow is updated and the row is bound again.
            CoreManager.getCore(
                IPraiseCore::class.java
            ).praise(item.uid, item.nick)
        }
        /**
         * 点击是否对动态喜欢
         */
        val isPraise = item.isHasPraise
        /**
         * 设置当前的喜欢状态
         */
        if (isPraise) praise.setImageResource(R.drawable.o) else {
            praise.setImageResource(R.drawable.n)
        }
        /**
         * 喜欢与取消喜欢处理
         */
        praise.setOnClickListener { SC.get(IHomeService::class.java).getMomentMgr().likeDynamic(item.dynamicId, if (item.isHasPraise) 2 else 1) }
        /**
         * 与上面的点击事件等同
         */
        praiseCount.setOnClickListener { SC.get(IHomeService::class.java).getMomentMgr().likeDynamic(item.dynamicId, if (item.isHasPraise) 2 else 1) }
        /**
         * 点击进入详情
         */
        details.setOnClickListener { openDetail(item) }
        /**
         * 点击分享
         */
        share.setOnClickListener { CoreUtils.send(HomeAction.OnShareDynamic(item.dynamicId)) }
        // In delete mode the delete text replaces the enter-room entry. Outside delete mode it is
        // hidden and the room entry depends on isHasRoom.
        if (isDeleteModel) {
            enterRoom.visibility = View.GONE
            deleteDynamic.visibility = View.VISIBLE
            deleteDynamic.setOnClickListener {
                // Nothing happens when no listener has been set. The callback receives the
                // dynamicId.
                if (mOnCommentDeleteListener != null) mOnCommentDeleteListener!!.onCommentDelete(item.dynamicId)
            }
        } else {
            deleteDynamic.visibility = View.GONE
            val isHasRoom = item.isHasRoom
            // isHasRoom controls whether the entry is visible, but the click below still checks
            // roomUid.
            if (isHasRoom) {
                /**
                 * 当前存在房间
                 */
                enterRoom.visibility = View.VISIBLE
                ImageLoadUtils.loadResource(
                    enterRoom.context,
                    R.drawable.f,
                    enterRoomIcon
                )
                enterRoom.setOnClickListener {
                    // A roomUid of zero or less makes the click do nothing.
                    if (item.roomUid > 0) {
                        SC.get(
                            IRoomService::class.java
                        ).roomBasicMgr.enterRoom(item.roomUid)
                        // The room uid is saved after the enter request is issued.
                        CommonConstant.saveRoomUid(item.roomUid)
                    }
                }
            } else {
                /**
                 * 当前不存在房间
                 */
                enterRoom.visibility = View.GONE
            }
        }
    }

    /**
     * Recycling stops and hides the headwear animation so a reused holder does not keep playing
     * another item's SVGA.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val vggView = holder.getView<SVGAImageView>(R.id.L0)
        // Checked for null because holders such as header views may not contain this view.
        if (vggView != null) {
            /**
             * 回收时重置并隐藏头饰动画
             */
            vggView.clear()
            vggView.visibility = View.GONE
        }
    }

    /**
     * 评论删除监听
     */
    private var mOnCommentDeleteListener: OnCommentDeleteListener? = null

    /**
     * 设置评论删除的监听回调器
     *
     * @param onCommentDeleteListener 评论删除回调
     */
    fun setOnCommentDeleteListener(onCommentDeleteListener: OnCommentDeleteListener?) {
        // The listener may be null, which disables the delete callback.
        mOnCommentDeleteListener = onCommentDeleteListener
    }

    /**
     * 绑定多个图片
     */
    private fun bindPhotos(attachments: MutableList<Attachment>, imageRecyclerView: RecyclerView) {
        // A new MomentPhotoAdapter and layout manager are created on every bind and replace those
        // from the previous item.
        val adapter = MomentPhotoAdapter(attachments)
        // The photo grid uses three columns.
        val manager: RecyclerView.LayoutManager = GridWrapContentLLManager(imageRecyclerView.context, 3)
        /**
         * 只set一次Item Decoration
         */
        if (imageRecyclerView.tag == null) {
            imageRecyclerView.tag = true
            imageRecyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    DensityUtil.dp2px(BaseApp.gContext, 2.0F),
                    DensityUtil.dp2px(BaseApp.gContext, 3.0F), false
                )
            )
        }
        imageRecyclerView.layoutManager = manager
        imageRecyclerView.adapter = adapter
        // Grid clicks open the viewer at the tapped index over the same attachment list.
        adapter.setOnItemClickListener { _, _, position: Int ->
            openPhotoViewer(
                position,
                attachments
            )
        }
    }

    private fun openPhotoViewer(position: Int, attachments: List<Attachment>) {
        // Each attachment URL is wrapped as UserPhoto(0, url), keeping the order so that position
        // indexes the same photo.
        val list = ArrayList<UserPhoto>()
        for (attachment in attachments) {
            list.add(UserPhoto(0, attachment.url))
        }
        // The list and start index go to ShowPhotoActivity under the "photoList" and "position"
        // keys.
        val intent = Intent(mContext, ShowPhotoActivity::class.java)
        intent.putExtra("position", position)
        intent.putExtra("photoList", list)
        mContext.startActivity(intent)
    }

    /**
     * 详情页面的点击事件跳转
     *
     * @param item
     */
    private fun openDetail(item: HomeDynamics?) {
        // A null item starts nothing.
        if (item != null) {
            /**
             * 跳转详情界面
             */
            val intent = Intent(mContext, MomentDetailActivity::class.java)
            // The whole item is passed under the "detail" key.
            intent.putExtra("detail", item)
            mContext.startActivity(intent)
        }
    }

    /**
     * 切换删除模式
     */
    fun setDeleteMode(deleteMode: Boolean) {
        // Only the flag changes. Rows already on screen keep their look until they are bound
        // again.
        this.isDeleteModel = deleteMode
    }

    /**
     * 评论删除
     */
    interface OnCommentDeleteListener {
        /**
         * Receives the dynamicId of the post the user asked to delete.
         */
        fun onCommentDelete(dynamicId: Long)
    }

    /**
     * Attaching a holder restarts the headwear animation that onViewRecycled cleared, using the
     * URL saved in the tag during convert.
     */
    public override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val vggView = holder.getView<SVGAImageView>(R.id.L0) ?: return
        /**
         * 头饰设置SVGA
         */
        if (vggView.tag != null) {
            // A non-null tag is always the headwear SVGA URL set in convert.
            SvgaUtil.play(vggView.tag.toString(), vggView)
        } else {
            // A null tag means the row has no animated headwear.
            vggView.visibility = View.GONE
        }
    }

}
