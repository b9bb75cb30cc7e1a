package com.jaldavia.service.api.family

import com.base.core.user.bean.UserInfo

interface IFamilyMgr {
    fun sendRedEnvelope(id: Long, amount: Int, number: Int)

    fun queryRedEnvelopeInfo(redEnvelopeId: Long, userInfo: UserInfo)

    fun banSpeaking(id: Long, memberUid: Long, type: Long)

    /**
     * Whether the signed-in user is in a family, as FamilySvrUtils.isInFamily reads it from the kept config.
     */
    fun setInFamily(inFamily: Boolean)

    /**
     * Overrides inherit this default of false and cannot declare a different default.
     */
    fun querySelfFamilyConfigInfo(jumpToFamily: Boolean = false)
}
