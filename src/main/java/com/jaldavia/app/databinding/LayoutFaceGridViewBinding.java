/*
 * Wraps a FrameLayout root and one GridView child, both stored once by the private constructor.
 * getRoot returns the FrameLayout, and the grid is reached through the public faceGrid field.
 */
package com.jaldavia.app.databinding;

import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutFaceGridViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final GridView faceGrid;

    private LayoutFaceGridViewBinding(@NonNull FrameLayout rootLayout, @NonNull GridView faceGrid) {
        this.rootLayout = rootLayout;
        this.faceGrid = faceGrid;
    }

    @NonNull

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
