/*
 * A nullable license and a nullable URL; unlike the other beauty beans, not Serializable.
 */
package com.jaldavia.service.api.live.beauty

data class BeautyParam(
    val license: String?,
    val url: String?
)
