/*
 * Serializable room emoticon record whose region and version also give its file name.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

/**
 * 房间表情内容
 */
data class RoomEmoticon(
    var region: String? = null,
    var resource: String? = null,
    var version: String? = null
) : Serializable {

    /**
     * Joins region and version with an underscore, e.g. "cn" and "3" give "cn_3"; a null part
     * shows as "null".
     */
    val fileName: String
        get() = "${region}_$version"

    override fun toString(): String {
        return "RoomEmoticon(region=$region, resource=$resource, version=$version)"
    }
}
