package com.jaldavia.service.api.home.bean

import java.io.Serializable

/**
 * Serializable, so every field type, including HomeTabBean in tagList, must also be serializable.
 */
data class HomeLiveTag(
    val id: Int = 0,
    /**
     * 标签名称
     */
    val name: String = "",
    /**
     * 0=直播，1=推荐背景图
     */
    val isBanner: Boolean = false,
    /**
     * 0--关注 1---推荐 2---最热 3---最新
     */
    val type: Int = 0,
    /**
     * 导航插入的位置（1 2 3）
     */
    val position: Int = 0,


    /**
     * banner图地址
     */
    val tagPic: String = "",

    val tagList: List<HomeTabBean>? = null,
    var tagState: Int = 0//0支持滑到顶部 1刷新数据中 2滑到顶部不支持刷新 3底部
) : Serializable
