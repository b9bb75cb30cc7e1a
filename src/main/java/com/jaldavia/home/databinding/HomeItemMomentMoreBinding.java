/*
 * Holds final references to a LinearLayout root, an ImageView icon and a TextView label, assigned
 * once through the private constructor.
 */
package com.jaldavia.home.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeItemMomentMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    private HomeItemMomentMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
                                      @NonNull TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower LinearLayout return type and returns the
     * stored root unchanged.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
