package com.jaldavia.family

import com.jaldavia.service.api.family.bean.FamilyJoinReqInfo

/**
 * 接受拒绝家族申请
 */
class FamilyOperationJoinReqEvent(val action: Int,
                                  val info: FamilyJoinReqInfo)
