/*
 * Medal total with separate nullable lists of worn and other medals.
 */
package com.base.core.medal.bean

import java.io.Serializable

data class UserAllMedals (
    val totalMedal: Int, val otherVos: List<Medal>? = null,val wearVos: List<Medal>? = null
    )  : Serializable
