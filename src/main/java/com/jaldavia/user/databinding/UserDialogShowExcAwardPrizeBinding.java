/*
 * Binds the exchanged-award prize dialog layout: a RelativeLayout root with a divider, an icon, a
 * title, a prize RecyclerView, and close and confirm views. inflate builds the view tree and
 * passes it to bind, which checks four children in order and stops at the first one absent,
 * reporting its resource name. Otherwise the constructor stores them and fetches the close and
 * confirm views itself.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.user.R;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class UserDialogShowExcAwardPrizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView prizeList;

  /**
   * The constructor sets this through findViewById on the root, and bind does not, so bind's
   * missing-view check does not cover it. The same holds for confirmTv.
   */
  @NonNull
  public final android.widget.ImageView closeIv;

  @NonNull
  public final android.widget.TextView confirmTv;

  private UserDialogShowExcAwardPrizeBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull ImageView iconImage, @NonNull TextView titleText,
      @NonNull RecyclerView prizeList) {
    this.rootView = rootView;
    this.closeIv = rootView.findViewById(R.id.close_iv);
    this.confirmTv = rootView.findViewById(R.id.confirm_tv);
    this.divider = divider;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.prizeList = prizeList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogShowExcAwardPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root get layout params suited to it, while the false flag leaves
    // attaching to the step below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.user_dialog_show_exc_award_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogShowExcAwardPrizeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run in the order divider, iconImage, titleText, prizeList. If both titleText and
    // prizeList were absent, id would still hold R.id.titleText when the break fires, so only that
    // one is named.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.prizeList;
      RecyclerView prizeList = ViewBindings.findChildViewById(rootView, id);
      if (prizeList == null) {
        break missingId;
      }

      return new UserDialogShowExcAwardPrizeBinding((RelativeLayout) rootView, divider, iconImage,
          titleText, prizeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
