/*
 * Gives typed access to the Banner, inner LinearLayout and RecyclerView of the R.layout.W1 tree.
 * inflate builds that tree and hands it to bind, which looks up each child by id and returns a
 * binding only once all three are found. After construction nothing changes, and getRoot returns
 * the outer LinearLayout that holds the children.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;
import com.jaldavia.mobile.ui.widget.Banner;

public final class HomeViewGameHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView recyclerView;

  private HomeViewGameHeadBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull LinearLayout layout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.banner = banner;
    this.layout = layout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeViewGameHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against the parent without attaching. The parent still supplies layout
    // params, but the call returns the new root. With attach set to true, LayoutInflater returns
    // the parent itself, and bind would then search the wrong tree. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.W1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeViewGameHeadBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path. Since id always holds the id
    // tried last, the exception names exactly the absent view, and the first gap in lookup order
    // is the one reported.
    missingId: {
      id = R.id.X0;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.T2;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.X3;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new HomeViewGameHeadBinding((LinearLayout) rootView, banner, layout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
