/*
 * Binds the R.layout.f hierarchy, whose root is a ConstraintLayout, to a required LinearLayout and
 * TextView and to one optional TextView. inflate builds the hierarchy and passes it to bind, which
 * checks R.id.c and then R.id.u and throws a NullPointerException naming the first absent id. The
 * private constructor stores both required views and looks up the optional one.
 */
package com.jaldavia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.family.R;

public final class FamilyActivityFamilyInfoPreviewBinding implements ViewBinding {
  /**
   * The constructor assigns this without a check, so it is null when the layout has no
   * R.id.family_apply_join_tv.
   */
  public final android.widget.TextView familyApplyJoinTv;
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView contentText;

  private FamilyActivityFamilyInfoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.familyApplyJoinTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.family_apply_join_tv);
    this.contentLayout = contentLayout;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyActivityFamilyInfoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyActivityFamilyInfoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent supplies only layout params and the inflated root,
    // not parent, is handed to bind; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyActivityFamilyInfoPreviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.c;
      // A view at R.id.c that is not a LinearLayout fails this assignment with ClassCastException
      // instead of being reported as missing.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // If both views are missing, only R.id.c is reported, because the lookups stop at the
      // first failure.
      id = R.id.u;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // If the root is a ViewGroup but not a ConstraintLayout, both lookups can pass and this cast
      // then throws ClassCastException.
      return new FamilyActivityFamilyInfoPreviewBinding((ConstraintLayout) rootView, contentLayout,
          contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
