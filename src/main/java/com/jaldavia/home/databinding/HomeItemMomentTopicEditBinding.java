/*
 * Holds a RoundLinearLayout root plus two ImageViews, icon and editIcon, and a TextView label,
 * each stored once by the private constructor.
 */
package com.jaldavia.home.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundLinearLayout;

public final class HomeItemMomentTopicEditBinding implements ViewBinding {
    @NonNull
    private final RoundLinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView editIcon;

    @NonNull
    public final TextView label;

    /**
     * icon and editIcon share a type, so only their position in the argument list tells them
     * apart.
     */
    private HomeItemMomentTopicEditBinding(@NonNull RoundLinearLayout rootView,
                                           @NonNull ImageView icon, @NonNull ImageView editIcon,
                                           @NonNull TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.editIcon = editIcon;
        this.label = label;
    }

    /**
     * Returns the rounded root as its concrete type.
     */
    @Override
    @NonNull
    public RoundLinearLayout getRoot() {
        return rootView;
    }

}
