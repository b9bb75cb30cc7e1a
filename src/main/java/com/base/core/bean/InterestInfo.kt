/*
 * Serializable wrapper around a nullable list of tag infos, which is null by default.
 */
package com.base.core.bean

import java.io.Serializable
import java.util.ArrayList

data class InterestInfo(
        var tagInfos: ArrayList<TagInfo>? = null
) : Serializable
