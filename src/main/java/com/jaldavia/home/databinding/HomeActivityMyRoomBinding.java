/*
 * Binds the my-room layout, a LinearLayout root with nine required views: a toolbar, two frames,
 * two images, three linear layouts and a list. inflate creates the tree from
 * R.layout.home_activity_my_room and calls bind. bind looks up the views in field order and stops
 * at the first id it cannot find. It either returns a binding with every field non-null or throws
 * a NullPointerException naming that id. The fields are final, so a binding stays tied to the tree
 * it was made from.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;
import com.jaldavia.ui.BaseToolBar;

public final class HomeActivityMyRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseToolBar toolBar;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  /**
   * Three separate LinearLayouts nested under the root; they are distinct from rootView, which
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private HomeActivityMyRoomBinding(@NonNull LinearLayout rootView,
      @NonNull BaseToolBar toolBar, @NonNull FrameLayout firstFrame,
      @NonNull FrameLayout secondFrame, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull LinearLayout firstLinearLayout,
      @NonNull LinearLayout secondLinearLayout, @NonNull LinearLayout thirdLinearLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.thirdLinearLayout = thirdLinearLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityMyRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityMyRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. Attaching to parent is a
    // separate step and requires parent to be non-null.
    View root = inflater.inflate(R.layout.home_activity_my_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityMyRoomBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.my_room_tool_bar;
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.my_room_first_frame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      // Unlike its neighbours, this id has no my_room_ prefix. The moment-edit binding binds the
      // same id, and the lookup only searches beneath this root.
      id = R.id.second_frame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.my_room_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.my_room_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.my_room_first_linear_layout;
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = R.id.my_room_second_linear_layout;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = R.id.my_room_third_linear_layout;
      LinearLayout thirdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLinearLayout == null) {
        break missingId;
      }

      id = R.id.my_room_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, the only place its type is checked.
      return new HomeActivityMyRoomBinding((LinearLayout) rootView, toolBar, firstFrame,
          secondFrame, firstImage, secondImage, firstLinearLayout, secondLinearLayout,
          thirdLinearLayout, recyclerView);
    }
    // id still holds the failed lookup, e.g. my_room_recycler_view if all eight earlier views were
    // found, and it is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
