/*
 * Exposes a video function section: a RelativeLayout root containing a Banner view, a RecyclerView
 * list and a title text view.
 */
package com.jaldavia.room.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;

public final class RoomItemVideoFuncBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final Banner banner;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView title;

    /**
     * Stores banner, list and title as passed; any setup such as adapters is left to the code that
     * owns the binding.
     */
    private RoomItemVideoFuncBinding(@NonNull RelativeLayout root, @NonNull Banner banner,
            @NonNull RecyclerView list, @NonNull TextView title) {
        this.root = root;
        this.banner = banner;
        this.list = list;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

}
