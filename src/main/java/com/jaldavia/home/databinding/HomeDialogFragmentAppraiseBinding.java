/*
 * Inflates the home_dialog_fragment_appraise layout, rooted at a ConstraintLayout, and exposes its
 * two TextViews, isSave and noPlaney. bind finds appraise_is_save and then appraise_no_planey, and
 * throws a NullPointerException naming the first that is absent.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;

public final class HomeDialogFragmentAppraiseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView isSave;

  @NonNull
  public final TextView noPlaney;

  private HomeDialogFragmentAppraiseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView isSave, @NonNull TextView noPlaney) {
    this.rootView = rootView;
    this.isSave = isSave;
    this.noPlaney = noPlaney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogFragmentAppraiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogFragmentAppraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and added afterwards, so bind receives the layout root,
    // not the parent. An attachToParent of true requires a non-null parent.
    View root = inflater.inflate(R.layout.home_dialog_fragment_appraise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogFragmentAppraiseBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup, so a break leaves it pointing at the missing view.
    missingId: {
      id = R.id.appraise_is_save;
      TextView isSave = ViewBindings.findChildViewById(rootView, id);
      if (isSave == null) {
        break missingId;
      }

      id = R.id.appraise_no_planey;
      TextView noPlaney = ViewBindings.findChildViewById(rootView, id);
      if (noPlaney == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new HomeDialogFragmentAppraiseBinding((ConstraintLayout) rootView, isSave, noPlaney);
    }
    // For example, with appraise_no_planey missing, the message ends with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
