/*
 * One beauty effect; propertyList nests further BeautyEffectData, so effects form a tree, and it
 * may be null, as may sdkParam.
 */
package com.jaldavia.service.api.live.beauty

import java.io.Serializable

data class BeautyEffectData(
    val displayName: String,
    val displayNameEn: String,
    val icon: String,
    val id: Int,
    val propertyList: List<BeautyEffectData>?,
    val resourceUri: String,
    val sdkParam: BeautyEffectValue?,
    var uiState: Int,
    @Transient var isSelected: Boolean = false
) : Serializable
