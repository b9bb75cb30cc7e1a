/*
 * Serializable data class holding a frame's width, height and frame rate as Ints.
 */
package com.jaldavia.service.api.app.momo

import java.io.Serializable

data class VideoFrameData(
    var width: Int,
    var height: Int,
    var frameRate: Int
) : Serializable
