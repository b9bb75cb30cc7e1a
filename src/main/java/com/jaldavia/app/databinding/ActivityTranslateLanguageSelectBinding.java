/*
 * Builds a typed holder for a layout rooted at a ConstraintLayout that contains a LinearLayout, a
 * RecyclerView, a BaseToolBar and a TextView. The inflate overloads create the view tree from the
 * layout resource and hand it to bind. bind finds each child by ID and fails fast if any child is
 * absent. Callers that already have the view tree call bind on its root directly instead of
 * inflating.
 */
package com.jaldavia.app.databinding;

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

import com.jaldavia.app.R;
import com.jaldavia.ui.BaseToolBar;

public final class ActivityTranslateLanguageSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView languageList;

  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final TextView confirmText;

  private ActivityTranslateLanguageSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView languageList,
      @NonNull BaseToolBar toolbar, @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.languageList = languageList;
    this.toolbar = toolbar;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslateLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which yields a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslateLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. Adding happens below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslateLanguageSelectBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below with the ID of the first missing view.
    int id;
    // Lookups run in a fixed order and stop at the first failure, so views after a missing one are
    // never checked. For example, if the first three views are found and the TextView is absent,
    // id still holds the TextView's ID when the block is left.
    missingId: {
      id = R.id.b6;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.l8;
      RecyclerView languageList = ViewBindings.findChildViewById(rootView, id);
      if (languageList == null) {
        break missingId;
      }

      id = R.id.Q8;
      BaseToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.X9;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ActivityTranslateLanguageSelectBinding((ConstraintLayout) rootView, contentLayout,
          languageList, toolbar, confirmText);
    }
    // Turns the numeric ID into its resource name so that the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
