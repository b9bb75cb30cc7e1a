/*
 * ViewBinding exposing a LinearLayout root through getRoot, with no child view fields and no
 * inflate or bind factory.
 */
package com.jaldavia.app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityFriendListBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
