/*
 * Binds the added-fans dialog layout, whose root is a FrameLayout, to typed fields for its eleven
 * required children. The inflate overloads inflate the layout and pass the root to bind. bind
 * resolves the children in a fixed order and throws on the first one that is absent. Only after
 * all of them are found does it call the private constructor, which stores what it receives.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.mobile.fans.FansView;
import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.user.R;

/**
 * Every field is looked up and checked in bind, so any instance built through bind holds a view
 * for each of them.
 */
public final class UserDialogFragmentAddedFansBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final CircleImageView firstAvatar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final CircleImageView secondAvatar;

  /**
   * FansView is a project widget. bind resolves it by id like the platform views, and a view of
   * another class under that id fails with ClassCastException.
   */
  @NonNull
  public final FansView fansView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView hintText;

  private UserDialogFragmentAddedFansBinding(@NonNull FrameLayout rootView, @NonNull Space spacer,
      @NonNull CircleImageView firstAvatar, @NonNull TextView titleText,
      @NonNull TextView countText, @NonNull RelativeLayout emptyLayout,
      @NonNull CircleImageView secondAvatar, @NonNull FansView fansView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView emptyText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.spacer = spacer;
    this.firstAvatar = firstAvatar;
    this.titleText = titleText;
    this.countText = countText;
    this.emptyLayout = emptyLayout;
    this.secondAvatar = secondAvatar;
    this.fansView = fansView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogFragmentAddedFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added to it with
   * addView after inflation and not by the inflater.
   */
  @NonNull
  public static UserDialogFragmentAddedFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.S, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if every view up to progressBar is present but the id checked for recyclerView is
   * absent, the break leaves id at R.id.T3 and the message names that resource.
   */
  @NonNull
  public static UserDialogFragmentAddedFansBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Control leaves this block only through a break, because the return at its end ends the
    // method when every lookup succeeds.
    missingId: {
      id = R.id.O;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.h0;
      CircleImageView firstAvatar = ViewBindings.findChildViewById(rootView, id);
      if (firstAvatar == null) {
        break missingId;
      }

      id = R.id.i0;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.j0;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.k0;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.l0;
      CircleImageView secondAvatar = ViewBindings.findChildViewById(rootView, id);
      if (secondAvatar == null) {
        break missingId;
      }

      id = R.id.m0;
      FansView fansView = ViewBindings.findChildViewById(rootView, id);
      if (fansView == null) {
        break missingId;
      }

      id = R.id.j3;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.T3;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.D4;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.s7;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all lookups succeed. A root of another
      // type therefore fails with ClassCastException rather than with the missing-view exception.
      return new UserDialogFragmentAddedFansBinding((FrameLayout) rootView, spacer, firstAvatar,
          titleText, countText, emptyLayout, secondAvatar, fansView, progressBar, recyclerView,
          emptyText, hintText);
    }
    // The resource name is looked up only on failure, so a successful bind does no name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
