/*
 * Wraps one visit notice's data so it serializes as a single object.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class VisitNoticeCustom(val data: VisitNoticeData) : Serializable
