/*
 * Renders the first three entries of a room rank list into three fixed slots of an inflated
 * layout. setRankData chooses, by list size, which slots are filled from a RoomConsumeInfo and
 * which go back to an empty placeholder state. Each slot's fill and reset paths touch the same set
 * of views. The isGotRank flag picks both the score icon and whether the charm or the experience
 * level is shown, so it must be set before data is applied. A filled slot stores its entry's uid,
 * which the avatar click handlers in the companion read to open that user's info; a reset slot
 * holds uid 0, so its click does nothing.
 */
package com.jaldavia.room.rank

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.base.core.utils.StringUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.meadl.MedalLevelUtil
import com.jaldavia.mobile.ui.rank.RankManage
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomViewRankHeadBinding
import com.jaldavia.service.api.room.info.RoomConsumeInfo
import com.jaldavia.ui.baseview.BaseFrameLayout

class RoomRankHeadView : BaseFrameLayout {
    /**
     * Created in initViews, which every constructor calls, so the other methods can use it once
     * the view is constructed.
     */
    private lateinit var mBinding: RoomViewRankHeadBinding
    /**
     * Read only when a slot is filled or reset, so changing it later does not repaint slots
     * already drawn; call setIsGotRank before setRankData.
     */
    private var isGotRank = true //是不是收益排行
    /**
     * Uid of the user shown in each slot; 0 marks an empty slot, and the avatar click handlers act
     * only when the value is above 0.
     */
    private var firstUid: Long = 0
    private var secondUid: Long = 0
    private var thirdUid: Long = 0


