package com.jaldavia.service.api.room.bean

import java.io.Serializable

/*
* 房间自动上麦
* */
data class RoomAutoMic(
    var autoUpMic: Int
):Serializable
