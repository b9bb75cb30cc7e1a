/*
 * A view contract for listing tickets and updating a ticket's value by type.
 */
package com.jaldavia.room.video.ticket

import com.jaldavia.service.api.room.bean.LiveTicket

interface ITicketView {

    fun showTicketList(ticketList: List<LiveTicket>)

    fun updateTicket(ticketValut: Long, ticketType: Int)

}
