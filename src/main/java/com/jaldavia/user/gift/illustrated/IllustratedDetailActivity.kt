/*
 * Shows one illustrated item for the user given by uid: a header with image, name, date and count,
 * a ranking list, the viewer's own rank row, and a timed activity with missions and a live
 * countdown. onResume asks the view model for the detail, and the observer registered in
 * initDataObserver passes each result to bindDetail, which fills the header and ranks and then
 * calls setActivityMissionView. The rank and mission containers keep a header view at child 0 and
 * reuse item rows across refreshes, adding rows only when a list grows and hiding the extra ones.
 * A single CountDownTimer calls updateCountDown every second and reloads the detail when it ends,
 * which rebinds the whole page.
 */
package com.jaldavia.user.gift.illustrated

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.utils.ResUtils
import com.base.core.utils.leftSecondTimeTODHMS
import com.base.core.utils.lp
import com.base.core.utils.onSingleClick
import com.base.core.utils.safeEle
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.activity.BaseCommonActivity
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.ui.common.permission.StatusBarCompat
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.DateUtils
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.session.RoomTicket
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.bean.IllustratedActivityInfo
import com.jaldavia.service.api.user.bean.IllustratedBookRankInfo
import com.jaldavia.service.api.user.bean.rsp.IllustratedDetailInfoRsp
import com.jaldavia.user.R
import com.jaldavia.user.UserVM
import com.jaldavia.mobile.home.api.IHomeModuleSvr
import com.jaldavia.user.databinding.UserIllustratedDetailBinding
import com.dalvenix.core.log.L
import java.util.Locale

@Route(path = "/MGMine/UserGiftIllustratedDetail")
class IllustratedDetailActivity : BaseCommonActivity<UserVM>() {

    /**
     * Filled by ARouter injection from the route extra "id"; stays 0 if the extra is absent, and
     * is sent as-is with every detail query.
     */
    @Autowired(name = "id")
    @JvmField
    var illustratedId: Long = 0

    /**
     * Owner of the illustrated book being viewed, filled from the "uid" extra; compared with the
     * logged-in uid to decide whether imageTop is shown.
     */
    @Autowired(name = "uid")
    @JvmField
    var userId: Long = 0

    private lateinit var mBinding: UserIllustratedDetailBinding

    /**
     * Countdown header of linearFirst, inflated once and kept at child 0; updateCountDown looks up
     * its day, hour, minute and second views, so it does nothing while this is null.
     */
    private var activityView: View? = null
    /**
     * Header of linearSecond, inflated once on the first bind so later refreshes do not add a
     * second header.
     */
    private var rankView: View? = null
    /**
     * At most one timer exists: a new one is created only after cancelCountDown has stopped the
     * previous one.
     */
    private var countDownTimer: CountDownTimer? = null

    private val logTag = "IllustratedDetailActivi"

    override fun findView() {
    }

