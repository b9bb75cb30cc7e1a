/*
 * Wraps a nullable list of uids, kept from shrinking by Keep.
 */
package com.jaldavia.service.api.couple

import androidx.annotation.Keep

@Keep
data class ReginUid(
    val uids: List<Long>?
)
