/*
 * Holds a shared-content chat item: a RelativeLayout root with title and content text views, fixed
 * at construction.
 */
package com.jaldavia.room.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RoomItemTalkShareBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView content;

    /**
     * title comes before content, and both are TextView, so the compiler cannot catch them being
     * passed in the wrong order.
     */
    private RoomItemTalkShareBinding(@NonNull RelativeLayout root, @NonNull TextView title,
            @NonNull TextView content) {
        this.root = root;
        this.title = title;
        this.content = content;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

}
