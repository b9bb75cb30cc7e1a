/*
 * Renders a ranking header: three podium places, a row of up to three top users, a countdown in
 * seconds, and a date picker popup. Each constructor inflates CommonViewRankHeadBinding through
 * initView, so mBinding is ready before any public setter runs. setPageType and setDateTypeView
 * only store pageType and dateType and restyle fixed views. setRankUsers and showCountdown read
 * those fields later, so calling the type setters first makes levels and day digits match. A date
 * picked in the popup hides the countdown row, goes to dateListener and becomes the label text.
 * Avatar taps open a profile through the IUserModuleSvr service.
 */
package com.jaldavia.mobile.ui.rank.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.core.bean.RankingInfo
import com.base.core.utils.ResUtils
import com.base.core.utils.StringUtils
import com.jaldavia.app.R
import com.jaldavia.app.databinding.CommonViewRankHeadBinding
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.meadl.MedalLevelUtil
import com.jaldavia.mobile.ui.rank.RankManage
import com.jaldavia.mobile.ui.rank.RankRuleDialog
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.ui.baseview.BaseFrameLayout
import com.dalvenix.core.util.DensityUtil
import com.dalvenix.core.util.EasyTimer
import com.pelridor.xchat_framework.util.ListUtils

class RankHeadView : BaseFrameLayout {
    private lateinit var mBinding: CommonViewRankHeadBinding
    /**
     * A single timer serves the view's whole life; setTimestamps checks isRunning, so a second
     * countdown is never started over a running one.
     */
    private val timer: EasyTimer = EasyTimer()
    /**
     * Stays null until setDateList is called; until then, taps on the date label or arrow show
     * nothing.
     */
    private var dateList: List<String>? = null
    /**
     * Starts at 1, so before setDateTypeView is called showCountdown leaves the two day digits
     * unwritten.
     */
    private var dateType: Int = 1
    private var dateListener: OnDateSelectListener? = null
    /**
     * A value of 1 selects experience levels and the exper images; any other value selects charm
     * levels and images.
     */
    private var pageType: Int = 1

    /**
     * Called with the date text picked in RankDatePop, after llSecond is hidden and before
     * tvChatOne is set to that text.
     */
    interface OnDateSelectListener {
        fun onDateSelected(date: String)
    }

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    private fun initView(context: Context?) {
        // attachToRoot is true, so the inflated layout becomes a child of this frame without a
        // separate addView.
        mBinding = CommonViewRankHeadBinding.inflate(LayoutInflater.from(context), this, true)
        initListeners()
    }

    private fun initListeners() {
        mBinding.imYetAgeFive.setOnClickListener { showRuleDialog() }

        // The label and the arrow image open the same date popup.
        mBinding.tvChatOne.setOnClickListener { showDatePopup() }

        mBinding.imYetAgeFour.setOnClickListener { showDatePopup() }
    }

    private fun showRuleDialog() {
        val dialog = RankRuleDialog(context)
        dialog.show()
    }

    private fun showDatePopup() {
        // Returning here when ListUtils.isEmpty reports no dates keeps the popup from opening; the
        // dateList!! below assumes a list was set.
        if (ListUtils.isEmpty(dateList)) {
            return
        }

        val pop = RankDatePop(context, dateList!!, -1)
        pop.setOnItemSelectListener(object : RankDatePop.OnItemSelectListener {
            override fun onDateSelected(date: String) {
                // Picking a date hides the countdown row; only a later setTimestamps call with
                // positive times shows it again.
                mBinding.llSecond.setVisibility(View.GONE)
                if (dateListener != null) {
                    dateListener?.onDateSelected(date)
                }
                mBinding.tvChatOne.setText(date)
            }
        })
        // The 70 dp offset is converted to pixels for the screen density before anchoring to the
        // arrow image.
        pop.showOnAnchor(mBinding.imYetAgeFour, 1, 0, 0, DensityUtil.dip2px(getContext(), 70f))
    }

