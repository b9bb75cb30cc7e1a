/*
 * Concrete binding for ListItemFriendBinding: a static table maps layout IDs to slots in the array
 * mapBindings fills, and the constructor casts each slot to its view type. mDirtyFlags records
 * whether a rebind is pending: invalidateAll sets it and requests a rebind, and executeBindings
 * only clears it. setUserInfo stores the variable without touching any view.
 */
package com.jaldavia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldavia.app.BR;
import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.LevelView;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class ListItemFriendBindingImpl extends ListItemFriendBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each value is a slot in the bindings array. Slot 0 is the root (cast to RelativeLayout as
   * container), so IDs start at 1 and the size passed to mapBindings is 8: seven IDs plus the
   * root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.friend_frame, 1);
    sViewsWithIds.put(R.id.avatar, 2);
    sViewsWithIds.put(R.id.friend_info_layout, 3);
    sViewsWithIds.put(R.id.friend_nickname, 4);
    sViewsWithIds.put(R.id.friend_badge, 5);
    sViewsWithIds.put(R.id.friend_level_view, 6);
    sViewsWithIds.put(R.id.friend_subtitle, 7);
  }

  /**
   * Starts at -1, all bits set, so a binding is pending from construction until executeBindings
   * resets it.
   */
  private long mDirtyFlags = -1L;

  public ListItemFriendBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ListItemFriendBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots come from sViewsWithIds; for example, R.id.friend_badge maps to 5, so bindings[5]
    // becomes badge. The 0 means no observable fields are tracked, which matches onFieldChange
    // always returning false.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[0]
        , (FrameLayout) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[5]
        , (LevelView) bindings[6]
        , (LinearLayout) bindings[3]
        , (MarqueeTextView) bindings[4]
        , (TextView) bindings[7]
        );
    // Clears the root's tag before setRootTag stores this binding on it.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value makes hasPendingBindings report true until executeBindings sets it
        // back to 0.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the same lock that invalidateAll and executeBindings use to write.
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
    // Only BR.userInfo is accepted; any other ID returns false so callers know nothing was set.
    if (BR.userInfo == variableId) {
      setUserInfo((UserInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the value; it neither marks the binding dirty nor requests a rebind.
   */
  public void setUserInfo(@Nullable UserInfo UserInfo) {
    this.mUserInfo = UserInfo;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
