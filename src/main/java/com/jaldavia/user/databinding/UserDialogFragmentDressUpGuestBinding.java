/*
 * Binds the dress-up guest dialog layout, whose root is a RoundFrameLayout, to typed fields,
 * including a nested binding for an included empty-state layout. bind resolves six children in
 * order. For the included layout it first checks that the view exists and then passes it to
 * LayoutEmptyViewBinding.bind. Any missing id stops binding with an exception that names it.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.databinding.LayoutEmptyViewBinding;
import com.jaldavia.user.R;
import com.flyco.roundview.RoundFrameLayout;

public final class UserDialogFragmentDressUpGuestBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  /**
   * Holds the binding built from the view found under R.id.Z, not that view itself.
   */
  @NonNull
  public final LayoutEmptyViewBinding emptyView;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView confirmText;

  /**
   * Uses the same classes as previewImage and itemList, written with fully qualified names. bind
   * looks it up and checks it like every other child.
   */
  @NonNull
  public final android.widget.ImageView ivShop;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  /**
   * The parameter order differs from the order of the assignments below. Each field is assigned
   * from its own parameter, so the assignment order has no effect.
   */
  private UserDialogFragmentDressUpGuestBinding(@NonNull RoundFrameLayout rootView,
      @NonNull LayoutEmptyViewBinding emptyView, @NonNull ImageView previewImage,
      @NonNull RecyclerView itemList, @NonNull TextView confirmText, @NonNull ImageView ivShop,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.ivShop = ivShop;
    this.rvList = rvList;
    this.emptyView = emptyView;
    this.previewImage = previewImage;
    this.itemList = itemList;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogFragmentDressUpGuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogFragmentDressUpGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.U, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogFragmentDressUpGuestBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.Z;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws propagates
      // before previewImage and the later views are checked.
      LayoutEmptyViewBinding binding_emptyView = LayoutEmptyViewBinding.bind(emptyView);

      id = R.id.q2;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.b4;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.H6;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // Example: if the view under R.id.iv_shop is missing, the break leaves id set to it, and
      // rvList is never looked up.
      id = R.id.iv_shop;
      ImageView ivShop = ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The root is cast to RoundFrameLayout only after all six lookups succeed, so a root of
      // another type fails here with ClassCastException.
      return new UserDialogFragmentDressUpGuestBinding((RoundFrameLayout) rootView,
          binding_emptyView, previewImage, itemList, confirmText, ivShop, rvList);
    }
    // getResourceName turns the failing id into its package:type/entry form, and the exception
    // carries that form to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
