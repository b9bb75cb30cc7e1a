/*
 * Binds a FrameLayout root to an inner LinearLayout, a ProgressBar, an ImageView and a
 * RoundTextView. The static bind method looks up each child in a fixed order inside an existing
 * view and is the only caller of the private constructor, so every binding it returns has all
 * fields non-null.
 */
package com.jaldavia.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;
import com.flyco.roundview.RoundTextView;

public final class LayoutRetryViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootFrame;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RoundTextView retryButton;

    private LayoutRetryViewBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull LinearLayout contentContainer,
            @NonNull ProgressBar progressBar,
            @NonNull ImageView iconImage,
            @NonNull RoundTextView retryButton
    ) {
        this.rootFrame = rootFrame;
        this.contentContainer = contentContainer;
        this.progressBar = progressBar;
        this.iconImage = iconImage;
        this.retryButton = retryButton;
    }

    @NonNull
    public static LayoutRetryViewBinding bind(@NonNull View view) {
        // Lookups run in the order below, and id always holds the one being tried, so the
        // exception names the first view not found.
        int id = R.id.contentContainer;
        LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (contentContainer != null) {
            // The field is progressBar but the lookup uses R.id.loadingProgress; the resource id,
            // not the field name, must match the layout.
            id = R.id.loadingProgress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                // iconImage is found under R.id.emptyImage, the same id LayoutEmptyViewBinding
                // uses for its image.
                id = R.id.emptyImage;
                ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
                if (iconImage != null) {
                    id = R.id.retryButton;
                    RoundTextView retryButton = (RoundTextView) ViewBindings.findChildViewById(view, id);
                    if (retryButton != null) {
                        // The cast requires the passed view to be a FrameLayout; any other root
                        // type throws ClassCastException here after all four lookups succeed.
                        return new LayoutRetryViewBinding((FrameLayout) view, contentContainer, progressBar, iconImage, retryButton);
                    }
                }
            }
        }
        // For example, if contentContainer and loadingProgress are found but emptyImage is not, id
        // is R.id.emptyImage and the message names that resource.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull

    @Override
    public FrameLayout getRoot() {
        return rootFrame;
    }
}
