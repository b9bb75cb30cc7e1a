/*
 * ViewBinding exposing a RelativeLayout root through getRoot; it declares no child views and no
 * inflate or bind factory.
 */
package com.jaldavia.app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemCarSelectBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

}
