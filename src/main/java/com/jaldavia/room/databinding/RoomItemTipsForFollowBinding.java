/*
 * Collects a follow-tip item under a ConstraintLayout root: a RoundedImageView avatar, which draws
 * its image with rounded corners, icon and badge images, and a text view.
 */
package com.jaldavia.room.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class RoomItemTipsForFollowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final TextView text;

    /**
     * icon and badge are both ImageView and follow avatar in the argument list; passing them
     * swapped compiles but puts each image in the other's place.
     */
    private RoomItemTipsForFollowBinding(@NonNull ConstraintLayout root,
            @NonNull RoundedImageView avatar, @NonNull ImageView icon, @NonNull ImageView badge,
            @NonNull TextView text) {
        this.root = root;
        this.avatar = avatar;
        this.icon = icon;
        this.badge = badge;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

}
