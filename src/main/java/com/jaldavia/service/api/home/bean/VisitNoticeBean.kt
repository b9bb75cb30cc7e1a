/*
 * A serializable visit notice in which only isNew can change after construction.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class VisitNoticeBean(
		val custom: VisitNoticeCustom,
		val timestamps: Long,
		val uid: Long,
		var isNew: Boolean
) : Serializable
