/*
 * Binds the tree inflated from R.layout.I, whose root is a FrameLayout, to a single required child
 * frame container. inflate creates the tree and optionally attaches it, then bind finds the child
 * by id or throws with its resource name. getRoot returns the root.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.user.R;

public final class UserActivityUnbindSocialAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  private UserActivityUnbindSocialAccountBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameContainer) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityUnbindSocialAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityUnbindSocialAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root. Attaching happens at addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.I, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityUnbindSocialAccountBinding bind(@NonNull View rootView) {
    // Leaves the block if the view is missing; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.i3;
      // findChildViewById searches only the root's descendants, so the root itself cannot satisfy
      // this lookup, even though it is also a FrameLayout.
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other type throws ClassCastException.
      return new UserActivityUnbindSocialAccountBinding((FrameLayout) rootView, frameContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
