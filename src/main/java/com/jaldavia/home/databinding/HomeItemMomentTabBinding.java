/*
 * Holds a FrameLayout root and one TextView label in final fields set by the private constructor;
 * getRoot returns that FrameLayout.
 */
package com.jaldavia.home.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeItemMomentTabBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView label;

    /**
     * Private, so only code inside this class can call this constructor.
     */
    private HomeItemMomentTabBinding(@NonNull FrameLayout rootView, @NonNull TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
