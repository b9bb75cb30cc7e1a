/*
 * Binds the task-center layout root to typed references for six text views and a recycler view.
 * inflate routes every new tree through bind, which resolves the seven children in declaration
 * order. bind returns only when all seven are present and otherwise throws, naming the first
 * missing id. Four fields are looked up by short resource ids unlike their field names, so bind is
 * the only place that ties those fields to their ids.
 */
package com.jaldavia.user.databinding;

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
import com.jaldavia.user.R;

/**
 * Binds layout user_fragment_task_center: a LinearLayout root holding the views its callers touch.
 */
public final class UserFragmentTaskCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailButton;

  @NonNull
  public final TextView ruleButton;

  @NonNull
  public final TextView growButton;

  @NonNull
  public final TextView signButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView mcoinNum;

  private UserFragmentTaskCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView detailButton, @NonNull TextView ruleButton, @NonNull TextView growButton, @NonNull TextView signButton, @NonNull TextView titleText, @NonNull RecyclerView recyclerView, @NonNull TextView mcoinNum) {
    this.rootView = rootView;
    this.detailButton = detailButton;
    this.ruleButton = ruleButton;
    this.growButton = growButton;
    this.signButton = signButton;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.mcoinNum = mcoinNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params and the inflater never attaches, so the result is
    // always the layout's own root. addView then attaches it only on request.
    View root = inflater.inflate(R.layout.user_fragment_task_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentTaskCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These id names differ from the field names. Renaming a field does not change which view it
      // binds; only editing these ids does.
      id = R.id.R6;
      TextView detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.N3;
      TextView ruleButton = ViewBindings.findChildViewById(rootView, id);
      if (ruleButton == null) {
        break missingId;
      }

      id = R.id.Y4;
      TextView growButton = ViewBindings.findChildViewById(rootView, id);
      if (growButton == null) {
        break missingId;
      }

      id = R.id.s4;
      TextView signButton = ViewBindings.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.mcoin_num;
      TextView mcoinNum = ViewBindings.findChildViewById(rootView, id);
      if (mcoinNum == null) {
        break missingId;
      }

      return new UserFragmentTaskCenterBinding((LinearLayout) rootView, detailButton, ruleButton, growButton, signButton, titleText, recyclerView, mcoinNum);
    }
    // On a miss, id holds the id of the failed lookup. For example, with R.id.Y4 absent the
    // message names that id, and the lookups from signButton onward never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
