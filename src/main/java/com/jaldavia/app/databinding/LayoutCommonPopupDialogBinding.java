/*
 * Binds a LinearLayout root to two TextViews (titleText and confirmText), an inner LinearLayout
 * and a plain View, each exposed as a public final field. getRoot returns the root as a
 * LinearLayout.
 */
package com.jaldavia.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutCommonPopupDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final TextView confirmText;

    /**
     * A plain View, unlike the divider in LayoutBillItemViewBinding, which is a nested binding.
     * Its properties are set on this field directly.
     */
    @NonNull
    public final View divider;

    private LayoutCommonPopupDialogBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView titleText,
            @NonNull LinearLayout buttonContainer,
            @NonNull TextView confirmText,
            @NonNull View divider
    ) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.buttonContainer = buttonContainer;
        this.confirmText = confirmText;
        this.divider = divider;
    }

    @NonNull

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
