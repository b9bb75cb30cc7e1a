package com.jaldavia.service.api.room.bean

import androidx.annotation.Keep
import com.jaldavia.service.api.room.info.RoomConsumeInfo
import java.io.Serializable

/**
 * 房间用户排行榜
 */
@Keep
data class RoomUserRank(
    var currentTimestamp: Long,
    var endTimestamp: Long,
    var rankVoList: List<RoomConsumeInfo>,
    var timeList: List<String>,

    //客户端
    var resultTime: Long = -1L, //当前展示结果用户请求了的时间
    var currentTime: Long = -1L, //已经请求了周榜的时间

    //本周排行数据
    var rankVoListLast: MutableList<RoomConsumeInfo> = ArrayList(),

    var hasNetData:Boolean = false //标记是否获取过数据

) : Serializable