    constructor(context: Context?) : super(context) {
        initViews(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initViews(context)
    }

    private fun initViews(context: Context?) {
        // Inflates the layout with this view as parent and attaches it at once, so the binding's
        // views become children of this frame.
        mBinding = RoomViewRankHeadBinding.inflate(LayoutInflater.from(context), this, true)
        mBinding.firstSvip.setTextSize(8f)
        mBinding.secondSvip.setTextSize(8f)
        mBinding.thirdSvip.setTextSize(8f)
    }

    /**
     * Only stores the flag; slots pick it up the next time setRankData fills or resets them.
     */
    fun setIsGotRank(isGotRank: Boolean) {
        this.isGotRank = isGotRank
    }

    /**
     * Returns the first slot to its empty look: default avatar, score 0, no frame or svip label,
     * uid 0, and the gift icon chosen by isGotRank. A click listener set earlier by setFirstView
     * stays, but with uid 0 it has no effect.
     */
    private fun resetFirstView() {
        mBinding.firstName.text = RankManage.getTitleOrDefault("")
        mBinding.firstLevel.setExperLevel(-1)
        mBinding.firstLevel.setCharmLevel(0)
        mBinding.firstLevel.showLevelLabel(0, null)
        mBinding.firstSvip.setLevel(0, null)
        mBinding.firstSvip.visibility = View.GONE
        mBinding.firstFrame.visibility = View.GONE
        mBinding.firstIcon.setImageResource(R.drawable.room_rank_avatar_default)
        mBinding.firstScore.text = "0"
        firstUid = 0
        if (isGotRank) {
            mBinding.firstGift.setImageResource(R.drawable.room_rank_got_icon)
        } else {
            mBinding.firstGift.setImageResource(R.drawable.room_rank_consume_icon)
        }
    }

    /**
     * Same empty state as resetFirstView, for the second slot's views and secondUid.
     */
    private fun resetSecondView() {
        mBinding.secondName.text = RankManage.getTitleOrDefault("")
        mBinding.secondLevel.setExperLevel(-1)
        mBinding.secondLevel.setCharmLevel(0)
        mBinding.secondLevel.showLevelLabel(0, null)
        mBinding.secondSvip.setLevel(0, null)
        mBinding.secondSvip.visibility = View.GONE
        mBinding.secondFrame.visibility = View.GONE
        mBinding.secondIcon.setImageResource(R.drawable.room_rank_avatar_default)
        mBinding.secondScore.text = "0"
        secondUid = 0
        if (isGotRank) {
            mBinding.secondGift.setImageResource(R.drawable.room_rank_got_icon)
        } else {
            mBinding.secondGift.setImageResource(R.drawable.room_rank_consume_icon)
        }
    }

    private fun resetThirdView() {
        mBinding.thirdName.text = RankManage.getTitleOrDefault("")
        mBinding.thirdLevel.setExperLevel(-1)
        mBinding.thirdLevel.setCharmLevel(0)
        mBinding.thirdLevel.showLevelLabel(0, null)
        mBinding.thirdSvip.setLevel(0, null)
        mBinding.thirdSvip.visibility = View.GONE
        mBinding.thirdFrame.visibility = View.GONE
        mBinding.thirdIcon.setImageResource(R.drawable.room_rank_avatar_default)
        mBinding.thirdScore.text = "0"
        thirdUid = 0
        if (isGotRank) {
            mBinding.thirdGift.setImageResource(R.drawable.room_rank_got_icon)
        } else {
            mBinding.thirdGift.setImageResource(R.drawable.room_rank_consume_icon)
        }
    }

    /**
     * Fills the first slot from one rank entry; setSecondView and setThirdView repeat these steps
     * for their own views and uid.
     */
    private fun setFirstView(info: RoomConsumeInfo) {
        mBinding.firstName.text = RankManage.getTitleOrDefault(info.nick)
        // A received-gift rank shows the charm level and passes -1 as experience level; otherwise
        // the experience level is shown and charm is set to 0.
        if (isGotRank) {
            mBinding.firstGift.setImageResource(R.drawable.room_rank_got_icon)
            mBinding.firstLevel.setExperLevel(-1)
            mBinding.firstLevel.setCharmLevel(info.charmLevel)
        } else {
            mBinding.firstGift.setImageResource(R.drawable.room_rank_consume_icon)
            mBinding.firstLevel.setExperLevel(info.experLevel)
            mBinding.firstLevel.setCharmLevel(0)
        }
        // The frame appears if either vipPro or nobleLevel is positive, e.g. vipPro 0 with
        // nobleLevel 3 still shows it; both values then size the frame and choose its icon.
        if (info.vipPro > 0 || info.nobleLevel > 0) {
            mBinding.firstFrame.visibility = View.VISIBLE
            MedalLevelUtil.setIconSize(info.nobleLevel, info.vipPro, mBinding.firstFrame)
            mBinding.firstFrame.setImageResource(
                MedalLevelUtil.getLevelIconRes(info.nobleLevel, info.vipPro, 1)
            )
        } else {
            mBinding.firstFrame.visibility = View.GONE
        }
        ImageLoadUtils.loadAvatarSmall(context, info.avatar, mBinding.firstIcon)
        mBinding.firstScore.text = StringUtils.getGoldText(info.totalNum)
        // The listener reads firstUid at click time, not now, so a later fill or reset changes
        // which user the same listener opens.
        firstUid = info.uid
        mBinding.firstIcon.setOnClickListener { onFirstAvatarClick(this, it) }
        // The svip label is hidden when svipLevel is 0 or less, yet setLevel still receives the
        // level and name.
        mBinding.firstSvip.visibility = if (info.svipLevel > 0) View.VISIBLE else View.GONE
        mBinding.firstSvip.setLevel(info.svipLevel, info.svipLevelName)
    }

    companion object {
        /**
         * Takes the head view as a parameter because companion functions have no instance; a uid
         * of 0 or less opens nothing, which covers reset slots.
         */
        private fun onFirstAvatarClick(rankHeadView: RoomRankHeadView, view: View) {
            if (rankHeadView.firstUid > 0) {
                // Resolves the user module service through SC at click time and asks it to show
                // this user's info using the view's context.
                SC.get(IUserModuleSvr::class.java)
                    .showUserInfo(rankHeadView.context, rankHeadView.firstUid)
            }
        }

        private fun onSecondAvatarClick(rankHeadView: RoomRankHeadView, view: View) {
            if (rankHeadView.secondUid > 0) {
                SC.get(IUserModuleSvr::class.java)
                    .showUserInfo(rankHeadView.context, rankHeadView.secondUid)
            }
        }

        private fun onThirdAvatarClick(rankHeadView: RoomRankHeadView, view: View) {
            if (rankHeadView.thirdUid > 0) {
                SC.get(IUserModuleSvr::class.java)
                    .showUserInfo(rankHeadView.context, rankHeadView.thirdUid)
            }
        }
    }

    private fun setSecondView(info: RoomConsumeInfo) {
        mBinding.secondName.text = RankManage.getTitleOrDefault(info.nick)
        if (isGotRank) {
            mBinding.secondGift.setImageResource(R.drawable.room_rank_got_icon)
            mBinding.secondLevel.setExperLevel(-1)
            mBinding.secondLevel.setCharmLevel(info.charmLevel)
        } else {
            mBinding.secondGift.setImageResource(R.drawable.room_rank_consume_icon)
            mBinding.secondLevel.setExperLevel(info.experLevel)
            mBinding.secondLevel.setCharmLevel(0)
        }
        if (info.vipPro > 0 || info.nobleLevel > 0) {
            mBinding.secondFrame.visibility = View.VISIBLE
            MedalLevelUtil.setIconSize(info.nobleLevel, info.vipPro, mBinding.secondFrame)
            mBinding.secondFrame.setImageResource(
                MedalLevelUtil.getLevelIconRes(info.nobleLevel, info.vipPro, 1)
            )
        } else {
            mBinding.secondFrame.visibility = View.GONE
        }
        ImageLoadUtils.loadAvatarSmall(context, info.avatar, mBinding.secondIcon)
        mBinding.secondScore.text = StringUtils.getGoldText(info.totalNum)
        secondUid = info.uid
        // Set again on every fill; setOnClickListener replaces the previous listener instead of
        // adding another.
        mBinding.secondIcon.setOnClickListener { onSecondAvatarClick(this, it) }
        mBinding.secondSvip.visibility = if (info.svipLevel > 0) View.VISIBLE else View.GONE
        mBinding.secondSvip.setLevel(info.svipLevel, info.svipLevelName)
    }

    private fun setThirdView(info: RoomConsumeInfo) {
        mBinding.thirdName.text = RankManage.getTitleOrDefault(info.nick)
        if (isGotRank) {
            mBinding.thirdGift.setImageResource(R.drawable.room_rank_got_icon)
            mBinding.thirdLevel.setExperLevel(-1)
            mBinding.thirdLevel.setCharmLevel(info.charmLevel)
        } else {
            mBinding.thirdGift.setImageResource(R.drawable.room_rank_consume_icon)
            mBinding.thirdLevel.setExperLevel(info.experLevel)
            mBinding.thirdLevel.setCharmLevel(0)
        }
        if (info.vipPro > 0 || info.nobleLevel > 0) {
            mBinding.thirdFrame.visibility = View.VISIBLE
            MedalLevelUtil.setIconSize(info.nobleLevel, info.vipPro, mBinding.thirdFrame)
            mBinding.thirdFrame.setImageResource(
                MedalLevelUtil.getLevelIconRes(info.nobleLevel, info.vipPro, 1)
            )
        } else {
            mBinding.thirdFrame.visibility = View.GONE
        }
        ImageLoadUtils.loadAvatarSmall(context, info.avatar, mBinding.thirdIcon)
        mBinding.thirdScore.text = StringUtils.getGoldText(info.totalNum)
        thirdUid = info.uid
        mBinding.thirdIcon.setOnClickListener { onThirdAvatarClick(this, it) }
        mBinding.thirdSvip.visibility = if (info.svipLevel > 0) View.VISIBLE else View.GONE
        mBinding.thirdSvip.setLevel(info.svipLevel, info.svipLevelName)
    }

    /**
     * 设置前三名数据，不足三名的位置重置为默认
     */
    fun setRankData(infos: List<RoomConsumeInfo>?) {
        // Null and empty lists are handled alike: all three slots return to their empty state.
        if (infos == null || infos.isEmpty()) {
            resetFirstView()
            resetSecondView()
            resetThirdView()
        } else {
            // Only the first three entries are used. With two entries, for example, the first and
            // second slots are filled and the third is reset, so nothing from an earlier, longer
            // list remains.
            if (infos.size > 2) {
                setFirstView(infos[0])
                setSecondView(infos[1])
                setThirdView(infos[2])
            } else if (infos.size > 1) {
                setFirstView(infos[0])
                setSecondView(infos[1])
                resetThirdView()
            } else if (infos.size > 0) {
                setFirstView(infos[0])
                resetSecondView()
                resetThirdView()
            }
        }
    }
}
