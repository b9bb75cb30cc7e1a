package com.jaldavia.service.api.user.bean

import com.dalvenix.core.util.DontProguardClass

import java.io.Serializable

/**
 * 直播的数据信息
 * */
@DontProguardClass
data class UserLiveData(
    val diamonds: Double,//直播获取的钻石
    val duration: Int,//直播的总时长
    val vaild: Int,
    val liveRecords: MutableList<LiveRecord>
) : Serializable
