/*
 * Binds layout R.layout.k0, whose ConstraintLayout root holds an EditText, a RecyclerView and two
 * TextViews, all required. inflate and inflateWithAttach both pass the inflated root to bind,
 * which looks the four up in order and throws a NullPointerException naming the first missing id.
 * Otherwise it wraps them with the root in a holder whose fields cannot be reassigned.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;

/**
 * 视频反馈
 */
public final class RoomDialogFragmentVideoFeedbackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * These four fields are final and set only by the private constructor, whose arguments bind
     * has already checked for null.
     */
    @NonNull
    public final EditText editText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    private RoomDialogFragmentVideoFeedbackBinding(@NonNull ConstraintLayout rootLayout,
                                            @NonNull EditText editText,
                                            @NonNull RecyclerView recyclerView,
                                            @NonNull TextView firstText,
                                            @NonNull TextView secondText) {
        this.rootLayout = rootLayout;
        this.editText = editText;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RoomDialogFragmentVideoFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithAttach(inflater, null, false);
    }

    @NonNull
    public static RoomDialogFragmentVideoFeedbackBinding inflateWithAttach(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the layout root; the optional addView
        // needs parent to be non-null.
        View view = inflater.inflate(R.layout.k0, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RoomDialogFragmentVideoFeedbackBinding bind(@NonNull View view) {
        int id;
        // If M2 and oa are found but If is not, id holds R.id.If at the break and the message
        // names it, without trying Mf.
        missingId: {
            id = R.id.M2;
            // The generic lookup casts to the declared local type, so a view under this id that is
            // not an EditText throws ClassCastException instead of returning null.
            EditText editText = ViewBindings.findChildViewById(view, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.oa;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.If;
            TextView firstText = ViewBindings.findChildViewById(view, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.Mf;
            TextView secondText = ViewBindings.findChildViewById(view, id);
            if (secondText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new RoomDialogFragmentVideoFeedbackBinding((ConstraintLayout) view, editText, recyclerView, firstText, secondText);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
