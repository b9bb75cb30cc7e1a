/*
 * ViewBinding whose only member is a ConstraintLayout root returned by getRoot; it has no child
 * views or factory methods.
 */
package com.jaldavia.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemMyEquipmentDressUpBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
