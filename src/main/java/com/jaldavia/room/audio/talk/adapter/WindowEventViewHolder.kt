/*
 * Base view holder that gives subclasses three empty window hooks (visible, attached, detached) to
 * override; callers choose when each one runs.
 */
package com.jaldavia.room.audio.talk.adapter

import android.view.View
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder

open class WindowEventViewHolder<T>(
    itemView: View,
) : AbsBaseViewHolder<T>(itemView) {
    private val rootView = itemView

    open fun onWindowVisible() { /*do noting*/ }

    open fun onWindowDetached() { /*do noting*/ }

    open fun onWindowAttached() { /*do noting*/ }
}
