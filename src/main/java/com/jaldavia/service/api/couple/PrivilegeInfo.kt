/*
 * Wraps one nullable card background URL, kept from shrinking by Keep.
 */
package com.jaldavia.service.api.couple

import androidx.annotation.Keep

@Keep
data class PrivilegeInfo(
    val cardBgUrl: String?
)
