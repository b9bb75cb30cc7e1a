/*
 * Binds a layout whose LinearLayout root holds a MagicIndicator and a Banner. inflate creates the
 * layout unattached and passes its root to bind. bind finds both children by ID and, if one is
 * absent, throws a NullPointerException naming the first ID not found.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;
import com.jaldavia.mobile.ui.widget.Banner;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;

public final class HomeViewPageHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final Banner banner;

  private HomeViewPageHeadBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull Banner banner) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.banner = banner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeViewPageHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches only when asked; with attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.home_view_page_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeViewPageHeadBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. When both views
    // are present the binding is built; otherwise control falls through to the throw below.
    missingId: {
      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new HomeViewPageHeadBinding((LinearLayout) rootView, magicIndicator, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
