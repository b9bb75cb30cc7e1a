/*
 * Concrete data binding that maps four id'd views of its layout into the parent class's fields.
 * setVariable() rejects every variable, so a binding pass only clears the dirty flag. The public
 * constructor has mapBindings walk the root once, placing the root at index 0 and each id'd view
 * at the index given in sViewsWithIds, then hands that array to the private constructor.
 */
package com.jaldavia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class CommonDialogFragmentShopSvipBgUploadBindingImpl extends CommonDialogFragmentShopSvipBgUploadBinding {
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is left for the root.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(com.jaldavia.app.R.id.tv_upload, 1);
    sViewsWithIds.put(com.jaldavia.app.R.id.tv_check, 2);
    sViewsWithIds.put(com.jaldavia.app.R.id.text_view, 3);
    sViewsWithIds.put(com.jaldavia.app.R.id.image_view, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public CommonDialogFragmentShopSvipBgUploadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the array length: the root plus the four id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private CommonDialogFragmentShopSvipBgUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[4]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag after mapBindings has read it; setRootTag then records this binding on
    // the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so executeBindings runs once after
    // construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 0 is used, since there are no variables or observed fields to track.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared, so every id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll() narrows it to 0x1 before any
   * binding pass.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
