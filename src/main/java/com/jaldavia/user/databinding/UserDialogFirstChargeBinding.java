/*
 * Binds a dialog layout rooted in a RelativeLayout with a button, two images, a RecyclerView and
 * two texts. inflate delegates to inflateAttached with no parent; that method inflates detached,
 * adds the view to parent on request and calls bind. bind casts the root first, then finds each
 * child by ID in field order. It throws NullPointerException with the resource name of the first
 * one missing, or passes the views to the private constructor.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.user.R;

public final class UserDialogFirstChargeBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Set by bind to the same RelativeLayout object as the root, so this field and getRoot return
     * one view.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final Button chargeButton;

    @NonNull
    public final ImageView imageTop;

    @NonNull
    public final ImageView imageBottom;

    /**
     * Only the reference is bound. This class sets no adapter or layout manager, so the list shows
     * nothing until the caller provides them.
     */
    @NonNull
    public final RecyclerView chargeList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descText;

    private UserDialogFirstChargeBinding(@NonNull RelativeLayout rootLayout,
                                 @NonNull RelativeLayout contentLayout,
                                 @NonNull Button chargeButton,
                                 @NonNull ImageView imageTop,
                                 @NonNull ImageView imageBottom,
                                 @NonNull RecyclerView chargeList,
                                 @NonNull TextView titleText,
                                 @NonNull TextView descText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.chargeButton = chargeButton;
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
        this.chargeList = chargeList;
        this.titleText = titleText;
        this.descText = descText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static UserDialogFirstChargeBinding bind(@NonNull View view) {
        // Cast before any child lookup, so a root of another class throws ClassCastException at
        // once, before any missing-child message could appear.
        RelativeLayout contentLayout = (RelativeLayout) view;

        // Each lookup below searches the root's children, casts, and throws on null. The checks
        // run in field order, so the message names the first missing view.
        Button chargeButton =
                (Button) ViewBindings.findChildViewById(view, R.id.a7);

        if (chargeButton == null) {
            throw new NullPointerException("Missing required view" +
                    " with ID: " +
                    view.getResources().getResourceName(R.id.a7));
        }

        ImageView imageTop =
                (ImageView) ViewBindings.findChildViewById(view, R.id.P7);

        if (imageTop == null) {
            throw new NullPointerException("Missing required view" +
                    " with ID: " +
                    view.getResources().getResourceName(R.id.P7));
        }

        ImageView imageBottom =
                (ImageView) ViewBindings.findChildViewById(view, R.id.R7);

        if (imageBottom == null) {
            throw new NullPointerException("Missing required view" +
                    " with ID: " +
                    view.getResources().getResourceName(R.id.R7));
        }

        // The cast needs the androidx RecyclerView or a subclass under this ID.
        RecyclerView chargeList =
                (RecyclerView) ViewBindings.findChildViewById(view,
                R.id.s9);

        if (chargeList == null) {
            throw new NullPointerException("Missing required view" +
                    " with ID: " +
                    view.getResources().getResourceName(R.id.s9));
        }

        TextView titleText =
                (TextView) ViewBindings.findChildViewById(view, R.id.U9);

        if (titleText == null) {
            throw new NullPointerException("Missing required view" +
                    " with ID: " +
                    view.getResources().getResourceName(R.id.U9));
        }

        TextView descText =
                (TextView) ViewBindings.findChildViewById(view, R.id.V9);

        if (descText == null) {
            throw new NullPointerException("Missing required view" +
                    " with ID: " +
                    view.getResources().getResourceName(R.id.V9));
        }

        // Arguments must match the constructor's parameter order. The two ImageViews share a type,
        // as do the two TextViews, so swapping either pair compiles but binds the wrong view.
        return new UserDialogFirstChargeBinding(contentLayout,
                contentLayout,
                chargeButton,
                imageTop,
                imageBottom,
                chargeList,
                titleText,
                descText);
    }

    @NonNull
    public static UserDialogFirstChargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached binding whose root has no parent layout params.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static UserDialogFirstChargeBinding inflateAttached(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {

        // attachToRoot stays false so inflate returns the layout root, which bind must cast to
        // RelativeLayout; parent, if given, only lends layout params.
        View view = inflater.inflate(R.layout.Q, parent, false);

        // Passing true requires a non-null parent.
        if (attachToParent) {
            parent.addView(view);
        }

        // bind sees the view after any attachment, so when attaching is requested its fields are
        // already in parent's tree.
        return bind(view);
    }
}
