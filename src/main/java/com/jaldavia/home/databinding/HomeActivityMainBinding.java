/*
 * Turns a home_activity_main layout into a binding holding its LinearLayout root and nineteen
 * child views. These are five tabs with an icon each, a tab bar, a room float view with an avatar
 * and a playing animation, an exit-room button, an unread dot, a top background image, a float
 * container and a bind tip. Both inflate overloads build the view and hand its root to bind. bind
 * requires every child and throws on the first one missing, naming it. The private constructor
 * sets all fields once, after which the binding never changes.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.home.R;

/**
 * Binds layout home_activity_main: a LinearLayout root holding the views its callers touch.
 */
public final class HomeActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The tab bar and the other children typed as plain View expose only View methods unless a
   * caller casts them.
   */
  @NonNull
  public final View tabBar;

  @NonNull
  public final ImageView mainTabIcon;

  @NonNull
  public final ImageView gameTabIcon;

  @NonNull
  public final ImageView momentTabIcon;

  @NonNull
  public final ImageView messageTabIcon;

  @NonNull
  public final ImageView mineTabIcon;

  @NonNull
  public final View roomFloatView;

  @NonNull
  public final ImageView roomAvatar;

  @NonNull
  public final ImageView roomPlayingAnim;

  @NonNull
  public final View unreadDot;

  @NonNull
  public final ImageView topBgImage;

  /**
   * This is the one child typed FrameLayout, so callers can add or remove views in it directly.
   */
  @NonNull
  public final FrameLayout floatContainer;

  @NonNull
  public final TextView bindTip;

  /**
   * The five tab fields are plain Views found under short ids in bind. Which view each field holds
   * is fixed only by the lookup order and the constructor's argument order.
   */
  @NonNull
  public final View mainTab;

  @NonNull
  public final View momentTab;

  @NonNull
  public final View gameTab;

  @NonNull
  public final View messageTab;

  @NonNull
  public final View mineTab;

  @NonNull
  public final TextView exitRoomButton;

  /**
   * Several parameters share a type (View, ImageView), so swapping two of them here or in bind's
   * call would still compile and bind the wrong view. The order must match bind's constructor call
   * exactly.
   */
  private HomeActivityMainBinding(@NonNull LinearLayout rootView, @NonNull View tabBar, @NonNull ImageView mainTabIcon, @NonNull ImageView gameTabIcon, @NonNull ImageView momentTabIcon, @NonNull ImageView messageTabIcon, @NonNull ImageView mineTabIcon, @NonNull View roomFloatView, @NonNull ImageView roomAvatar, @NonNull ImageView roomPlayingAnim, @NonNull View unreadDot, @NonNull ImageView topBgImage, @NonNull FrameLayout floatContainer, @NonNull TextView bindTip, @NonNull View mainTab, @NonNull View momentTab, @NonNull View gameTab, @NonNull View messageTab, @NonNull View mineTab, @NonNull TextView exitRoomButton) {
    this.rootView = rootView;
    this.tabBar = tabBar;
    this.mainTabIcon = mainTabIcon;
    this.gameTabIcon = gameTabIcon;
    this.momentTabIcon = momentTabIcon;
    this.messageTabIcon = messageTabIcon;
    this.mineTabIcon = mineTabIcon;
    this.roomFloatView = roomFloatView;
    this.roomAvatar = roomAvatar;
    this.roomPlayingAnim = roomPlayingAnim;
    this.unreadDot = unreadDot;
    this.topBgImage = topBgImage;
    this.floatContainer = floatContainer;
    this.bindTip = bindTip;
    this.mainTab = mainTab;
    this.momentTab = momentTab;
    this.gameTab = gameTab;
    this.messageTab = messageTab;
    this.mineTab = mineTab;
    this.exitRoomButton = exitRoomButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and no attachment, so the root has no parent layout params until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the inflater leaves the root detached. The root is
    // attached only by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order and each sets id first, so a failure leaves id on the first
      // missing view. For example, with tab_bar present but main_tab_icon absent, the message
      // names main_tab_icon.
      id = R.id.tab_bar;
      View tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.main_tab_icon;
      ImageView mainTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainTabIcon == null) {
        break missingId;
      }

      id = R.id.game_tab_icon;
      ImageView gameTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameTabIcon == null) {
        break missingId;
      }

      id = R.id.moment_tab_icon;
      ImageView momentTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (momentTabIcon == null) {
        break missingId;
      }

      id = R.id.message_tab_icon;
      ImageView messageTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageTabIcon == null) {
        break missingId;
      }

      id = R.id.mine_tab_icon;
      ImageView mineTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (mineTabIcon == null) {
        break missingId;
      }

      id = R.id.room_float_view;
      View roomFloatView = ViewBindings.findChildViewById(rootView, id);
      if (roomFloatView == null) {
        break missingId;
      }

      id = R.id.room_avatar;
      ImageView roomAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatar == null) {
        break missingId;
      }

      id = R.id.room_playing_anim;
      ImageView roomPlayingAnim = ViewBindings.findChildViewById(rootView, id);
      if (roomPlayingAnim == null) {
        break missingId;
      }

      id = R.id.unread_dot;
      View unreadDot = ViewBindings.findChildViewById(rootView, id);
      if (unreadDot == null) {
        break missingId;
      }

      id = R.id.top_bg_image;
      ImageView topBgImage = ViewBindings.findChildViewById(rootView, id);
      if (topBgImage == null) {
        break missingId;
      }

      id = R.id.float_container;
      FrameLayout floatContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatContainer == null) {
        break missingId;
      }

      id = R.id.bind_tip;
      TextView bindTip = ViewBindings.findChildViewById(rootView, id);
      if (bindTip == null) {
        break missingId;
      }

      // These six lookups use ids whose names differ from the fields they fill. Each found view
      // reaches its field only through the order of this sequence and of the constructor call.
      id = R.id.Z6;
      View mainTab = ViewBindings.findChildViewById(rootView, id);
      if (mainTab == null) {
        break missingId;
      }

      id = R.id.X6;
      View momentTab = ViewBindings.findChildViewById(rootView, id);
      if (momentTab == null) {
        break missingId;
      }

      id = R.id.Y6;
      View gameTab = ViewBindings.findChildViewById(rootView, id);
      if (gameTab == null) {
        break missingId;
      }

      id = R.id.t7;
      View messageTab = ViewBindings.findChildViewById(rootView, id);
      if (messageTab == null) {
        break missingId;
      }

      id = R.id.b7;
      View mineTab = ViewBindings.findChildViewById(rootView, id);
      if (mineTab == null) {
        break missingId;
      }

      id = R.id.P6;
      TextView exitRoomButton = ViewBindings.findChildViewById(rootView, id);
      if (exitRoomButton == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed, and the cast throws ClassCastException
      // unless the root is a LinearLayout.
      return new HomeActivityMainBinding((LinearLayout) rootView, tabBar, mainTabIcon, gameTabIcon, momentTabIcon, messageTabIcon, mineTabIcon, roomFloatView, roomAvatar, roomPlayingAnim, unreadDot, topBgImage, floatContainer, bindTip, mainTab, momentTab, gameTab, messageTab, mineTab, exitRoomButton);
    }
    // Only a break reaches this line. getResourceName turns id into its package:type/name text, so
    // a layout lacking any required child fails here at bind time, not at a later use of the
    // field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
