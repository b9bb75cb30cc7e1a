/*
 * Read-only serializable motion group; unlike BeautyConfigData and BeautyEffectData, its uiState
 * cannot be changed.
 */
package com.jaldavia.service.api.live.beauty

import java.io.Serializable

data class BeautyMotionData(
    val displayName: String,
    val displayNameEn: String,
    val isShowGridLayout: Boolean,
    val propertyList: List<Property>,
    val uiState: Int
) : Serializable
