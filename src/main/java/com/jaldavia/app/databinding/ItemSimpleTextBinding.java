/*
 * Pairs a ConstraintLayout root with a single TextView, both stored by the private constructor.
 * getRoot returns the root typed as ConstraintLayout rather than plain View, so callers can use
 * layout methods without casting.
 */
package com.jaldavia.app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemSimpleTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView messageText;

    private ItemSimpleTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }

    @NonNull

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
