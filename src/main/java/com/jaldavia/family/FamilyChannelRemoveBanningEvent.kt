package com.jaldavia.family

/**
 * 单独移除禁言条目
 */
class FamilyChannelRemoveBanningEvent(val memberId: Long)
