package com.jaldavia.service.api.room

/**
 * Event payload holding one changed ticket value as a Long.
 */
class RoomVideoTicketChangedEvent(val ticket: Long)
