/*
 * Builds a typed view holder for a gift screen rooted in a RelativeLayout, with an app bar,
 * toolbar views, a scroll view and a RecyclerView. inflate creates the view tree and always routes
 * through bind. bind looks up each required child by id and throws if any is absent, so a returned
 * instance always has all eight fields non-null.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentGiftKnapsackBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final RelativeLayout toolbarLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    /**
     * The constructor order differs from the field order: titleText comes third, right after
     * imageView, matching the lookup order in bind.
     */
    private FragmentGiftKnapsackBinding(@NonNull RelativeLayout rootLayout,
            @NonNull AppBarLayout appBar, @NonNull ImageView imageView, @NonNull TextView titleText,
            @NonNull FrameLayout frameLayout, @NonNull RelativeLayout toolbarLayout,
            @NonNull LinearLayout linearLayout, @NonNull NestedScrollView scrollView,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.imageView = imageView;
        this.titleText = titleText;
        this.frameLayout = frameLayout;
        this.toolbarLayout = toolbarLayout;
        this.linearLayout = linearLayout;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentGiftKnapsackBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGiftKnapsackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. The root is added manually below, so that
        // bind runs on the layout's own root view, not on the parent.
        View root = inflater.inflate(R.layout.i1, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGiftKnapsackBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before it searches, so breaking out of this block leaves id holding
        // the first missing view. For example, if the app bar and image are found but the third
        // lookup fails, the error names R.id.g3.
        missingId: {
            id = R.id.d;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.f3;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.g3;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.B3;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.F3;
            RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.y5;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.g7;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.j8;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Casts the given root itself, so bind throws ClassCastException if the view passed in
            // is not a RelativeLayout.
            return new FragmentGiftKnapsackBinding((RelativeLayout) rootView, appBar, imageView,
                    titleText, frameLayout, toolbarLayout, linearLayout, scrollView, recyclerView);
        }
        // getResourceName turns the numeric id into a readable "package:type/name" string for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
