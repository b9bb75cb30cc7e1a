/*
 * Serializable beauty configuration with its effects; transient isSelected is not serialized and
 * reads back as false.
 */
package com.jaldavia.service.api.live.beauty

import java.io.Serializable

data class BeautyConfigData(
    val displayName: String,
    val displayNameEn: String,
    val propertyList: List<BeautyEffectData>,
    var uiState: Int,
    val beautyId: Int,
    @Transient var isSelected: Boolean = false
) : Serializable
