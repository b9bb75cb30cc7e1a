package com.jaldavia.family

import com.jaldavia.service.api.family.bean.FamilyMember

/**
 * 成员管理事件
 */
class FamilyMemberManagementEvent(val member: FamilyMember)
