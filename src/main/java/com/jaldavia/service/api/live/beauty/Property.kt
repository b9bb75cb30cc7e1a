/*
 * Describes a serializable group of BeautyMotion entries, with its names, download path and icon.
 */
package com.jaldavia.service.api.live.beauty

import java.io.Serializable

data class Property(
    val displayName: String,
    val displayNameEn:String,
    val downloadPath: String,
    val icon: String,
    val propertyList: List<BeautyMotion>
    ):Serializable
