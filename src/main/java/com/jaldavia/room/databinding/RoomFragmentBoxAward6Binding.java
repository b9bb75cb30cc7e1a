/*
 * Gives callers typed, non-null access to the two RecyclerViews, the ImageView and the TextView of
 * one room_fragment_box_award6 tree. Both inflate overloads build the tree and hand its root to
 * bind. bind resolves each child once and either returns a fully filled binding or throws, so no
 * instance carries a null field. The binding keeps strong references to those views for as long as
 * it lives, and getRoot returns the same LinearLayout that bind received.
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
 * Binds layout room_fragment_box_award6: a LinearLayout root holding the views its callers touch.
 */
public final class RoomFragmentBoxAward6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView topRecyclerView;

  @NonNull
  public final RecyclerView bottomRecyclerView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final TextView textOne;

  private RoomFragmentBoxAward6Binding(@NonNull LinearLayout rootView, @NonNull RecyclerView topRecyclerView, @NonNull RecyclerView bottomRecyclerView, @NonNull ImageView imageOne, @NonNull TextView textOne) {
    this.rootView = rootView;
    this.topRecyclerView = topRecyclerView;
    this.bottomRecyclerView = bottomRecyclerView;
    this.imageOne = imageOne;
    this.textOne = textOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomFragmentBoxAward6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFragmentBoxAward6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive LayoutParams for the root
    // from parent, while attachment is left to the addView below. Calling with attachToParent true
    // and a null parent fails at that addView.
    View root = inflater.inflate(R.layout.room_fragment_box_award6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomFragmentBoxAward6Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.top_recycler_view;
      RecyclerView topRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topRecyclerView == null) {
        break missingId;
      }

      id = R.id.bottom_recycler_view;
      RecyclerView bottomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecyclerView == null) {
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

      return new RoomFragmentBoxAward6Binding((LinearLayout) rootView, topRecyclerView, bottomRecyclerView, imageOne, textOne);
    }
    // Each step stores its id before searching, so id names the first lookup that failed. With
    // both image_one and text_one absent, only image_one is reported, as a name of the form
    // package:id/image_one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
