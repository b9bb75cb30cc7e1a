package com.mobile.game.utils

import java.io.File

object PathUtils {

    /**
     * Joins two path parts with exactly one separator between them.
     */
    fun plusPathNotNull(parent: String, child: String): String {
        val head = parent.trimEnd(File.separatorChar)
        val tail = child.trimStart(File.separatorChar)
        return head + File.separator + tail
    }
}
