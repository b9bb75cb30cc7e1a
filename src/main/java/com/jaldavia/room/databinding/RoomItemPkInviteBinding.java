/*
 * Holds the views of a PK invite row: a LinearLayout root with an icon image and title and
 * subtitle text views, assigned once in the private constructor and read through public final
 * fields.
 */
package com.jaldavia.room.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RoomItemPkInviteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    private RoomItemPkInviteBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
            @NonNull TextView title, @NonNull TextView subtitle) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Returns the LinearLayout root that ViewBinding requires.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

}
