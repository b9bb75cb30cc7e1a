/*
 * Holds only its root View and returns it from getRoot. It has no child fields, so any change to
 * the layout's content goes through that root.
 */
package com.jaldavia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutCommonPopupDialogDividerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private LayoutCommonPopupDialogDividerBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull

    @Override
    public View getRoot() {
        return rootView;
    }
}
