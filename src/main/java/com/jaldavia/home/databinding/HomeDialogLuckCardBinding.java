/*
 * Binds the views of the home_dialog_luck_card layout, whose ConstraintLayout root holds a card
 * RecyclerView, prize label, name and value texts, a red pocket count, a timer, two dividers and
 * an action button row. Both inflate overloads funnel into bind, which resolves every view in a
 * fixed order and passes them to the private constructor. A missing view stops the lookup and
 * raises NullPointerException naming its resource. prizeNameTextView is typed as CustomStrokeText,
 * so the layout must declare that widget for the id.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;
import com.jaldavia.mobile.ui.common.widget.CustomStrokeText;

public final class HomeDialogLuckCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView itemCardsRecyclerView;

  @NonNull
  public final TextView prizeLabelTextView;

  @NonNull
  public final CustomStrokeText prizeNameTextView;

  @NonNull
  public final TextView prizeValueTextView;

  @NonNull
  public final TextView redPocketCountTextView;

  @NonNull
  public final TextView timerTextView;

  /**
   * Filled from the view whose id is dividerView, not an id named after this field, so renaming
   * that id in the layout breaks bind.
   */
  @NonNull
  public final View topDividerView;

  @NonNull
  public final View bottomDividerView;

  @NonNull
  public final LinearLayout actionButtonLayout;

  private HomeDialogLuckCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView itemCardsRecyclerView, @NonNull TextView prizeLabelTextView,
      @NonNull CustomStrokeText prizeNameTextView, @NonNull TextView prizeValueTextView,
      @NonNull TextView redPocketCountTextView, @NonNull TextView timerTextView,
      @NonNull View topDividerView, @NonNull View bottomDividerView,
      @NonNull LinearLayout actionButtonLayout) {
    this.rootView = rootView;
    this.itemCardsRecyclerView = itemCardsRecyclerView;
    this.prizeLabelTextView = prizeLabelTextView;
    this.prizeNameTextView = prizeNameTextView;
    this.prizeValueTextView = prizeValueTextView;
    this.redPocketCountTextView = redPocketCountTextView;
    this.timerTextView = timerTextView;
    this.topDividerView = topDividerView;
    this.bottomDividerView = bottomDividerView;
    this.actionButtonLayout = actionButtonLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogLuckCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogLuckCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root. Any attaching is
    // done afterwards, so bind receives the same view either way.
    View root = inflater.inflate(R.layout.home_dialog_luck_card, parent, false);
    // A true attachToParent with a null parent fails on the addView call below.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogLuckCardBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below assigns id before searching, so on break the exception reports the first
    // absent view in this order. For example, if timerTextView and actionButtonLayout are both
    // missing, only timerTextView is named.
    missingId: {
      id = R.id.itemCardsRecyclerView;
      RecyclerView itemCardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemCardsRecyclerView == null) {
        break missingId;
      }

      id = R.id.prizeLabelTextView;
      TextView prizeLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (prizeLabelTextView == null) {
        break missingId;
      }

      id = R.id.prizeNameTextView;
      CustomStrokeText prizeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (prizeNameTextView == null) {
        break missingId;
      }

      id = R.id.prizeValueTextView;
      TextView prizeValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (prizeValueTextView == null) {
        break missingId;
      }

      id = R.id.redPocketCountTextView;
      TextView redPocketCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (redPocketCountTextView == null) {
        break missingId;
      }

      id = R.id.timerTextView;
      TextView timerTextView = ViewBindings.findChildViewById(rootView, id);
      if (timerTextView == null) {
        break missingId;
      }

      // The top divider is resolved from R.id.dividerView. The layout's divider id and this line
      // must change together.
      id = R.id.dividerView;
      View topDividerView = ViewBindings.findChildViewById(rootView, id);
      if (topDividerView == null) {
        break missingId;
      }

      id = R.id.bottomDividerView;
      View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerView == null) {
        break missingId;
      }

      id = R.id.actionButtonLayout;
      LinearLayout actionButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonLayout == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout. The root and nine child views are passed in the
      // constructor's parameter order.
      return new HomeDialogLuckCardBinding((ConstraintLayout) rootView, itemCardsRecyclerView,
          prizeLabelTextView, prizeNameTextView, prizeValueTextView, redPocketCountTextView,
          timerTextView, topDividerView, bottomDividerView, actionButtonLayout);
    }
    // getResourceName turns the stored id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
