/*
 * Holds a mutable list of visit notices alongside a count that is stored separately from it.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class VisitNoticeConfig(var list: MutableList<VisitNoticeBean>,
                             var count: Int) : Serializable
