/*
 * Shows a full-width dialog anchored to the bottom of the screen with the viewer's fan club
 * standing: club details, the viewer's intimacy progress and three task rows. When observers are
 * set up, it reads clubId and clubOwnerUid from the arguments and asks UserVM for member info,
 * club info and intimacy tasks. The results come back on named LiveDataBus channels, and each
 * channel feeds one bind method. A luck-draw award or a successful gift send triggers a new club
 * and task request; the gift path is delayed on mHandler, which onDestroy clears.
 */
package com.jaldavia.user.fans

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.base.core.BaseApp
import com.base.core.WebUrl
import com.base.core.base.LiveDataBus
import com.base.core.utils.ResUtils
import com.base.core.utils.vg
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.NumberFormatUtils
import com.jaldavia.service.api.gift.GiftEvent
import com.jaldavia.service.api.user.bean.ClubFansAward
import com.jaldavia.service.api.user.bean.FansClubInfo
import com.jaldavia.service.api.user.bean.FansClubIntimacyTaskInfo
import com.jaldavia.service.api.user.bean.FansData
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.jaldavia.user.R
import com.jaldavia.user.UserVM
import com.jaldavia.user.databinding.UserDialogFragmentAddedFansBinding
import java.util.Locale
import kotlin.math.roundToInt

class UserAddedFansDialog : MVVMBaseDialogFragment<UserVM>() {

    companion object

    /**
     * Stays 0 when no arguments are supplied, so later refreshes triggered by bus events would
     * then query club 0.
     */
    private var fanClubId: Long = 0
    private var clubOwnerUid: Long = 0

    private lateinit var binding: UserDialogFragmentAddedFansBinding

    override fun getHeight(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.B).toInt()
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getContentView(): View {
        binding = UserDialogFragmentAddedFansBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Member info is requested only here. Club info and tasks go through requestFanClubData so
        // that later events can request them again.
        arguments?.let {
            fanClubId = it.getLong("clubId")
            mViewModel.queryUserInfoInFansClub(fanClubId)
            requestFanClubData()
            clubOwnerUid = it.getLong("clubOwnerUid")
        }

        // Replies to the view model requests arrive on these shared channels rather than as return
        // values, and the observers stop with this dialog's lifecycle.
        LiveDataBus.with("ROOM_FAN_CLUB_QUERY_INFO", FansClubInfo::class.java).observe(this) {
            onFanClubInfo(it)
        }
        LiveDataBus.with("ROOM_FAN_CLUB_QUERY_MEMBER_INFO", FansData::class.java).observe(this) {
            onMemberInfo(it)
        }

        LiveDataBus.with("ROOM_FAN_CLUB_QUERY_FANS_INTIMACY_TASK", FansClubIntimacyTaskInfo::class.java).observe(this) {
            onIntimacyTaskInfo(it)
        }

        // A draw result both refreshes the task list, which can disable the draw button, and shows
        // the award in its own dialog.
        LiveDataBus.with("ROOM_FAN_CLUB_LUCK_DRAW", ClubFansAward::class.java).observe(this) {
            onLuckDrawAward(it)
        }

        LiveDataBus.with("ROOM_GIFT_SENT_SUCCEED", GiftEvent.OnSendGiftSucceedEvent::class.java).observe(this) {
            onGiftSent(it)
        }
    }

    override fun setListener() {
        super.setListener()
        binding.emptyLayout.setOnClickListener { openPrivilegePage(it) }
    }

    private fun onIntimacyTaskInfo(it: FansClubIntimacyTaskInfo) {
        bindIntimacyTasks(it)
    }

    private fun onLuckDrawAward(it: ClubFansAward) {
        requestFanClubData()
        AwardDialog(requireContext(), it).show()
    }

    private fun onGiftSent(it: GiftEvent.OnSendGiftSucceedEvent) {
        // The refresh runs 300 ms later on mHandler. onDestroy removes any refresh still pending,
        // so it cannot run against a destroyed dialog.
        mHandler.postDelayed({
            refreshFanClubDataDelayed()
        }, 300L)
    }

    private fun refreshFanClubDataDelayed() {
        requestFanClubData()
    }

    private fun onFanClubInfo(it: FansClubInfo) {
        bindFanClubInfo(it)
    }

    private fun onMemberInfo(it: FansData) {
        bindMemberData(it)
    }

    private fun requestFanClubData() {
        mViewModel.checkFansClub(fanClubId)
        mViewModel.queryFansClubIntimacyTask(fanClubId)
    }

    private fun openPrivilegePage(view: View?) {
        CommonWebViewActivity.start(requireContext(), WebUrl.USER_FANS_PRIVILEGE + "?fanClubId=$fanClubId")
    }

