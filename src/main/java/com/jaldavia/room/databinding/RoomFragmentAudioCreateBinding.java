/*
 * Wraps a ConstraintLayout root and exposes no child views; getRoot returns the object stored by
 * the private constructor.
 */
package com.jaldavia.room.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RoomFragmentAudioCreateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private RoomFragmentAudioCreateBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
