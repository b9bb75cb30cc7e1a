/*
 * View binding for the main wish dialog layout. inflate builds the tree, and bind finds the gold
 * text, the gift list, the prize text, the draw-one and draw-ten buttons and the record, rank and
 * rule entries, failing on the first one that is missing. WishDialog inflates it in
 * createContentView and then reads the public fields to set text, adapters and click listeners.
 */
package com.jaldavia.prize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.prize.R;

/**
 * Binds layout prize_wish_dialog_view: a LinearLayout root holding the views its callers touch.
 */
public final class PrizeWishDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wishGold;

  /**
   * wishGifts is a RecyclerView, so a caller must give it a layout manager before items show, as
   * WishDialog does when it first sets the adapter.
   */
  @NonNull
  public final RecyclerView wishGifts;

  @NonNull
  public final TextView wishPrize;

  @NonNull
  public final TextView wishDrawOne;

  @NonNull
  public final TextView wishDrawTen;

  @NonNull
  public final TextView wishRecord;

  @NonNull
  public final TextView wishRank;

  @NonNull
  public final TextView wishRule;

  private PrizeWishDialogViewBinding(@NonNull LinearLayout rootView, @NonNull TextView wishGold, @NonNull RecyclerView wishGifts, @NonNull TextView wishPrize, @NonNull TextView wishDrawOne, @NonNull TextView wishDrawTen, @NonNull TextView wishRecord, @NonNull TextView wishRank, @NonNull TextView wishRule) {
    this.rootView = rootView;
    this.wishGold = wishGold;
    this.wishGifts = wishGifts;
    this.wishPrize = wishPrize;
    this.wishDrawOne = wishDrawOne;
    this.wishDrawTen = wishDrawTen;
    this.wishRecord = wishRecord;
    this.wishRank = wishRank;
    this.wishRule = wishRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrizeWishDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the root's XML layout_ attributes
    // then go unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrizeWishDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated from it. Attaching is
    // left to the addView below when attachToParent is true, so the root is added at most once.
    View root = inflater.inflate(R.layout.prize_wish_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrizeWishDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before it searches. On a miss, the break leaves id holding
    // the first missing view, and the lookup order runs from wish_gold to wish_rule.
    missingId: {
      id = R.id.wish_gold;
      TextView wishGold = ViewBindings.findChildViewById(rootView, id);
      if (wishGold == null) {
        break missingId;
      }

      id = R.id.wish_gifts;
      RecyclerView wishGifts = ViewBindings.findChildViewById(rootView, id);
      if (wishGifts == null) {
        break missingId;
      }

      id = R.id.wish_prize;
      TextView wishPrize = ViewBindings.findChildViewById(rootView, id);
      if (wishPrize == null) {
        break missingId;
      }

      id = R.id.wish_draw_one;
      TextView wishDrawOne = ViewBindings.findChildViewById(rootView, id);
      if (wishDrawOne == null) {
        break missingId;
      }

      id = R.id.wish_draw_ten;
      TextView wishDrawTen = ViewBindings.findChildViewById(rootView, id);
      if (wishDrawTen == null) {
        break missingId;
      }

      id = R.id.wish_record;
      TextView wishRecord = ViewBindings.findChildViewById(rootView, id);
      if (wishRecord == null) {
        break missingId;
      }

      id = R.id.wish_rank;
      TextView wishRank = ViewBindings.findChildViewById(rootView, id);
      if (wishRank == null) {
        break missingId;
      }

      id = R.id.wish_rule;
      TextView wishRule = ViewBindings.findChildViewById(rootView, id);
      if (wishRule == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new PrizeWishDialogViewBinding((LinearLayout) rootView, wishGold, wishGifts, wishPrize, wishDrawOne, wishDrawTen, wishRecord, wishRank, wishRule);
    }
    // The id kept from the failed lookup becomes a resource name for the message; for example, a
    // missing wish_rank yields that name and not wish_rule.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
