/*
 * Keeps the views of a room banner shown in chat: a RelativeLayout root with an icon, a
 * RelativeLayout container, title and subtitle text views, and a RoundTextView button.
 */
package com.jaldavia.room.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;

public final class RoomItemTalkRoomBannerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView title;

    @NonNull
    public final RoundTextView button;

    @NonNull
    public final TextView subtitle;

    /**
     * The parameter list puts button between title and subtitle, so callers must follow this order
     * rather than assume the two text views are adjacent; both are TextView and a swap would still
     * compile.
     */
    private RoomItemTalkRoomBannerBinding(@NonNull RelativeLayout root, @NonNull ImageView icon,
            @NonNull RelativeLayout container, @NonNull TextView title,
            @NonNull RoundTextView button, @NonNull TextView subtitle) {
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.title = title;
        this.button = button;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

}
