package com.lib.skeleton

/**
 * A placeholder shown in place of content while it loads.
 */
interface SkeletonScreen {

    fun show()

    fun hide()
}
