/*
 * Wraps one View with no child references and returns it from getRoot. LayoutBillItemViewBinding
 * holds one of these as its divider field.
 */
package com.jaldavia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutCommonDividerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private LayoutCommonDividerBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull

    @Override
    public View getRoot() {
        return rootView;
    }
}
