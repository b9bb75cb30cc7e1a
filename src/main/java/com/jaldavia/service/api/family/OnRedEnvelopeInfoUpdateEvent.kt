/*
 * Data event pairing a UserInfo with a RecvRedEnvelopeDetailInfo and an openNewPage flag.
 */
package com.jaldavia.service.api.family

import com.base.core.user.bean.UserInfo
import com.jaldavia.service.api.family.bean.RecvRedEnvelopeDetailInfo

data class OnRedEnvelopeInfoUpdateEvent(
    val openNewPage: Boolean,
    val userInfo: UserInfo,
    val redEnvelopeInfo: RecvRedEnvelopeDetailInfo
)
