package com.jaldavia.service.api.room.bean

import java.io.Serializable

/**
 *房间相关信息V2
 *
 * @property afterState  安置状态
 * @property hasWaitingPk 是否有个人PK类型的等待PK发起
 * @property hasWholePeoplePk 是否全员PK中
 * @property inRoom 是否在房间状态
 * @property hasWaitingLianMai 是否有等待上麦中
 * @property micStateVo  麦位信息
 */
data class RoomStateV2 (  val afterState: Int = 0,
                          val hasWaitingPk: Boolean = false,
                          val hasWholePeoplePk: Boolean = false ,
                          var inRoom: Boolean = true ,
                          var hasWaitingLianMai : Boolean = false ,
                          var micStateVo: RoomMicState? = null ,
                          var vibe: RoomVibe? = null ,
                          val rivalRoomPkState: Int = 0,  //对手房间PK信息
                            var waitingLianMaiNumber: Int = 0, //等待连麦人数
                            val roomPkState: Int = 0,  //房间PK信息
                            val roomState: Int = 0

                          ): Serializable
