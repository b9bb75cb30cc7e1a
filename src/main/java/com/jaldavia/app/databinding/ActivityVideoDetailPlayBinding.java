/*
 * Wraps a layout whose FrameLayout root contains a single DetailVideoPlayer. The inflate overloads
 * build the view tree and pass it to bind. bind looks up the player by ID and either returns a
 * binding or throws a NullPointerException that names the missing ID. Callers that already have
 * the view tree can call bind directly.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;
import com.jaldavia.mobile.video.widget.DetailVideoPlayer;

public final class ActivityVideoDetailPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DetailVideoPlayer player;

  private ActivityVideoDetailPlayBinding(@NonNull FrameLayout rootView,
      @NonNull DetailVideoPlayer player) {
    this.rootView = rootView;
    this.player = player;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the view is added only through addView below. Requesting
    // attachment therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailPlayBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the ID of the missing view.
    int id;
    // With one lookup, a break happens only when the player is absent, and id then holds the
    // player's ID.
    missingId: {
      id = R.id.w7;
      DetailVideoPlayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ActivityVideoDetailPlayBinding((FrameLayout) rootView, player);
    }
    // Resolves the ID to its resource name so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
