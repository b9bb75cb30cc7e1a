/*
 * Serializable holder pairing a non-null VisitNoticeData list with two scalar fields.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class HomeVisitorNotice(
    val hasMore: Int,
    val lastMessageTime: Long,
    val vos: List<VisitNoticeData>
) : Serializable
