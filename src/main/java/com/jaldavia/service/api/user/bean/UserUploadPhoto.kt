/*
 * Serializable holder for a list of PhotoData entries.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class UserUploadPhoto(
    val photos: List<PhotoData>,
) : Serializable
