/*
 * Top bar of a live video room: it shows the room cover, nick, ID, online count, charm progress,
 * the top three ranked users, the ticket count and a follow control, and it opens dialogs and
 * screens from them. LiveTopPresenter holds the room data and does the actions, and the view reads
 * its state each time it draws. updateRoomEntry is the main refresh path, and it calls the
 * attention, boss-seat, right-container and ticket refreshes in turn. Entering a room as a
 * non-follower posts a follow tip five seconds later on the view's handler; pause, destroy or
 * following cancels it. The boss-seat switch swaps between two sets of RelativeLayout rules for
 * the same views.
 */
package com.jaldavia.room.video.home.top

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.base.core.im.custom.bean.RoomMessage
import com.base.core.listener.OnSingleClickListener
import com.base.core.room.talk.RoomTalkEvent
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.room.avroom.activity.RoomPlayTipActivity
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.mobile.ui.rank.RankManage
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.audio.exhibition.RoomTopicPop
import com.jaldavia.room.audio.top.more.RoomMoreDialog
import com.jaldavia.room.create.video.charm.LiveCharmSettingDialog
import com.jaldavia.room.databinding.RoomViewLiveTopBinding
import com.jaldavia.room.hi.RoomHiDialog
import com.jaldavia.room.rank.RoomRankDialog
import com.jaldavia.room.utils.RoomModuleUtils
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.app.log.LogAttentionAction
import com.jaldavia.service.api.app.log.LogUserInfo
import com.jaldavia.service.api.app.log.LogUserInfoAction
import com.jaldavia.service.api.custommessage.RoomFollowTipsMsgAttachment
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.info.RoomInfo
import com.jaldavia.ui.mvp.MVPBaseFrameLayout
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.DensityUtil
import com.dalvenix.core.util.JsonParserUtil

/**
 * Also acts as the charm-setting listener, so the dialog opened from roomCharmView reports back
 * through onCharmSet.
 */
class LiveTopView : MVPBaseFrameLayout<ITopView, LiveTopPresenter>, ITopView, LiveCharmSettingDialog.OnCharmSetListener {
    private lateinit var binding: RoomViewLiveTopBinding

    //rank上的用户信息
    private var rankUserAdapter: LiveRankUserAdapter? = null
    /**
     * Local copy of the follow state; setOwnerAttention is its only writer, and it also writes the
     * value back into the room info.
     */
    private var ownerAttention = false  //主播是否关注
    /**
     * Set once the follow tip passes its first guards, so each view runs the tip at most once,
     * even if it is posted again.
     */
    private var isFollowTips = false //进房提示：只有进入房间的时候弹起五秒后 再调起
    /**
     * Written only by setKeyboardVisible; while it is true, a follow tip that fires is dropped
     * without setting isFollowTips.
     */
    private var isShowInput = false //是否显示键盘

    constructor(context: Context) : super(context) {
        initBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initBinding(context)
    }

    /**
     * The crown image swaps between two drawables for the followed and unfollowed state. When
     * following, avatarImage replaces it only if the owner is a fan club head. When not following,
     * the user must also be a club fan of this room. Exactly one of the two images is visible
     * afterwards.
     */
    private fun updateAttentionIcons(isFollow: Boolean) {
        if (isFollow) {
            // Following the owner makes the pending follow tip pointless, so this clears it.
            handler?.removeCallbacks(followTip)
            binding.crownImage.setImageResource(R.drawable.E1)
            if (presenter.getRoomOwnerInfo().isFanClubHead) {
                binding.crownImage.visibility = View.GONE
                binding.avatarImage.visibility = View.VISIBLE
            } else {
                binding.crownImage.visibility = View.VISIBLE
                binding.avatarImage.visibility = View.GONE
            }
        } else {
            if (presenter.getRoomOwnerInfo().isFanClubHead && presenter.getRoomEnterInfo().isRoomClubFan) {
                binding.crownImage.visibility = View.GONE
                binding.avatarImage.visibility = View.VISIBLE
            } else {
                binding.crownImage.visibility = View.VISIBLE
                binding.avatarImage.visibility = View.GONE
                binding.crownImage.setImageResource(R.drawable.D1)
            }
        }
    }

