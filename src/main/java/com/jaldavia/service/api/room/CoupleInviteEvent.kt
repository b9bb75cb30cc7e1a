package com.jaldavia.service.api.room

import com.base.core.bean.InviteVo

/**
 * @Description: 边看边聊弹窗
 */
class CoupleInviteEvent(val coupleInviteInfo: InviteVo)
