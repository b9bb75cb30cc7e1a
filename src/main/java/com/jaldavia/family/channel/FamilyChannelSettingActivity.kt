/*
 * Shows and edits one family channel's settings: speak mode, message mode, do-not-disturb, the
 * banned-list entry and clearing chat records. Config comes first from the cached family profile
 * and then from OnGetFamilyConfigInfoSucceedEvent, and each arrival goes through bindConfig.
 * Speak-mode and message-mode changes go to the view model, whose results trigger a fresh config
 * query. Do-not-disturb is read and written directly through IChatModuleSvr and kept in
 * notDisturb.
 */
package com.jaldavia.family.channel

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.family.R
import com.jaldavia.family.databinding.FamilyActivityChannelSettingBinding
import com.jaldavia.mobile.base.activity.BaseCommonTitleActivity
import com.jaldavia.mobile.common.dialog.BaseCommonDialog
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.widget.ToggleView
import com.jaldavia.service.api.family.IFamilyService
import com.jaldavia.service.api.family.OnDeleteFamilyChannelGroupChatRecordEvent
import com.jaldavia.service.api.family.OnGetFamilyConfigInfoSucceedEvent
import com.jaldavia.service.api.family.bean.FamilyConfigInfo
import com.jaldavia.service.api.im.IChatModuleSvr
import com.dalvenix.core.CoreUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 家族频道设置
 */
@Route(path = "/MGFamily/FamilyChannelSetting")
class FamilyChannelSettingActivity : BaseCommonTitleActivity<FamilyChannelVM>() {
    private lateinit var mBinding: FamilyActivityChannelSettingBinding

    /**
     * Stays 0 until a config is bound, so view-model calls made before that send 0.
     */
    private var familyId = 0L

    /**
     * Null until the first bind; the toggle listeners return early while it is null.
     */
    private var configInfo: FamilyConfigInfo? = null

    /**
     * Local copy of the group's do-not-disturb state; the requested new value is its negation.
     */
    private var notDisturb = false

    override fun getTitleText(): String {
        return getString(R.string.x)
    }

    override fun getPageView(): View {
        mBinding = FamilyActivityChannelSettingBinding.inflate(layoutInflater)
        return mBinding.root
    }

    /**
     * Runs on every config arrival and redraws the whole screen from that config, including an
     * async do-not-disturb lookup.
     */
    private fun bindConfig(familyConfigInfo: FamilyConfigInfo) {
        configInfo = familyConfigInfo
        familyId = familyConfigInfo.id

        val muteMode = familyConfigInfo.muteType
        val smsMode = familyConfigInfo.isMsg
        val roleType = familyConfigInfo.roleType
        val isMute = familyConfigInfo.isMute
        // Only role types 1 and 2 see the content layout and the banned-list entry; any other role
        // hides both.
        val isMember = roleType == 1 ||
            roleType == 2
        mBinding.contentLayout.vg(isMember)
        mBinding.familyChannelBannedEntrySI.vg(isMember)
        if (isMember) {
            mBinding.familyChannelSpeakModeSI.setSubtitle(
                when (muteMode) {
                    1 ->
                        ResUtils.getString(R.string.v)

                    2 ->
                        ResUtils.getString(R.string.w)

                    3 ->
                        ResUtils.getString(R.string.u)

                    else ->
                        ResUtils.getString(R.string.v)
                }
            )
        }
        mBinding.toggleTwo.status = smsMode == 1
        loadNotDisturbState(familyConfigInfo)
    }

    private fun requestFamilyConfig() {
        SC.get(IFamilyService::class.java)
            .familyMgr
            .querySelfFamilyConfigInfo()
    }

    /**
     * The toggle is only set when the callback returns, so it can briefly show a stale value after
     * a rebind.
     */
    private fun loadNotDisturbState(configInfo: FamilyConfigInfo) {
        SC.get(IChatModuleSvr::class.java)
            .isGroupSetNotDisturb(
                configInfo.tid.toString(),
                {
                    notDisturb = it
                    mBinding.toggleOne.status = it
                },
                null
            )
    }

