/*
 * Builds or wraps the room_dialog_fragment_box_contribute layout. It exposes two close images, two
 * level texts, two level images and two RecyclerViews, each under its own ID. Both inflate
 * overloads inflate the layout detached and pass the root to bind. bind finds the eight views in
 * field order and throws on the first one it cannot find, so a returned binding always has every
 * field set.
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
 * Binds layout room_dialog_fragment_box_contribute: a LinearLayout root holding the views its callers touch.
 */
public final class RoomDialogFragmentBoxContributeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * room_iv_box_award_close and iv_close are separate IDs looked up independently, and both must
   * exist in the layout.
   */
  @NonNull
  public final ImageView roomIvBoxAwardClose;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final ImageView levelImage;

  /**
   * recycler_view and rv_users are two distinct lookups; a layout with only one of them fails in
   * bind.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView ivClose;

  /**
   * tv_level is matched separately from level_text, even though both are declared as TextView.
   */
  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final RecyclerView rvUsers;

  private RoomDialogFragmentBoxContributeBinding(@NonNull LinearLayout rootView, @NonNull ImageView roomIvBoxAwardClose, @NonNull TextView levelText, @NonNull ImageView levelImage, @NonNull RecyclerView recyclerView, @NonNull ImageView ivClose, @NonNull TextView tvLevel, @NonNull ImageView ivLevel, @NonNull RecyclerView rvUsers) {
    this.rootView = rootView;
    this.roomIvBoxAwardClose = roomIvBoxAwardClose;
    this.levelText = levelText;
    this.levelImage = levelImage;
    this.recyclerView = recyclerView;
    this.ivClose = ivClose;
    this.tvLevel = tvLevel;
    this.ivLevel = ivLevel;
    this.rvUsers = rvUsers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogFragmentBoxContributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogFragmentBoxContributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's root itself, which bind needs for the LinearLayout cast.
    View root = inflater.inflate(R.layout.room_dialog_fragment_box_contribute, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogFragmentBoxContributeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If several IDs are missing, the message names the earliest one,
    // for example room_iv_box_award_close ahead of rv_users.
    missingId: {
      id = R.id.room_iv_box_award_close;
      ImageView roomIvBoxAwardClose = ViewBindings.findChildViewById(rootView, id);
      if (roomIvBoxAwardClose == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.level_image;
      ImageView levelImage = ViewBindings.findChildViewById(rootView, id);
      if (levelImage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.rv_users;
      RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new RoomDialogFragmentBoxContributeBinding((LinearLayout) rootView, roomIvBoxAwardClose, levelText, levelImage, recyclerView, ivClose, tvLevel, ivLevel, rvUsers);
    }
    // id still holds the ID of the lookup that broke out, and it is converted to its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
