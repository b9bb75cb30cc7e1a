/*
 * Holds direct references to the views of the live-room top bar layout, so callers can reach each
 * one without searching the view tree again. inflate creates the layout and passes its root to
 * bind. bind looks up nineteen required children in a fixed order and throws as soon as one is
 * absent. Only when all are found does it call the private constructor, which stores them and then
 * looks up three more views directly on the root. Once built, the instance just hands out these
 * same view objects.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.mobile.ui.widget.MarqueeTextView;
import com.jaldavia.room.R;
import com.jaldavia.room.widget.RoomCharmView;

public final class RoomViewLiveTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * moreButton, roomCharmView and ID are filled by the constructor with findViewById on the root,
   * not through the checked lookups in bind. A missing id here therefore does not raise the error
   * that bind raises.
   */
  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final RoomCharmView roomCharmView;

  @NonNull
  public final TextView ID;

  /**
   * This field and those below are the nineteen views bind requires; each was found under the root
   * and checked non-null before the constructor ran.
   */
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RoomCharmView charmView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView crownImage;

  @NonNull
  public final ImageView frameImage;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView levelImage;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView idText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final MarqueeTextView marqueeText;

  @NonNull
  public final ImageView badgeImage;

  /**
   * The constructor is private, so every instance passes through bind, directly or via inflate;
   * bind has already checked each of these parameters for null.
   */
  private RoomViewLiveTopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarImage,
      @NonNull RoomCharmView charmView, @NonNull TextView countText, @NonNull ImageView crownImage,
      @NonNull ImageView frameImage, @NonNull ImageView giftImage, @NonNull ImageView iconImage,
      @NonNull ImageView levelImage, @NonNull RecyclerView list,
      @NonNull FrameLayout rightContainer, @NonNull View spacer, @NonNull TextView idText,
      @NonNull LinearLayout infoLayout, @NonNull TextView nameText,
      @NonNull LinearLayout nameLayout, @NonNull LinearLayout tagLayout,
      @NonNull FrameLayout leftContainer, @NonNull MarqueeTextView marqueeText,
      @NonNull ImageView badgeImage) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.charmView = charmView;
    this.countText = countText;
    this.crownImage = crownImage;
    this.frameImage = frameImage;
    this.giftImage = giftImage;
    this.iconImage = iconImage;
    this.levelImage = levelImage;
    this.list = list;
    this.rightContainer = rightContainer;
    this.spacer = spacer;
    this.idText = idText;
    this.infoLayout = infoLayout;
    this.nameText = nameText;
    this.nameLayout = nameLayout;
    this.tagLayout = tagLayout;
    this.leftContainer = leftContainer;
    this.marqueeText = marqueeText;
    this.badgeImage = badgeImage;
    // findViewById checks the root and every descendant, so these three views may sit at any
    // depth.
    this.moreButton = rootView.findViewById(R.id.more_button);
    this.roomCharmView = rootView.findViewById(R.id.room_charm_view);
    this.ID = rootView.findViewById(R.id.room_live_top_id);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout parameters for the new root,
   * then adds the root itself when attachToParent is true. Either way the root goes through bind,
   * so a layout lacking a required view throws here.
   */
  @NonNull
  public static RoomViewLiveTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewLiveTopBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so after a break out of the labeled block, the
    // code below reports exactly the view that was missing.
    int id;
    // Lookups stop at the first null. If the third lookup (R.id.A3) fails, the later sixteen are
    // never tried and the error names only that resource.
    missingId: {
      id = R.id.h0;
      // findChildViewById searches below rootView and returns null when no descendant has the id;
      // the check turns that null into a break.
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.eh;
      RoomCharmView charmView = ViewBindings.findChildViewById(rootView, id);
      if (charmView == null) {
        break missingId;
      }

      id = R.id.A3;
      FrameLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.d4;
      FrameLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.a5;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.A5;
      ImageView levelImage = ViewBindings.findChildViewById(rootView, id);
      if (levelImage == null) {
        break missingId;
      }

      id = R.id.G5;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.O5;
      ImageView crownImage = ViewBindings.findChildViewById(rootView, id);
      if (crownImage == null) {
        break missingId;
      }

      id = R.id.d6;
      ImageView frameImage = ViewBindings.findChildViewById(rootView, id);
      if (frameImage == null) {
        break missingId;
      }

      id = R.id.e6;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.i8;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.y8;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.N9;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.sa;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.qb;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.rb;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.bd;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.gd;
      MarqueeTextView marqueeText = ViewBindings.findChildViewById(rootView, id);
      if (marqueeText == null) {
        break missingId;
      }

      id = R.id.id;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast requires the bound root to be a
      // RelativeLayout, otherwise a ClassCastException is thrown.
      return new RoomViewLiveTopBinding((RelativeLayout) rootView, avatarImage, charmView,
          countText, crownImage, frameImage, giftImage, iconImage, levelImage, list, rightContainer,
          spacer, idText, infoLayout, nameText, nameLayout, tagLayout, leftContainer, marqueeText,
          badgeImage);
    }
    // getResourceName turns the integer id into its package:type/name string, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
