/*
 * Pairs a RelativeLayout root with a single TextView, labelText, both stored by the private
 * constructor. getRoot returns the root typed as RelativeLayout. Its shape is the same as
 * LayoutHighlightTopupBinding's.
 */
package com.jaldavia.app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutHighlightChangeLanguageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView labelText;

    private LayoutHighlightChangeLanguageBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull TextView labelText
    ) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
    }

    @NonNull

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
