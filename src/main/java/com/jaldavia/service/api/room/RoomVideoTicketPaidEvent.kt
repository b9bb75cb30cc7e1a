package com.jaldavia.service.api.room

/**
 * Event with no fields, so only its type carries meaning.
 */
class RoomVideoTicketPaidEvent
