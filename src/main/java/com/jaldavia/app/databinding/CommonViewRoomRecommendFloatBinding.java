/*
 * Binds a small floating layout whose FrameLayout root contains a RoundFrameLayout, a
 * ShapeableImageView and a TextView. inflate builds the tree and passes it to bind. bind finds the
 * three children by id and constructs the binding, or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;
import com.flyco.roundview.RoundFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class CommonViewRoomRecommendFloatBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Looked up like any other child; the generic lookup result is cast to RoundFrameLayout where
     * bind assigns it.
     */
    @NonNull
    public final RoundFrameLayout frameContainer;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final TextView nameText;

    private CommonViewRoomRecommendFloatBinding(@NonNull FrameLayout rootLayout,
                                                @NonNull RoundFrameLayout frameContainer,
                                                @NonNull ShapeableImageView avatarImage,
                                                @NonNull TextView nameText) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CommonViewRoomRecommendFloatBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout params here. It must be non-null when attachToParent is
        // true, since addView is then called on it.
        View root = inflater.inflate(R.layout.P0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonViewRoomRecommendFloatBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order frameContainer, avatarImage, nameText. The first null stops
        // the rest, and id still holds that view's id for the message.
        missingId: {
            id = R.id.D3;
            RoundFrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.Q4;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.oa;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // rootView must be a FrameLayout, or this cast throws ClassCastException even though
            // all three children were found.
            return new CommonViewRoomRecommendFloatBinding((FrameLayout) rootView, frameContainer, avatarImage,
                    nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
