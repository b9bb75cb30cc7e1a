/*
 * Holds final references to a FrameLayout root, a TextView label and a second FrameLayout named
 * indicator, assigned once by the private constructor.
 */
package com.jaldavia.home.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeItemMainPageTabBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView label;

    /**
     * A FrameLayout, not an image view, so callers handle it through general view properties.
     */
    @NonNull
    public final FrameLayout indicator;

    private HomeItemMainPageTabBinding(@NonNull FrameLayout rootView, @NonNull TextView label,
                                       @NonNull FrameLayout indicator) {
        this.rootView = rootView;
        this.label = label;
        this.indicator = indicator;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
