/*
 * Holds a LinearLayout root, a nested LinearLayout container and a TextView label, all final and
 * set once by the private constructor.
 */
package com.jaldavia.home.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeItemRoomTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView label;

    private HomeItemRoomTypeBinding(@NonNull LinearLayout rootView,
                                    @NonNull LinearLayout container, @NonNull TextView label) {
        this.rootView = rootView;
        this.container = container;
        this.label = label;
    }

    /**
     * Returns the outer LinearLayout from rootView, a field separate from container.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
