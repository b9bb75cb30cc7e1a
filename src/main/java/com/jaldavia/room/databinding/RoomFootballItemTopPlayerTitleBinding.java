/*
 * Wraps a ConstraintLayout root with no child view fields; the private constructor stores it and
 * getRoot returns that same object.
 */
package com.jaldavia.room.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RoomFootballItemTopPlayerTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private RoomFootballItemTopPlayerTitleBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
