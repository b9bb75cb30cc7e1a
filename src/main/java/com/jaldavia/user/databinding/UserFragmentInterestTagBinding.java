/*
 * Wraps one inflated view tree and keeps typed references to three of its child views so callers
 * skip repeated lookups. Either inflate overload builds the tree and hands it to bind, or a caller
 * passes an already inflated root straight to bind. bind finds each child by id in a fixed order
 * and builds the instance through the private constructor. The references are final and stay tied
 * to that one tree.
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
import com.jaldavia.user.login.interest.IconLabelTextView;

/**
 * Binds layout user_fragment_interest_tag: a LinearLayout root holding the views its callers touch.
 */
public final class UserFragmentInterestTagBinding implements ViewBinding {
  /**
   * Kept private, so the ViewBinding contract exposes it only through getRoot, typed as the
   * LinearLayout that bind's cast produced.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView userTvComplete;

  @NonNull
  public final RecyclerView userRvInterest;

  @NonNull
  public final IconLabelTextView userTvLabel;

  private UserFragmentInterestTagBinding(@NonNull LinearLayout rootView, @NonNull TextView userTvComplete, @NonNull RecyclerView userRvInterest, @NonNull IconLabelTextView userTvLabel) {
    this.rootView = rootView;
    this.userTvComplete = userTvComplete;
    this.userRvInterest = userRvInterest;
    this.userTvLabel = userTvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentInterestTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentInterestTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params for it, but attach is always false.
    // Attaching is done by hand below, because inflating with attach true would return the parent
    // rather than the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.user_fragment_interest_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentInterestTagBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this labelled block leaves id naming
    // the first child not found, and later children are never searched.
    missingId: {
      id = R.id.user_tv_complete;
      TextView userTvComplete = ViewBindings.findChildViewById(rootView, id);
      if (userTvComplete == null) {
        break missingId;
      }

      id = R.id.user_rv_interest;
      RecyclerView userRvInterest = ViewBindings.findChildViewById(rootView, id);
      if (userRvInterest == null) {
        break missingId;
      }

      id = R.id.user_tv_label;
      IconLabelTextView userTvLabel = ViewBindings.findChildViewById(rootView, id);
      if (userTvLabel == null) {
        break missingId;
      }

      return new UserFragmentInterestTagBinding((LinearLayout) rootView, userTvComplete, userRvInterest, userTvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
