/*
 * Binds a RelativeLayout root to two ImageViews and one TextView, exposing the children as final
 * fields and the root through getRoot.
 */
package com.jaldavia.app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSelectChatRoomBgBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final TextView labelText;

    /**
     * Both images are ImageViews, so only the parameter order tells firstImage from secondImage.
     * The compiler cannot catch the two being swapped.
     */
    private ItemSelectChatRoomBgBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull ImageView firstImage,
            @NonNull ImageView secondImage,
            @NonNull TextView labelText
    ) {
        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.labelText = labelText;
    }

    @NonNull

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
