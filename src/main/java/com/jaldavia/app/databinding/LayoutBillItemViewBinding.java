/*
 * Gathers a root View, two ImageViews, one TextView and a nested divider binding into one object,
 * with getRoot returning the root as ViewBinding requires.
 */
package com.jaldavia.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutBillItemViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final TextView amountText;

    /**
     * Typed as another binding rather than a View, so the divider's own top view is reached
     * through divider.getRoot(), not through this field directly.
     */
    @NonNull
    public final LayoutCommonDividerBinding divider;

    private LayoutBillItemViewBinding(
            @NonNull View rootView,
            @NonNull ImageView iconImage,
            @NonNull ImageView arrowImage,
            @NonNull TextView amountText,
            @NonNull LayoutCommonDividerBinding divider
    ) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.amountText = amountText;
        this.divider = divider;
    }

    @NonNull

    @Override
    public View getRoot() {
        return rootView;
    }
}
