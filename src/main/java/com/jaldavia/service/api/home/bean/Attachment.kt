package com.jaldavia.service.api.home.bean

import java.io.Serializable

/**
 * A entity class for User's Attachment.
 * @property[dynamicId] The Dynamic's id.
 * @property[url] The Attachment's url.
 * @property[videoSec] The video's sec.
 * @property[videoUrl] The video's url.
 * @property[type] The Attachment's type.
 */

data class Attachment(
    var dynamicId: Long,
    val url: String,
    val videoSec: Int,
    val videoUrl: String,
    val type: Int
) : Serializable
