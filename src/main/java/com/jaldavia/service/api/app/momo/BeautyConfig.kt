package com.jaldavia.service.api.app.momo

import java.io.Serializable

// 美颜配置
data class BeautyConfig(
    val modelDownloadUrl: String,
    val modelVersion: String,
    val licenseKey: String?,
    val licenseUrl: String?,
    val ifVideoRoomMaster: Boolean,
) : Serializable