    /**
     * Reads users[0] only, so it needs at least one entry; setRankUsers checks the size first.
     * First place writes no price, because tvPriceFirst holds the note from setDateTypeView.
     */
    private fun setRankFirstView(users: List<RankingInfo.RankParentBean.RankUsersBean>) {
        mBinding.tvTitle1.setText(RankManage.getTitleOrDefault(users[0].nick))
        // When pageType is 1, the experience level is shown and charm is set to 0; otherwise
        // experience gets -1 and the user's charm level is passed.
        if (pageType == 1) {
            mBinding.blvAchLevelFirst.setExperLevel(users[0].experLevel)
            mBinding.blvAchLevelFirst.setCharmLevel(0)
        } else {
            mBinding.blvAchLevelFirst.setExperLevel(-1)
            mBinding.blvAchLevelFirst.setCharmLevel(users[0].charmLevel)
        }
        // The medal is hidden when both vipPro and nobleLevel are 0 or less. Without this, a
        // previous user's medal would stay on a reused place.
        if (users[0].vipPro > 0 || users[0].nobleLevel > 0) {
            MedalLevelUtil.setIconSize(users[0].nobleLevel, users[0].vipPro, mBinding.ivMultipleItemFirst)
            mBinding.ivMultipleItemFirst.setImageResource(
                MedalLevelUtil.getLevelIconRes(users[0].nobleLevel, users[0].vipPro, 1)
            )
            mBinding.ivMultipleItemFirst.setVisibility(View.VISIBLE)
        } else {
            mBinding.ivMultipleItemFirst.setVisibility(View.GONE)
        }

        ImageLoadUtils.loadAvatarSmall(context, users[0].avatar, mBinding.imYetAgeSix)
        // The listener captures this list, so a tap opens the uid of users[0] from the last list
        // passed in.
        mBinding.imYetAgeSix.setOnClickListener { showFirstUser(users) }
    }

    /**
     * Reads users[1], so it needs at least two entries. Unlike first place, it also writes the
     * user's distance into tvPriceSecond.
     */
    private fun setRankSecondView(users: List<RankingInfo.RankParentBean.RankUsersBean>) {
        mBinding.tvTitle2.setText(RankManage.getTitleOrDefault(users[1].nick))
        if (pageType == 1) {
            mBinding.blvAchLevelSecond.setExperLevel(users[1].experLevel)
            mBinding.blvAchLevelSecond.setCharmLevel(0)
        } else {
            mBinding.blvAchLevelSecond.setExperLevel(-1)
            mBinding.blvAchLevelSecond.setCharmLevel(users[1].charmLevel)
        }
        if (users[1].vipPro > 0 || users[1].nobleLevel > 0) {
            MedalLevelUtil.setIconSize(users[1].nobleLevel, users[1].vipPro, mBinding.ivMultipleItemSecond)
            mBinding.ivMultipleItemSecond.setImageResource(
                MedalLevelUtil.getLevelIconRes(users[1].nobleLevel, users[1].vipPro, 1)
            )
            mBinding.ivMultipleItemSecond.setVisibility(View.VISIBLE)
        } else {
            mBinding.ivMultipleItemSecond.setVisibility(View.GONE)
        }

        mBinding.tvPriceSecond.setText(StringUtils.getGoldText(users[1].distance))
        ImageLoadUtils.loadAvatarSmall(context, users[1].avatar, mBinding.imYetAgeSeven)
        mBinding.imYetAgeSeven.setOnClickListener { showSecondUser(users) }
    }

    /**
     * Same steps as second place, with users[2] and the third-place views; it needs at least three
     * entries.
     */
    private fun setRankThirdView(users: List<RankingInfo.RankParentBean.RankUsersBean>) {
        mBinding.tvTitle3.setText(RankManage.getTitleOrDefault(users[2].nick))
        if (pageType == 1) {
            mBinding.blvAchLevelThird.setExperLevel(users[2].experLevel)
            mBinding.blvAchLevelThird.setCharmLevel(0)
        } else {
            mBinding.blvAchLevelThird.setExperLevel(-1)
            mBinding.blvAchLevelThird.setCharmLevel(users[2].charmLevel)
        }
        if (users[2].vipPro > 0 || users[2].nobleLevel > 0) {
            MedalLevelUtil.setIconSize(users[2].nobleLevel, users[2].vipPro, mBinding.ivMultipleItemTh)
            mBinding.ivMultipleItemTh.setImageResource(
                MedalLevelUtil.getLevelIconRes(users[2].nobleLevel, users[2].vipPro, 1)
            )
            mBinding.ivMultipleItemTh.setVisibility(View.VISIBLE)
        } else {
            mBinding.ivMultipleItemTh.setVisibility(View.GONE)
        }

        mBinding.tvPriceThird.setText(StringUtils.getGoldText(users[2].distance))
        ImageLoadUtils.loadAvatarSmall(context, users[2].avatar, mBinding.imYetAgeEight)
        mBinding.imYetAgeEight.setOnClickListener { showThirdUser(users) }
    }

