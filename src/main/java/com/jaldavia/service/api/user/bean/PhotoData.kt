/*
 * Serializable pair of required URL strings, one of them for a GIF.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class PhotoData(
    val gifUrl: String, val url: String
) :Serializable
