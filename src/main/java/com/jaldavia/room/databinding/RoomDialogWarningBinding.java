/*
 * Connects the room_dialog_warning layout to four text views held in final fields, rooted at a
 * ConstraintLayout. inflate builds the tree and hands it to bind. bind fetches the four views by
 * id in one-to-four order and throws a NullPointerException naming the first id it cannot find.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;

/**
 * 房间警告
 */
public final class RoomDialogWarningBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textFour;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textTwo;

    /**
     * textOne to textFour arrive in numeric order and are all TextView, so argument order alone
     * decides which on-screen text each field refers to.
     */
    private RoomDialogWarningBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
            @NonNull TextView textFour) {
        this.rootView = rootView;
        this.textFour = textFour;
        this.textOne = textOne;
        this.textThree = textThree;
        this.textTwo = textTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomDialogWarningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomDialogWarningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false while still supplying the parent lets the root pick up the parent's layout
        // params without being added twice.
        View root = inflater.inflate(R.layout.room_dialog_warning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomDialogWarningBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is left early on the first null lookup; id then names that view and
        // the rest are not searched.
        missingId: {
            id = R.id.warning_text_one;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.warning_text_two;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.warning_text_three;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.warning_text_four;
            TextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            // Casting to ConstraintLayout happens only once all four views are found, so a missing
            // child is reported before a wrong root type.
            return new RoomDialogWarningBinding((ConstraintLayout) rootView, textOne, textTwo,
                    textThree, textFour);
        }
        // If warning_text_three is absent while the first two exist, id holds
        // R.id.warning_text_three and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
