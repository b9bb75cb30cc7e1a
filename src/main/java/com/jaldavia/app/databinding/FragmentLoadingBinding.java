/*
 * Holds typed references to a loading layout rooted in a RelativeLayout, with an inner container,
 * an image, a ProgressBar and a message TextView. The private constructor stores the views, and
 * getRoot returns the outer root.
 */
package com.jaldavia.app.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentLoadingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView messageText;

    /**
     * Both rootLayout and containerLayout are RelativeLayouts, so passing them in the wrong order
     * would compile but swap the two references.
     */
    private FragmentLoadingBinding(@NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout containerLayout, @NonNull ImageView imageView,
            @NonNull ProgressBar progressBar, @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

}
