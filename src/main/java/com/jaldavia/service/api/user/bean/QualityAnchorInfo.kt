/*
 * Holds a private integer flag and an optional uid list; isQualityAnchor is true only for 1.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

/**
 * 优质主播信息
 */
data class QualityAnchorInfo (
    private val isTopAnchor: Int = 0,//是否是优质主播，1 为是
    val uidList: List<Long>? = null
): Serializable{

    fun isQualityAnchor(): Boolean {
        return (isTopAnchor == 1);
    }


}
