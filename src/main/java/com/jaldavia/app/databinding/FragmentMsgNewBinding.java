/*
 * Holds typed references to a message screen rooted in a ConstraintLayout. It exposes a header
 * with images and a title, a MagicIndicator, a divider View and a ViewPager. The private
 * constructor stores the ten views in parameter order, and getRoot returns the root.
 */
package com.jaldavia.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;

public final class FragmentMsgNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * Typed as a plain View, since only its presence and position are referenced.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Three parameters are ImageViews (imageView, imageView1, imageView2), so swapping any two of
     * them compiles but wires the wrong view.
     */
    private FragmentMsgNewBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView,
            @NonNull RelativeLayout relativeLayout, @NonNull TextView titleText,
            @NonNull MagicIndicator indicator, @NonNull ImageView imageView1,
            @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout, @NonNull View divider,
            @NonNull ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.relativeLayout = relativeLayout;
        this.titleText = titleText;
        this.indicator = indicator;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.linearLayout = linearLayout;
        this.divider = divider;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
