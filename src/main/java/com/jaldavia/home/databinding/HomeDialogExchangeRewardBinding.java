/*
 * Inflates the home_dialog_exchange_reward layout, rooted at a ConstraintLayout. It exposes two
 * AppCompatImageViews, a RecyclerView and an AppCompatTextView. bind resolves exchange_cancel,
 * confirm, item_child and tv_title in turn, and throws a NullPointerException with the first
 * missing id's resource name. No adapter or layout manager is set on the RecyclerView here.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;

public final class HomeDialogExchangeRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cancel;

  @NonNull
  public final AppCompatImageView confirm;

  @NonNull
  public final RecyclerView itemChild;

  @NonNull
  public final AppCompatTextView tvTitle;

  private HomeDialogExchangeRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cancel, @NonNull AppCompatImageView confirm,
      @NonNull RecyclerView itemChild, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.itemChild = itemChild;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogExchangeRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogExchangeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the view when asked, so bind gets the layout root. Passing
    // attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.home_dialog_exchange_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogExchangeRewardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so the code after this block knows which view was missing.
    missingId: {
      id = R.id.exchange_cancel;
      AppCompatImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The confirm id is also used by the back dialog layout. The lookup is limited to this root,
      // so that layout does not interfere.
      id = R.id.confirm;
      AppCompatImageView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.item_child;
      RecyclerView itemChild = ViewBindings.findChildViewById(rootView, id);
      if (itemChild == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The view must be an AppCompatTextView, or the typed assignment throws ClassCastException.
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HomeDialogExchangeRewardBinding((ConstraintLayout) rootView, cancel, confirm,
          itemChild, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
