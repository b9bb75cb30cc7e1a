/*
 * Inflates or wraps room_audio_guide and resolves eight descendant views, all typed as plain View,
 * into final fields. The inflate overloads build the root and hand it to bind. bind walks the IDs
 * in a fixed order (b, c, r, d, e, f, m, l) and builds the binding only when all eight exist.
 * Otherwise it throws a NullPointerException naming the first ID that was absent.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;

/**
 * Binds layout room_audio_guide: a ConstraintLayout root (the view sets its children's constraint margins) holding the views its callers touch.
 */
public final class RoomAudioGuideBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top-level element must be one, and
   * getRoot returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View b;

  @NonNull
  public final View c;

  @NonNull
  public final View r;

  @NonNull
  public final View d;

  @NonNull
  public final View e;

  @NonNull
  public final View f;

  @NonNull
  public final View m;

  @NonNull
  public final View l;

  /**
   * Private, and called only after bind has found every view, so none of the eight fields can be
   * null.
   */
  private RoomAudioGuideBinding(@NonNull ConstraintLayout rootView, @NonNull View b, @NonNull View c, @NonNull View r, @NonNull View d, @NonNull View e, @NonNull View f, @NonNull View m, @NonNull View l) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.r = r;
    this.d = d;
    this.e = e;
    this.f = f;
    this.m = m;
    this.l = l;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static RoomAudioGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomAudioGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than the parent, and a non-null
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.room_audio_guide, parent, false);
    // Requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomAudioGuideBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the failure path reports the exact view that stopped the
    // sequence.
    int id;
    missingId: {
      id = R.id.b;
      // Since every field here is a plain View, the lookup can fail only by returning null, never
      // by a type mismatch.
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      View c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      // r is resolved third, between c and d. If c is found but r is missing, the exception names
      // r and the remaining five lookups are skipped.
      id = R.id.r;
      View r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.d;
      View d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.f;
      View f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.m;
      View m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.l;
      View l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new RoomAudioGuideBinding((ConstraintLayout) rootView, b, c, r, d, e, f, m, l);
    }
    // Turns the int ID into its package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
