/*
 * Concrete binding for ListItemShareFansBinding. A static table maps eight layout IDs to slots 1
 * to 8 of the array that mapBindings fills, with slot 0 being the root, and the constructor casts
 * each slot into the base-class fields. There are no variables, so executeBindings only clears the
 * dirty flag.
 */
package com.jaldavia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.LevelView;
import com.juxiao.library_ui.widget.DrawableTextView;

public class ListItemShareFansBindingImpl extends ListItemShareFansBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The size passed to mapBindings is 9: eight IDs plus the root at index 0.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.avatar, 1);
    sViewsWithIds.put(R.id.fans_name, 2);
    sViewsWithIds.put(R.id.fans_level_view, 3);
    sViewsWithIds.put(R.id.fans_icon_two, 4);
    sViewsWithIds.put(R.id.fans_count, 5);
    sViewsWithIds.put(R.id.fans_divider, 6);
    sViewsWithIds.put(R.id.fans_share_button, 7);
    sViewsWithIds.put(R.id.fans_icon_three, 8);
  }

  private long mDirtyFlags = -1L;

  public ListItemShareFansBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ListItemShareFansBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order. For example, shareButton is
    // slot 7 from R.id.fans_share_button, and iconOne is slot 1 from R.id.avatar. The 0 means no
    // observable fields are tracked.
    super(bindingComponent, root, 0
        , (DrawableTextView) bindings[7]
        , (RelativeLayout) bindings[0]
        , (ImageView) bindings[1]
        , (ImageView) bindings[4]
        , (ImageView) bindings[8]
        , (LevelView) bindings[3]
        , (View) bindings[6]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        );
    this.container.setTag(null);
    // Stores this binding on the root view after the root's own tag is cleared on the line above.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value keeps hasPendingBindings true until executeBindings sets it to 0.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because the super call registered 0 observable fields, so no field change can
    // trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
