/*
 * Holds the views of the VipPro chat item: a LinearLayout root with one EmojiTextView, both kept
 * in final fields.
 */
package com.jaldavia.room.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.juxiao.library_ui.widget.EmojiTextView;

public final class RoomItemTalkVipProBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final EmojiTextView text;

    private RoomItemTalkVipProBinding(@NonNull LinearLayout root, @NonNull EmojiTextView text) {
        this.root = root;
        this.text = text;
    }

    /**
     * Returns the LinearLayout root so the item can be attached to a parent view.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

}
