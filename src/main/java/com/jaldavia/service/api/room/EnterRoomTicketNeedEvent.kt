/*
 * Event that carries a ticket, a room id and a nullable password.
 */
package com.jaldavia.service.api.room

class EnterRoomTicketNeedEvent (
   val ticket:String,
   val roomId:Long,
   val pwd:String?
)
