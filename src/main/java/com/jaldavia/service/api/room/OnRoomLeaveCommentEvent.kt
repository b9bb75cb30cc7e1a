package com.jaldavia.service.api.room

/**
 * 在房间中展示用户点评
 */
class OnRoomLeaveCommentEvent()
