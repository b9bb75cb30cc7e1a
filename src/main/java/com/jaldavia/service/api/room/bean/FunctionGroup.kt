/*
 * Titled group holding mutable function and game lists; either list may be null, and the game list
 * defaults to null.
 */
package com.jaldavia.service.api.room.bean

import com.jaldavia.service.api.home.bean.HomeGameMessage

data class FunctionGroup(
    var title: String,
    val groupType: Int,
    var funcList: MutableList<FunctionItem>?,
    var gameList: MutableList<HomeGameMessage>? = null
)
