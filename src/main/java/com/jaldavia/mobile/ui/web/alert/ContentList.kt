/*
 * Serializable list row holding an image, name, count, and a days or coins value.
 */
package com.jaldavia.mobile.ui.web.alert

import java.io.Serializable

data class ContentList(val days: Int, val imageUrl: String?, val name: String?, val num: Int, val coins: Long) : Serializable
