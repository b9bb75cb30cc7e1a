/*
 * Binds a LinearLayout root to one ImageView and one TextView. The static bind method is the only
 * caller of the private constructor.
 */
package com.jaldavia.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;

public final class LayoutEmptyViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final TextView emptyText;

    private LayoutEmptyViewBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull ImageView emptyImage,
            @NonNull TextView emptyText
    ) {
        this.rootLayout = rootLayout;
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
    }

    @NonNull
    public static LayoutEmptyViewBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that, if one fails, the exception below reports
        // the view that was actually missing.
        int id = R.id.emptyImage;
        ImageView emptyImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (emptyImage != null) {
            id = R.id.emptyText;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(view, id);
            if (emptyText != null) {
                // The cast requires the passed view to be a LinearLayout; any other root type
                // throws ClassCastException here.
                return new LayoutEmptyViewBinding((LinearLayout) view, emptyImage, emptyText);
            }
        }
        // Reached when either lookup returns null. For example, if emptyImage is found but
        // emptyText is absent, id is left at R.id.emptyText and the message names that resource.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
