/*
 * Binds a layout rooted in a FrameLayout that holds a circular avatar, a text view and a marquee
 * text view. inflate builds the tree and calls bind. bind checks the children in the order P, K0,
 * L0 and either returns a binding holding all of them or throws, naming the first id it cannot
 * find.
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
import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;

public final class CommonViewSlotsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final CircleImageView avatarView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final MarqueeTextView marqueeView;

    private CommonViewSlotsBinding(@NonNull FrameLayout rootView,
                                   @NonNull FrameLayout container,
                                   @NonNull CircleImageView avatarView,
                                   @NonNull TextView textView,
                                   @NonNull MarqueeTextView marqueeView) {
        this.rootView = rootView;
        this.container = container;
        this.avatarView = avatarView;
        this.textView = textView;
        this.marqueeView = marqueeView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The parent is used only for layout params and attaching happens after inflation;
     * attachToParent true with a null parent fails in addView.
     */
    @NonNull
    public static CommonViewSlotsBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        View root = inflater.inflate(R.layout.X, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonViewSlotsBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so a break leaves it set to the child that was
        // missing.
        missingId:
        {
            // The cast root also serves as container, so container and getRoot return the same
            // FrameLayout; a root of any other type throws ClassCastException.
            FrameLayout frameLayout = (FrameLayout) rootView;

            id = R.id.P;
            CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.K0;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.L0;
            MarqueeTextView marqueeView = ViewBindings.findChildViewById(rootView, id);
            if (marqueeView == null) {
                break missingId;
            }

            return new CommonViewSlotsBinding((FrameLayout) rootView, frameLayout, avatarView,
                    textView, marqueeView);
        }
        // The id becomes its package:type/entry resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
