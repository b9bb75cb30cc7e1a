/*
 * Inflates and binds the home_live_start_live_view layout: a FrameLayout root holding a live icon
 * and a live label. inflate builds the tree and passes its root to bind. bind looks up each
 * required child in turn and either returns a filled instance or throws, naming the first id it
 * could not find.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;

public final class HomeLiveStartLiveViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView liveIcon;

  @NonNull
  public final TextView liveText;

  private HomeLiveStartLiveViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView liveIcon,
      @NonNull TextView liveText) {
    this.rootView = rootView;
    this.liveIcon = liveIcon;
    this.liveText = liveText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static HomeLiveStartLiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own top view, not the parent. The explicit addView
    // that follows performs the attach only when it is requested.
    View root = inflater.inflate(R.layout.home_live_start_live_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, live_icon and then live_text. When both are absent, the error
   * names live_icon, the first one checked.
   */
  @NonNull
  public static HomeLiveStartLiveViewBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the return, and id keeps the value of the lookup that
    // failed.
    missingId: {
      id = R.id.live_icon;
      ImageView liveIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveIcon == null) {
        break missingId;
      }

      id = R.id.live_text;
      TextView liveText = ViewBindings.findChildViewById(rootView, id);
      if (liveText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException, even when both
      // children were found.
      return new HomeLiveStartLiveViewBinding((FrameLayout) rootView, liveIcon, liveText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
