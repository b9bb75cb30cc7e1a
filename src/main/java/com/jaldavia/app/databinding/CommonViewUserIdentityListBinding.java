/*
 * Pairs a LinearLayout root with an identityList LinearLayout, and getRoot returns the root. The
 * constructor is private and the class has no inflate or bind, so instances are only created
 * inside this class.
 */
package com.jaldavia.app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonViewUserIdentityListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout identityList;

    private CommonViewUserIdentityListBinding(@NonNull LinearLayout rootLayout,
                                              @NonNull LinearLayout identityList) {
        this.rootLayout = rootLayout;
        this.identityList = identityList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
