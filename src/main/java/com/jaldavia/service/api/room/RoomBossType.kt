package com.jaldavia.service.api.room

/**
 * 房间里面的老板类型 根据roomInfo.bossInfo.bossType和roomInfo.bossInfo.identityId
 */
object RoomBossType
