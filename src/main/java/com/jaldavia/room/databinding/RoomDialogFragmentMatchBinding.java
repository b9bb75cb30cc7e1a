/*
 * Wraps the room_dialog_fragment_match layout, exposing three TextViews, three ImageViews and a
 * RoundLinearLayout under a LinearLayout root. inflate passes the new tree to bind, which searches
 * the seven views in a fixed order. The binding is built only when every view is found; otherwise
 * bind throws with the first missing ID.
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
import com.flyco.roundview.RoundLinearLayout;
import com.jaldavia.room.R;

/**
 * Binds layout room_dialog_fragment_match: a LinearLayout root holding the views its callers touch.
 */
public final class RoomDialogFragmentMatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final RoundLinearLayout roundLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ImageView imageView2;

  /**
   * The parameters follow the same order as the lookups in bind, so a view added to the layout
   * needs a matching field, parameter and lookup.
   */
  private RoomDialogFragmentMatchBinding(@NonNull LinearLayout rootView, @NonNull TextView textView1, @NonNull ImageView imageView1, @NonNull ImageView imageView3, @NonNull RoundLinearLayout roundLayout, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.imageView1 = imageView1;
    this.imageView3 = imageView3;
    this.roundLayout = roundLayout;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogFragmentMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogFragmentMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root; attaching afterwards keeps
    // bind working on the right view.
    View root = inflater.inflate(R.layout.room_dialog_fragment_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogFragmentMatchBinding bind(@NonNull View rootView) {
    // Lookups run text_view1, image_view1, image_view3, round_layout, text_view2, text_view3,
    // image_view2. For example, if image_view3 is absent, id is R.id.image_view3 at the break, and
    // the last four are not searched.
    int id;
    missingId: {
      id = R.id.text_view1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.image_view1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.image_view3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // The view under round_layout must be a RoundLinearLayout, matching the field type.
      id = R.id.round_layout;
      RoundLinearLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_view3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.image_view2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // Reached only when all seven views are non-null; the cast fails if the root is not a
      // LinearLayout.
      return new RoomDialogFragmentMatchBinding((LinearLayout) rootView, textView1, imageView1, imageView3, roundLayout, textView2, textView3, imageView2);
    }
    // Converts the failed ID into its resource name so the NullPointerException below names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
