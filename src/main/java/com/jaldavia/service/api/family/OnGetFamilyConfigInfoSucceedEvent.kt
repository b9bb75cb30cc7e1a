package com.jaldavia.service.api.family

import com.jaldavia.service.api.family.bean.FamilyConfigInfo

/**
 * @功能描述: 获取家族信息成功
 */
data class OnGetFamilyConfigInfoSucceedEvent(val rsp: FamilyConfigInfo, val jumpToFamily: Boolean)