    /**
     * 绑定fan club的信息
     */
    private fun bindFanClubInfo(data: FansClubInfo) {
        ImageLoadUtils.loadDefaultImage(context, data.avatar, binding.firstAvatar)

        binding.hintText.text = String.format(ResUtils.getText(R.string.G2), data.nick)
        // Rank and member count go through formatCappedObject before filling the format strings.
        binding.countText.text = String.format(ResUtils.getText(R.string.o0), NumberFormatUtils.formatCappedObject(data.rank))
        binding.titleText.text = String.format(ResUtils.getText(R.string.n0), NumberFormatUtils.formatCappedObject(data.memberNum))
    }

    /**
     * 绑定任务列表
     */
    private fun bindIntimacyTasks(data: FansClubIntimacyTaskInfo) {
        // Builds three fixed rows in order: type 0 with a button that is disabled once
        // data.isLuckDraw is true, type 1 showing totalIntimacy, and type 2 showing the capped
        // value below.
        val taskList = ArrayList<FansTaskInfo>()
        taskList.add(FansTaskInfo(
            clubId = fanClubId,
            withExtraTitle = true,
            extraTitleIcon = R.drawable.W0,
            extraTitle = ResUtils.getText(R.string.p0),
            type = 0,
            icon = R.drawable.V0,
            title = ResUtils.getText(R.string.v0),
            subInfo = ResUtils.getText(R.string.u0),
            isBtnEnable = !data.isLuckDraw,
            actionTxt = ResUtils.getText(R.string.t0)
        ))
        taskList.add(FansTaskInfo(
            clubId = fanClubId,
            withExtraTitle = true,
            extraTitleIcon = R.drawable.e1,
            extraTitle = ResUtils.getText(R.string.q0),
            type = 1,
            icon = R.drawable.f1,
            title = String.format(ResUtils.getText(R.string.x0), data.totalIntimacy),
            subInfo = ResUtils.getText(R.string.w0),
            isBtnEnable = true,
            actionTxt = ResUtils.getText(R.string.A0)
        ))

        // 最多按 100 显示
        val diamond = data.micoinIntimacy?.toFloat() ?: 0f
        // For example, null becomes 0f, 250 is shown as 100 and 42.5 stays 42.5. Locale.US keeps
        // the decimal point the same whatever the device locale.
        val diamond100 = if (diamond > 100f) { 100f } else diamond
        taskList.add(FansTaskInfo(
            clubId = fanClubId,
            withExtraTitle = false,
            extraTitleIcon = 0,
            extraTitle = "",
            type = 2,
            icon = R.drawable.f1,
            title = String.format(Locale.US, ResUtils.getText(R.string.z0), diamond100),
            subInfo = ResUtils.getText(R.string.y0),
            isBtnEnable = true,
            actionTxt = ResUtils.getText(R.string.A0)
        ))
        val layoutManager = WrapContentLLManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        val adapter = FansTaskInfoAdapter(taskList)
        // The adapter receives the owner uid through setClubId, while each row carries fanClubId.
        adapter.setClubId(clubOwnerUid)
        // Each task response creates a new layout manager and adapter, replacing the previous list
        // entirely.
        binding.recyclerView.adapter = adapter
    }

    private fun bindMemberData(data: FansData) {
        ImageLoadUtils.loadDefaultImage(context, data.avatar, binding.secondAvatar)

        val currentIntimacy = data.currentIntimacy.toFloat()
        val nextIntimacy = data.nextLevelIntimacy.toFloat()
        // This guards against dividing by zero. For example, 30 of 120 gives 0.25, which becomes
        // 25. When nextLevelIntimacy is 0 or less, the bar keeps its earlier value.
        if (nextIntimacy > 0) {
            val progress = currentIntimacy / nextIntimacy
            binding.progressBar.setProgress((progress * 100).roundToInt())
        }
        val levelDiff = data.currentLevel - data.nextLevel
        // The remaining-intimacy hint is shown only when currentLevel differs from nextLevel and
        // is hidden otherwise.
        val isSameLevel = levelDiff == 0
        binding.emptyText.vg(!isSameLevel)
        if (!isSameLevel) {
            // The shortfall is printed with two decimals in US format. For example, 120 − 30 gives
            // "90.00".
            binding.emptyText.text = String.format(ResUtils.getText(R.string.r0), String.format(Locale.US, "%.2f", (nextIntimacy - currentIntimacy)))
        }
        // The medal view is given the medal level, medal name and current level.
        binding.fansView.showFans(data.currentMedalLevel, data.medalName, data.currentLevel)
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null drops every pending callback, including delayed refreshes queued by
        // onGiftSent.
        mHandler.removeCallbacksAndMessages(null)
    }
}
