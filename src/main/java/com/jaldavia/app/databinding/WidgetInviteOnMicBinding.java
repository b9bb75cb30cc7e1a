/*
 * Wraps the root LinearLayout of the widget_invite_on_mic layout so callers can inflate it or bind
 * an existing view and get the root back; the layout exposes no child views, so the binding holds
 * only its root.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.app.R;

public final class WidgetInviteOnMicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private WidgetInviteOnMicBinding(@NonNull LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @NonNull
    public static WidgetInviteOnMicBinding bind(@NonNull View view) {
        if (view != null) {
            // The cast throws ClassCastException if the given view is not a LinearLayout.
            return new WidgetInviteOnMicBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static WidgetInviteOnMicBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The inflater never attaches the view; attachment happens only through addView below, so
        // viewGroup must be non-null whenever attachToRoot is true.
        View inflate = layoutInflater.inflate(R.layout.widget_invite_on_mic, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
