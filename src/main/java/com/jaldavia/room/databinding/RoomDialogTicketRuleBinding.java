/*
 * Holds typed references to a view tree rooted at a LinearLayout: an image view, a
 * NestedScrollView, an inner LinearLayout and two text views, each kept in a final field, with
 * getRoot returning the root unchanged.
 */
package com.jaldavia.room.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class RoomDialogTicketRuleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ImageView image;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView body;

    /**
     * Arguments arrive as image, scrollView, content, title, body, not in field order. Title and
     * body share a type, so swapping them at a call site compiles but binds the wrong views.
     */
    private RoomDialogTicketRuleBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
            @NonNull NestedScrollView scrollView, @NonNull LinearLayout content,
            @NonNull TextView title, @NonNull TextView body) {
        this.rootView = rootView;
        this.content = content;
        this.image = image;
        this.scrollView = scrollView;
        this.title = title;
        this.body = body;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