    /**
     * Fills the top three places from the list, as the room rank header's setRankData does: the
     * first users.size places show their users and the rest are reset, so an empty list clears all.
     */
    fun setRankUsers(users: List<RankingInfo.RankParentBean.RankUsersBean>) {
        // Example: with two users, places one and two are filled. The third gets the default
        // title, a "0" price, the placeholder avatar and no click action.
        if (users.size > 0) setRankFirstView(users)
        else resetRankView(mBinding.tvTitle1, mBinding.ivMultipleItemFirst, null, mBinding.imYetAgeSix)
        if (users.size > 1) setRankSecondView(users)
        else resetRankView(mBinding.tvTitle2, mBinding.ivMultipleItemSecond, mBinding.tvPriceSecond, mBinding.imYetAgeSeven)
        if (users.size > 2) setRankThirdView(users)
        else resetRankView(mBinding.tvTitle3, mBinding.ivMultipleItemTh, mBinding.tvPriceThird, mBinding.imYetAgeEight)
    }

    /**
     * First place passes null for price, so its note text from setDateTypeView is kept. Clearing
     * the listener stops an emptied place from opening a stale profile.
     */
    private fun resetRankView(title: TextView, medal: View, price: TextView?, avatar: ImageView) {
        title.setText(RankManage.getTitleOrDefault(""))
        medal.setVisibility(View.GONE)
        price?.setText("0")
        avatar.setImageResource(R.drawable.I)
        avatar.setOnClickListener(null)
    }

    /**
     * The second row of avatars and nick names (the room rank header's setRankList): places past
     * the list keep what they showed.
     */
    fun setTopThreeUsers(users: List<RankingInfo.TopThreeRankUsersBean>) {
        // Names and avatars are index-aligned, and take(3) keeps i within their three entries.
        val names = listOf(mBinding.tvNickName1, mBinding.tvNickName2, mBinding.tvNickName3)
        val avatars = listOf(mBinding.imYetAgeOne, mBinding.imYetAgeTwo, mBinding.imYetAgeThree)
        users.take(3).forEachIndexed { i, user ->
            names[i].setText(RankManage.getTitleOrDefault(user.nick))
            ImageLoadUtils.loadAvatarSmall(context, user.avatar, avatars[i])
            avatars[i].setOnClickListener {
                // The uid is captured per user when the list is applied, not looked up at tap
                // time.
                SC.getService(IUserModuleSvr::class.java).showUserInfo(context, user.uid)
            }
        }
    }

    /**
     * The countdown to endTime (ms), as the room rank header's startCountdown: llSecond shows only
     * for positive times, and a countdown already running keeps counting from its first times.
     */
    fun setTimestamps(currentTime: Long, endTime: Long) {
        // Both times must be positive; otherwise the row is hidden and no timer starts.
        val shown = endTime > 0 && currentTime > 0
        mBinding.llSecond.setVisibility(if (shown) View.VISIBLE else View.GONE)
        // Example: an endTime 90,000 ms after currentTime gives 90 seconds.
        var time = (endTime - currentTime) / 1000
        if (!shown || timer.isRunning() || time <= 0) {
            return
        }
        // The first value is drawn right away, not after the first one-second interval.
        showCountdown(time)
        timer.setInterval(1000)
        timer.setTask {
            // The pre-decrement shows 89 on the first tick after the initial 90. When it reaches
            // 0, zeros are written and then the timer stops.
            showCountdown(--time)
            if (time <= 0) timer.stop()
        }
        timer.start()
    }

