/*
 * Wraps a single Long ticket value in a Serializable data class.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class PayTicketRsp(val ticket: Long) : Serializable
