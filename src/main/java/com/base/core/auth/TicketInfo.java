/*
 * Holds a serializable issue type string and a list of tickets, where each ticket pairs a ticket
 * string with an expiry that is also kept as a string.
 */
package com.base.core.auth;

import java.io.Serializable;
import java.util.List;

public class TicketInfo implements Serializable{

    private String issue_type;
    private List<Ticket> tickets;

    public String getIssue_type() {
        return issue_type;
    }

    public List<Ticket> getTickets() {
        return tickets;
    }

    public void setIssue_type(String issue_type) {
        this.issue_type = issue_type;
    }

    public void setTickets(List<Ticket> tickets) {
        this.tickets = tickets;
    }

    /**
     * As a non-static inner class, each Ticket can only be created through an enclosing TicketInfo
     * instance and keeps a reference to it.
     */
    public class Ticket implements Serializable{
        private String expires_in;
        private String ticket;

        public String getExpires_in() {
            return expires_in;
        }

        public String getTicket() {
            return ticket;
        }

        public void setExpires_in(String expires_in) {
            this.expires_in = expires_in;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }
    }
}
