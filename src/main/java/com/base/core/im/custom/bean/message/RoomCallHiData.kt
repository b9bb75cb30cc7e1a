/*
 * Bundles two int flags, the entering RoomInviteUser, a target uid and a bubble URL, all required.
 */
package com.base.core.im.custom.bean.message

import androidx.annotation.Keep

@Keep
data class RoomCallHiData(
    val canHi:Int,
    val canInviteMic:Int,//是否可以邀请上麦 0-不可以，1-可以
    val enterUser:RoomInviteUser,
    val toUid:Long,
    val bubbleUrl:String
)
