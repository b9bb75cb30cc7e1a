/*
 * Wraps a nullable VisitNoticeData list in a Java-Serializable response object.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class FinancialBackersInfoRsp(
    val infoList: List<VisitNoticeData>?
): Serializable
