/*
 * Connects the room_fragment_box_award10 layout, rooted at a ConstraintLayout, to three image
 * views, a RecyclerView and two text views. inflate builds the tree and passes it to bind. bind
 * fetches the six views by id in the order images, list, texts and throws a NullPointerException
 * naming the first id it cannot find. Fields are final and set once, so a built instance holds
 * every view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;

public final class RoomFragmentBoxAward10Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    /**
     * The three ImageView parameters share a type, as do the two TextView parameters, so a
     * misordered call compiles; bind supplies them in one-two-three order.
     */
    private RoomFragmentBoxAward10Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
            @NonNull RecyclerView recyclerView, @NonNull TextView textOne,
            @NonNull TextView textTwo) {
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.imageThree = imageThree;
        this.imageTwo = imageTwo;
        this.recyclerView = recyclerView;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomFragmentBoxAward10Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the returned root is detached and the caller
        // adds it where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomFragmentBoxAward10Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching is wanted, so the inflater only borrows the parent's
        // layout params and the add happens once, below.
        View root = inflater.inflate(R.layout.room_fragment_box_award10, parent, false);
        // attachToParent true with a null parent would call addView on null, so the two must
        // agree.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomFragmentBoxAward10Binding bind(@NonNull View rootView) {
        int id;
        // Every lookup follows the same pattern: assign id, search below the root, and break out
        // on null so id still names the view not found.
        missingId: {
            id = R.id.box_award_image_one;
            ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            id = R.id.box_award_image_two;
            ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

            id = R.id.box_award_image_three;
            ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
            if (imageThree == null) {
                break missingId;
            }

            id = R.id.box_award_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.box_award_text_one;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.box_award_text_two;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            // Only reached when all six views exist; a root that is not a ConstraintLayout throws
            // ClassCastException at this cast.
            return new RoomFragmentBoxAward10Binding((ConstraintLayout) rootView, imageOne,
                    imageTwo, imageThree, recyclerView, textOne, textTwo);
        }
        // Example: if box_award_text_one is absent, five lookups run, id holds
        // R.id.box_award_text_one and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