    /**
     * Binds the cached config at once so the screen is filled before the query started in onCreate
     * returns.
     */
    override fun setView() {
        super.setView()

        val current = SC.get(IFamilyService::class.java)
            .familyProfile
            .familyConfigInfo
        if (current != null) {
            familyId = current.id
            bindConfig(current)
        }
    }

    override fun setListener() {
        super.setListener()

        // The dialog reports 1, 2 or 3, which is widened to Long for the mute-mode request.
        mBinding.familyChannelSpeakModeSI.onSingleClick {
            SpeakModeSettingDialog.newInstance().apply {
                setSpeakModeListener { mode ->
                    updateSpeakMode(mode.toLong())
                }
            }.show(supportFragmentManager, "SpeakModeSettingDialog")
        }

        mBinding.familyChannelBannedEntrySI.onSingleClick {
            RouterManager.openPage("/MGFamily/FamilyChannelBannedList") {
                // Sends 0 as the id when no config has been bound yet.
                it.put("familyInternalId", configInfo?.id ?: 0L)
            }
        }

        mBinding.toggleTwo.toggleViewClickListener = object : ToggleView.OnToggleViewClickListener {
            override fun onToggle(isOn: Boolean) {
                val currentConfig = configInfo ?: return
                // The new mode comes from the stored config, not from isOn: isMsg 1 gives (1+1)%2
                // = 0, and isMsg 0 gives 1.
                val nextMode = ((currentConfig.isMsg + 1) % 2).toLong()
                mViewModel.setGroupMsgMode(0, familyId, nextMode)
            }
        }

        mBinding.toggleOne.toggleViewClickListener = object : ToggleView.OnToggleViewClickListener {
            override fun onToggle(isOn: Boolean) {
                val currentConfig = configInfo ?: return
                // Requests the opposite of the stored state, not of the toggle's own value.
                SC.get(IChatModuleSvr::class.java).setGroupNotDisturb(
                    currentConfig.tid.toString(),
                    !notDisturb,
                    {
                        // A null result counts as false; the state is then re-read so the toggle
                        // shows the stored value.
                        notDisturb = it == true
                        loadNotDisturbState(currentConfig)
                    },
                    null
                )
            }
        }

        mBinding.familyChannelSettingCleanAllMsgRecordSI.onSingleClick {
            BaseCommonDialog.Builder(this).apply {
                setTitleVisible(false)
                setContent(getString(R.string.z))
                setRightClickListener {
                    // Does nothing without a config; otherwise it deletes the group records and
                    // then broadcasts the deletion event.
                    configInfo?.let {
                        SC.get(IChatModuleSvr::class.java)
                            .delGroupMsgRecord(it.tid.toString())
                        CoreUtils.send(OnDeleteFamilyChannelGroupChatRecordEvent())
                    }
                }
            }
                .build()
                .show()
        }
    }

    private fun updateSpeakMode(speakMode: Long) {
        mViewModel.setGroupMuteMode(0, familyId, speakMode)
    }

    override fun initDataObserver() {
        super.initDataObserver()

        // Both results re-query the config instead of patching the view, so the screen is redrawn
        // by the next bindConfig.
        mViewModel.groupMuteModeResult.observe(this) {
            requestFamilyConfig()
        }
        mViewModel.groupMsgModeResult.observe(this) {
            requestFamilyConfig()
        }
    }

    /**
     * Runs on the main thread, so bindConfig can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetFamilyConfigInfoSucceed(event: OnGetFamilyConfigInfoSucceedEvent) {
        bindConfig(event.rsp)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The query result arrives through onGetFamilyConfigInfoSucceed once core registration is
        // active.
        requestFamilyConfig()
        getToolBar()?.setBackgroundColor(ResUtils.getColor(R.color.a))
    }

    /**
     * Needed so the config events (after each mode change) reach onGetFamilyConfigInfoSucceed.
     */
    override fun shouldRegisterCore(): Boolean = true

    fun isTransparent(): Boolean {
        return true
    }
}
