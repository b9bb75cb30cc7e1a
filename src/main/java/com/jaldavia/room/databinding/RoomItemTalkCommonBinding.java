/*
 * Wraps a plain chat message item: a LinearLayout root with a single content text view, both kept
 * in final fields.
 */
package com.jaldavia.room.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RoomItemTalkCommonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView content;

    private RoomItemTalkCommonBinding(@NonNull LinearLayout root, @NonNull TextView content) {
        this.root = root;
        this.content = content;
    }

    /**
     * Returns the LinearLayout root for ViewBinding callers.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

}
