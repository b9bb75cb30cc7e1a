/*
 * Typed access to prize_wish_dialog_rank_view, a LinearLayout root with a close image and a
 * RecyclerView. inflate inflates and optionally attaches the layout, then bind finds both children
 * by id and builds the binding or throws a NullPointerException naming the id it could not find.
 */
package com.jaldavia.prize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.prize.R;

/**
 * Binds layout prize_wish_dialog_rank_view: a LinearLayout root holding the views its callers touch.
 */
public final class PrizeWishDialogRankViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Called only by bind, with both views found.
   */
  private PrizeWishDialogRankViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrizeWishDialogRankViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrizeWishDialogRankViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root, not the parent, is passed to bind; addView attaches it on
    // request.
    View root = inflater.inflate(R.layout.prize_wish_dialog_rank_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrizeWishDialogRankViewBinding bind(@NonNull View rootView) {
    int id;
    // Break target for a failed lookup; id then still holds close_button or recycler_view,
    // whichever was missing.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast here; another root type throws ClassCastException.
      return new PrizeWishDialogRankViewBinding((LinearLayout) rootView, closeButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
