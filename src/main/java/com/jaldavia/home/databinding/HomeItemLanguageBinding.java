/*
 * Keeps final references to a FrameLayout root and the ImageView and TextView passed with it, set
 * once through the private constructor.
 */
package com.jaldavia.home.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeItemLanguageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    private HomeItemLanguageBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
                                    @NonNull TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    /**
     * Narrows the ViewBinding root type to FrameLayout, so callers get the concrete layout without
     * casting.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
