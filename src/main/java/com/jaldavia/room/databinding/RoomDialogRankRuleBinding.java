/*
 * Wraps a RelativeLayout root for view binding without binding any child views; getRoot returns
 * it, and the private constructor is the only way to build one.
 */
package com.jaldavia.room.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RoomDialogRankRuleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private RoomDialogRankRuleBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
