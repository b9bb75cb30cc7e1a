/*
 * Holds a FrameLayout root for view binding with no child views; getRoot returns that root, and
 * only the private constructor can set it.
 */
package com.jaldavia.room.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RoomItemThemeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private RoomItemThemeBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
