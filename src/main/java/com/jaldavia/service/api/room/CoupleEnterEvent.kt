package com.jaldavia.service.api.room

import com.base.core.im.custom.bean.message.CoupleEnterInfo

/**
 * @Description: 用户在私密房进入的信息
 */
class CoupleEnterEvent(val coupleEnterInfo:CoupleEnterInfo)
