/*
 * Builds the entry notice shown when a chat-room member joins. bindMember appends, in order, the
 * noble or VIP icon, user level, role badge, wealth level, fan-club badge, the shortened and
 * colored nickname, the join tip and an optional taillight into one SpannableStringBuilder, then
 * sets it on countText. The entrance image and background are chosen from entranceUrl. In invite
 * mode it also starts a coroutine task (15_000) that hides the view through its handler, opens
 * RoomHiDialog on click and appends an invite link. timeoutJob is the only state kept between
 * binds; a new invite bind or onDestroy cancels it.
 */
package com.jaldavia.room

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.base.core.bean.IMChatRoomMember
import com.base.core.utils.CorWrapUtils
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.fans.FansView
import com.jaldavia.mobile.meadl.MedalLevelUtil
import com.jaldavia.mobile.utils.ExclusiveClickMovementMethod
import com.jaldavia.mobile.utils.ImageUtil
import com.jaldavia.room.audio.talk.RoomTalkBizUtils
import com.jaldavia.room.audio.talk.factory.utils.RoomTalkUtils
import com.jaldavia.room.databinding.RoomViewPlayerJoinBinding
import com.jaldavia.room.hi.RoomHiDialog
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.ui.baseview.BaseFrameLayout
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.DensityUtil
import kotlinx.coroutines.Job

class RoomJoinView : BaseFrameLayout {
    /**
     * Set by initBinding in every constructor, so it is ready before bindMember runs.
     */
    private lateinit var mBinding: RoomViewPlayerJoinBinding

    /**
     * Holds the pending invite hide task; it is null when no task is pending.
     */
    private var timeoutJob: Job? = null

