/*
 * Creates and holds typed references for a ConstraintLayout root with three ImageViews. inflate
 * builds the view tree from R.layout.m1 and passes the root to bind, which looks up each required
 * child by id in turn. When all three are found, bind hands them to the private constructor;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;

public final class HomeItemMomentPhoto3Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView photo1;

    @NonNull
    public final ImageView photo2;

    @NonNull
    public final ImageView photo3;

    private HomeItemMomentPhoto3Binding(@NonNull ConstraintLayout rootView,
                                        @NonNull ImageView photo1, @NonNull ImageView photo2,
                                        @NonNull ImageView photo3) {
        this.rootView = rootView;
        this.photo1 = photo1;
        this.photo2 = photo2;
        this.photo3 = photo3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeItemMomentPhoto3Binding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflates with attachToRoot false so parent only supplies layout params; attaching is
        // done by hand below, and passing true for attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.m1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the inflated root whether or not it was just attached.
        return bind(root);
    }

    @NonNull
    public static HomeItemMomentPhoto3Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            // id is set before each lookup so that, on break, it still holds the id that failed;
            // with I8 found but S8 absent, the exception names S8 and W8 is never searched.
            id = R.id.I8;
            ImageView photo1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (photo1 == null) {
                break missingId;
            }

            id = R.id.S8;
            ImageView photo2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (photo2 == null) {
                break missingId;
            }

            id = R.id.W8;
            ImageView photo3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (photo3 == null) {
                break missingId;
            }

            // The cast happens only after all three lookups succeed, so a root of another layout
            // type fails here with ClassCastException.
            return new HomeItemMomentPhoto3Binding((ConstraintLayout) rootView, photo1, photo2,
                    photo3);
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
