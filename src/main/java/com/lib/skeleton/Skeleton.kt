package com.lib.skeleton

import android.view.View

object Skeleton {

    /**
     * A skeleton that stands in for view, in its place in the parent.
     */
    @JvmStatic
    fun bind(view: View): ViewSkeletonScreen.Builder = ViewSkeletonScreen.Builder(view)
}
