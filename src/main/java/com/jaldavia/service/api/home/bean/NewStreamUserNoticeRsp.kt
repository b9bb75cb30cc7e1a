/*
 * Carries a nullable StreamUser list with an Int hasMore flag and a lastMessageId, as a
 * Serializable.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class NewStreamUserNoticeRsp(val hasMore: Int,
                                  val lastMessageId: Long,
                                  var vos: List<StreamUser>?):
    Serializable
