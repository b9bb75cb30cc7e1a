/*
 * Wraps a view tree rooted at a ConstraintLayout and exposes no child views; getRoot hands back
 * the root given to the private constructor.
 */
package com.jaldavia.room.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RoomFootballItemLuckyPlayerTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private RoomFootballItemLuckyPlayerTitleBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
