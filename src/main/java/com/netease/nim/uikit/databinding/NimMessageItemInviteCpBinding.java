/*
 * Gives typed access to the invite-CP message item layout, whose LinearLayout root is exposed both
 * as getRoot and as llCp. The two plain Views are found under it by id. inflate builds the root
 * and hands it to bind, which checks each child in turn. bind stops at the first child that is
 * missing and throws a NullPointerException that names it by resource name.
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

public final class NimMessageItemInviteCpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns the root itself here instead of
   * looking up a child.
   */
  @NonNull
  public final LinearLayout llCp;

  @NonNull
  public final View vArr;

  @NonNull
  public final View vCpTopBg;

  private NimMessageItemInviteCpBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCp,
      @NonNull View vArr, @NonNull View vCpTopBg) {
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
  public static NimMessageItemInviteCpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemInviteCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; attaching happens only through the explicit
    // addView, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.nim_message_item_invite_cp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemInviteCpBinding bind(@NonNull View rootView) {
    // Every lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // llCp needs no id lookup, so it can never raise the missing-view error; if the root is not
      // a LinearLayout, the cast throws ClassCastException instead.
      LinearLayout llCp = (LinearLayout) rootView;

      // vArr is checked before vCpTopBg, so when both are absent the error names vArr.
      id = R.id.vArr;
      View vArr = ViewBindings.findChildViewById(rootView, id);
      if (vArr == null) {
        break missingId;
      }

      id = R.id.vCpTopBg;
      View vCpTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vCpTopBg == null) {
        break missingId;
      }

      return new NimMessageItemInviteCpBinding((LinearLayout) rootView, llCp, vArr, vCpTopBg);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
