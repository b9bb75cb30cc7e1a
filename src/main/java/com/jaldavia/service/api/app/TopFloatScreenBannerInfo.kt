/*
 * Serializable data for a top floating banner: its URL, placement, size, offsets, duration, route
 * and optional content list.
 */
package com.jaldavia.service.api.app

import com.jaldavia.service.api.language.bean.MLTopFloatScreenViewContentInfo

import java.io.Serializable

/**
 * isGameType sits in the class body, so copy, equals, hashCode and toString ignore it, and a copy
 * starts with false.
 */
data class TopFloatScreenBannerInfo(
    val bannerUrl : String,
    val bannerY: Float = 0f,
    val bannerHeight : Float = 0f,
    val bannerWidth : Float = 0f,
    val duration : Int = 0,
    val uid : Long = 0,
    val schemeRoute: String?,
    val contentLanguage : MLTopFloatScreenViewContentInfo?,
    val leftOffset : Float = 0f,
    val rightOffset : Float= 0f,
    val centerOffset : Float= 0f,
    val contents : List<ViewContentInfo>?
): Serializable {

    //是否是游戏类型
    var isGameType = false

}
