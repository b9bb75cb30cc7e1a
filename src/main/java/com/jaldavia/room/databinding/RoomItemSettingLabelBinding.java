/*
 * Stores a setting label item's views: a FrameLayout root with an icon image and a label text
 * view, never reassigned once built because the fields are final.
 */
package com.jaldavia.room.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RoomItemSettingLabelBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    private RoomItemSettingLabelBinding(@NonNull FrameLayout root, @NonNull ImageView icon,
            @NonNull TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

}
