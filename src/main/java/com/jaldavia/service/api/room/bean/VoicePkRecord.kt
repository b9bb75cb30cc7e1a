package com.jaldavia.service.api.room.bean

import java.io.Serializable

/**
 * PK记录
 */
data class VoicePkRecord(
    val id:String,//房间id
    val winRoomId: Long,//主房间id
    val winRoomPoints: Long,//主房间分数
    val winRoomCover:String,//主房间封面
    val winRoomTitle:String,//主房间标题
    val loseRoomId:Long,//次房间id
    val loseRoomPoints: Long,//次房间分数
    val loseRoomCover:String,//次房间封面图片
    val loseRoomTitle:String,//次房间标题
    val resultType:Int,//结果(1胜利0不分胜负-1失败)
    val pkStartTime:String,//PK开始时间
    ):Serializable
