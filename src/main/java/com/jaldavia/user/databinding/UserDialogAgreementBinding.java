/*
 * Holds typed references for a layout rooted in a ConstraintLayout: title and content TextViews, a
 * LinearLayout, confirm and cancel TextViews, and a divider View. A private constructor fills the
 * final fields once, and getRoot returns the root.
 */
package com.jaldavia.user.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding class for user_dialog_agreement.xml
 */
public final class UserDialogAgreementBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView cancelText;

    /**
     * Declared as a plain View, so the divider may be any view class without a cast.
     */
    @NonNull
    public final View dividerView;

    private UserDialogAgreementBinding(@NonNull ConstraintLayout rootLayout,
                                      @NonNull TextView titleText,
                                      @NonNull TextView contentText,
                                      @NonNull LinearLayout buttonLayout,
                                      @NonNull TextView confirmText,
                                      @NonNull TextView cancelText,
                                      @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentText = contentText;
        this.buttonLayout = buttonLayout;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
