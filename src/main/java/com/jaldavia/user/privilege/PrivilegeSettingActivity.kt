/*
 * Shows the privilege settings screen, with a blocked-friends entry, a message-settings entry, a
 * do-not-disturb summary and a stealth switch, and drives it from PrivilegeViewModel. setView
 * reads the user's SVIP flag and wires the click handlers, while initData observes the view
 * model's LiveData and starts the network queries. The switch tap reads the cached stealth state
 * and either asks for an update or opens the half-screen SVIP page. When an update result arrives,
 * the cached state flips and is re-posted, so updateStealthView redraws the switch. The
 * do-not-disturb text changes from either the fetched site info or a PrivilegeEvent.
 */
package com.jaldavia.user.privilege

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.base.core.WebUrl
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.activity.AbsActivity
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.message.activity.BlackFriendActivity
import com.jaldavia.mobile.ui.widget.marqueeview.Utils
import com.jaldavia.mobile.utils.ImageUtil
import com.jaldavia.service.api.app.AppEvent
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.bean.rsp.UserStealthState
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserActivityPrivilegeSettingBinding
import com.jaldavia.user.setting.SettingInvisibilityTipsDialog
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PrivilegeSettingActivity : AbsActivity<PrivilegeViewModel, UserActivityPrivilegeSettingBinding>(UserActivityPrivilegeSettingBinding::inflate) {
    /**
     * Request code passed with every stealth update call.
     */
    private val apiCode = 11
    /**
     * Stays false unless setView reads a true flag from the user profile; it decides both whether
     * stealth is queried and what a switch tap does.
     */
    private var isSVip = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CoreUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        CoreUtils.unregister(this)
    }

    override fun onError(apiCode: Int, msg: String) {
        super.onError(apiCode, msg)
    }

    private fun openBlackFriendList() {
        BlackFriendActivity.start(this)
    }

    private fun openMessageSetting(){
        val intent = Intent(this, MessageSettingActivity::class.java)
        startActivity(intent)
    }

    /**
     * Moves secondDivider inside flRoomSwitch as the knob and swaps the background: stealth true
     * gives END or CENTER_VERTICAL, false gives START or CENTER_VERTICAL.
     */
    private fun updateStealthView(stealth: Boolean) {
        val frameLayout = binding.flRoomSwitch
        val padding = if (stealth) {
            frameLayout.setBackgroundResource(R.drawable.user_stealth_switch_on)
            Gravity.END
        } else {
            frameLayout.setBackgroundResource(R.drawable.user_stealth_switch_off)
            Gravity.START
        }
        val params = binding.secondDivider.layoutParams as FrameLayout.LayoutParams
        params.gravity = padding or Gravity.CENTER_VERTICAL
        binding.secondDivider.layoutParams = params
    }

    override fun setView() {
        L.log("PrivilegeSetting","setView")
        try {
            // If the profile lookup throws, the catch leaves isSVip false and the user is handled
            // as non-SVIP.
            isSVip = SC.get(IUserService::class.java).profile.userInfo.isSVip
            val svipLevel = SC.get(IUserService::class.java).profile.userInfo.svipLevel
            L.log("PrivilegeSetting","isSVip:$isSVip svipLevel:$svipLevel")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val imageUtil= ImageUtil
        imageUtil.loadImage(this,R.drawable.user_privilege_icon_primary,binding.firstIcon)
        imageUtil.loadImage(this,R.drawable.user_privilege_icon_primary,binding.secondIcon)
        imageUtil.loadImage(this,R.drawable.user_privilege_icon_secondary,binding.thirdIcon)

        binding.toolBar.setOnBackBtnListener {
            finish()
        }
        binding.userLayoutBlack.onSingleClick {
            openBlackFriendList()
            // Navigation has already started, so a failure while logging the tap is only printed.
            try {
                val iAppSvr: IAppSvr = SC.get(
                    IAppSvr::class.java
                )
                iAppSvr.logCtrl.tryLogEvents(
                    "100005",
                    JsonParserUtil.toJson(
                        BaseLogAction("184")
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding.rlPrivilege.onSingleClick {
            showSvipDialog()
        }
        // Non-SVIP users and SVIP users with canStealth false get the SVIP dialog. If the stealth
        // state has not loaded yet, the tap does nothing.
        binding.flRoomSwitch.onSingleClick {
            if (isSVip) {
                val stealthValue = mViewModel.stealthStateLiveData.value
                val stealth = stealthValue?.stealth
                val canStealth = stealthValue?.canStealth
                L.log("PrivilegeSetting","stealth:$stealth")
                if (stealth != null && canStealth != null) {
                    if (canStealth) {
                        // A stealth user turning it off is sent straight to the update. Turning it
                        // on may first show the invisibility tips dialog, and the update is sent
                        // only after that dialog is dismissed.
                        if (stealth) {
                            mViewModel.updateUserStealth(false, apiCode)
                        } else {
                            val settingInvisibilityTipsDialog = SettingInvisibilityTipsDialog.createIfNeeded(this)
                            if (settingInvisibilityTipsDialog == null) {
                                mViewModel.updateUserStealth(true, apiCode)
                            } else {
                                settingInvisibilityTipsDialog.setDismissListener {
                                    mViewModel.updateUserStealth(true, apiCode)
                                }
                                settingInvisibilityTipsDialog.show(
                                    supportFragmentManager,
                                    SettingInvisibilityTipsDialog::class.java.simpleName
                                )
                            }
                        }
                    } else {
                        showSvipDialog()
                    }
                }
            } else {
                showSvipDialog()
            }
        }
        binding.rlMessage.onSingleClick {
            openMessageSetting()
        }
        // Draws the switch as off until queryUserStealth delivers a real state.
        updateStealthView(false)
    }

    override fun initData() {
        L.log("PrivilegeSetting","initData")
        mViewModel.disturbInfoLiveData.observe(this) {
            // True when every noDisturbType entry is 1, for example [1,1]. [1,2] gives false. A
            // null info object, a null list or an empty list also give true.
            val isAll = it?.noDisturbType?.all { it == 1 } ?: true
            updateTipText(isAll)

        }
        mViewModel.stealthStateLiveData.observe(this) {
            updateStealthView(it.stealth)
        }
        // Any emitted value counts as success. The cached stealth flag is inverted and a new
        // UserStealthState is posted so the observer above redraws the switch.
        mViewModel.updateResultLiveData.observe(this) {
            mViewModel.stealthStateLiveData.value?.let {
                it.stealth = !it.stealth
                mViewModel.stealthStateLiveData.value = UserStealthState(it.canStealth, it.stealth)
            }
        }
        // Uses isSVip as setView left it. Non-SVIP users never query stealth, so their switch
        // stays in the off state.
        if (isSVip){
            mViewModel.queryUserStealth()
        }
        mViewModel.requestDisturbSiteInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPrivilegeEvent(event: AppEvent.PrivilegeEvent?) {
        event?.let {
            updateTipText(event.isAll)
        }
    }

    private fun updateTipText(isAll: Boolean) {
        val tip = if(isAll) {
            ResUtils.getString(R.string.user_no_disturb_all)
        }else{
            ResUtils.getString(R.string.user_no_disturb_part)
        }
        binding.titleText.text = tip
    }

    // Opens the SVIP page in a half-screen dialog
    private fun showSvipDialog() {
        // The dialog gets half the screen height, for example 1000 from a 2000 px screen. Nothing
        // is shown if the router does not return a DialogFragment.
        val map = HashMap<String, Any?>()
        map["height"] = Utils.getScreenHeight(this) / 2
        map["url"] = WebUrl.getSvipUrlHalfScreen()
        val fragmentDialog =
            RouterManager.resolveFragment("/MGGlobal/GameFragmentDialog", map)
        if (fragmentDialog is DialogFragment) {
            fragmentDialog.show(
                this.supportFragmentManager,
                "RoomGameDialogFragment"
            )
        }
    }
}
