/*
 * Binds the report message item layout: inflate builds the tree and bind finds the single report
 * result text view beneath a ConstraintLayout root, keeping both in final fields.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimMessageItemReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvReportResult;

  private NimMessageItemReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvReportResult) {
    this.rootView = rootView;
    this.tvReportResult = tvReportResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root is attached only when attachToParent is true; parent is used for layout params either
    // way and must be non-null when attaching.
    View root = inflater.inflate(R.layout.nim_message_item_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvReportResult;
      TextView tvReportResult = ViewBindings.findChildViewById(rootView, id);
      if (tvReportResult == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails here with
      // ClassCastException instead of the missing-view error below.
      return new NimMessageItemReportBinding((ConstraintLayout) rootView, tvReportResult);
    }
    // Reached only after the one lookup fails, so id is always tvReportResult here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