    constructor(context: Context?) : super(context) {
        initBinding(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initBinding(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initBinding(context)
    }

    private fun initBinding(context: Context?) {
        // Passing true attaches the inflated layout to this view, so the binding's views are its
        // children.
        mBinding = RoomViewPlayerJoinBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Adds at most one badge. A fan-club member at medal level 5 or above gets the full FansView.
     * A member below that level gets the head nickname badge only if isFanClubHead. A non-member
     * who is head also gets it. For example, fan club 3, medal 4 and not head adds nothing.
     */
    private fun appendFanClubIcon(
        builder: SpannableStringBuilder,
        member: IMChatRoomMember?
    ) {
        if (null == member) return
        if (null != member && member.memberFanClubId > 0) {//粉丝团用户
            if (member.memberMedalLevel >= 5) {//勋章等级5级及以上
                val fansView = FansView(mBinding.countText.context)
                fansView.showFans(member.memberMedalLevel, member.memberMedalName, member.memberLevel)
                // The FansView is turned into a bitmap and appended as a drawable sized to that
                // bitmap; a null bitmap appends nothing.
                val b = RoomTalkUtils.viewToBitmap(fansView)
                if (b != null) {
                    RoomTalkUtils.appendLevelDrawable(
                        builder,
                        BitmapDrawable(b),
                        mBinding.countText,
                        b.width,
                        b.height
                    )
                }
            } else if (member.isFanClubHead) {//团长
                val fansView = FansView(mBinding.countText.context)
                fansView.showNickname(member.headMedalName)
                val b = RoomTalkUtils.viewToBitmap(fansView)
                if (b != null) {
                    RoomTalkUtils.appendLevelDrawable(builder, BitmapDrawable(b), mBinding.countText,
                        b.width, b.height
                    )
                }
            }
        } else if (member.isFanClubHead) {//团长
            val fansView = FansView(mBinding.countText.context)
            fansView.showNickname(member.headMedalName)
            val b = RoomTalkUtils.viewToBitmap(fansView)
            if (b != null) {
                RoomTalkUtils.appendLevelDrawable(builder, BitmapDrawable(b), mBinding.countText,
                    b.width, b.height
                )
            }
        }
    }

    /**
     * The order of the appends below is the order shown on screen. countText is set only at the
     * end, so all spans are included.
     */
    fun bindMember(member: IMChatRoomMember, isShowInviteOnMic: Boolean = false){
        val context = context
        val wealthLevel = member.wealthLevel
        val builder = SpannableStringBuilder("")
        // The icon is added if either vipPro or nobleLevel is above zero, and getLevelIconRes
        // picks it from both values.
        if (member.vipPro > 0 || member.nobleLevel > 0) {
            val levelIcon =
                MedalLevelUtil.getLevelIconRes(member.nobleLevel, member.vipPro, 1)
            RoomTalkUtils.appendIcon(builder, levelIcon, -1, -1)
        }
        if (!TextUtils.isEmpty(member.entranceUrl)) {
            // With an entrance image, the default background is cleared so the loaded image is
            // what shows.
            mBinding.container.setBackgroundResource(0)
            mBinding.icon.visibility = VISIBLE
            ImageUtil.loadImage(context, member.entranceUrl, mBinding.icon)
            if (member.marginLeft > 0) {
                mBinding.nameText.visibility = VISIBLE
                (mBinding.nameText.layoutParams as LinearLayout.LayoutParams).apply {
                    // marginLeft is in dp. nameText gets that width in pixels, so a marginLeft of
                    // 40 gives dip2px(context, 40).
                    width = DensityUtil.dip2px(context, member.marginLeft)
                    mBinding.nameText.layoutParams = this
                }
            } else {
                mBinding.nameText.visibility = GONE
            }
        } else {
            // Without an entrance image, the default background is used and both the icon and
            // nameText are removed.
            mBinding.container.setBackgroundResource(R.drawable.room_join_bg)
            mBinding.icon.visibility = GONE
            mBinding.nameText.visibility = GONE
        }

        RoomTalkUtils.appendUserLevelIcon(builder, member.newUserLevel)
        RoomTalkUtils.appendRoleBadge(builder, member.uid)
        RoomTalkUtils.appendExperLevelIcon(builder, wealthLevel)

        appendFanClubIcon(builder, member)

        // A null nick throws here, before any text is set.
        var memberName = member.nick!!
        // Names longer than 12 characters keep the first 12 plus "...". For example, a
        // 15-character nick becomes 12 characters followed by the dots.
        if (memberName.length > 12) memberName = memberName.substring(0, 12) + "..."
        // High-level members get the noble color. Otherwise a non-empty guessRankColor is parsed
        // as the color, and if it is empty the name is plain.
        if (MedalLevelUtil.isHighLevel(member.nobleLevel, member.vipPro)) {
            RoomTalkUtils.appendColoredTextWithSpace(builder, memberName, R.color.room_noble_nick_color)
        } else {
            if (TextUtils.isEmpty(member.guessRankColor)) {
                builder.append(memberName)
            } else {
                RoomTalkUtils.appendParsedColorText(builder, memberName, member.guessRankColor)
            }
        }
        builder.append(" ")
        RoomTalkUtils.appendColoredTextWithSpace(
            builder, ResUtils.getText(R.string.room_join_tip),
            R.color.room_join_tip_color
        )

        if (!TextUtils.isEmpty(member.taillightUrl)) {
            RoomTalkUtils.appendLightLabel(builder, member.taillightUrl, mBinding.countText, member.taillightToastUrl, member.taillightWidth)
        }

        if (isShowInviteOnMic){
            this.vg(true)
            // Cancels any task from an earlier bind, so an old timer cannot hide this newer
            // notice.
            cancelTimeoutJob()
            val view = this
            timeoutJob = CorWrapUtils.coroutineTask(15_000) {
                // view is captured as this view; onInviteTimeout posts the hide through its
                // handler.
                onInviteTimeout(view)
            }
            mBinding.roomLlJoin.onSingleClick {
                onJoinClick(view, it)
            }
            val f = mBinding.countText
            // Two lines leave room for the invite link. The movement method lets its clickable
            // span receive taps, and the highlight color applies when it is pressed.
            f.maxLines = 2
            f.movementMethod = ExclusiveClickMovementMethod.getSharedInstance()
            f.setHighlightColor(ResUtils.getColor(R.color.room_join_highlight_color))
            // The callback runs sendInvitePlayer when the appended invite text is tapped.
            RoomTalkBizUtils.appendInviteOnMic(context, f, builder){
                sendInvitePlayer(member)
            }
        }
        mBinding.countText.text = builder
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending invite hide once the view is destroyed.
        cancelTimeoutJob()
    }

    private fun cancelTimeoutJob() {
        timeoutJob?.cancel()
        timeoutJob = null
    }

    private fun onInviteTimeout(view: RoomJoinView) {
        // Posted via handler so the hide runs on that handler's thread; a null handler leaves the
        // view shown.
        view.handler?.post {
            hideJoinView(view)
        }
    }

    private fun hideJoinView(view: RoomJoinView) {
        // Passes false to vg.
        view.vg(false)
    }

    private fun onJoinClick(view: RoomJoinView, it: View) {
        // The dialog opens only from an AppCompatActivity context; otherwise the click does
        // nothing. It gets an empty Bundle and the tag "RoomHiDialog".
        if (view.context is AppCompatActivity) {
            RoomHiDialog().apply {
                arguments = Bundle()
            }.show(
                (view.context as AppCompatActivity).supportFragmentManager,
                "RoomHiDialog"
            )
        }
    }

    private fun sendInvitePlayer(member: IMChatRoomMember) {
        val service = SC.get(IRoomService::class.java)
        // If the room service, session or user list is null, the record is skipped, but the invite
        // action below is still sent.
        service?.roomSession?.userListInfo?.addOnlineUserRecords(member.uid)
        CoreUtils.send(RoomAction.OnInvitePlayer(member.account, true))
    }
}
