/*
 * Binds a LinearLayout root to an ImageView icon, a nested LinearLayout container and a
 * MarqueeTextView title; all four references are final and set once in the private constructor.
 */
package com.jaldavia.home.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.widget.MarqueeTextView;

public final class HomeItemMeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final MarqueeTextView titleText;

    private HomeItemMeBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
                              @NonNull LinearLayout container, @NonNull MarqueeTextView titleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
    }

    /**
     * Returns the outer LinearLayout held in rootView, which is a separate field from the nested
     * container.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
