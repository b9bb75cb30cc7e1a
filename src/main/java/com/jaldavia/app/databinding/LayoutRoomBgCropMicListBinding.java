/*
 * Holds typed references to a ConstraintLayout root and eight nested ItemRoomBgCropMicBinding
 * objects, so callers reach each nested binding through a field instead of a view lookup. The
 * constructor only stores its arguments, and getRoot hands back the root for attaching to a parent
 * or using as content.
 */
package com.jaldavia.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutRoomBgCropMicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ItemRoomBgCropMicBinding micItem1;

  @NonNull
  public final ItemRoomBgCropMicBinding micItem2;

  @NonNull
  public final ItemRoomBgCropMicBinding micItem3;

  @NonNull
  public final ItemRoomBgCropMicBinding micItem4;

  @NonNull
  public final ItemRoomBgCropMicBinding micItem5;

  @NonNull
  public final ItemRoomBgCropMicBinding micItem6;

  @NonNull
  public final ItemRoomBgCropMicBinding micItem7;

  @NonNull
  public final ItemRoomBgCropMicBinding micItem8;

  /**
   * Private, so instances can only be built from inside this class. Each argument goes into the
   * final field of the same name, so the numbering 1 to 8 follows argument order.
   */
  private LayoutRoomBgCropMicListBinding(@NonNull ConstraintLayout root,
      @NonNull ItemRoomBgCropMicBinding micItem1, @NonNull ItemRoomBgCropMicBinding micItem2,
      @NonNull ItemRoomBgCropMicBinding micItem3, @NonNull ItemRoomBgCropMicBinding micItem4,
      @NonNull ItemRoomBgCropMicBinding micItem5, @NonNull ItemRoomBgCropMicBinding micItem6,
      @NonNull ItemRoomBgCropMicBinding micItem7, @NonNull ItemRoomBgCropMicBinding micItem8) {
    this.root = root;
    this.micItem1 = micItem1;
    this.micItem2 = micItem2;
    this.micItem3 = micItem3;
    this.micItem4 = micItem4;
    this.micItem5 = micItem5;
    this.micItem6 = micItem6;
    this.micItem7 = micItem7;
    this.micItem8 = micItem8;
  }

  /**
   * Satisfies ViewBinding by returning the root stored at construction, the same object on every
   * call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

}