    override fun getContentView(): View {
        mBinding = UserIllustratedDetailBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Each new detail value rebinds the page, including the refresh that the timer's onFinish
        // triggers.
        mViewModel.getIllustratedDetailInfo().observe(this, ::bindDetail)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mBinding must already be set by getContentView here, or the lateinit access throws.
        val isMine = (userId == SC.getService(IUserService::class.java).profile.userInfo.uid)
        mBinding.imageTop.vg(isMine)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so onFinish cannot call loadDetail after the screen is gone.
        cancelCountDown()
        activityView = null
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so progress made elsewhere (for example in a room opened by a
        // GO button) shows on return.
        loadDetail()
    }

    override fun setListener() {
        mBinding.navBackIv.onSingleClick {
            finish()
        }
    }

    override fun setView() {
        // The back button and linearThird are pushed down by the status bar height so they sit
        // below it.
        val statusHeight = StatusBarCompat.getStatusBarHeight(this)
        mBinding.navBackIv.lp()?.apply {
            topMargin = ResUtils.getDimen(R.dimen.C) + statusHeight
        }
        mBinding.linearThird.setPadding(0, statusHeight, 0, 0)
    }

    /**
     * A null response is ignored and the last bound content stays. A null baseDetail skips the
     * header, rank list and own row, but the activity section is still bound.
     */
    private fun bindDetail(data: IllustratedDetailInfoRsp?) {
        if (data == null) {
            return
        }
        val inflater = LayoutInflater.from(this)
        data.baseDetail?.let {
            ImageLoadUtils.loadAvatarSmall(this, it.image, mBinding.imageSecondary)
            mBinding.textThird.text = it.name ?: ""
            // A zero or negative timestamp gets the V0 text instead of a formatted date.
            if (it.timestamp > 0) {
                mBinding.textFirst.text = "${getString(R.string.T0)} ${
                    DateUtils.formatTimestamp(it.timestamp)
                }"
            } else {
                mBinding.textFirst.text = getString(R.string.V0)
            }
            // The count string is put into the U0 template, and then that same substring is given
            // colour r and size R inside the text.
            val count = it.count.toString()
            val countString = String.format(
                Locale.ENGLISH, getString(R.string.U0), count
            )
            mBinding.spannableText.setSpannableContent(
                countString,
                false,
                arrayListOf(
                    Pair(
                        count, Triple(
                            ResUtils.getColor(R.color.r), ResUtils.getDimen(R.dimen.R), null
                        )
                    )
                )
            )

            val rankList = it.rankList
            // The rank section is shown for any non-null list, even an empty one; only a null list
            // hides it.
            mBinding.relativeSecond.vg(rankList != null)
            mBinding.linearSecond?.apply {
                // rankView is cleared only by process death, so on later binds the header already
                // sits at child 0.
                if (rankView == null) {
                    rankView = LayoutInflater.from(this@IllustratedDetailActivity).inflate(
                        R.layout.b, null
                    )
                    addView(
                        rankView, LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, ResUtils.getDimen(R.dimen.D)
                        )
                    )
                }

                // 第 0 个子 View 为头部，排行项从下标 1 开始
                val rankSize = rankList?.size ?: 0
                // Rows needed = ranks + header. For 3 ranks and a fresh container (childCount 1),
                // rows are added at indexes 1, 2 and 3. The row added when selfSize equals
                // rankSize (index 3, the last rank) gets bottom margin s, and the others get c.
                val totalSize = rankSize + 1
                var selfSize = childCount
                if (selfSize < totalSize) {
                    while (selfSize < totalSize) {
                        val itemView = inflater.inflate(R.layout.user_item_illustrated_rank, null)
                        addView(
                            itemView, LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                // The margin is chosen only when a row is created; reused rows
                                // keep the margin they were created with.
                                bottomMargin = ResUtils.getDimen(
                                    if (selfSize - 1 == rankSize - 1) R.dimen.s else R.dimen.c
                                )
                            }
                        )
                        selfSize++
                    }
                }

                // Every reused row past the list's end, or whose entry is null, is hidden. Child i
                // shows entry i-1.
                for (index in 1 until childCount) {
                    val rankInfo = rankList?.safeEle(index - 1)
                    getChildAt(index)?.vg(rankInfo != null)
                }
                L.info(logTag, "rank container size: $childCount")
                // Null entries are skipped here and were hidden above. Each bound row opens the
                // profile of its own uid when tapped.
                rankList?.forEachIndexed { index, info ->
                    if (info == null) return@forEachIndexed
                    val itemView = getChildAt(index + 1)
                    bindRankItem(itemView, false, info)
                    itemView.onSingleClick {
                        SC.getService(IUserModuleSvr::class.java).showUserInfo(
                            this@IllustratedDetailActivity, info.uid
                        )
                    }
                }
            }

