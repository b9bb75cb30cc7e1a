/*
 * Concrete binding for layout r0. It maps seven view ids to slots, lets ViewDataBinding collect
 * the views into an array, and passes them to the abstract parent. The layout has no variables or
 * observed fields, so a binding pass only clears a dirty flag, which is left set after
 * construction.
 */
package com.jaldavia.room.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jaldavia.room.R;

public class RoomDialogLiveCharmSettingBindingImpl extends RoomDialogLiveCharmSettingBinding {
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Maps each child id to its index in the bindings array. Index 0 is kept for the root, so the
    // seven children take slots 1 to 7.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.room_charm_setting_title, 1);
    sViewsWithIds.put(R.id.room_charm_setting_cancel, 2);
    sViewsWithIds.put(R.id.room_charm_setting_decrease, 3);
    sViewsWithIds.put(R.id.room_charm_setting_value, 4);
    sViewsWithIds.put(R.id.room_charm_setting_increase, 5);
    sViewsWithIds.put(R.id.room_charm_setting_clean, 6);
    sViewsWithIds.put(R.id.room_charm_setting_done, 7);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public RoomDialogLiveCharmSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 8 passed to mapBindings is one root slot plus seven child slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private RoomDialogLiveCharmSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (android.widget.TextView) bindings[1], (android.widget.ImageView) bindings[2],
        (android.widget.ImageView) bindings[3], (android.widget.EditText) bindings[4],
        (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[6],
        (com.flyco.roundview.RoundTextView) bindings[7]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Field initializers run right after super returns, so mDirtyFlags is all ones first.
    // invalidateAll then sets it to 1 and requests a binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    // Returns false for every id, because the layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flags is the whole pass. After it, hasPendingBindings returns false until
      // invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
