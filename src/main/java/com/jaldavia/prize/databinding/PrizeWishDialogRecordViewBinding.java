/*
 * View binding for the wish record dialog layout. inflate builds the view tree and passes it to
 * bind, which looks up the title, the refresh layout, the close button and the list view by id and
 * keeps them in final fields. A caller inflates once and then reads the public fields, and getRoot
 * returns the LinearLayout to use as the content.
 */
package com.jaldavia.prize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ListView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.prize.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds layout prize_wish_dialog_record_view: a LinearLayout root holding the views its callers touch.
 */
public final class PrizeWishDialogRecordViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ListView listView;

  private PrizeWishDialogRecordViewBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView closeButton, @NonNull ListView listView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.refreshLayout = refreshLayout;
    this.closeButton = closeButton;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrizeWishDialogRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrizeWishDialogRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated from it. Attaching is
    // left to the addView below when attachToParent is true, so the root is added at most once.
    View root = inflater.inflate(R.layout.prize_wish_dialog_record_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrizeWishDialogRecordViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before it searches. On a miss, the break leaves id holding
    // the first view not found, and that view's name goes into the exception.
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails here with
      // ClassCastException even when every child is present.
      return new PrizeWishDialogRecordViewBinding((LinearLayout) rootView, titleView, refreshLayout, closeButton, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
