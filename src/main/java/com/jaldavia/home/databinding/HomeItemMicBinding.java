/*
 * Keeps final references to a ConstraintLayout root and its views: a nested ConstraintLayout named
 * content, a RoundedImageView avatar, a TextView name, three ImageViews for mic, level and status
 * icons, a MarqueeTextView title and a plain View divider. Each field is set once by the private
 * constructor, and getRoot returns the outer ConstraintLayout.
 */
package com.jaldavia.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.widget.MarqueeTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class HomeItemMicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Inner ConstraintLayout, kept separate from rootView, which getRoot returns instead.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView micIcon;

    @NonNull
    public final ImageView levelIcon;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final MarqueeTextView titleText;

    /**
     * Declared as a plain View, so only generic view properties are available on it without a
     * cast.
     */
    @NonNull
    public final View divider;

    /**
     * Three parameters share the ImageView type, so argument order alone decides which icon field
     * each view lands in.
     */
    private HomeItemMicBinding(@NonNull ConstraintLayout rootView,
                               @NonNull ConstraintLayout content,
                               @NonNull RoundedImageView avatar, @NonNull TextView nameText,
                               @NonNull ImageView micIcon, @NonNull ImageView levelIcon,
                               @NonNull ImageView statusIcon,
                               @NonNull MarqueeTextView titleText,
                               @NonNull View divider) {
        this.rootView = rootView;
        this.content = content;
        this.avatar = avatar;
        this.nameText = nameText;
        this.micIcon = micIcon;
        this.levelIcon = levelIcon;
        this.statusIcon = statusIcon;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
