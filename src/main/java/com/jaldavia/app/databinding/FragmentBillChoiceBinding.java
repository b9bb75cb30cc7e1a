/*
 * Binds the bill-choice fragment layout, a LinearLayout root with four RelativeLayout entries and
 * a toolbar. inflate feeds the new tree to bind, which requires all five children and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;
import com.jaldavia.ui.BaseToolBar;

public final class FragmentBillChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlBillHelix;

  @NonNull
  public final RelativeLayout rlBillItem;

  @NonNull
  public final RelativeLayout rlBillScanning;

  @NonNull
  public final RelativeLayout rlBillText;

  @NonNull
  public final BaseToolBar toolBar;

  /**
   * Only stores the views. Because it is private, instances come from bind, which ensures each
   * argument is non-null.
   */
  private FragmentBillChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlBillHelix, @NonNull RelativeLayout rlBillItem,
      @NonNull RelativeLayout rlBillScanning, @NonNull RelativeLayout rlBillText,
      @NonNull BaseToolBar toolBar) {
    this.rootView = rootView;
    this.rlBillHelix = rlBillHelix;
    this.rlBillItem = rlBillItem;
    this.rlBillScanning = rlBillScanning;
    this.rlBillText = rlBillText;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent supplying layout params but left unattached. Attaching happens on
    // the next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bill_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in declaration order. With rl_bill_item and tool_bar both absent, the second
    // lookup breaks first and only rl_bill_item is reported.
    missingId: {
      id = R.id.rl_bill_helix;
      RelativeLayout rlBillHelix = ViewBindings.findChildViewById(rootView, id);
      if (rlBillHelix == null) {
        break missingId;
      }

      id = R.id.rl_bill_item;
      RelativeLayout rlBillItem = ViewBindings.findChildViewById(rootView, id);
      if (rlBillItem == null) {
        break missingId;
      }

      id = R.id.rl_bill_scanning;
      RelativeLayout rlBillScanning = ViewBindings.findChildViewById(rootView, id);
      if (rlBillScanning == null) {
        break missingId;
      }

      id = R.id.rl_bill_text;
      RelativeLayout rlBillText = ViewBindings.findChildViewById(rootView, id);
      if (rlBillText == null) {
        break missingId;
      }

      // tool_bar is the last required child, so reaching the return below means all four entries
      // were found as RelativeLayouts.
      id = R.id.tool_bar;
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new FragmentBillChoiceBinding((LinearLayout) rootView, rlBillHelix, rlBillItem,
          rlBillScanning, rlBillText, toolBar);
    }
    // id here is the ID of the failed lookup, so getResourceName resolves it against the root's
    // resources for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
