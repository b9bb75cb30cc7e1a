/*
 * Serializable record of fan-club membership and luck-draw flags plus intimacy values; only the
 * two flags are non-null, while the three strings may be null.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class FansClubIntimacyTaskInfo(
        val isFanClubMember: Boolean,
        val isLuckDraw: Boolean,
        val micoinIntimacy: String?,
        val nick: String?,
        val totalIntimacy: String?
): Serializable
