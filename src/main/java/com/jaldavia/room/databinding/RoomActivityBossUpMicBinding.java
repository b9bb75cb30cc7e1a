/*
 * Ties layout room_activity_boss_up_mic to typed references: a tool bar plus two frames and two
 * images named first and second. inflate creates the tree and defers to bind, which resolves the
 * five ids in a fixed order and builds the binding only if every one resolves. The result holds
 * the root privately and exposes the children as public final fields.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;
import com.jaldavia.ui.BaseToolBar;

/**
 * Binds layout room_activity_boss_up_mic: a LinearLayout root holding the views its callers touch.
 */
public final class RoomActivityBossUpMicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseToolBar toolBar;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView firstImage;

  /**
   * Private, so a binding can only come from bind, whose checks guarantee every argument is
   * non-null.
   */
  private RoomActivityBossUpMicBinding(@NonNull LinearLayout rootView, @NonNull BaseToolBar toolBar, @NonNull FrameLayout secondFrame, @NonNull FrameLayout firstFrame, @NonNull ImageView secondImage, @NonNull ImageView firstImage) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.secondFrame = secondFrame;
    this.firstFrame = firstFrame;
    this.secondImage = secondImage;
    this.firstImage = firstImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomActivityBossUpMicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomActivityBossUpMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root; with attachToRoot true,
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.room_activity_boss_up_mic, parent, false);
    if (attachToParent) {
      // parent is @Nullable in the signature, but attaching dereferences it, so attachToParent
      // true only works with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomActivityBossUpMicBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still naming the view that was not found.
    missingId: {
      id = R.id.tool_bar;
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The lookups run second then first, for frames and images alike; only the order of failure
      // reporting depends on this.
      id = R.id.second_frame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.first_frame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      // The cast of rootView runs only after every child has been found, so a missing child is
      // reported before a wrong root type would be.
      return new RoomActivityBossUpMicBinding((LinearLayout) rootView, toolBar, secondFrame, firstFrame, secondImage, firstImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name comes from rootView's own Resources, so the id must belong to this app's
    // resources for the lookup to succeed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
