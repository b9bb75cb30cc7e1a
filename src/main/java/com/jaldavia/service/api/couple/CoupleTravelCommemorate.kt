/*
 * Groups a couple's trip records with their travel tasks; @Keep stops code shrinking from renaming
 * it.
 */
package com.jaldavia.service.api.couple

import androidx.annotation.Keep

@Keep
data class CoupleTravelCommemorate(
    val cpTravelInfoList: List<CpTravelInfo>,
    val taskList: List<CoupleTravelTask>
)
