/*
 * Data holder for one room play-list entry, Java-serializable, with a nullable local GameBean.
 */
package com.jaldavia.service.api.room.bean

import com.jaldavia.service.api.room.info.GameBean
import java.io.Serializable

/**
 * When omitted, showType defaults to 0.
 */
data class RoomPlayList(
	val icon: String,
	val name: String,
	val skipType: Int,//跳转方式
	val skipUrl: String,//点击后跳转链接
	val localData: GameBean?, // 本地游戏对象
	val isGame: Int, // 是否游戏
	val showType: Int = 0,
	val gameId: String? = ""//游戏ID

) : Serializable
