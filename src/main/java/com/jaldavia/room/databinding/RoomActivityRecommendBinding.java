/*
 * Inflates or wraps room_activity_recommend and pulls nine descendant views into final fields in
 * one pass: two ImageViews, four TextViews and three plain Views. The inflate overloads only
 * produce the root view and hand it to bind. bind either returns a fully populated binding or
 * throws a NullPointerException naming the first required ID it could not resolve, so no field of
 * a returned instance is null.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;

/**
 * Binds layout room_activity_recommend: a LinearLayout root holding the views its callers touch.
 */
public final class RoomActivityRecommendBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top-level element must be one or the cast
   * throws.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView c;

  @NonNull
  public final TextView l;

  @NonNull
  public final TextView o;

  @NonNull
  public final View b;

  @NonNull
  public final TextView i;

  @NonNull
  public final View m;

  @NonNull
  public final ImageView e;

  @NonNull
  public final TextView j;

  @NonNull
  public final View h;

  /**
   * Arguments arrive in the same order bind looked them up; only bind calls this.
   */
  private RoomActivityRecommendBinding(@NonNull LinearLayout rootView, @NonNull ImageView c, @NonNull TextView l, @NonNull TextView o, @NonNull View b, @NonNull TextView i, @NonNull View m, @NonNull ImageView e, @NonNull TextView j, @NonNull View h) {
    this.rootView = rootView;
    this.c = c;
    this.l = l;
    this.o = o;
    this.b = b;
    this.i = i;
    this.m = m;
    this.e = e;
    this.j = j;
    this.h = h;
  }

  /**
   * Returns the root that was inflated or passed to bind, typed as LinearLayout instead of
   * ViewBinding's plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomActivityRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomActivityRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false, so the inflater returns the new root instead of the parent,
    // which bind needs. Attaching, when asked for, happens below.
    View root = inflater.inflate(R.layout.room_activity_recommend, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomActivityRecommendBinding bind(@NonNull View rootView) {
    // Carries the ID of the current lookup out of the labelled block, so the failure path can
    // report it.
    int id;
    // Any failed lookup breaks to the code after this block. Only the final return escapes on
    // success.
    missingId: {
      id = R.id.c;
      // findChildViewById returns a T chosen by the assignment target, so a view with this ID that
      // is not an ImageView fails with ClassCastException here rather than returning null.
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.l;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.o;
      TextView o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.b;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.i;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.m;
      View m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      // Lookups run in the order c, l, o, b, i, m, e, j, h. If every view through m is found but e
      // is missing, the exception names e, and j and h are never looked up.
      id = R.id.e;
      ImageView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.j;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.h;
      View h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null views.
      return new RoomActivityRecommendBinding((LinearLayout) rootView, c, l, o, b, i, m, e, j, h);
    }
    // Turns the numeric ID into its package:type/entry name, so the message identifies the view by
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
