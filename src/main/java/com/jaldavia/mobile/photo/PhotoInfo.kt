/*
 * Photo entry holding a Uri and a private selection flag that still counts in equality.
 */
package com.jaldavia.mobile.photo

import android.net.Uri

data class PhotoInfo(val uri: Uri, private val select: Boolean)
