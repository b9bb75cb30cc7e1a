/*
 * Wraps a FrameLayout root, two LinearLayouts and a RecyclerView so callers use fields instead of
 * repeated id lookups. Both inflate overloads build the view tree and pass its root to bind, which
 * also accepts a tree created elsewhere. bind finds each child by id, throws on the first one
 * absent, and otherwise hands all three to the private constructor.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;

public final class RoomFragmentContributionListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout secondLayout;

  /**
   * Private, so the only instances are those bind creates after confirming every view is present.
   */
  private RoomFragmentContributionListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout firstLayout, @NonNull RecyclerView recycler,
      @NonNull LinearLayout secondLayout) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.recycler = recycler;
    this.secondLayout = secondLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomFragmentContributionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFragmentContributionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params suited
    // to that parent while still returning the root itself. Attaching in a separate step keeps
    // bind working on the inflated root, and a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.a1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomFragmentContributionListBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // If the RecyclerView is absent, the first lookup has already passed, id still holds the
    // RecyclerView's id at the break, and the third child is never searched.
    missingId: {
      id = R.id.t1;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.u1;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.K2;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      return new RoomFragmentContributionListBinding((FrameLayout) rootView, firstLayout, recycler,
          secondLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
