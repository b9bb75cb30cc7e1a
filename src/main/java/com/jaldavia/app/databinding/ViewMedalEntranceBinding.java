/*
 * Binds a layout with a ConstraintLayout root to a MedalListView, an ImageView and two TextViews.
 * inflate passes the parent only for layout params, adds the root to the parent when asked, then
 * calls bind. bind looks up the four children by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. There is no one-argument inflate, so
 * callers must pass a parent, which may be null, and the attach flag.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.medal.widget.MedalListView;

public final class ViewMedalEntranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MedalListView medalList;

  @NonNull
  public final ImageView medalIcon;

  @NonNull
  public final TextView medalTitle;

  @NonNull
  public final TextView medalCount;

  private ViewMedalEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MedalListView medalList, @NonNull ImageView medalIcon,
      @NonNull TextView medalTitle, @NonNull TextView medalCount) {
    this.rootView = rootView;
    this.medalList = medalList;
    this.medalIcon = medalIcon;
    this.medalTitle = medalTitle;
    this.medalCount = medalCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true the parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ViewMedalEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.F2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMedalEntranceBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding that lookup's id; for example, if the
    // icon and the list are found but the first TextView is not, the message reports that
    // TextView's id.
    missingId: {
      id = R.id.M4;
      ImageView medalIcon = ViewBindings.findChildViewById(rootView, id);
      if (medalIcon == null) {
        break missingId;
      }

      id = R.id.n8;
      MedalListView medalList = ViewBindings.findChildViewById(rootView, id);
      if (medalList == null) {
        break missingId;
      }

      id = R.id.la;
      TextView medalTitle = ViewBindings.findChildViewById(rootView, id);
      if (medalTitle == null) {
        break missingId;
      }

      id = R.id.Oa;
      TextView medalCount = ViewBindings.findChildViewById(rootView, id);
      if (medalCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, but only after
      // all four lookups have succeeded.
      return new ViewMedalEntranceBinding((ConstraintLayout) rootView, medalList, medalIcon,
          medalTitle, medalCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
