/*
 * Wraps an inflated title row whose root is a LinearLayout and exposes its title text, right-hand
 * text and arrow found by id. Both inflate overloads end in bind, which looks the three children
 * up in order and builds the holder only when all are found; otherwise it throws with the resource
 * name of the first missing id.
 */
package com.jaldavia.user.databinding;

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
import com.jaldavia.user.R;

/**
 * Binds layout user_item_info_gift_tab_header_title, the title row included as title_layout in
 * user_item_info_gift_tab_header_list: the title, a right-hand text and the arrow.
 */
public final class UserItemInfoGiftTabHeaderTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final ImageView ivArrow;

  private UserItemInfoGiftTabHeaderTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvRightText, @NonNull ImageView ivArrow) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvRightText = tvRightText;
    this.ivArrow = ivArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemInfoGiftTabHeaderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemInfoGiftTabHeaderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the row itself, so bind gets the row and not the
    // parent, while a non-null parent still supplies layout params; adding is done by hand below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_item_info_gift_tab_header_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemInfoGiftTabHeaderTitleBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to one error path, and id still holds the id that failed; e.g. a
    // found tv_title but missing tv_right_text names tv_right_text.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      TextView tvRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root fails here with
      // ClassCastException.
      return new UserItemInfoGiftTabHeaderTitleBinding((LinearLayout) rootView, tvTitle, tvRightText, ivArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