            // The scroll view's bottom margin switches between e and M to leave room for the
            // own-rank bar only when it is shown.
            val ownInfo = it.ownRank
            mBinding.contentSV.lp()?.apply {
                bottomMargin = ResUtils.getDimen(if (ownInfo != null) R.dimen.e else R.dimen.M)
            }
            // The own row always shows a numeric rank text, never the top-three logo, because
            // bindRankItem is called with isMyOwnerInfo true.
            mBinding.rankItem?.root?.apply {
                vg(ownInfo != null)
                ownInfo?.let {
                    this.setBackgroundResource(R.drawable.m0)
                    bindRankItem(this, true, it)
                }
            }
        }


        setActivityMissionView(data.activityDetail, inflater)
    }

    /**
     * A null activity hides relativeFirst and leaves the existing timer and mission rows
     * untouched.
     */
    private fun setActivityMissionView(
        activityDetailInfo: IllustratedActivityInfo?, layoutInflater: LayoutInflater
    ) {
        mBinding.relativeFirst.vg(activityDetailInfo != null)
        activityDetailInfo?.let { info ->
            mBinding.textSecond.text = "${DateUtils.formatTimestamp(info.startTimestamp)} - ${
                DateUtils.formatTimestamp(info.endTimestamp)
            }"

            mBinding.linearFirst?.apply {
                // Same single-header rule as rankView: the countdown header is added once at child
                // 0 with fixed height O.
                if (activityView == null) {
                    activityView = LayoutInflater.from(this@IllustratedDetailActivity).inflate(
                        R.layout.a, null
                    )
                    addView(
                        activityView, LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, ResUtils.getDimen(R.dimen.O)
                        )
                    )
                }
                activityView?.apply {
                    val countdownView = this.findViewById<TextView>(R.id.W0)
                    countdownView?.let {
                        // A one-shot listener that removes itself on the first layout pass. It
                        // then sets the header height to I + the countdown text's measured height
                        // + N, and only when that height is above 0.
                        it.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                val measureHeight = it.measuredHeight.takeIf { m -> m > 0 }
                                measureHeight?.let { height ->
                                    activityView?.lp()?.apply {
                                        this.height = ResUtils.getDimen(R.dimen.I) + height + ResUtils.getDimen(R.dimen.N)
                                    }?.also { lp ->
                                        activityView?.layoutParams = lp
                                    }
                                }
                            }
                        })
                    }
                }

                // Timestamps are divided by 1000 and the timer takes leftTime * 1000, so they are
                // treated as milliseconds. Example: end − current = 90 500 → 90 s, shown at once
                // by updateCountDown(90).
                val leftTime = (info.endTimestamp - info.currentTimestamp) / 1000
                updateCountDown(leftTime)
                // Called after the first display so a rebind replaces the running timer instead of
                // adding a second one.
                cancelCountDown()
                countDownTimer = object : CountDownTimer((leftTime * 1000), 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Rounds to the nearest second, so a tick at 89 996 ms shows 90 and not
                        // 89.
                        updateCountDown((millisUntilFinished + 500) / 1000)
                    }

                    override fun onFinish() {
                        // On expiry the detail is fetched again; the observer rebinds the page and
                        // starts a new timer if the new end time is still ahead.
                        loadDetail()
                    }
                }
                // With leftTime 0 or negative the timer is created but never started, so the
                // display stays at the value from updateCountDown and no reload follows.
                if (leftTime > 0) countDownTimer?.start()

                // 第 0 个子 View 为倒计时头部，任务项从下标 1 开始
                val missionList = info.missionList
                val missionSize = missionList?.size ?: 0
                val totalSize = missionSize + 1
                // Same row reuse as the rank list: rows are added until there are missionSize + 1
                // children, and rows are never removed.
                var selfSize = this.childCount
                if (selfSize < totalSize) {
                    while (selfSize < totalSize) {
                        addView(layoutInflater.inflate(R.layout.T0, null))
                        selfSize++
                    }
                }

                // Surplus rows and rows for null entries are hidden. Child i shows mission i-1.
                for (index in 1 until childCount) {
                    val missionInfo = missionList?.safeEle(index - 1)
                    getChildAt(index)?.vg(missionInfo != null)
                }
                L.info(logTag, "mission container size: $childCount")

                missionList?.forEachIndexed { index, item ->
                    if (item == null) return@forEachIndexed
                    getChildAt(index + 1)?.apply {
                        val missionIcon = this.findViewById<ImageView>(R.id.Z2)
                        val missionTitle = this.findViewById<TextView>(R.id.c3)
                        val missionProgress = this.findViewById<TextView>(R.id.a3)
                        val btn = this.findViewById<TextView>(R.id.d3)
                        val splitView = this.findViewById<View>(R.id.b3)

                        // Index of the last mission. Only that row hides its divider and gets
                        // bottom margin C; every other row gets 0, which also resets reused rows.
                        val realMissionSize = missionSize - 1
                        val lastItem = index == realMissionSize
                        splitView.vg(!lastItem)
                        this.lp()?.apply {
                            bottomMargin = if (lastItem) {
                                ResUtils.getDimen(R.dimen.C)
                            } else {
                                0
                            }
                        }?.also { lp ->
                            this.layoutParams = lp
                        }

                        ImageLoadUtils.loadImageAuto(
                            this@IllustratedDetailActivity, item.giftUrl, missionIcon
                        )
                        missionTitle.text = "${ResUtils.getString(R.string.Y1)} ${item.giftName}"
                        missionProgress.text = "${item.finishQuantity}/${item.quantity}"
                        // Only finishStatus 1 counts as finished; any other value shows the GO
                        // button.
                        val isFinish = item.finishStatus == 1
                        // 1 完成
                        btn.lp()?.apply {
                            width = ResUtils.getDimen(if (isFinish) R.dimen.m else R.dimen.L)
                            height = ResUtils.getDimen(if (isFinish) R.dimen.g else R.dimen.w)
                            marginEnd = ResUtils.getDimen(if (isFinish) R.dimen.n else R.dimen.a)
                        }?.also { lp -> btn.layoutParams = lp }
                        btn.setBackgroundResource(
                            if (isFinish) R.drawable.X0 else R.drawable.l0
                        )
                        // A finished button shows no text and its click listener is cleared,
                        // because a reused row may still hold a GO listener from an earlier bind.
                        btn.text = if (isFinish) "" else "GO"
                        if (!isFinish) {// 跳转房间
                            btn.onSingleClick {
                                // While the user is inside a room, GO re-enters that same room.
                                // When not in a room, it opens the main screen.
                                if (SC.getService(IRoomService::class.java).roomSession.roomEnterInfo.isEnterRoom) {
                                    // If the session has no roomInfo, the tap does nothing.
                                    SC.getService(IRoomService::class.java).roomSession.roomInfo
                                        ?.also { roomInfo ->
                                            val ticket = RoomTicket().apply {
                                                roomUid = roomInfo.uid
                                                roomId = roomInfo.roomId
                                                sourceType = 1000029L
                                                bundleParams = hashMapOf<String, Any>("enter_scene" to "图鉴详情")
                                            }
                                            when {
                                                // Only video rooms get a cover, a payment flag and a
                                                // password flag. A password counts as present when
                                                // roomPwd is non-empty.
                                                roomInfo.isVideoRoom -> {
                                                    ticket.apply {
                                                        ownerCover = roomInfo.cover
                                                        setIsPay(roomInfo.isHasPayment)
                                                        setHasPwd(!TextUtils.isEmpty(roomInfo.roomPwd))
                                                    }
                                                    SC.getService(IRoomModulesSvr::class.java).enterLiveRoom(
                                                        this@IllustratedDetailActivity, ticket
                                                    )
                                                }

                                                roomInfo.isAudioRoom -> {
                                                    SC.getService(IRoomModulesSvr::class.java).enterAudioRoom(
                                                        this@IllustratedDetailActivity, ticket
                                                    )
                                                }

                                                else -> {
                                                    // A room that is neither video nor audio falls back
                                                    // to the main screen.
                                                    SC.getService(IHomeModuleSvr::class.java).gotoMain(this@IllustratedDetailActivity)
                                                }
                                            }
                                        }
                                } else {
                                    SC.getService(IHomeModuleSvr::class.java).gotoMain(this@IllustratedDetailActivity)
                                }
                            }
                        } else {
                            btn.setOnClickListener(null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Expects colon-separated parts in day, hour, minute, second order; any missing part shows as
     * 00.
     */
    private fun updateCountDown(leftTime: Long) {
        val times = leftTime.leftSecondTimeTODHMS().split(":")
        val days = times.safeEle(0) ?: "00"
        val hours = times.safeEle(1) ?: "00"
        val minutes = times.safeEle(2) ?: "00"
        val seconds = times.safeEle(3) ?: "00"

        val dayTextView = activityView?.findViewById<TextView>(R.id.M)
        var width = ResUtils.getDimen(R.dimen.k)
        var padding = 0
        // Day text longer than two characters (for example "123") switches to wrap_content with l
        // padding on both sides. Otherwise it uses fixed width k with no padding, which also
        // resets a view that was widened before.
        if (days.length > 2) {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            padding = ResUtils.getDimen(R.dimen.l)
        }
        dayTextView?.lp()?.apply {
            this.width = width
        }
        dayTextView?.setPadding(padding, 0, padding, 0)
        dayTextView?.text = days

        val hourTextView = activityView?.findViewById<TextView>(R.id.O0)
        hourTextView?.text = hours

        val minuTextView = activityView?.findViewById<TextView>(R.id.Y2)
        minuTextView?.text = minutes

        val secondTextView = activityView?.findViewById<TextView>(R.id.g4)
        secondTextView?.text = seconds
    }

    /**
     * Safe to call when no timer exists; it clears the reference so a later check does not reuse a
     * cancelled timer.
     */
    private fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Binds one rank row. Rows in the list and the own-rank bar share this layout; the bar
     * (isMyOwnerInfo true) gets extra start and end margins, including on the crown icon when the
     * layout has one.
     */
    private fun bindRankItem(view: View, isMyOwnerInfo: Boolean, item: IllustratedBookRankInfo) {
        val rankLogo = view.findViewById<ImageView>(R.id.t4)
        val userIcon = view.findViewById<ImageView>(R.id.e)
        val rankTv = view.findViewById<TextView>(R.id.q3)
        val nickTv = view.findViewById<TextView>(R.id.e3)
        val timeTv = view.findViewById<TextView>(R.id.o4)
        if (isMyOwnerInfo) {
            rankTv.lp()?.apply {
                marginStart = ResUtils.getDimen(R.dimen.n)
            }
            userIcon.lp()?.apply {
                marginStart = ResUtils.getDimen(R.dimen.K)
            }
            timeTv.lp()?.apply {
                marginEnd = ResUtils.getDimen(R.dimen.p)
            }
            val crownIcon = view.findViewById<ImageView>(R.id.d)
            crownIcon?.lp()?.apply {
                marginStart = ResUtils.getDimen(R.dimen.J)
            }
        }
        // Only list rows ranked "1", "2" or "3" show a logo image instead of the rank text. Any
        // other rank string, including empty, is shown as text.
        val isTop3Rank = !isMyOwnerInfo && when (item.rank) {
            "1", "2", "3" -> true
            else -> false
        }
        rankLogo.vg(isTop3Rank)
        rankTv.vg(!isTop3Rank)
        if (isTop3Rank) {
            val rankId = when (item.rank) {
                "1" -> R.drawable.Y0
                "2" -> R.drawable.Z0
                "3" -> R.drawable.a1
                else -> 0
            }
            rankLogo.setImageResource(rankId)
        } else {
            rankTv.text = item.rank
        }
        ImageLoadUtils.loadAvatarSmall(this@IllustratedDetailActivity, item.avatar, userIcon)
        nickTv.text = item.nick ?: ""
        // Only for the own row, a zero timestamp shows the V0 text. Otherwise each space in the
        // formatted date becomes a line break, so date and time stack on two lines.
        timeTv.text = DateUtils.formatTimestamp(item.timestamp).let { text ->
            if (isMyOwnerInfo && item.timestamp == 0L) {
                ResUtils.getString(R.string.V0)
            } else {
                text?.replace(" ", "\n")
            }
        }
    }

    /**
     * The result arrives through the observer set in initDataObserver, not through a return value.
     */
    private fun loadDetail() {
        mViewModel.queryIllustratedBookDetailInfo(userId, illustratedId)
    }
}
