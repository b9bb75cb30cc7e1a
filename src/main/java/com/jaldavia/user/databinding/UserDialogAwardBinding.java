/*
 * Holds a LinearLayout root with an ImageView and a TextView, set once through a private
 * constructor into final fields; getRoot returns the root.
 */
package com.jaldavia.user.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding class for user_dialog_award.xml
 */
public final class UserDialogAwardBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView awardIcon;

    @NonNull
    public final TextView awardText;

    private UserDialogAwardBinding(@NonNull LinearLayout rootLayout,
                                      @NonNull ImageView awardIcon,
                                      @NonNull TextView awardText) {
        this.rootLayout = rootLayout;
        this.awardIcon = awardIcon;
        this.awardText = awardText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