    override fun initListener() {
        // The click reads ownerAttention but doesn't change it; the icons change only when the
        // follow result comes back through updateAttention or another setOwnerAttention caller.
        binding.crownImage.setOnClickListener {
            if (!presenter.isEnterRoom()) {
                return@setOnClickListener
            }
            if (CommonConstant.isEnabled()) {
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                    "100006",
                    JsonParserUtil.toJson(LogUserInfoAction("3", LogUserInfo(presenter.getRoomInfo().userNo, presenter.getRoomInfo().nick)))
                )
                if (ownerAttention) {
                    presenter.cancelAttention()
                    // The cancel and follow log calls differ only in the fifth argument: 2 here
                    // and 1 in the follow branch.
                    SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                        "200000", JsonParserUtil.toJson(
                            LogAttentionAction("12", presenter.getRoomInfo().userNo, presenter.getRoomUid(), -1, 2, 5)
                        )
                    )
                } else {
                    presenter.doAttention()
                    SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                        "200000", JsonParserUtil.toJson(
                            LogAttentionAction("12", presenter.getRoomInfo().userNo, presenter.getRoomUid(), -1, 1, 5)
                        )
                    )
                }
            }
        }

        binding.moreButton.setOnClickListener {
            RoomMoreDialog(context).show()
        }
        binding.countText.setOnClickListener {
            if (!presenter.isEnterRoom()) {
                return@setOnClickListener
            }
            if (CommonConstant.isEnabled()) {
                showRankDialog()
            }
        }
        binding.iconImage.setOnClickListener {
            if (!presenter.isEnterRoom()) {
                return@setOnClickListener
            }
            if (CommonConstant.isEnabled()) {
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                    "100006", JsonParserUtil.toJson(
                        BaseLogAction("8")
                    )
                )
                // Owners and admins open the play tip screen, and everyone else gets the topic
                // popup anchored to this icon with a 10 dp offset.
                if (presenter.isRoomOwner() || presenter.isSelfAdmin()) {
                    RoomPlayTipActivity.start(activity)
                } else {
                    RoomTopicPop(context).showOnAnchor(
                        binding.iconImage, 2,
                        3, 0, DensityUtil.dp2px(context, 10f)
                    )
                }
            }
        }
        binding.levelImage.setOnClickListener {
            //显示用户信息
            if (!presenter.isEnterRoom()) {
                return@setOnClickListener
            }
            CoreUtils.send(RoomAction.OnShowUserInfo(presenter.getRoomUid(), true))
        }
        binding.giftImage.setOnClickListener {
            //显示礼物排行榜
            CoreUtils.send(HomeEvent.OnShowRankings(presenter.getRoomInfo().area, 1, presenter.getRoomInfo().roomId))
        }
        binding.avatarImage.setOnClickListener {
            // Does nothing unless the owner has a head fan club; members of this room's club get
            // the added-fans view, and others get the join view.
            if (presenter.getRoomOwnerInfo().headFanClubId > 0) {
                if (presenter.getRoomEnterInfo().isRoomClubFan) {
                    CoreUtils.send(
                        CommonAction.OnShowAddedFansViewEvent(
                            presenter.getRoomOwnerInfo().headFanClubId,
                            presenter.getRoomOwnerInfo().uid
                        )
                    )
                } else {
                    CoreUtils.send(CommonAction.OnShowFansView(presenter.getRoomOwnerInfo().headFanClubId))
                }
                SC.get(IAppSvr::class.java).logCtrl.logAction("100010", 28)
            }
        }
        binding.roomCharmView.onSingleClick {
            //主播权限
            if (presenter.isRoomOwner()) {
                val maxCharm = SC.get(IRoomService::class.java)?.roomSession?.getRoomInfo()?.totalDiamond
                    ?: 0L
                val CharmTarget = SC.get(IRoomService::class.java)?.roomSession?.getRoomInfo()?.charmTarget
                    ?: 0L
                LiveCharmSettingDialog.show(maxCharm, CharmTarget, activity.supportFragmentManager, this)
            }

        }
        binding.rightContainer.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // The check is on FragmentActivity, but the show call casts to AppCompatActivity.
                if (context is FragmentActivity) {
                    val dialog = RoomHiDialog()
                    dialog.arguments = Bundle()
                    dialog.show((context as AppCompatActivity).supportFragmentManager, "RoomHiDialog")
                }
            }
        })
    }


    /**
     * Hands the chosen target and reset flag straight to the presenter; the bar's displayed values
     * change later through updateCharm or updateDiamondAndTarget.
     */
    override fun onCharmSet(targetCharm: Long, needReset: Boolean) {
        presenter.setCharmTarget(targetCharm, needReset)
    }

    /**
     * Inflates with attachToRoot true, so the layout becomes a child of this frame layout; every
     * constructor calls this before the binding is used.
     */
    private fun initBinding(context: Context) {
        binding = RoomViewLiveTopBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initView() {
        refreshRankings()
        // setFallbackLineSpacing exists only from API 28, so older devices keep their default line
        // spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.marqueeText.setFallbackLineSpacing(false)
        }
    }

    /**
     * 进房五秒后提示关注主播
     */
    private val followTip = Runnable {
        // The runnable fires five seconds after posting, so it checks again that the activity is
        // alive and that the user hasn't followed or opened the keyboard meanwhile.
        if (activity.isDestroyed || activity.isActivityDestroyed || activity.isFinishing) return@Runnable
        if (ownerAttention || isShowInput || isFollowTips) return@Runnable
        isFollowTips = true

        // Shown-state is stored per room uid as a string, so the tip appears once per room even
        // across views; it is saved only after the message is sent.
        if (RoomModuleUtils.isFollowTipShown("" + presenter.getRoomUid())) return@Runnable
        val msg = RoomMessage()
        msg.setTalkType(116)
        val attachment = RoomFollowTipsMsgAttachment(65, 0)
        attachment.roomUid = presenter.getRoomUid()
        attachment.avatar = presenter.getRoomInfo().avatar
        attachment.nick = presenter.getRoomInfo().nick
        msg.attachment = attachment
        msg.content = ResUtils.getString(R.string.j4)
        CoreUtils.send(RoomTalkEvent.OnChatMessageAccept(msg))

        RoomModuleUtils.saveFollowTip("" + presenter.getRoomUid())
    }

    override fun refreshAll() {
        // The container needs both an owner, official-admin or anchor role and live-more mode.
        binding.rightContainer.vg((presenter.isRoomOwner() || presenter.isSelfOfficialAdmin() || presenter.isAnchor()) && presenter.isLiveMoreMode())
    }

    /**
     * 更新数据
     */
    override fun updateRoomEntry() {
        ImageLoadUtils.loadImageOptionalCircle(context, presenter.getRoomInfo().cover, binding.levelImage, true)
        binding.ID.text = "ID:" + presenter.getRoomInfo().showId
        binding.marqueeText.text = presenter.getRoomInfo().nick
        setOnlineCount(presenter.getRoomInfo().onlineNum)
        updateDiamondAndTarget(presenter.getRoomInfo().totalDiamond, presenter.getRoomInfo().charmTarget)
        //关注
        val isWhetherFollow = presenter.getRoomInfo().isWhetherFollow
        // Follow state is applied before the tip check, so a follower never gets a tip queued.
        setOwnerAttention(isWhetherFollow)
        //延迟弹出关注提示
        if (!presenter.isRoomOwner() && !isWhetherFollow && !presenter.isShowFollow()) {
            //加入队列
            presenter.setIsShowFollow(true)
            // handler is null while the view is detached, and then no tip is queued even though
            // the presenter flag is already set.
            handler?.postDelayed(followTip, 5 * 1000L)
        }
        // showRankUsers indexes rank[0], so it is called only for a non-empty list.
        if (presenter.getRoomInfo()
                .rankUsers != null && presenter.getRoomInfo().rankUsers.size > 0
        ) {
            showRankUsers(presenter.getRoomInfo().rankUsers)
        }
        updateBossSwitch()
        refreshAll()
        refreshTicket()
    }

    /**
     * 同步老板位开关
     */
    override fun updateBossSwitch() {
        // Boss seat open moves the owner info to the right and hides the left container; closed
        // restores the left arrangement.
        if (presenter.isBossSeatOpen()) {
            setRightLayout()
        } else {
            setLeftLayout()
        }
    }


    override fun setInviteHintVisible(isShow: Boolean) {

        binding.spacer?.let {
            it.vg(isShow)
        }
    }

    override fun updateCharm(charm: Long?, charmTarget: Long?) {
        // A null charm is shown as 0, while a null target is passed through unchanged.
        binding.roomCharmView.setData(charm ?: 0L, charmTarget, true)
    }

    override fun updateDiamondAndTarget(diamond: Long, targetCharm: Long) {
        binding.roomCharmView.setData(diamond, targetCharm, true)
        // Forced visible here because this is the path updateRoomEntry uses on entry.
        binding.roomCharmView.visibility = View.VISIBLE
    }

    /**
     * 设置right布局, 老板位开启
     */
    private fun setRightLayout() {
        //房主信息布局
        val r1 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ResUtils.getDimen(R.dimen.j0))
        // Owner info sits before R.id.id, with the same height and top margin as in setLeftLayout,
        // but the margin is on the end side.
        r1.addRule(RelativeLayout.START_OF, R.id.id)
        r1.topMargin = ResUtils.getDimen(R.dimen.V0)
        r1.marginEnd = ResUtils.getDimen(R.dimen.i1)
        binding.infoLayout.layoutParams = r1
        //隐藏左侧容器
        binding.leftContainer.visibility = View.GONE
        //Charm布局
        val r2 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        r2.addRule(RelativeLayout.ALIGN_PARENT_END)
        // Charm view aligns to the parent end under R.id.i8, mirroring the start alignment under
        // R.id.id in setLeftLayout.
        r2.addRule(RelativeLayout.BELOW, R.id.i8)
        r2.topMargin = ResUtils.getDimen(R.dimen.c)
        r2.marginEnd = ResUtils.getDimen(R.dimen.i1)
        binding.roomCharmView.layoutParams = r2
        val r5 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ResUtils.getDimen(R.dimen.F))
        r5.addRule(RelativeLayout.ALIGN_TOP, R.id.eh)
        r5.addRule(RelativeLayout.START_OF, R.id.eh)
        r5.marginEnd = ResUtils.getDimen(R.dimen.V0)
        binding.tagLayout.layoutParams = r5
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending tip from running against a destroyed view.
        handler?.removeCallbacks(followTip)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler?.removeCallbacks(followTip)
        // Beyond the follow tip, this drops every callback still queued on handler once the view
        // is torn down.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // A pause within the five seconds drops the tip, and updateRoomEntry won't repost it while
        // the presenter's show-follow flag stays set.
        handler?.removeCallbacks(followTip)
    }

    /**
     * 用户关注房主之后更新样式
     */
    override fun updateAttention(id: Long, isFollow: Boolean) {
        // The id argument isn't used; the new follow state is applied to this room's owner.
        setOwnerAttention(isFollow)
    }

    override fun setKeyboardVisible(state: Boolean) {
        this.isShowInput = state
    }

    override fun refreshTicket() {
        // Counts appear only to the room owner and only when the ticket count is above 0; the text
        // is written only if the layout ends up visible.
        binding.tagLayout?.let {
            //门票个数
            val fansCpunt = presenter.getRoomInfo().ticket
            //只有房主端且门禁开启才显示
            it.vg(fansCpunt > 0 && presenter.isRoomOwner())
            if (it.visibility == View.VISIBLE) {
                binding.nameText.text = fansCpunt.toString()
            }
        }

    }

    override fun refreshRankings() {
        // Gift ranking entry shows only when the room's area supports the "video" media feature.
        binding.giftImage.visibility = if (RankManage.hasMediaFeature(presenter.getRoomInfo().area, "video")) View.VISIBLE else View.GONE
    }

    override fun refreshClubFan() {
        // Reapplies the current follow state so the crown and avatar choice picks up a changed
        // club-fan status.
        setOwnerAttention(ownerAttention)
    }

    override fun setOnlineCount(count: Int) {
        // A count of 0 or less leaves the last shown number in place.
        if (count > 0) {
            binding.countText.text = "$count"
        }
    }

    override fun initData() {}

    /**
     * The owner sees neither follow control; everyone else gets the crown or avatar choice from
     * updateAttentionIcons.
     */
    private fun setOwnerAttention(isAttention: Boolean) {
        ownerAttention = isAttention
        presenter.getRoomInfo().setWhetherFollow(isAttention)
        if (presenter.isRoomOwner()) {
            binding.crownImage.visibility = View.GONE
            binding.avatarImage.visibility = View.GONE
        } else {
            updateAttentionIcons(isAttention)
        }

    }

    /**
     * Pads the list in place to three entries by inserting empty users at the front, after
     * numbering the first entry 1. With one user, [A] becomes [empty, empty, A(1)]; with two
     * users, [A, B] becomes [empty, A(1), B(2)]; three or more keep their order and are numbered
     * 1, 2, 3.
     */
    override fun showRankUsers(rank: MutableList<RoomInfo.RankUser>) {
        rank[0].no = 1
        when (rank.size) {
            1 -> {
                rank.add(0, RoomInfo.RankUser())
                rank.add(0, RoomInfo.RankUser())
            }
            2 -> {
                rank[1].no = 2
                rank.add(0, RoomInfo.RankUser())
            }
            else -> {
                rank[1].no = 2
                rank[2].no = 3
            }
        }
        // Layout manager, spacing and click listener are set only on the first call; later calls
        // just replace the adapter's data.
        if (rankUserAdapter == null) {
            rankUserAdapter = LiveRankUserAdapter(rank)
            binding.list.layoutManager = GridWrapContentLLManager(context, 3)
            binding.list.addItemDecoration(SpacesItemDecoration(DensityUtil.dp2px(context, 2f), 0))
            binding.list.adapter = rankUserAdapter
            rankUserAdapter?.setOnItemClickListener { adapter, view, position ->
                if (CommonConstant.isEnabled()) {
                    showRankDialog()
                }
            }
        } else {
            rankUserAdapter?.setNewData(rank)
        }
    }

    override fun createPresenter(): LiveTopPresenter {
        return LiveTopPresenter()
    }

    /**
     * Both the online count click and rank list item clicks lead here; the dialog gets an empty
     * argument bundle.
     */
    private fun showRankDialog() {
        if (activity != null) {
            val dialog = RoomRankDialog()
            val args = Bundle()
            dialog.arguments = args
            dialog.show(activity.supportFragmentManager, "RoomRankDialog")
        }
    }


    /**
     * 设置left布局, 老板位关闭
     */
    private fun setLeftLayout() {
        //房主信息布局
        val r1 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ResUtils.getDimen(R.dimen.j0))
        // Owner info is pinned to the parent start here, while setRightLayout places it before
        // R.id.id with an end margin instead.
        r1.addRule(RelativeLayout.ALIGN_PARENT_START)
        r1.marginStart = ResUtils.getDimen(R.dimen.i1)
        r1.topMargin = ResUtils.getDimen(R.dimen.V0)
        binding.infoLayout.layoutParams = r1
        //显示左侧容器
        binding.leftContainer.visibility = View.VISIBLE

        val r2 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        r2.addRule(RelativeLayout.ALIGN_PARENT_START)
        r2.addRule(RelativeLayout.BELOW, R.id.id)
        r2.topMargin = ResUtils.getDimen(R.dimen.p)
        r2.marginStart = ResUtils.getDimen(R.dimen.i1)
        binding.roomCharmView.layoutParams = r2

        val r5 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ResUtils.getDimen(R.dimen.F))
        r5.addRule(RelativeLayout.ALIGN_TOP, R.id.eh)
        // Tag layout follows R.id.eh here, whereas setRightLayout places it before that view with
        // the margin on the other side.
        r5.addRule(RelativeLayout.END_OF, R.id.eh)
        r5.marginStart = ResUtils.getDimen(R.dimen.V0)
        binding.tagLayout.layoutParams = r5
    }


}
