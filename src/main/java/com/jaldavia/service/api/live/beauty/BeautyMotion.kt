/*
 * Read-only serializable motion entry: two display names, an icon and a resource URI.
 */
package com.jaldavia.service.api.live.beauty

import java.io.Serializable

data class BeautyMotion(
    val displayName: String,
    val displayNameEn: String,
    val icon: String,
    val resourceUri: String
) : Serializable
