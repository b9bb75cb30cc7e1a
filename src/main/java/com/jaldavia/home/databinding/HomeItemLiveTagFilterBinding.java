/*
 * Wraps a RoundFrameLayout root with final references to an ImageView, a LinearLayout container
 * and a TextView label, each set once in the private constructor.
 */
package com.jaldavia.home.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundFrameLayout;

public final class HomeItemLiveTagFilterBinding implements ViewBinding {
    /**
     * The root is the rounded frame type, so getRoot hands callers that subclass directly instead
     * of a plain View.
     */
    @NonNull
    private final RoundFrameLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView label;

    private HomeItemLiveTagFilterBinding(@NonNull RoundFrameLayout rootView,
                                         @NonNull ImageView icon,
                                         @NonNull LinearLayout container,
                                         @NonNull TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
        this.label = label;
    }

    /**
     * Covariant override of ViewBinding.getRoot that returns the stored root unchanged.
     */
    @Override
    @NonNull
    public RoundFrameLayout getRoot() {
        return rootView;
    }

}
