/*
 * Gives typed access to the invite-relation message item layout, using the same field set as the
 * invite-CP binding: a LinearLayout root, also exposed as llCp, and two plain Views found by id.
 * Both inflate overloads go through bind. bind checks vArr and then vCpTopBg, and on the first
 * miss it throws a NullPointerException naming that resource.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimMessageItemInviteRelationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * llCp refers to the root view itself, not to a separate child; changes made through llCp and
   * through getRoot affect the same layout.
   */
  @NonNull
  public final LinearLayout llCp;

  @NonNull
  public final View vArr;

  @NonNull
  public final View vCpTopBg;

  private NimMessageItemInviteRelationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCp, @NonNull View vArr, @NonNull View vCpTopBg) {
    this.rootView = rootView;
    this.llCp = llCp;
    this.vArr = vArr;
    this.vCpTopBg = vCpTopBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemInviteRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemInviteRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The single-argument inflate passes a null parent and false, so the result is a detached view
    // with default layout params.
    View root = inflater.inflate(R.layout.nim_message_item_invite_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemInviteRelationBinding bind(@NonNull View rootView) {
    // Every lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The root is cast and stored directly as llCp; a root that is not a LinearLayout throws
      // ClassCastException before any lookup runs.
      LinearLayout llCp = (LinearLayout) rootView;

      id = R.id.vArr;
      View vArr = ViewBindings.findChildViewById(rootView, id);
      if (vArr == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so the error path always reports the last id that
      // was tried.
      id = R.id.vCpTopBg;
      View vCpTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vCpTopBg == null) {
        break missingId;
      }

      return new NimMessageItemInviteRelationBinding((LinearLayout) rootView, llCp, vArr, vCpTopBg);
    }
    // Only a failed lookup reaches this line; a successful run returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
