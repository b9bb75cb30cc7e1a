/*
 * Serializable, mutable url with integer width and height; RoomConf's iconMap stores these by
 * string key.
 */
package com.jaldavia.service.api.app.momo

import java.io.Serializable

data class HomeTagInfo(
    var width: Int,
    var height: Int,
    var url: String
) : Serializable
