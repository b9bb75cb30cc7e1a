/*
 * Gives typed, final access to a RelativeLayout root holding a RoundedImageView avatar, two
 * ImageViews named vipIcon and badge, and two TextViews for a name and a secondary line. The
 * private constructor assigns each one once, and getRoot returns the RelativeLayout itself.
 */
package com.jaldavia.home.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class HomeItemMentionFirendBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final ImageView vipIcon;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView subText;

    /**
     * vipIcon and badge share the ImageView type, as do nameText and subText, so a swapped
     * argument order would still compile; each argument goes to the field of the same name.
     */
    private HomeItemMentionFirendBinding(@NonNull RelativeLayout rootView,
                                         @NonNull RoundedImageView avatar, @NonNull ImageView vipIcon,
                                         @NonNull ImageView badge, @NonNull TextView nameText,
                                         @NonNull TextView subText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.vipIcon = vipIcon;
        this.badge = badge;
        this.nameText = nameText;
        this.subText = subText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

}
