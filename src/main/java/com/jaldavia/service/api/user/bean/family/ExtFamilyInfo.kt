/*
 * Mutable holder for an avatar, declaration, level, id and name; numbers default to zero and
 * strings to null.
 */
package com.jaldavia.service.api.user.bean.family

import androidx.annotation.Keep

@Keep
data class ExtFamilyInfo(
    var avatar: String? = null,
    var declaration: String ? = null,
    var level:Int = 0,
    var id:Long = 0,
    var name:String ? = null
)
