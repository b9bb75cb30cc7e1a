/*
 * Pairs a uid with one non-null HomeDynamics.HomeMomentDress value.
 */
package com.jaldavia.service.api.home.bean

import com.google.errorprone.annotations.Keep

@Keep
data class HomeMomentDressData(
    val uid: Long,
    val dressMomentVo: HomeDynamics.HomeMomentDress
)
