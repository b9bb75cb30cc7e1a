/*
 * Parcelable record naming a room, user, route, display type and how many seconds it stays shown.
 */
package com.jaldavia.service.api.room.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RoomFruitMachine(
        val delaySecond: Int, //停留秒数
        val roomId: Long,//房间ID
        val schemeRoute: String, //  路由
        val showType: Int, //展示图类型  11：水果机，12：扭蛋
        val uid: Long, //用户ID
) : Parcelable
