/*
 * Binds a dialog layout whose root is a ConstraintLayout holding one required TextView. inflate
 * passes no parent to inflateAttached, which inflates detached, attaches on request and calls
 * bind. bind locates the text view by ID and fails with a NullPointerException naming that ID if
 * it is absent.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.user.R;

public final class UserDialogFeedbackBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView feedbackText;

    private UserDialogFeedbackBinding(@NonNull ConstraintLayout rootLayout,
                              @NonNull TextView feedbackText) {
        this.rootLayout = rootLayout;
        this.feedbackText = feedbackText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static UserDialogFeedbackBinding bind(@NonNull View view) {
        // Searches the root's children. A found view that is not a TextView throws
        // ClassCastException before the null check.
        TextView feedbackText =
                (TextView) ViewBindings.findChildViewById(view, R.id.ha);

        if (feedbackText == null) {
            throw new NullPointerException("Missing required view" +
                    " with ID: " +
                    view.getResources().getResourceName(R.id.ha));
        }

        // The root cast happens last, so it is reached only once the text view exists.
        return new UserDialogFeedbackBinding((ConstraintLayout) view,
                feedbackText);
    }

    @NonNull
    public static UserDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static UserDialogFeedbackBinding inflateAttached(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                                    boolean attachToParent) {

        // attachToRoot is false so the layout root, not parent, reaches bind.
        View view = inflater.inflate(R.layout.P, parent, false);

        // Calling with true requires a non-null parent.
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}
