/*
 * Binds a FrameLayout root to two TextViews, an EditText and an ImageView, each kept as a public
 * final field set by the private constructor. getRoot returns the FrameLayout.
 */
package com.jaldavia.app.databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutPicLoginDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final TextView titleText;

    /**
     * The only editable view in this binding. Its current text is read through
     * codeInput.getText(), which reflects what has been typed at that moment.
     */
    @NonNull
    public final EditText codeInput;

    @NonNull
    public final ImageView captchaImage;

    @NonNull
    public final TextView refreshText;

    private LayoutPicLoginDialogBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull TextView titleText,
            @NonNull EditText codeInput,
            @NonNull ImageView captchaImage,
            @NonNull TextView refreshText
    ) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.codeInput = codeInput;
        this.captchaImage = captchaImage;
        this.refreshText = refreshText;
    }

    @NonNull

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
