/*
 * Serializable payload for WebAlertDialog: type selects text or list body, and imgInsertUrls maps
 * placeholders to image URLs.
 */
package com.jaldavia.mobile.ui.web.alert

import java.io.Serializable

data class AlertInfo(
    val type: Int,
    val cancelButtonTitle: String?,
    val confirmButtonTitle: String?,
    val content: String?,
    val contentList: List<ContentList>?,
    val imgInsertUrls: Map<String, String>?,
    val title: String?
) : Serializable
