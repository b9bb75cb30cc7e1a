package com.jaldavia.room.audio.talk.adapter;

import android.view.View;

import com.jaldavia.ui.recyclerview.AbsBaseViewHolder;

/**
 * The blank row RoomTalkAdapter shows for a talk type with no registered factory.
 */
public class EmptyDefaultVH extends AbsBaseViewHolder<Object> {

    public EmptyDefaultVH(View itemView) {
        super(itemView);
    }
}
