/*
 * Exposes the RecyclerView, ImageView and TextView of one room_fragment_box_award9 tree as
 * non-null final fields. The binding is built through the inflate overloads, or directly through
 * bind on an existing root. Every path reaches the private constructor only after all three
 * lookups succeed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;

/**
 * Binds layout room_fragment_box_award9: a LinearLayout root holding the views its callers touch.
 */
public final class RoomFragmentBoxAward9Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final TextView textOne;

  private RoomFragmentBoxAward9Binding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ImageView imageOne, @NonNull TextView textOne) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.imageOne = imageOne;
    this.textOne = textOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomFragmentBoxAward9Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFragmentBoxAward9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView separately still gives the root LayoutParams
    // derived from parent. A true attachToParent needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.room_fragment_box_award9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomFragmentBoxAward9Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run recycler_view, image_one, text_one in that order. The first one that returns
      // null ends the block, so later ids are not searched at all.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      return new RoomFragmentBoxAward9Binding((LinearLayout) rootView, recyclerView, imageOne, textOne);
    }
    // For a missing text_one, the message is "Missing required view with ID: " followed by a name
    // of the form package:id/text_one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
