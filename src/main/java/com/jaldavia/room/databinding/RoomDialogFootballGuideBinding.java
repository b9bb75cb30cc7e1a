/*
 * Inflates or wraps room_dialog_football_guide and resolves three descendants: a Banner from the
 * com.youth.banner library, a TextView and a nested LinearLayout. The inflate overloads only
 * produce the root and pass it to bind. bind either returns a binding with every field set or
 * throws a NullPointerException naming the first ID it could not resolve.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;
import com.youth.banner.Banner;

/**
 * Binds layout room_dialog_football_guide: a LinearLayout root holding the views its callers touch.
 */
public final class RoomDialogFootballGuideBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, because bind casts it. The indicator field is a separate
   * LinearLayout found below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView next;

  @NonNull
  public final LinearLayout indicator;

  private RoomDialogFootballGuideBinding(@NonNull LinearLayout rootView, @NonNull Banner banner, @NonNull TextView next, @NonNull LinearLayout indicator) {
    this.rootView = rootView;
    this.banner = banner;
    this.next = next;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static RoomDialogFootballGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogFootballGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. Attaching is left to addView so that
    // inflate returns the new root.
    View root = inflater.inflate(R.layout.room_dialog_football_guide, parent, false);
    // Assumes parent is non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogFootballGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. The first null result breaks out with that ID still recorded.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The assignment target fixes the expected type, so a view with ID indicator of any class
      // other than LinearLayout throws ClassCastException here.
      LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Reached only after banner, next and indicator all resolved.
      return new RoomDialogFootballGuideBinding((LinearLayout) rootView, banner, next, indicator);
    }
    // If banner and next resolve but indicator does not, the message names indicator in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
