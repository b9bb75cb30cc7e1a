/*
 * Wraps an androidx Toolbar root and two TextViews, titleText and actionText. All three are fixed
 * at construction, getRoot hands back the Toolbar, and the private constructor is the only way to
 * create an instance.
 */
package com.jaldavia.app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class DefaultToolbarLayoutBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootToolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView actionText;

    private DefaultToolbarLayoutBinding(@NonNull Toolbar rootToolbar, @NonNull TextView titleText,
                                        @NonNull TextView actionText) {
        this.rootToolbar = rootToolbar;
        this.titleText = titleText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootToolbar;
    }
}
