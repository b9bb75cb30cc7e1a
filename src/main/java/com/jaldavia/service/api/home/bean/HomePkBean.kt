/*
 * Page of PK rooms with an end flag; the room list may be null.
 */
package com.jaldavia.service.api.home.bean

data class HomePkBean(
    val value: String,
    val isEnd: Boolean,
    val pkRoomList: List<HomePkData>?
)
