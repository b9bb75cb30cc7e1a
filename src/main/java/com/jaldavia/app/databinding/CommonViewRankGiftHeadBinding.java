/*
 * Holds typed references to seventeen child views of the common_view_rank_gift_head layout plus
 * its ConstraintLayout root. inflate builds the view tree with a LayoutInflater and passes it to
 * bind, and bind can also be called on a tree that already exists; both reach the private
 * constructor, which only stores references. bind looks the views up in a fixed order and stops at
 * the first absent one, so a returned binding has every field non-null. Each call makes a new
 * object over the given tree, and instances share no state.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;

public final class CommonViewRankGiftHeadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * There are six ImageView fields and six value TextViews but only three MarqueeTextView name
     * fields; nothing in this class pairs them, so any matching is left to the code that fills
     * them.
     */
    @NonNull
    public final ImageView first;

    @NonNull
    public final ImageView second;

    @NonNull
    public final ImageView third;

    @NonNull
    public final ImageView fourth;

    @NonNull
    public final ImageView fifth;

    @NonNull
    public final ImageView sixth;

    @NonNull
    public final LinearLayout layoutContain;

    @NonNull
    public final MarqueeTextView firstName;

    @NonNull
    public final MarqueeTextView secondName;

    @NonNull
    public final MarqueeTextView thirdName;

    @NonNull
    public final TextView firstValue;

    @NonNull
    public final TextView secondValue;

    @NonNull
    public final TextView thirdValue;

    @NonNull
    public final TextView fourthValue;

    @NonNull
    public final TextView fifthValue;

    @NonNull
    public final TextView sixthValue;

    @NonNull
    public final LinearLayout layoutButton;

    /**
     * Only stores its arguments in order, so the call in bind must list them the same way;
     * swapping two ImageViews or two TextViews would still compile but bind the wrong views.
     */
    private CommonViewRankGiftHeadBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView first, @NonNull ImageView second, @NonNull ImageView third,
            @NonNull ImageView fourth, @NonNull ImageView fifth, @NonNull ImageView sixth,
            @NonNull LinearLayout layoutContain, @NonNull MarqueeTextView firstName,
            @NonNull MarqueeTextView secondName, @NonNull MarqueeTextView thirdName,
            @NonNull TextView firstValue, @NonNull TextView secondValue,
            @NonNull TextView thirdValue, @NonNull TextView fourthValue,
            @NonNull TextView fifthValue, @NonNull TextView sixthValue,
            @NonNull LinearLayout layoutButton) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.layoutContain = layoutContain;
        this.firstName = firstName;
        this.secondName = secondName;
        this.thirdName = thirdName;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.sixthValue = sixthValue;
        this.layoutButton = layoutButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced for
     * addView.
     */
    @NonNull
    public static CommonViewRankGiftHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater may still use parent to build layout parameters,
        // but it returns the inflated view itself instead of parent, which bind needs because it
        // casts that view.
        View root = inflater.inflate(R.layout.common_view_rank_gift_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every id below must resolve to a view under rootView; a found view of a different class than
     * the declared local fails with a ClassCastException at its assignment instead of the
     * missing-view message.
     */
    @NonNull
    public static CommonViewRankGiftHeadBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            id = R.id.first;
            ImageView first = ViewBindings.findChildViewById(rootView, id);
            if (first == null) {
                break missingId;
            }

            id = R.id.second;
            ImageView second = ViewBindings.findChildViewById(rootView, id);
            if (second == null) {
                break missingId;
            }

            id = R.id.third;
            ImageView third = ViewBindings.findChildViewById(rootView, id);
            if (third == null) {
                break missingId;
            }

            id = R.id.fourth;
            ImageView fourth = ViewBindings.findChildViewById(rootView, id);
            if (fourth == null) {
                break missingId;
            }

            id = R.id.fifth;
            ImageView fifth = ViewBindings.findChildViewById(rootView, id);
            if (fifth == null) {
                break missingId;
            }

            id = R.id.sixth;
            ImageView sixth = ViewBindings.findChildViewById(rootView, id);
            if (sixth == null) {
                break missingId;
            }

            id = R.id.layout_contain;
            LinearLayout layoutContain = ViewBindings.findChildViewById(rootView, id);
            if (layoutContain == null) {
                break missingId;
            }

            id = R.id.first_name;
            MarqueeTextView firstName = ViewBindings.findChildViewById(rootView, id);
            if (firstName == null) {
                break missingId;
            }

            id = R.id.second_name;
            MarqueeTextView secondName = ViewBindings.findChildViewById(rootView, id);
            if (secondName == null) {
                break missingId;
            }

            id = R.id.third_name;
            MarqueeTextView thirdName = ViewBindings.findChildViewById(rootView, id);
            if (thirdName == null) {
                break missingId;
            }

            id = R.id.first_value;
            TextView firstValue = ViewBindings.findChildViewById(rootView, id);
            if (firstValue == null) {
                break missingId;
            }

            id = R.id.second_value;
            TextView secondValue = ViewBindings.findChildViewById(rootView, id);
            if (secondValue == null) {
                break missingId;
            }

            id = R.id.third_value;
            TextView thirdValue = ViewBindings.findChildViewById(rootView, id);
            if (thirdValue == null) {
                break missingId;
            }

            id = R.id.fourth_value;
            TextView fourthValue = ViewBindings.findChildViewById(rootView, id);
            if (fourthValue == null) {
                break missingId;
            }

            id = R.id.fifth_value;
            TextView fifthValue = ViewBindings.findChildViewById(rootView, id);
            if (fifthValue == null) {
                break missingId;
            }

            id = R.id.sixth_value;
            TextView sixthValue = ViewBindings.findChildViewById(rootView, id);
            if (sixthValue == null) {
                break missingId;
            }

            id = R.id.layout_button;
            LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
            if (layoutButton == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups succeed; the root cast comes last, so a
            // root that is not a ConstraintLayout fails here with a ClassCastException.
            return new CommonViewRankGiftHeadBinding((ConstraintLayout) rootView, first, second,
                    third, fourth, fifth, sixth, layoutContain, firstName, secondName, thirdName,
                    firstValue, secondValue, thirdValue, fourthValue, fifthValue, sixthValue,
                    layoutButton);
        }
        // getResourceName turns the numeric id into a full resource name, for example one ending
        // in id/layout_contain when first to sixth are found but layoutContain is not; only the
        // first gap is reported, so fixing it may expose the next.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException, so callers that want to recover must
        // catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
