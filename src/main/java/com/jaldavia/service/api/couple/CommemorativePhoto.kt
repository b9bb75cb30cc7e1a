/*
 * Serializable immutable data: an attraction's name and picture, plus left and right avatars and
 * nicknames.
 */
package com.jaldavia.service.api.couple

import java.io.Serializable

data class CommemorativePhoto(
    val attractionName: String,
    val attractionPicture: String,
    val leftAvatar: String,
    val leftNick: String,
    val rightAvatar: String,
    val rightNick: String
) : Serializable
