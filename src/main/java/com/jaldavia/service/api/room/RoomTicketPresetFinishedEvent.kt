package com.jaldavia.service.api.room

/**
 * Event payload holding a single ticket value as a Long.
 */
class RoomTicketPresetFinishedEvent(val ticket: Long)
