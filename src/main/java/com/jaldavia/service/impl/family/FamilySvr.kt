/*
 * Owns the family profile and manager. onStart registers on the CoreUtils event bus and creates an
 * empty profile and a FamilyMgr. Each config-fetch event, handled on the main thread, then
 * replaces the stored config.
 */
package com.jaldavia.service.impl.family

import com.jaldavia.core.service.AbsXService
import com.jaldavia.core.service.IXService
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.family.IFamilyMgr
import com.jaldavia.service.api.family.IFamilyProfile
import com.jaldavia.service.api.family.IFamilyService
import com.jaldavia.service.api.family.OnGetFamilyConfigInfoSucceedEvent
import com.jaldavia.service.api.im.IChatModuleSvr
import com.jaldavia.service.api.im.IMRefreshRecentContactEvent
import com.dalvenix.core.CoreUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FamilySvr : AbsXService(), IFamilyService {
    /**
     * Last seen isMsg value. Starting at -1, a first config with isMsg 0 triggers a filter
     * refresh; a later config with 0 does not.
     */
    private var recvMsgType = -1

    override lateinit var familyProfile : IFamilyProfile
    override lateinit var familyMgr : IFamilyMgr
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetFamilyConfigInfoSucceed(event: OnGetFamilyConfigInfoSucceedEvent) {
        familyProfile.familyConfigInfo = event.rsp
        // Recent contacts are refreshed on every config event, whether or not isMsg changed.
        CoreUtils.send(IMRefreshRecentContactEvent())
        familyProfile.familyConfigInfo?.let {
            val tempRecvMsgType = it.isMsg
            if (tempRecvMsgType != recvMsgType) SC.getService(IChatModuleSvr::class.java).refreshIMMessageFilter()
            recvMsgType = tempRecvMsgType
        }
    }

    override fun onStart(vararg args: IXService?) {
        super.onStart(*args)
        CoreUtils.register(this)
        familyProfile = FamilyProfile(null)
        familyMgr = FamilyMgr()
    }
}
