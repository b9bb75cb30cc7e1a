/*
 * Serializable level info: the current level, whether it can rise, and the distance.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class UserLevel (
    val distance:Int,//提升距离
    val hasCan:Boolean,//是否可以提升
    val level:Int//用户等级
):Serializable
