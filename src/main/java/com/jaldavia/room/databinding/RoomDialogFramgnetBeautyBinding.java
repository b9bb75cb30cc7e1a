/*
 * Holds a FrameLayout root and one child FrameLayout, both set once by the private constructor;
 * getRoot returns the root as a FrameLayout.
 */
package com.jaldavia.room.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 美颜
 */
public final class RoomDialogFramgnetBeautyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;
    
    /**
     * Final and non-null, so it always refers to the view given at construction.
     */
    @NonNull
    public final FrameLayout frameLayout;
    
    private RoomDialogFramgnetBeautyBinding(@NonNull FrameLayout rootLayout,
                                            @NonNull FrameLayout frameLayout) {
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
    }
    
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
