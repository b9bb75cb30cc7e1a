/*
 * Binds the room_view_entrance layout, whose root is a FrameLayout. bind first resolves twelve
 * required children, throwing on the first one missing, and reuses the root as bannerContainer. It
 * then fills a second group of public, non-final fields with plain findViewById calls. These
 * optional fields stay null when their id is absent, so callers must null-check them, and any code
 * holding the binding can reassign them.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;
import com.jaldavia.room.box.entrance.RoomBoxView;
import com.jaldavia.room.entrance.active.treasure.RoomTreasureView;
import com.jude.rollviewpager.RollPagerView;
import com.youth.banner.Banner;

public final class RoomViewEntranceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView badgeNew;

  @NonNull
  public final Banner banner;

  /**
   * Not a child: bind assigns the root itself here.
   */
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final RoomBoxView boxEntryView;

  @NonNull
  public final FrameLayout boxGroup;

  @NonNull
  public final FrameLayout extraGroup;

  @NonNull
  public final LinearLayout group;

  @NonNull
  public final RecyclerView horizontalList;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RoomTreasureView treasureEntryView;

  @NonNull
  public final FrameLayout treasureGroup;

  @NonNull
  public final View v;

  @NonNull
  public final TextView workerTitle;

  /**
   * This field and the ones after it are set only after construction, by findViewById. Any of them
   * may be null.
   */
  public RecyclerView recyclerView;

  public View divider, boxContainer, treasureContainer, treasureView, superPlayerEntryV, listContainer;

  public ImageView ivPrizeDraw, badgeImage;

  public TextView titleText;

  public View turntableButton, talkTypeAllTab, talkTypeOneTab, talkTypeTwoTab;

  public RollPagerView bannerPager;

  /**
   * Covers only the required views. The optional fields start null until bind assigns them.
   */
  private RoomViewEntranceBinding(@NonNull FrameLayout rootView, @NonNull TextView workerTitle,
      @NonNull ImageView badgeNew, @NonNull Banner banner, @NonNull FrameLayout bannerContainer,
      @NonNull ImageView icon, @NonNull FrameLayout boxGroup, @NonNull FrameLayout extraGroup,
      @NonNull RecyclerView horizontalList, @NonNull View v, @NonNull RoomBoxView boxEntryView,
      @NonNull RoomTreasureView treasureEntryView, @NonNull FrameLayout treasureGroup,
      @NonNull LinearLayout group) {
    this.rootView = rootView;
    this.workerTitle = workerTitle;
    this.badgeNew = badgeNew;
    this.banner = banner;
    this.bannerContainer = bannerContainer;
    this.icon = icon;
    this.boxGroup = boxGroup;
    this.extraGroup = extraGroup;
    this.horizontalList = horizontalList;
    this.v = v;
    this.boxEntryView = boxEntryView;
    this.treasureEntryView = treasureEntryView;
    this.treasureGroup = treasureGroup;
    this.group = group;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, and the inflater itself never attaches the
    // view.
    View root = inflater.inflate(R.layout.room_view_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewEntranceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Order decides only which id the error names: worker_title is checked first and group last.
    missingId: {
      id = R.id.worker_title;
      TextView workerTitle = ViewBindings.findChildViewById(rootView, id);
      if (workerTitle == null) {
        break missingId;
      }

      id = R.id.badge_new;
      ImageView badgeNew = ViewBindings.findChildViewById(rootView, id);
      if (badgeNew == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The root is cast without any lookup. A root of another type throws ClassCastException
      // here, before icon is checked.
      FrameLayout bannerContainer = (FrameLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.box_group;
      FrameLayout boxGroup = ViewBindings.findChildViewById(rootView, id);
      if (boxGroup == null) {
        break missingId;
      }

      id = R.id.extra_group;
      FrameLayout extraGroup = ViewBindings.findChildViewById(rootView, id);
      if (extraGroup == null) {
        break missingId;
      }

      id = R.id.horizontal_list;
      RecyclerView horizontalList = ViewBindings.findChildViewById(rootView, id);
      if (horizontalList == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = R.id.box_entry_view;
      RoomBoxView boxEntryView = ViewBindings.findChildViewById(rootView, id);
      if (boxEntryView == null) {
        break missingId;
      }

      id = R.id.treasure_entry_view;
      RoomTreasureView treasureEntryView = ViewBindings.findChildViewById(rootView, id);
      if (treasureEntryView == null) {
        break missingId;
      }

      id = R.id.treasure_group;
      FrameLayout treasureGroup = ViewBindings.findChildViewById(rootView, id);
      if (treasureGroup == null) {
        break missingId;
      }

      id = R.id.group;
      LinearLayout group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // bannerContainer fills both the private root and the public bannerContainer field.
      RoomViewEntranceBinding binding = new RoomViewEntranceBinding(bannerContainer, workerTitle, badgeNew, banner,
          bannerContainer, icon, boxGroup, extraGroup, horizontalList, v, boxEntryView,
          treasureEntryView, treasureGroup, group);
      // Unlike findChildViewById, findViewById also matches the root itself and returns the first
      // match of a depth-first search. A duplicate id nested earlier can therefore shadow the
      // intended view, and a null result is stored as it is.
      binding.recyclerView = rootView.findViewById(R.id.recycler_view);
      binding.divider = rootView.findViewById(R.id.divider);
      binding.boxContainer = rootView.findViewById(R.id.box_container);
      binding.treasureContainer = rootView.findViewById(R.id.entrance_treasure_container); // not treasure_container, the treasure view's own, which a deep search finds first
      binding.treasureView = rootView.findViewById(R.id.treasure_view);
      binding.superPlayerEntryV = rootView.findViewById(R.id.super_player_entry_v);
      binding.listContainer = rootView.findViewById(R.id.list_container);
      binding.ivPrizeDraw = rootView.findViewById(R.id.iv_prize_draw);
      binding.badgeImage = rootView.findViewById(R.id.badge_image);
      binding.titleText = rootView.findViewById(R.id.title_text);
      // The ids A6, y9, B9 and z9 are used as they stand, and a missing one leaves its field null.
      binding.turntableButton = rootView.findViewById(R.id.A6);
      binding.talkTypeAllTab = rootView.findViewById(R.id.y9);
      binding.talkTypeOneTab = rootView.findViewById(R.id.B9);
      binding.talkTypeTwoTab = rootView.findViewById(R.id.z9);
      binding.bannerPager = rootView.findViewById(R.id.banner_pager);
      return binding;
    }
    // Only the twelve required ids can reach this point; the optional lookups never throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
