/*
 * Wraps the inflated couple_relation_choose layout, a LinearLayout root, and exposes three
 * descendant views found by ID. Both c methods inflate the layout and hand the root to bind. bind
 * returns a binding only when every lookup succeeds and otherwise throws with the first missing
 * ID's name.
 */
package com.app.couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.couple.R;

/**
 * Binds layout couple_relation_choose: a LinearLayout root holding the views its callers touch.
 */
public final class CoupleRelationChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView c;

  @NonNull
  public final View d;

  @NonNull
  public final RecyclerView b;

  private CoupleRelationChooseBinding(@NonNull LinearLayout rootView, @NonNull ImageView c, @NonNull View d, @NonNull RecyclerView b) {
    this.rootView = rootView;
    this.c = c;
    this.d = d;
    this.b = b;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleRelationChooseBinding c(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout parameters are not built against any
    // container.
    return c(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView below is called on it.
   */
  @NonNull
  public static CoupleRelationChooseBinding c(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so bind receives the layout's own root rather than the parent that
    // inflate with true would return.
    View root = inflater.inflate(R.layout.couple_relation_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleRelationChooseBinding bind(@NonNull View rootView) {
    int id;
    // The IDs are checked in the order c, d, b, and the first null breaks out to the throw below.
    missingId: {
      id = R.id.c;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.d;
      View d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.b;
      RecyclerView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root is another type.
      return new CoupleRelationChooseBinding((LinearLayout) rootView, c, d, b);
    }
    // Names the ID that failed, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
