/*
 * Binds a LinearLayout root to an inner LinearLayout, a ProgressBar and a TextView, each kept as a
 * public final field once the private constructor runs. getRoot returns the outer LinearLayout.
 */
package com.jaldavia.app.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutLoadingMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Distinct from rootLayout even though both are LinearLayouts, so this field must not be
     * confused with the object getRoot returns.
     */
    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView loadingText;

    private LayoutLoadingMoreBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull LinearLayout contentContainer,
            @NonNull ProgressBar progressBar,
            @NonNull TextView loadingText
    ) {
        this.rootLayout = rootLayout;
        this.contentContainer = contentContainer;
        this.progressBar = progressBar;
        this.loadingText = loadingText;
    }

    @NonNull

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
