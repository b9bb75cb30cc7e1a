package com.jaldavia.mobile.utils.album

/**
 * What the photo picker offers, with the MIME type it stands for.
 */
enum class MediaType(val type: String) {
    ALL("*/*"),
    IMAGE_ALL("image/*"),
    VIDEO_ALL("video/*"),
    IMAGE_GIF("image/gif"),
    IMAGE_PNG("image/png"),
    IMAGE_JPG("image/jpeg"),
    VIDEO_WEBM("video/webm"),
    VIDEO_MP4("video/mp4")
}
