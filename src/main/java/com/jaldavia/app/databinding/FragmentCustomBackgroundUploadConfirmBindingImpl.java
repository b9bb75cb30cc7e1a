/*
 * Concrete binding for the upload-confirm layout. A static table maps six view ids to slots 1 to
 * 6, and mapBindings fills a seven-slot array in which slot 0 holds the root. The private
 * constructor hands those slots to the base class. A single dirty flag tracks pending work, always
 * read and written under the instance lock: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package com.jaldavia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldavia.app.R;
import com.flyco.roundview.RoundTextView;

public class FragmentCustomBackgroundUploadConfirmBindingImpl extends FragmentCustomBackgroundUploadConfirmBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout2;

    private long dirtyFlags;

    static {
        sIncludes = null;
        // Each slot number here decides the array index its view lands in. The constructor's casts
        // depend on these numbers, so changing one means changing the matching index below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.Ea, 1);
        sViewsWithIds.put(R.id.y, 2);
        sViewsWithIds.put(R.id.i5, 3);
        sViewsWithIds.put(R.id.pa, 4);
        sViewsWithIds.put(R.id.J9, 5);
        sViewsWithIds.put(R.id.ta, 6);
    }

    public FragmentCustomBackgroundUploadConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Seven slots: index 0 for the root plus the six ids registered above. sIncludes is null
        // because no layout is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentCustomBackgroundUploadConfirmBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots map as follows: 2 to rootLayout, 3 to backgroundImage, 5 to confirmButton, 4 to
        // hintText, 6 to uploadButton and 1 to titleText. The zero local field count matches
        // onFieldChange never handling a field.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[2], (ImageView) bindings[3], (RoundTextView) bindings[5], (TextView) bindings[4], (RoundTextView) bindings[6], (TextView) bindings[1]);
        // The value -1 marks every bit dirty until invalidateAll below narrows it to the single
        // bit 0x1.
        this.dirtyFlags = -1L;
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        // The slot-0 view is the root; its tag is cleared so that setRootTag can attach this
        // binding to it.
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only one flag bit exists, because the layout has no variables.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids exist for this layout, so nothing is stored and true is returned for
        // every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so resetting the flags is the whole rebind;
            // afterwards hasPendingBindings reports false.
            this.dirtyFlags = 0;
        }
    }
}
