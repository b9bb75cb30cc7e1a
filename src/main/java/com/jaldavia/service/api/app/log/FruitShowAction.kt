/*
 * Serializable event record for a pop-up shown with a room id.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

/**
 * All four fields are required, since none has a default.
 */
data class FruitShowAction(
    val action:String,//事件名称
    val pop_up_type:Int,//内容类型
    val scheme:String,//跳转链接
    val  room_id:Long)
: Serializable
