/*
 * Builds or wraps the room_dialog_fragment_feedback_success layout, exposing one RoundTextView
 * button from the FlycoRoundView library. bind locates it under the root and throws if it is
 * missing.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.flyco.roundview.RoundTextView;
import com.jaldavia.room.R;

/**
 * Binds layout room_dialog_fragment_feedback_success: a LinearLayout root holding the views its callers touch.
 */
public final class RoomDialogFragmentFeedbackSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout's button view must be a com.flyco.roundview.RoundTextView or a subclass; a plain
   * TextView fails the assignment in bind.
   */
  @NonNull
  public final RoundTextView button;

  private RoomDialogFragmentFeedbackSuccessBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogFragmentFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogFragmentFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated layout root rather than the parent, which is why attaching is done
    // separately.
    View root = inflater.inflate(R.layout.room_dialog_fragment_feedback_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogFragmentFeedbackSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Only R.id.button is checked, so it is the only ID a failure can name.
    missingId: {
      id = R.id.button;
      RoundTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout.
      return new RoomDialogFragmentFeedbackSuccessBinding((LinearLayout) rootView, button);
    }
    // Produces the full resource name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
