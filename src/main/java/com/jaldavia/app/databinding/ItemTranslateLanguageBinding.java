/*
 * Holds a ConstraintLayout root with one ImageView and one TextView, stored once by the private
 * constructor and read afterward through final fields and getRoot.
 */
package com.jaldavia.app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemTranslateLanguageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView flagImage;

    @NonNull
    public final TextView languageText;

    private ItemTranslateLanguageBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView flagImage,
            @NonNull TextView languageText
    ) {
        this.rootLayout = rootLayout;
        this.flagImage = flagImage;
        this.languageText = languageText;
    }

    @NonNull

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
