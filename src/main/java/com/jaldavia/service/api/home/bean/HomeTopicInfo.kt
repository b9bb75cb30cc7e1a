package com.jaldavia.service.api.home.bean

import java.io.Serializable

//话题bean
data class HomeTopicInfo(
    val describe: String,
    var dynamicNum: Long,
    val id: Int,
    val label: Int,
    var liked: Int,
    val name: String,
    val labelUrl: String,
    val sort: Int,
    val status: Int,
    val url: String,
    var state:Int
) : Serializable
