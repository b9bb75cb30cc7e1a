/*
 * Holds a notification chat item built on FlexboxLayout, which wraps its children onto new lines
 * as needed: the root, an inner content FlexboxLayout, an EmojiTextView for the message text, and
 * label and time text views.
 */
package com.jaldavia.room.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.juxiao.library_ui.widget.EmojiTextView;

public final class RoomItemTalkNotificationBinding implements ViewBinding {
    @NonNull
    private final FlexboxLayout root;

    @NonNull
    public final FlexboxLayout content;

    @NonNull
    public final EmojiTextView text;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView time;

    /**
     * label and time are both TextView and differ only by argument position, so their order here
     * decides which field each one fills.
     */
    private RoomItemTalkNotificationBinding(@NonNull FlexboxLayout root,
            @NonNull FlexboxLayout content, @NonNull EmojiTextView text, @NonNull TextView label,
            @NonNull TextView time) {
        this.root = root;
        this.content = content;
        this.text = text;
        this.label = label;
        this.time = time;
    }

    @Override
    @NonNull
    public FlexboxLayout getRoot() {
        return root;
    }

}
