/*
 * Binds a RelativeLayout root to four final child views: two ImageViews named cover and badge, a
 * TextView for a tag and a MarqueeTextView title. All five references are assigned once in the
 * private constructor and cannot be reassigned afterwards.
 */
package com.jaldavia.home.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.widget.MarqueeTextView;

public final class HomeItemLiveGameBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final MarqueeTextView titleText;

    private HomeItemLiveGameBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cover,
                                    @NonNull ImageView badge, @NonNull TextView tagText,
                                    @NonNull MarqueeTextView titleText) {
        this.rootView = rootView;
        this.cover = cover;
        this.badge = badge;
        this.tagText = tagText;
        this.titleText = titleText;
    }

    /**
     * Gives back the RelativeLayout root itself, typed concretely, for adding to a parent or a
     * list.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

}
