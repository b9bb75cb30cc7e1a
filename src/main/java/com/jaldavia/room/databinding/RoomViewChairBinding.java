/*
 * Binds layout Y2, a FrameLayout root holding a FrameLayout, a RecyclerViewTry list, a
 * LinearLayout and a plain divider View, each found by ID. inflate builds the tree and hands it to
 * bind. bind checks the four children in the order i, B2, h8, Wf and builds the binding only when
 * all exist. A missing child stops the lookups and raises a NullPointerException naming it.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerViewTry;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;

public final class RoomViewChairBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerViewTry recyclerView;

  /**
   * Typed as View, so any view class under ID Wf satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  private RoomViewChairBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerViewTry recyclerView,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewChairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Y2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewChairBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.i;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.B2;
      // The generic lookup takes its type from this variable. A view of another class under B2
      // therefore fails with ClassCastException at this assignment, not with the missing-ID error.
      RecyclerViewTry recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.h8;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.Wf;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // This argument order must match the constructor, because frameContainer and the root share
      // the FrameLayout type and a swap would still compile.
      return new RoomViewChairBinding((FrameLayout) rootView, frameContainer, linearLayout,
          recyclerView, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
