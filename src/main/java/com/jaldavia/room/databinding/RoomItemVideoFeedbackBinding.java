/*
 * Wraps a video feedback item: a FrameLayout root with one MarqueeTextView named text; the class
 * does nothing beyond storing and returning these two references.
 */
package com.jaldavia.room.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.widget.MarqueeTextView;

public final class RoomItemVideoFeedbackBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final MarqueeTextView text;

    private RoomItemVideoFeedbackBinding(@NonNull FrameLayout root,
            @NonNull MarqueeTextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

}
