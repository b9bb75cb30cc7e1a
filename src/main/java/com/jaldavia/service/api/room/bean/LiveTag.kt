/*
 * Describes a tag with picture strings, sequence and status; only isSelected is var, so selection
 * can change in place.
 */
package com.jaldavia.service.api.room.bean

import com.dalvenix.core.util.DontProguardClass

@DontProguardClass
data class LiveTag(
    val children: Int,
    val defPic: String,
    val defaultPic: String,
    val id: Int,
    val istop: Int,
    val name: String,
    val optPic: String,
    val pict: String,
    val selectedPic: String,
    val seq: Int,
    val status: Int,
    var isSelected: Boolean,
)
