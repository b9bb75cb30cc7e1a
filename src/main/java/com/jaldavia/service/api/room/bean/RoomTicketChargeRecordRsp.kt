/*
 * Serializable page of room ticket charge records, cursor-paged; recordList may be null.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class RoomTicketChargeRecordRsp(val cursorId: Long, val isEnd: Boolean, val recordList: List<RoomTicketChargeRecord>? = null) : Serializable
