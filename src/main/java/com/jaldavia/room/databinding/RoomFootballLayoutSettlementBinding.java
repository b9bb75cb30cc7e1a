/*
 * Connects the room_football_layout_settlement layout, rooted at a ConstraintLayout, to four image
 * views, three guidelines, a RecyclerView, a TextView and a MultiTextView. The single inflate
 * overload takes an explicit parent and attach flag, builds the tree and passes it to bind. bind
 * finds the ten views by id in the order images, guidelines, list, text, multi-text. It throws on
 * the first one it cannot find, so a constructed instance always has every field set.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.mobile.ui.widget.MultiTextView;
import com.jaldavia.room.R;

/**
 * 结算页面
 */
public final class RoomFootballLayoutSettlementBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Guideline views are looked up like any other child, so a layout edit that drops one makes
     * bind throw even though guidelines draw nothing.
     */
    @NonNull
    public final Guideline guidelineOne;

    @NonNull
    public final Guideline guidelineThree;

    @NonNull
    public final Guideline guidelineTwo;

    @NonNull
    public final ImageView imageFour;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final MultiTextView multiTextView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    /**
     * Parameter order is images, guidelines, recyclerView, textView, multiTextView; bind passes
     * its locals in exactly this order.
     */
    private RoomFootballLayoutSettlementBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
            @NonNull ImageView imageThree, @NonNull ImageView imageFour,
            @NonNull Guideline guidelineOne, @NonNull Guideline guidelineTwo,
            @NonNull Guideline guidelineThree, @NonNull RecyclerView recyclerView,
            @NonNull TextView textView, @NonNull MultiTextView multiTextView) {
        this.rootView = rootView;
        this.guidelineOne = guidelineOne;
        this.guidelineThree = guidelineThree;
        this.guidelineTwo = guidelineTwo;
        this.imageFour = imageFour;
        this.imageOne = imageOne;
        this.imageThree = imageThree;
        this.imageTwo = imageTwo;
        this.multiTextView = multiTextView;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument form is declared, so callers wanting a detached root pass null and
     * false themselves.
     */
    @NonNull
    public static RoomFootballLayoutSettlementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying the parent with attach set to false gives the root layout params from that
        // parent while deferring the add to the next step.
        View root = inflater.inflate(R.layout.room_football_layout_settlement, parent, false);
        // A true flag with a null parent reaches addView on null, so callers must pair them.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomFootballLayoutSettlementBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the constructor and reaches the throw below, with id
        // left at the last id assigned before the break.
        missingId: {
            id = R.id.settlement_image_one;
            ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            id = R.id.settlement_image_two;
            ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

            id = R.id.settlement_image_three;
            ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
            if (imageThree == null) {
                break missingId;
            }

            id = R.id.settlement_image_four;
            ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
            if (imageFour == null) {
                break missingId;
            }

            // Guidelines are checked after all four images, so when an image and a guideline are
            // both absent the message names the image.
            id = R.id.settlement_guideline_one;
            Guideline guidelineOne = ViewBindings.findChildViewById(rootView, id);
            if (guidelineOne == null) {
                break missingId;
            }

            id = R.id.settlement_guideline_two;
            Guideline guidelineTwo = ViewBindings.findChildViewById(rootView, id);
            if (guidelineTwo == null) {
                break missingId;
            }

            id = R.id.settlement_guideline_three;
            Guideline guidelineThree = ViewBindings.findChildViewById(rootView, id);
            if (guidelineThree == null) {
                break missingId;
            }

            id = R.id.settlement_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.settlement_text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.settlement_multi_text;
            // If the view under settlement_multi_text is not a MultiTextView, the generic result
            // is cast here and throws ClassCastException instead of breaking out.
            MultiTextView multiTextView = ViewBindings.findChildViewById(rootView, id);
            if (multiTextView == null) {
                break missingId;
            }

            // Reached only with all ten views found; the root cast to ConstraintLayout is the last
            // check.
            return new RoomFootballLayoutSettlementBinding((ConstraintLayout) rootView,
                    imageOne, imageTwo, imageThree, imageFour, guidelineOne, guidelineTwo,
                    guidelineThree, recyclerView, textView, multiTextView);
        }
        // Example: with only settlement_recycler_view absent, seven lookups pass, the eighth
        // breaks out, and the message ends with that view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
