/*
 * Immutable serializable user record with a follow flag.
 */
package com.base.core.base

import java.io.Serializable

data class MasterInfo(val avatar: String? = null, val nick: String? = null, val uid: Long? = null, val followed:Int = 0): Serializable {
    /**
     * Only the value 1 counts as followed.
     */
    fun isFollow() = followed == 1 // 关注
}
