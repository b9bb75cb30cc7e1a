/*
 * Serializable user live state with room ids, where only roomType may be null.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class CheckUserLiveState(
    val living: Int,
    val roomId: Long,
    val roomType: Int?,
    val roomUid: Long,
) :Serializable
