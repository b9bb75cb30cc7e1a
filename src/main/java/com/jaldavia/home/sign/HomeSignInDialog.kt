/*
 * Shows the home sign-in dialog. It reads a HomeSignData from the HomeSignInDialog argument to
 * fill a reward list and a day list, and it offers close, see-more and reminder controls. The
 * reminder flag is read from Config per user uid in setView. Either the icon or the text toggles
 * it, after which it is redrawn and then reported and sent to the home manager through
 * syncRemindSetting. Back and outside touches cannot cancel it, so inside this class it is
 * dismissed by the close and see-more buttons, each of which also reports a stat event.
 */
package com.jaldavia.home.sign

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeDialogSignInBinding
import com.jaldavia.home.dialog.HomeNotificationDialog
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.utils.ImageUtil
import com.jaldavia.service.api.app.AppConstant
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.home.HomeRoomConstant
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.bean.HomeSignData
import com.jaldavia.service.api.user.bean.HomeSignReward
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.dalvenix.core.util.Config

/**
 * 描述文件作用: 首页的签到弹窗
 */
class HomeSignInDialog : BaseDialogFragment(){
    /**
     * Assigned in getContentView; setListener and setView both use it, so that call must have run
     * before them.
     */
    private lateinit var binding: HomeDialogSignInBinding
    private var remindOn = false
    /**
     * Set from HomeSignData.jumpUrl in setView and opened by the see-more button.
     */
    private var jumpUrl: String = ""
    override fun getContentView(): View {
        binding = HomeDialogSignInBinding.inflate(
            layoutInflater
        )
        return binding.root
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun getHeight(): Int {
        return ResUtils.getDimen(R.dimen.Q)
    }

    override fun setListener() {
        super.setListener()
        // Both the fragment flag and the dialog's own flags are set; if dialog is null here, only
        // isCancelable takes effect.
        isCancelable = false
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        binding.homeIvClose.onSingleClick { onCloseClick(it) }
        binding.homeTvSee.onSingleClick { onSeeMoreClick(it) }
        binding.homeIvRemind.onSingleClick { onRemindIconClick(it) }
        binding.homeTvRemind.onSingleClick { onRemindTextClick(it) }
    }

    override fun setView() {
        super.setView()
        // The key is SHOW_SIGN_IN_KEY plus the current user's uid, so each account has its own
        // switch, off by default.
        remindOn = Config.getInstance(requireContext()).getBoolean(HomeRoomConstant.SHOW_SIGN_IN_KEY + SC.get(IUserService::class.java).profile.getUserInfo().uid, false)
        refreshRemindIcon()

        // A missing argument, or one that is not HomeSignData, leaves both lists without adapters
        // and jumpUrl unchanged.
        val data = arguments?.getSerializable("HomeSignInDialog")
        if (data is HomeSignData){
            // Rewards are bound to binding.dayList and the daily tickets to binding.rewardList;
            // each list is skipped when its field is null.
            data.rewards?.let { setupAwardList(it) }
            jumpUrl = data.jumpUrl
            data.tickets?.let { setupDayList(it, data.signDays) }
        }
        ImageUtil.loadImage(requireContext(), R.drawable.I, binding.avatarImage)
        StatHelper.reportSignInExposureClick(1, "7日签到弹窗曝光" , 1)
    }

    private fun setupAwardList(awardData:List<HomeSignReward>){
        val adapter =HomeSignAwardAdapter(awardData)
        val listManager = WrapContentLLManager(this.requireContext(), LinearLayoutManager.HORIZONTAL)
        binding.dayList.layoutManager = listManager
        binding.dayList.adapter = adapter
    }

    /**
     * signDay passes through unchanged to HomeSignDayAdapter, which compares it against each row's
     * 1-based day.
     */
    private fun setupDayList(data : List<Int>, signDay: Int){
        val adapter = HomeSignDayAdapter(data, signDay)
        val listManager = WrapContentLLManager(this.requireContext(), LinearLayoutManager.HORIZONTAL)
        binding.rewardList.layoutManager = listManager
        binding.rewardList.adapter = adapter
    }

    private fun onCloseClick(view: View){
        StatHelper.reportSignInExposureClick(2, "7日签到弹窗曝光-关闭按钮" , 2)
            dismissAllowingStateLoss()
    }

    private fun onSeeMoreClick(view: View){
        // The web page opens with this fragment's context before the stat is reported and the
        // dialog is dismissed.
        CommonWebViewActivity.start(requireContext(), jumpUrl)
        StatHelper.reportSignInExposureClick(3, "7日签到弹窗曝光-seemore跳转h5按钮" , 2)
        dismissAllowingStateLoss()
    }

    private fun onRemindIconClick(view: View){
        remindOn = !remindOn
        refreshRemindIcon()
        syncRemindSetting()
    }

    /**
     * Does the same toggle, redraw and sync as the icon, so both controls keep one shared state.
     */
    private fun onRemindTextClick(view: View){
        remindOn = !remindOn
        refreshRemindIcon()
        syncRemindSetting()
    }

    private fun refreshRemindIcon(){
        if (remindOn){
            binding.homeIvRemind.setImageResource(R.drawable.H)
        }else{
            binding.homeIvRemind.setImageResource(R.drawable.G)
        }
    }

    private fun syncRemindSetting(){
        // Turning the reminder on reports a stat and, when system notifications are disabled,
        // shows a HomeNotificationDialog as a child of this dialog; the switch stays on either
        // way.
        if (remindOn){
            StatHelper.reportSignInExposureClick(4, "签到提醒按钮开启" , 2)
            //弹窗提醒用户没开通知栏
            if (!AppConstant.isNotificationEnabled()) {
                HomeNotificationDialog().apply {
                    arguments = Bundle()
                }.show(childFragmentManager,"HomeNotificationDialog")
            }
        }else{
            StatHelper.reportSignInExposureClick(5, "签到提醒按钮关闭" , 2)
        }

        // On every toggle, the new state goes to the home manager as 1 or 0, after the stat and
        // any notification prompt.
        SC.get(IHomeService::class.java).homeMgr.setSignInRemind(if (remindOn) 1 else 0)
    }

    companion object{
    }
}
