/*
 * ViewBinding holding only a final RelativeLayout root, set by a private constructor and returned
 * by getRoot; with no static factory, instances can only be created from inside the class.
 */
package com.jaldavia.app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutMsgViewHolderGiftBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private LayoutMsgViewHolderGiftBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

}
