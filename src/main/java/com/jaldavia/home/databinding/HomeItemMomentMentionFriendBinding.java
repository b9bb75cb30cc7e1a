/*
 * Binds a RoundLinearLayout root to an ImageView icon and a TextView label, all set once in the
 * private constructor.
 */
package com.jaldavia.home.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundLinearLayout;

public final class HomeItemMomentMentionFriendBinding implements ViewBinding {
    @NonNull
    private final RoundLinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    private HomeItemMomentMentionFriendBinding(@NonNull RoundLinearLayout rootView,
                                               @NonNull ImageView icon, @NonNull TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    /**
     * Returns the RoundLinearLayout subclass directly, so callers can use the root as that type
     * without casting.
     */
    @Override
    @NonNull
    public RoundLinearLayout getRoot() {
        return rootView;
    }

}
