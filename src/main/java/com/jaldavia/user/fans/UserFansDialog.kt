/*
 * Shows a bottom sheet with a user's fan club details and lets the viewer join that club.
 * initDataObserver reads the "uid" argument, starts the view model queries and subscribes to their
 * replies, which come back through the view model's fans LiveData and through named LiveDataBus
 * channels. The shared isFanClubMember flag decides which action code each click reports and
 * whether a join request is sent. Join code 0 marks membership, queries again and checks for a
 * first join, which opens a child welcome dialog; any other code opens a recharge prompt; a
 * FANS_WELCOME_DISMISS event closes this sheet.
 */
package com.jaldavia.user.fans

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.base.core.BaseApp
import com.base.core.WebUrl
import com.base.core.base.LiveDataBus
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.user.bean.FansBean
import com.jaldavia.service.api.user.bean.FansFirstJoin
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.jaldavia.user.R
import com.jaldavia.user.UserVM
import com.jaldavia.user.databinding.UserDialogFragmentFansBinding

/**
 * 粉丝团信息弹框
 */
class UserFansDialog : MVVMBaseDialogFragment<UserVM>() {
    /**
     * Assigned in getContentView; every other method that touches a view relies on that having run
     * first.
     */
    private lateinit var binding: UserDialogFragmentFansBinding

    /**
     * Read from the "uid" argument; without arguments it stays 0, so a join is skipped while the
     * member and rank links still end in "0".
     */
    private var userId: Long = 0

    /**
     * 是否已经是粉丝团成员
     */
    private var isFanClubMember = false

