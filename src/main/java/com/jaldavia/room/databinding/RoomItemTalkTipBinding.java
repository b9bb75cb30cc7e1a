/*
 * Wraps a tip chat item: a LinearLayout root holding one EmojiTextView for the tip text.
 */
package com.jaldavia.room.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.juxiao.library_ui.widget.EmojiTextView;

public final class RoomItemTalkTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final EmojiTextView text;

    /**
     * Both references are stored unchanged; the binding performs no view lookups of its own.
     */
    private RoomItemTalkTipBinding(@NonNull LinearLayout root, @NonNull EmojiTextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

}
