/*
 * Holds a rank indicator layout: a LinearLayout root, an inner LinearLayout container and a rank
 * text view, fixed once the private constructor runs.
 */
package com.jaldavia.room.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RoomLayoutRankIndicatorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView rank;

    /**
     * root and container share the LinearLayout type and are told apart only by argument position.
     */
    private RoomLayoutRankIndicatorBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout container, @NonNull TextView rank) {
        this.root = root;
        this.container = container;
        this.rank = rank;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

}