    override fun getContentView(): View {
        binding = UserDialogFragmentFansBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The four perks are fixed local drawables and strings, not server data, so the list is built
     * once here.
     */
    override fun setView() {
        super.setView()

        // 粉丝权益
        val list = ArrayList<FansPower>()
        list.add(FansPower(R.drawable.T0, ResUtils.getText(R.string.s0)))
        list.add(FansPower(R.drawable.R0, ResUtils.getText(R.string.k0)))
        list.add(FansPower(R.drawable.S0, ResUtils.getText(R.string.a0)))
        list.add(FansPower(R.drawable.U0, ResUtils.getText(R.string.p1)))
        setAdapter(list)
    }

    override fun setListener() {
        super.setListener()
        // 粉丝排行榜
        binding.fansRank.setOnClickListener { v -> onFansRankClick(v) }

        // 粉丝团成员
        binding.fansMember.setOnClickListener { v -> onFansMemberClick(v) }

        // 粉丝团守则
        binding.fansRule.setOnClickListener { v -> onFansRuleClick(v) }

        // 加入粉丝团
        binding.tvJoin.setOnClickListener { v -> onJoinClick(v) }
    }

    /**
     * 加入粉丝团
     */
    private fun onJoinClick(v: View?) {
        // A member only gets a toast and a report; a non-member sends a join request whose result
        // arrives later on the ROOM_FAN_CLUB_JOIN channel and is handled in onFanClubJoin.
        if (isFanClubMember) {
            // 已经是粉丝
            BellToast.showToast(ResUtils.getText(R.string.w2))

            // 上报
            SC.getService(IAppSvr::class.java).logCtrl.logAction("100010", 44)
            return
        } else {
            // 未加入
            SC.getService(IAppSvr::class.java).logCtrl.logAction("100010", 34)
            if (userId > 0) {
                mViewModel.joinFanClub(userId)
            }
        }
    }

    /**
     * 粉丝团守则
     */
    private fun onFansRuleClick(v: View?) {
        if (isFanClubMember) {
            SC.getService(IAppSvr::class.java).logCtrl.logAction("100010", 33)
        } else {
            SC.getService(IAppSvr::class.java).logCtrl.logAction("100010", 43)
        }
        // The rule page takes no user id, unlike the member and rank pages below.
        CommonWebViewActivity.start(requireContext(), WebUrl.getFansRuleUrl())
    }

    /**
     * 粉丝团成员
     */
    private fun onFansMemberClick(v: View?) {
        if (isFanClubMember) {
            SC.getService(IAppSvr::class.java).logCtrl.logAction("100010", 32)
        } else {
            SC.getService(IAppSvr::class.java).logCtrl.logAction("100010", 42)
        }
        // The id is appended as text, so userId 123 opens the member URL followed by "123".
        CommonWebViewActivity.start(requireContext(), WebUrl.getFansMemberUrl() + userId)
    }

    /**
     * 粉丝排行榜
     */
    private fun onFansRankClick(v: View?) {
        if (isFanClubMember) {
            SC.getService(IAppSvr::class.java).logCtrl.logAction("100010", 31)
        } else {
            SC.getService(IAppSvr::class.java).logCtrl.logAction("100010", 41)
        }
        CommonWebViewActivity.start(requireContext(), WebUrl.getFansRankUrl() + userId)
    }

    /**
     * The window sits at the bottom, spans the full width and has a fixed height taken from a
     * dimension resource.
     */
    protected override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    protected override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    protected override fun getHeight(): Int {
        return BaseApp.gContext.getResources().getDimension(R.dimen.x).toInt()
    }

    protected override fun isSetWindow(): Boolean {
        return true
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // With no arguments no query is sent, but the observers below are still registered and
        // wait for events from elsewhere.
        if (arguments != null) {
            userId = arguments!!.getLong("uid")

            // 查询成员的粉丝团信息
            mViewModel.queryFansInfo(userId)
            // 查询是否已加入粉丝团 (ROOM_FAN_CLUB_CHECK)
            mViewModel.queryRoomClubInfo(userId)
        }

        // 是否已加入粉丝团
        LiveDataBus.with("ROOM_FAN_CLUB_CHECK", Boolean::class.java)
            .observe(this) { flag ->
                handleFanClubCheck(flag)
            }

        // 展示粉丝团信息
        mViewModel.getFansInfo()
            .observe(
                this
            ) { fansBean -> handleFansLoaded(fansBean!!) }

        // 粉丝欢迎弹框消失
        LiveDataBus.with("FANS_WELCOME_DISMISS").observe(this
        ) { data -> this.onWelcomeDismiss(data) }

        // 粉丝团加入回调
        LiveDataBus.with("ROOM_FAN_CLUB_JOIN", Int::class.java)
            .observe(this
            ) { code -> this.onFanClubJoin(code!!) }

        // 粉丝团首次加入回调
        LiveDataBus.with("ROOM_FAN_CLUB_FIRST_JOIN", FansFirstJoin::class.java)
            .observe(this
            ) { data -> this.onFirstJoinResult(data!!) }
    }

    /**
     * 粉丝团首次加入回调
     */
    private fun onFirstJoinResult(data: FansFirstJoin) {
        // A first join shows the medal welcome dialog; a repeat join shows the same toast as
        // clicking join while already a member.
        if (data.isFirstJoin) {
            // 首次加入
            showWelcomeDialog(data)
        } else {
            // 非首次加入
            BellToast.showToast(ResUtils.getText(R.string.w2))
        }
    }

    /**
     * 粉丝团加入
     */
    private fun onFanClubJoin(code: Int) {
        // Only code 0 counts as success; every other code is treated as a failed join and leads to
        // the recharge prompt. The flag is set before the follow-up check is sent, so the reply
        // cannot clear it.
        if (code == 0) {
            // 加入成功
            isFanClubMember = true

            // 刷新用户状态
            mViewModel.refreshUserState()

            // 查询是否已加入粉丝团 (ROOM_FAN_CLUB_CHECK)
            mViewModel.queryRoomClubInfo(userId)

            // 查询是否首次加入 (ROOM_FAN_CLUB_FIRST_JOIN)
            mViewModel.checkFirstJoinFanClub()


        } else {
            // 加入失败
            showChargeDialog()
        }
    }

    /**
     * 粉丝欢迎弹框关闭
     */
    private fun onWelcomeDismiss(data: Any?) {
        // 关闭自己
        dismissAllowingStateLoss()
    }

    /**
     * 填充粉丝团数据至View中
     */
    private fun bindFansInfo(data: FansBean?) {
        // 头像
        val head = data!!.avatar
        ImageLoadUtils.loadDefaultImage(
            context,
            head, binding.ivAvatar
        )
        // 标题
        val name = ResUtils.getText(R.string.G2)
        // The title string resource is a format pattern, and the club owner's nickname fills its
        // placeholder.
        binding.tvTitle.text = String.format(name, data.nick)

        // 加入条件
        binding.tvJoin.text = data.joinConditionDesc

        // 价值
        binding.tvWorth.text = data.worthCoinsDesc
    }

    /**
     * The perks scroll horizontally, and the layout manager sizes the list to its content.
     */
    private fun setAdapter(list: List<FansPower>) {
        val adapter = FansAdapter(list)
        binding.rvPower.layoutManager = WrapContentLLManager(requireContext(), RecyclerView.HORIZONTAL)
        binding.rvPower.adapter = adapter
    }

    private fun handleFanClubCheck(flag: Boolean) {
        // The flag is stored first, so the report below matches the new state. A check asked
        // before a join here can answer after it: its "not a member" must not undo the join.
        isFanClubMember = flag || isFanClubMember
        if (isFanClubMember) {
            SC.getService(IAppSvr::class.java).logCtrl.logAction("100010", 40)
        } else {
            SC.getService(IAppSvr::class.java).logCtrl.logAction("100010", 30)
        }
    }

    /**
     * 粉丝团信息查到后填充到UI
     */
    private fun handleFansLoaded(fansBean: FansBean) {
        bindFansInfo(fansBean)
    }

    /**
     * The keys must match what UserFansWelcomeDialog reads in setView. Shown with
     * childFragmentManager, the welcome dialog belongs to this fragment.
     */
    private fun showWelcomeDialog(data: FansFirstJoin) {
        val dialog = UserFansWelcomeDialog()
        val bundle = Bundle()
        bundle.putInt("level", data.medalLevel)
        bundle.putString("name", data.medalName)
        bundle.putInt("memberLevel", data.memberLevel)
        bundle.putLong("fanClubId", data.fanClubId)
        dialog.setArguments(bundle)
        dialog.show(childFragmentManager, "UserFansWelcomeDialog")
    }

    /**
     * The failure report is sent before the prompt appears; each button then sends its own report.
     */
    private fun showChargeDialog() {
        // 上报
        SC.getService(IAppSvr::class.java).logCtrl.logAction("100010", 35)

        // 弹框去充值
        val dialog = BaseDialog(requireContext(),
            ResUtils.getText(R.string.M0),
            object : BaseDialog.OnDialogClickListener {
                override fun onCancel() {
                    // 上报
                    SC.getService(IAppSvr::class.java).logCtrl.logAction("100010", 37)
                }

                override fun onOk() {
                    // 跳转充值页面
                    if (getContext() != null) {
                        SC.getService(IUserModuleSvr::class.java).startCharge(context)
                    }

                    // 上报
                    SC.getService(IAppSvr::class.java).logCtrl.logAction("100010", 36)
                }
            })
        dialog.show()
    }
}
