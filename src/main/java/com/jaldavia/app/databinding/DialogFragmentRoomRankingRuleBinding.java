/*
 * Gives typed access to the views of the room ranking-rule dialog layout. Both inflate overloads
 * build the view tree and pass it to bind, which finds the one required image child and wraps the
 * root, so a returned binding holds no null field.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;

public final class DialogFragmentRoomRankingRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layout;

  private DialogFragmentRoomRankingRuleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.image = image;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentRoomRankingRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentRoomRankingRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so the result is the layout's own
    // root. A non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_room_ranking_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentRoomRankingRuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This field is the root itself, so the root must be a LinearLayout or the cast throws
      // ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;

      return new DialogFragmentRoomRankingRuleBinding((LinearLayout) rootView, image, layout);
    }
    // Reached only after a break. id still holds the ID that was not found, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
