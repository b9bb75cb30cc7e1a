/*
 * Holds a LinearLayout root, a TextView label and a plain View named divider, all final and
 * assigned once in the private constructor.
 */
package com.jaldavia.home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeItemRookieRecommendMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView label;

    /**
     * Declared as View, not a subclass, so callers reach it through generic view properties only.
     */
    @NonNull
    public final View divider;

    private HomeItemRookieRecommendMoreBinding(@NonNull LinearLayout rootView,
                                               @NonNull TextView label, @NonNull View divider) {
        this.rootView = rootView;
        this.label = label;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
