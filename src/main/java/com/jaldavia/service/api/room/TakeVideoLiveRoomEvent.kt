package com.jaldavia.service.api.room

/**
 * Event payload holding only a room uid as a Long.
 */
class TakeVideoLiveRoomEvent(val roomUid: Long)
