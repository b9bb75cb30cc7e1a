/*
 * Gives typed access to the partly clickable text message item layout. The layout has a
 * RelativeLayout root with a right-side image, an action label, the message text, an action
 * container and a divider. Both inflate overloads end in bind, which finds all five children by id
 * in a fixed order. bind throws a NullPointerException naming the first child that cannot be
 * found.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimMessageItemPartClickableTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chatIvRight;

  @NonNull
  public final TextView tvActionTxt;

  @NonNull
  public final TextView tvMsgContent;

  /**
   * vActionContainer is a nested RelativeLayout found by id, distinct from the root
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout vActionContainer;

  /**
   * vDivider is typed only as View, so it accepts any view class the layout uses for that id.
   */
  @NonNull
  public final View vDivider;

  private NimMessageItemPartClickableTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chatIvRight, @NonNull TextView tvActionTxt, @NonNull TextView tvMsgContent,
      @NonNull RelativeLayout vActionContainer, @NonNull View vDivider) {
    this.rootView = rootView;
    this.chatIvRight = chatIvRight;
    this.tvActionTxt = tvActionTxt;
    this.tvMsgContent = tvMsgContent;
    this.vActionContainer = vActionContainer;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemPartClickableTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemPartClickableTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; when attachToParent is true, it is added to parent
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.nim_message_item_part_clickable_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemPartClickableTextBinding bind(@NonNull View rootView) {
    // Every lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The order is chatIvRight, tvActionTxt, tvMsgContent, vActionContainer, vDivider; for
      // example, if the last two are missing, only vActionContainer is reported.
      id = R.id.chatIvRight;
      ImageView chatIvRight = ViewBindings.findChildViewById(rootView, id);
      if (chatIvRight == null) {
        break missingId;
      }

      id = R.id.tvActionTxt;
      TextView tvActionTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTxt == null) {
        break missingId;
      }

      id = R.id.tvMsgContent;
      TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.vActionContainer;
      RelativeLayout vActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (vActionContainer == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new NimMessageItemPartClickableTextBinding((RelativeLayout) rootView, chatIvRight,
          tvActionTxt, tvMsgContent, vActionContainer, vDivider);
    }
    // id holds the failed lookup, and getResourceName turns it into the readable name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
