/*
 * Abstract data-binding base for a screen with a background image, a title, a hint and two rounded
 * buttons. It exposes six views as public final fields and offers two static inflate factories.
 * Both factories end in ViewDataBinding.inflateInternal, which inflates the layout resource and
 * returns the concrete binding instance. The class declares no binding variables, so subclasses
 * only have to locate views and track the dirty state.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldavia.app.R;
import com.flyco.roundview.RoundTextView;

public abstract class FragmentCustomBackgroundUploadConfirmBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final RoundTextView confirmButton;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final RoundTextView uploadButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Subclasses must pass views in this order: rootLayout, backgroundImage, confirmButton,
     * hintText, uploadButton, titleText. Swapping the two RoundTextViews or the two TextViews
     * would still compile but wire the wrong view to each field.
     */
    protected FragmentCustomBackgroundUploadConfirmBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout rootLayout, ImageView backgroundImage,
            RoundTextView confirmButton, TextView hintText, RoundTextView uploadButton,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.backgroundImage = backgroundImage;
        this.confirmButton = confirmButton;
        this.hintText = hintText;
        this.uploadButton = uploadButton;
        this.titleText = titleText;
    }

    /**
     * Uses the process-wide default component from DataBindingUtil, so callers need no component
     * of their own.
     */
    @NonNull
    public static FragmentCustomBackgroundUploadConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCustomBackgroundUploadConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attach set to false, the caller must add getRoot() to a view
        // hierarchy itself.
        return ViewDataBinding.<FragmentCustomBackgroundUploadConfirmBinding>inflateInternal(inflater, R.layout.h1, null, false, component);
    }
}
