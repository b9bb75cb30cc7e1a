/*
 * Binds the room owner level tab layout, whose root is a FrameLayout. It exposes an avatar, two
 * icons, a level list and four text labels as checked fields. Inflate creates the tree and calls
 * bind. Bind checks the eight required children in order and throws with the resource name of the
 * first absent one. The constructor also fetches four more views with findViewById, which bind
 * does not check.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.user.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class UserFragmentTabRoomOwnerLevelBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot and searched by the constructor's extra lookups.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageView levelIcon;

  /**
   * Only located here, with no adapter or layout manager attached. Code using the binding must
   * configure it before items show.
   */
  @NonNull
  public final RecyclerView levelList;

  @NonNull
  public final TextView paidLabel;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  /**
   * This field and the three below are resolved in the constructor from the root's subtree. An
   * absent ID does not stop construction.
   */
  @NonNull
  public final android.widget.TextView fourthLabel;

  @NonNull
  public final android.widget.ImageView secondIcon;

  @NonNull
  public final android.widget.TextView thirdLabel;

  @NonNull
  public final android.widget.ImageView ivLvTag;

  /**
   * Private and called only from bind, after all eight checked views are found.
   */
  private UserFragmentTabRoomOwnerLevelBinding(@NonNull FrameLayout rootLayout,
      @NonNull ShapeableImageView avatarImage, @NonNull ImageView badgeIcon,
      @NonNull ImageView levelIcon, @NonNull RecyclerView levelList,
      @NonNull TextView paidLabel, @NonNull TextView priceLabel, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel) {
    this.rootLayout = rootLayout;
    this.fourthLabel = rootLayout.findViewById(R.id.fourth_label);
    this.secondIcon = rootLayout.findViewById(R.id.second_icon);
    this.thirdLabel = rootLayout.findViewById(R.id.third_label);
    this.ivLvTag = rootLayout.findViewById(R.id.iv_lv_tag);
    this.avatarImage = avatarImage;
    this.badgeIcon = badgeIcon;
    this.levelIcon = levelIcon;
    this.levelList = levelList;
    this.paidLabel = paidLabel;
    this.priceLabel = priceLabel;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UserFragmentTabRoomOwnerLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root, not the parent. When
    // attachToParent is true, the view is added to the parent afterwards.
    View root = inflater.inflate(R.layout.N0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentTabRoomOwnerLevelBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Any break jumps past the return to the exception code with id naming the failed lookup.
    missingId: {
      id = R.id.N1;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.c2;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.k2;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.a4;
      RecyclerView levelList = ViewBindings.findChildViewById(rootView, id);
      if (levelList == null) {
        break missingId;
      }

      id = R.id.N5;
      TextView paidLabel = ViewBindings.findChildViewById(rootView, id);
      if (paidLabel == null) {
        break missingId;
      }

      id = R.id.S5;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.h6;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.i6;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // Reached only after all eight checks pass. The root is cast to FrameLayout here, so a
      // different root type throws a ClassCastException at this point.
      return new UserFragmentTabRoomOwnerLevelBinding((FrameLayout) rootView, avatarImage,
          badgeIcon, levelIcon, levelList, paidLabel, priceLabel, firstLabel, secondLabel);
    }
    // Turns the numeric ID into its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
