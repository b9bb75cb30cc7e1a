package com.jaldavia.service.api.app.momo

import java.io.Serializable
import java.util.HashMap

// 分辨率配置
data class ResolutionConfig(
    val resolutionMap: HashMap<String, VideoFrameData>?,
    val modeConfMap: HashMap<String, Int>?,
) : Serializable
