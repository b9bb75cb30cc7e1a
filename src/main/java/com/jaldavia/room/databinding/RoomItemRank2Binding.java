/*
 * Keeps the eight child views of a rank list row under a LinearLayout root: icon, crown and frame
 * images, a level view, rank, name and score text views, and an SVIP label view, each set once in
 * the private constructor.
 */
package com.jaldavia.room.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.svip.SvipLabelView;
import com.jaldavia.mobile.ui.widget.BaseLevelView;

public final class RoomItemRank2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView crown;

    @NonNull
    public final ImageView frame;

    @NonNull
    public final BaseLevelView levelView;

    @NonNull
    public final TextView rank;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView score;

    @NonNull
    public final SvipLabelView svipLabel;

    /**
     * Arguments are matched by position, and several share a type (three ImageView, three
     * TextView), so swapping two of the same type compiles but binds each field to the wrong view.
     */
    private RoomItemRank2Binding(@NonNull LinearLayout root, @NonNull ImageView icon,
            @NonNull ImageView crown, @NonNull ImageView frame, @NonNull BaseLevelView levelView,
            @NonNull TextView rank, @NonNull TextView name, @NonNull TextView score,
            @NonNull SvipLabelView svipLabel) {
        this.root = root;
        this.icon = icon;
        this.crown = crown;
        this.frame = frame;
        this.levelView = levelView;
        this.rank = rank;
        this.name = name;
        this.score = score;
        this.svipLabel = svipLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

}
