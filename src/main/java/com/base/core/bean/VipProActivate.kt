/*
 * Serializable holder for days, level, period, room and nullable user data.
 */
package com.base.core.bean

import com.base.core.user.bean.UserInfo
import java.io.Serializable

data class VipProActivate(
    val days: Int, val level: Int, val period: Int,
    val roomId: Long, val userBO: UserInfo?, val roomType: Int
) :
    Serializable {
    /**
     * As a body property, isAll is ignored by equals, hashCode and copy.
     */
    var isAll = false
}