    /**
     * Days, hours, minutes and seconds, tens then units, in the eight digit views; dateType 1 hides
     * the day digits (setDateTypeView), so they are not written.
     */
    private fun showCountdown(time: Long) {
        // Example: 90,061 seconds gives 1 day, 1 hour, 1 minute, 1 second, so the digits are
        // 0,1,0,1,0,1,0,1.
        val days = time / 3600 / 24
        val hours = time / 3600 % 24
        val minutes = time / 60 % 60
        val seconds = time % 60
        val digits = listOf(days / 10, days % 10, hours / 10, hours % 10, minutes / 10, minutes % 10, seconds / 10, seconds % 10)
        val views = listOf(mBinding.tvZmBc, mBinding.tvZmBcTwo, mBinding.tvZmBcTh, mBinding.tvThank1,
            mBinding.tvThank2, mBinding.tvThank3, mBinding.tvThank4, mBinding.tvThank5)
        // Starting at index 2 skips the two day views when dateType is 1.
        for (i in (if (dateType != 1) 0 else 2) until views.size) {
            views[i].setText(digits[i].toString())
        }
    }

    fun setDateList(dateList: List<String>) {
        // Only the first list given is kept.
        if (this.dateList == null) {
            this.dateList = dateList
        }
    }

    fun setDateListener(listener: OnDateSelectListener) {
        this.dateListener = listener
    }

    fun setDateTypeView(type: Int) {
        // Stored for showCountdown, which reads it on every tick.
        this.dateType = type

        // Each branch sets the label, the day digits, llFirst and the note in tvPriceFirst. Type 2
        // and the default differ only in their strings.
        when (type) {
            1 -> {
                mBinding.tvChatOne.setText((ResUtils.getText(R.string.rank_date_type1_label)))
                mBinding.tvZmBc.setVisibility(View.GONE)
                mBinding.tvZmBcTwo.setVisibility(View.GONE)
                mBinding.llFirst.setVisibility(View.GONE)
                mBinding.tvPriceFirst.setText(ResUtils.getText(R.string.rank_note_type1))
            }

            2 -> {
                mBinding.tvChatOne.setText((ResUtils.getText(R.string.rank_date_type2_label)))
                mBinding.tvZmBc.setVisibility(View.VISIBLE)
                mBinding.tvZmBcTwo.setVisibility(View.VISIBLE)
                mBinding.llFirst.setVisibility(View.VISIBLE)
                mBinding.tvPriceFirst.setText(ResUtils.getText(R.string.rank_note_type2))
            }

            else -> {
                mBinding.tvChatOne.setText((ResUtils.getText(R.string.rank_date_default_label)))
                mBinding.tvZmBc.setVisibility(View.VISIBLE)
                mBinding.tvZmBcTwo.setVisibility(View.VISIBLE)
                mBinding.llFirst.setVisibility(View.VISIBLE)
                mBinding.tvPriceFirst.setText(ResUtils.getText(R.string.rank_note_default))
            }
        }
    }

    fun setPageType(type: Int) {
        // Read by the place setters on the next setRankUsers call; places already drawn keep their
        // old levels until then.
        this.pageType = type

        if (type == 1) {
            mBinding.imYetAgeNine.setImageResource(R.drawable.rank_head_exper_image)
            mBinding.imYetAgeTen.setImageResource(R.drawable.rank_head_exper_image)
        } else {
            mBinding.imYetAgeNine.setImageResource(R.drawable.rank_head_charm_image)
            mBinding.imYetAgeTen.setImageResource(R.drawable.rank_head_charm_image)
        }
    }

    /**
     * Indexes the list captured at bind time; the second and third helpers do the same with 1 and
     * 2.
     */
    private fun showFirstUser(users: List<RankingInfo.RankParentBean.RankUsersBean>) {
        SC.getService(IUserModuleSvr::class.java).showUserInfo(context, users[0].uid)
    }

    private fun showSecondUser(users: List<RankingInfo.RankParentBean.RankUsersBean>) {
        SC.getService(IUserModuleSvr::class.java).showUserInfo(context, users[1].uid)
    }

    private fun showThirdUser(users: List<RankingInfo.RankParentBean.RankUsersBean>) {
        SC.getService(IUserModuleSvr::class.java).showUserInfo(context, users[2].uid)
    }
}
