/*
 * Binds a RelativeLayout root and one TextView, labelText, set once in the private constructor.
 * Its fields and types match LayoutHighlightChangeLanguageBinding exactly, though the two classes
 * are not interchangeable.
 */
package com.jaldavia.app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutHighlightTopupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView labelText;

    private LayoutHighlightTopupBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView labelText) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
    }

    @NonNull

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
