package com.jaldavia.service.api.app.momo

import java.io.Serializable
import java.util.HashMap

// 房间配置数据
data class RoomConf(
    val iconMap: HashMap<String, HomeTagInfo>?,

    //用于直播间的boss全麦、视频特效
    val bossAudioFrameUrl: String = "",
    val bossVideoFrameUrl: String = "",
    val bossSpecialEffectsUrl: String = "",
    val aeBossSpecialEffectsUrl: String = "",
) : Serializable
