/*
 * Adds to WindowEventViewHolder a reference to the owning RoomTalkAdapter. It stays null until
 * setTalkAdapter is called, and subclasses can read it.
 */
package com.jaldavia.room.audio.talk.adapter

import android.view.View

open class TalkBaseViewHolder<T>(
    itemView: View,
) : WindowEventViewHolder<T>(itemView) {
    private var talkAdapter: RoomTalkAdapter<*, *>? = null

    protected fun getTalkAdapter(): RoomTalkAdapter<*, *>? = talkAdapter

    fun setTalkAdapter(talkAdapter: RoomTalkAdapter<*, *>) {
        this.talkAdapter = talkAdapter
    }
}
