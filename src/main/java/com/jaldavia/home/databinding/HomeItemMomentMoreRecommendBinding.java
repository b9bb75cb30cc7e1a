/*
 * Wraps a FrameLayout root and a single MarqueeTextView title, each stored once in a final field
 * by the private constructor.
 */
package com.jaldavia.home.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.widget.MarqueeTextView;

public final class HomeItemMomentMoreRecommendBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MarqueeTextView titleText;

    private HomeItemMomentMoreRecommendBinding(@NonNull FrameLayout rootView,
                                               @NonNull MarqueeTextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    /**
     * Returns the FrameLayout root typed concretely rather than as View.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
