/*
 * Binds the ranking time header, a LinearLayout root holding a left group and a right group, each
 * made of a layout, a text and a divider. inflate creates the layout and passes its root to bind.
 * bind checks six children in order and builds the instance through the private constructor. It
 * then sets one extra, unchecked view on the result before returning it.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;

public final class RoomViewRankHeadTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View leftDivider;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final View rightDivider;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * This field is not final and carries no annotation. bind sets it after construction with
   * findViewById on the root, so it is null when the layout has no such view, and any caller may
   * reassign it.
   */
  public ImageView commonIvRankMore;

  private RoomViewRankHeadTimeBinding(@NonNull LinearLayout rootView, @NonNull View leftDivider,
      @NonNull TextView leftText, @NonNull View rightDivider, @NonNull TextView rightText,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout) {
    this.rootView = rootView;
    this.leftDivider = leftDivider;
    this.leftText = leftText;
    this.rightDivider = rightDivider;
    this.rightText = rightText;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewRankHeadTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.r3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewRankHeadTimeBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the message after the block names the first missing view.
    // For example, a layout without R.id.H fails on the third lookup even if later ids are also
    // absent.
    int id;
    missingId: {
      id = R.id.F;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.G;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.H;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.Wk;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.Pm;
      View leftDivider = ViewBindings.findChildViewById(rootView, id);
      if (leftDivider == null) {
        break missingId;
      }

      id = R.id.Qm;
      View rightDivider = ViewBindings.findChildViewById(rootView, id);
      if (rightDivider == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and it happens only after all six required views
      // were found.
      RoomViewRankHeadTimeBinding binding = new RoomViewRankHeadTimeBinding((LinearLayout) rootView, leftDivider, leftText,
          rightDivider, rightText, leftLayout, rightLayout);
      // Assigned here because the constructor does not take this view. The lookup is not checked,
      // so a missing id leaves the field null instead of throwing.
      binding.commonIvRankMore = rootView.findViewById(R.id.common_iv_rank_more);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
