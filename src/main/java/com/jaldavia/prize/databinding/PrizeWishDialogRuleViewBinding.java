/*
 * View binding for the wish rule dialog layout. inflate creates the tree, and bind finds ten
 * numbered rule lines, a note line and a close button, all of them required, and stores them in
 * public final fields. Callers read the views from those fields after inflate or bind. getRoot
 * gives the LinearLayout root to use as the dialog content.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.prize.R;

/**
 * Binds layout prize_wish_dialog_rule_view: a LinearLayout root holding the views its callers touch.
 */
public final class PrizeWishDialogRuleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of ten rule TextViews, ruleLine1 through ruleLine10, each bound to the rule_line id with
   * the matching number.
   */
  @NonNull
  public final TextView ruleLine1;

  @NonNull
  public final TextView ruleLine2;

  @NonNull
  public final TextView ruleLine3;

  @NonNull
  public final TextView ruleLine4;

  @NonNull
  public final TextView ruleLine5;

  @NonNull
  public final TextView ruleLine6;

  @NonNull
  public final TextView ruleLine7;

  @NonNull
  public final TextView ruleLine8;

  @NonNull
  public final TextView ruleLine9;

  @NonNull
  public final TextView ruleLine10;

  /**
   * Bound to rule_note, a separate TextView outside the numbered run.
   */
  @NonNull
  public final TextView ruleNote;

  @NonNull
  public final ImageView closeButton;

  private PrizeWishDialogRuleViewBinding(@NonNull LinearLayout rootView, @NonNull TextView ruleLine1, @NonNull TextView ruleLine2, @NonNull TextView ruleLine3, @NonNull TextView ruleLine4, @NonNull TextView ruleLine5, @NonNull TextView ruleLine6, @NonNull TextView ruleLine7, @NonNull TextView ruleLine8, @NonNull TextView ruleLine9, @NonNull TextView ruleLine10, @NonNull TextView ruleNote, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.ruleLine1 = ruleLine1;
    this.ruleLine2 = ruleLine2;
    this.ruleLine3 = ruleLine3;
    this.ruleLine4 = ruleLine4;
    this.ruleLine5 = ruleLine5;
    this.ruleLine6 = ruleLine6;
    this.ruleLine7 = ruleLine7;
    this.ruleLine8 = ruleLine8;
    this.ruleLine9 = ruleLine9;
    this.ruleLine10 = ruleLine10;
    this.ruleNote = ruleNote;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrizeWishDialogRuleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the XML layout_ attributes of the root are not applied, since there is no
    // parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrizeWishDialogRuleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated from it. Attaching is
    // left to the addView below when attachToParent is true, so the root is added at most once.
    View root = inflater.inflate(R.layout.prize_wish_dialog_rule_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrizeWishDialogRuleViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before it searches. On a miss, the break leaves id holding
    // the first view not found, in the order rule_line1 to rule_line10, then rule_note, then
    // close_button.
    missingId: {
      id = R.id.rule_line1;
      TextView ruleLine1 = ViewBindings.findChildViewById(rootView, id);
      if (ruleLine1 == null) {
        break missingId;
      }

      id = R.id.rule_line2;
      TextView ruleLine2 = ViewBindings.findChildViewById(rootView, id);
      if (ruleLine2 == null) {
        break missingId;
      }

      id = R.id.rule_line3;
      TextView ruleLine3 = ViewBindings.findChildViewById(rootView, id);
      if (ruleLine3 == null) {
        break missingId;
      }

      id = R.id.rule_line4;
      TextView ruleLine4 = ViewBindings.findChildViewById(rootView, id);
      if (ruleLine4 == null) {
        break missingId;
      }

      id = R.id.rule_line5;
      TextView ruleLine5 = ViewBindings.findChildViewById(rootView, id);
      if (ruleLine5 == null) {
        break missingId;
      }

      id = R.id.rule_line6;
      TextView ruleLine6 = ViewBindings.findChildViewById(rootView, id);
      if (ruleLine6 == null) {
        break missingId;
      }

      id = R.id.rule_line7;
      TextView ruleLine7 = ViewBindings.findChildViewById(rootView, id);
      if (ruleLine7 == null) {
        break missingId;
      }

      id = R.id.rule_line8;
      TextView ruleLine8 = ViewBindings.findChildViewById(rootView, id);
      if (ruleLine8 == null) {
        break missingId;
      }

      id = R.id.rule_line9;
      TextView ruleLine9 = ViewBindings.findChildViewById(rootView, id);
      if (ruleLine9 == null) {
        break missingId;
      }

      id = R.id.rule_line10;
      TextView ruleLine10 = ViewBindings.findChildViewById(rootView, id);
      if (ruleLine10 == null) {
        break missingId;
      }

      id = R.id.rule_note;
      TextView ruleNote = ViewBindings.findChildViewById(rootView, id);
      if (ruleNote == null) {
        break missingId;
      }

      // close_button is the same id name the record layout uses. The search runs only under this
      // root, so the two do not clash.
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails here with
      // ClassCastException even when all twelve children are present.
      return new PrizeWishDialogRuleViewBinding((LinearLayout) rootView, ruleLine1, ruleLine2, ruleLine3, ruleLine4, ruleLine5, ruleLine6, ruleLine7, ruleLine8, ruleLine9, ruleLine10, ruleNote, closeButton);
    }
    // getResourceName turns the id into its package:type/name form so the message names the
    // missing view. An id unknown to these resources would throw NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
