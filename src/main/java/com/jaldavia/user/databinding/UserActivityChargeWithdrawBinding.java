/*
 * View binding for the charge/withdraw layout. inflate produces the view tree, and bind collects
 * the toolbar, a RoundTextView button, a text view and a list view by id. Any absent id makes bind
 * throw instead of returning a partly filled binding.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ListView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.flyco.roundview.RoundTextView;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.user.R;

/**
 * Binds layout user_activity_charge_withdraw: a LinearLayout root holding the views its callers touch.
 */
public final class UserActivityChargeWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseToolBar toolBar;

  /**
   * Declared as RoundTextView, so the view with this id in the layout must be that type or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundTextView button;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final ListView listView;

  private UserActivityChargeWithdrawBinding(@NonNull LinearLayout rootView, @NonNull BaseToolBar toolBar, @NonNull RoundTextView button, @NonNull TextView textView1, @NonNull ListView listView) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.button = button;
    this.textView1 = textView1;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityChargeWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityChargeWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root, which bind requires.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.user_activity_charge_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityChargeWithdrawBinding bind(@NonNull View rootView) {
    int id;
    // The break target. id always holds the id being searched, so the message after the block
    // names the first missing one.
    missingId: {
      id = R.id.tool_bar;
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.button;
      RoundTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.text_view1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new UserActivityChargeWithdrawBinding((LinearLayout) rootView, toolBar, button, textView1, listView);
    }
    // The numeric id is turned into its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
