/*
 * Holds one photo slot's local path, remote URL and upload flag.
 */
package com.jaldavia.home.moment.find.moment.edit

import androidx.annotation.Keep

@Keep
data class MomentEditPhoto(
    var photoPath: String = "",
    var photoUrl:String = "",
    var isUploaded: Boolean = false
)
