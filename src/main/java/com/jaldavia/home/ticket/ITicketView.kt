package com.jaldavia.home.ticket

/**
 * View side of the home ticket dialog; the dialog shows what it is given when built.
 */
interface ITicketView
