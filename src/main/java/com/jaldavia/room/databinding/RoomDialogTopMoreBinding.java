/*
 * Connects the room_dialog_top_more layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which finds eight child views by resource id in a fixed order and
 * throws as soon as one is absent. The root must be a LinearLayout, since bind casts it before
 * constructing the object. Each instance keeps its views in final fields set once in the
 * constructor, so callers read them directly and instances share no state.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;

public final class RoomDialogTopMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final RelativeLayout layoutOne;

    @NonNull
    public final RelativeLayout layoutThree;

    @NonNull
    public final RelativeLayout layoutTwo;

    @NonNull
    public final TextView textView;

    /**
     * Three ImageView and three RelativeLayout parameters sit side by side, so a misordered call
     * still compiles. bind passes them in one-two-three order.
     */
    private RoomDialogTopMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageOne,
            @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
            @NonNull RelativeLayout layoutOne, @NonNull RelativeLayout layoutTwo,
            @NonNull RelativeLayout layoutThree, @NonNull TextView textView,
            @NonNull View divider) {
        this.rootView = rootView;
        this.divider = divider;
        this.imageOne = imageOne;
        this.imageThree = imageThree;
        this.imageTwo = imageTwo;
        this.layoutOne = layoutOne;
        this.layoutThree = layoutThree;
        this.layoutTwo = layoutTwo;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomDialogTopMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no ViewGroup to build layout params from, so the
        // root's own layout attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomDialogTopMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so its layout params are generated for the root. false keeps
        // the inflater from attaching; that is done below when asked.
        View root = inflater.inflate(R.layout.room_dialog_top_more, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomDialogTopMoreBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id just
        // tried, so the code after the block knows which view was absent.
        missingId: {
            id = R.id.top_more_image_one;
            ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            id = R.id.top_more_image_two;
            ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

            id = R.id.top_more_image_three;
            ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
            if (imageThree == null) {
                break missingId;
            }

            id = R.id.Di;
            RelativeLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
            if (layoutOne == null) {
                break missingId;
            }

            id = R.id.xi;
            RelativeLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
            if (layoutTwo == null) {
                break missingId;
            }

            id = R.id.Ci;
            RelativeLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
            if (layoutThree == null) {
                break missingId;
            }

            id = R.id.top_more_text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.Zf;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The cast runs only after all eight lookups succeed; a root that is not a
            // LinearLayout throws ClassCastException here.
            return new RoomDialogTopMoreBinding((LinearLayout) rootView, imageOne, imageTwo,
                    imageThree, layoutOne, layoutTwo, layoutThree, textView, divider);
        }
        // For example, if top_more_text is absent, id equals R.id.top_more_text and the message
        // ends with its full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
