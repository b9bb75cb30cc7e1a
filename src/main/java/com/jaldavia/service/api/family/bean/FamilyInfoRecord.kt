/*
 * Immutable entry for one operation, with type code, operator name, content and optional time.
 */
package com.jaldavia.service.api.family.bean

import androidx.annotation.Keep

@Keep
data class FamilyInfoRecord(
    val type: Int = 0,
    val operateName: String? = null,
    val content: String? = null,
    val operateTime: Long? = null

) {
}
