/*
 * Inflates room_activity_rank, or wraps a copy that is already inflated, and resolves six
 * descendant views by ID into final fields, so callers can reach them without repeated lookups.
 * Both inflate overloads end in bind, which is the only place an instance is built. bind fails
 * fast with a NullPointerException naming the first required ID it cannot find, so a binding
 * object never holds a missing view.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.room.R;

/**
 * Binds layout room_activity_rank: a LinearLayout root holding the views its callers touch.
 */
public final class RoomActivityRankBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayout, so a layout whose root
   * is some other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator e;

  @NonNull
  public final ViewPager l;

  @NonNull
  public final View b;

  @NonNull
  public final View f;

  @NonNull
  public final View k;

  @NonNull
  public final ImageView d;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed
   * bind's null checks.
   */
  private RoomActivityRankBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator e, @NonNull ViewPager l, @NonNull View b, @NonNull View f, @NonNull View k, @NonNull ImageView d) {
    this.rootView = rootView;
    this.e = e;
    this.l = l;
    this.b = b;
    this.f = f;
    this.k = k;
    this.d = d;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomActivityRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it but
    // leaves attaching to the next step. With true, inflate would return the parent instead of the
    // new root, and bind would then get the wrong view.
    View root = inflater.inflate(R.layout.room_activity_rank, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomActivityRankBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after a break it still holds the ID of the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.e;
      // findChildViewById searches only below the root, so a root that itself carries this ID does
      // not satisfy the lookup.
      MagicIndicator e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.l;
      ViewPager l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.b;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.f;
      View f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.k;
      View k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.d;
      ImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new RoomActivityRankBinding((LinearLayout) rootView, e, l, b, f, k, d);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message. For
    // example, if e and l are found but b is not, id still holds R.id.b, and the exception names b
    // while the lookups for f, k and d are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
