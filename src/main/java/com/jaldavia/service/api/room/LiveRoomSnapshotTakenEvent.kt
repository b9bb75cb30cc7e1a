package com.jaldavia.service.api.room

/**
 * @Description 房间截图事件
 */
class LiveRoomSnapshotTakenEvent(val path:String)
