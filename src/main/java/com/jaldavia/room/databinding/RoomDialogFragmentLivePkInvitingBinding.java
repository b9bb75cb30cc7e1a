/*
 * Wraps the room_dialog_fragment_live_pk_inviting layout, holding three TextViews and an ImageView
 * under a LinearLayout root. inflate builds the tree and passes it to bind, which checks
 * text_view3, text_view4, circle_image_view and text_view2 in that order and throws naming the
 * first one not found.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;

/**
 * Binds layout room_dialog_fragment_live_pk_inviting: a LinearLayout root holding the views its callers touch.
 */
public final class RoomDialogFragmentLivePkInvitingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * The field is typed as a plain ImageView, so callers get only ImageView methods even if the
   * layout declares a subclass there.
   */
  @NonNull
  public final ImageView circleImageView;

  @NonNull
  public final TextView textView2;

  private RoomDialogFragmentLivePkInvitingBinding(@NonNull LinearLayout rootView, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull ImageView circleImageView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.circleImageView = circleImageView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogFragmentLivePkInvitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogFragmentLivePkInvitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is what reaches bind; addView runs only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.room_dialog_fragment_live_pk_inviting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogFragmentLivePkInvitingBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup. For example, if text_view3, text_view4 and
    // circle_image_view are present but text_view2 is not, the break leaves id at R.id.text_view2.
    int id;
    missingId: {
      id = R.id.text_view3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.text_view4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.circle_image_view;
      ImageView circleImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Constructed only after all four lookups succeed, which keeps every public field non-null.
      return new RoomDialogFragmentLivePkInvitingBinding((LinearLayout) rootView, textView3, textView4, circleImageView, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
