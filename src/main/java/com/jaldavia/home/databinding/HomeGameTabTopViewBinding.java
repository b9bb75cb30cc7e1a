/*
 * Binds the home_game_tab_top_view layout, a ConstraintLayout root holding two images, a
 * DanmuRecyclerView and a title, to typed fields. inflate inflates the layout against the optional
 * parent, attaches it only on request, and passes the root to bind. bind finds each of the four
 * views by id in order and builds the binding through the private constructor. The first view not
 * found ends the lookups and raises an error naming it.
 */
package com.jaldavia.home.databinding;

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

import com.jaldavia.home.R;
import com.jaldavia.home.home.game.widget.DanmuRecyclerView;

public final class HomeGameTabTopViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final DanmuRecyclerView danmuRecyclerView;

  @NonNull
  public final TextView titleText;

  private HomeGameTabTopViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull DanmuRecyclerView danmuRecyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.danmuRecyclerView = danmuRecyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, so callers pass null and false explicitly to get a
   * detached view; attachToParent true requires a non-null parent.
   */
  @NonNull
  public static HomeGameTabTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_game_tab_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGameTabTopViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.game_top_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.game_top_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // The declared DanmuRecyclerView type is the cast target for the generic lookup, so a plain
      // RecyclerView under this id would throw ClassCastException rather than count as missing.
      id = R.id.game_top_danmu_recycler_view;
      DanmuRecyclerView danmuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (danmuRecyclerView == null) {
        break missingId;
      }

      id = R.id.game_top_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root is cast to ConstraintLayout here,
      // so a different root type fails at this point.
      return new HomeGameTabTopViewBinding((ConstraintLayout) rootView, firstImage, secondImage,
          danmuRecyclerView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
