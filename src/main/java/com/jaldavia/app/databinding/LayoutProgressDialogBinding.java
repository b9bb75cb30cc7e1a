/*
 * Binds a RelativeLayout root to a ProgressBar and a TextView, exposing both as public final
 * fields set in the private constructor, with getRoot returning the root.
 */
package com.jaldavia.app.databinding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutProgressDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView messageText;

    private LayoutProgressDialogBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull ProgressBar progressBar,
            @NonNull TextView messageText
    ) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    @NonNull

    @Override
    public RelativeLayout getRoot() {
        // Returns RelativeLayout instead of View, a legal covariant override of
        // ViewBinding.getRoot, so no cast is needed.
        return rootLayout;
    }
}
