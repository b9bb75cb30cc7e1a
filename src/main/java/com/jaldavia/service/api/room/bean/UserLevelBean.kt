/*
 * Serializable bundle of four level values, of which only nobleLevel is a Long.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class UserLevelBean (
    val cpLevel:Int,//cp等级
    val nobleLevel:Long,//贵族等级
    val svipLevel:Int,//svip等级
    val vipProLevel:Int//vip等级
):Serializable
