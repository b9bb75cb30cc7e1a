package com.jaldavia.service.api.app.log

/**
 * user changed fan club action
 * @param action client action
 * @param fans_club_id cur fans club id
 */
data class UserFanClubAction(
    val action : String,
    val fans_club_id: Long
) : java.io.Serializable
