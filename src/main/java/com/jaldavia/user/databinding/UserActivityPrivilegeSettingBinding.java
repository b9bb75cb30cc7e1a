/*
 * Binds the view tree inflated from R.layout.F to typed references. inflate builds the tree and
 * hands it to bind, and bind looks up thirteen required child views by id in a fixed order. It
 * then either passes them to the private constructor or throws, naming the first view it could not
 * find. The constructor also fills four more fields by searching the root's tree itself, so those
 * four are outside bind's checks. All fields are final and set once, so one binding always
 * describes one inflated tree, whose LinearLayout root getRoot returns.
 */
package com.jaldavia.user.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.user.R;

public final class UserActivityPrivilegeSettingBinding implements ViewBinding {
  /**
   * The root bind received, cast to LinearLayout; getRoot returns it and every lookup starts from
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final BaseToolBar toolBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  /**
   * This field and the three after it are not passed in from bind; the constructor fills them from
   * the root's tree, so bind never requires them to exist.
   */
  @NonNull
  public final android.widget.FrameLayout flRoomSwitch;

  @NonNull
  public final android.view.View userLayoutBlack;

  @NonNull
  public final android.widget.RelativeLayout rlPrivilege;

  @NonNull
  public final android.widget.RelativeLayout rlMessage;

  private UserActivityPrivilegeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull RelativeLayout headerLayout,
      @NonNull RelativeLayout contentLayout, @NonNull BaseToolBar toolBar,
      @NonNull TextView titleText, @NonNull RelativeLayout footerLayout,
      @NonNull TextView subtitleText, @NonNull TextView captionText, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon, @NonNull View firstDivider,
      @NonNull View secondDivider) {
    this.rootView = rootView;
    // findViewById searches the root and all its descendants. Whatever it returns is stored as is,
    // unlike bind's lookups, which throw when a view is not found.
    this.flRoomSwitch = rootView.findViewById(R.id.fl_room_switch);
    this.userLayoutBlack = rootView.findViewById(R.id.user_layout_black);
    this.rlPrivilege = rootView.findViewById(R.id.rl_privilege);
    this.rlMessage = rootView.findViewById(R.id.rl_message);
    this.frameContainer = frameContainer;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.toolBar = toolBar;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityPrivilegeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root gets no layout params from a parent
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityPrivilegeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the new root rather than the parent.
    // Passing parent still lets the inflater build layout params suited to it, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.F, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the exception comes while the root
    // is already attached to parent.
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches only rootView's descendants and returns null when
   * rootView is not a ViewGroup. id is set before each lookup so that the shared error path below
   * knows which lookup failed.
   */
  @NonNull
  public static UserActivityPrivilegeSettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.o0;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.w3;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // Example: if frameContainer and headerLayout are found but this view is not, the break
      // leaves with id still R.id.x3, and the views after it are never searched.
      id = R.id.x3;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.q4;
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.C4;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.E8;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.Fe;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.Ge;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.eg;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.pg;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.vg;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.wg;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.Bg;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here, even after all thirteen lookups succeed.
      return new UserActivityPrivilegeSettingBinding((LinearLayout) rootView, frameContainer,
          headerLayout, contentLayout, toolBar, titleText, footerLayout, subtitleText, captionText,
          firstIcon, secondIcon, thirdIcon, firstDivider, secondDivider);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message. The
    // local name missingId does not clash with the label, because labels and variables live in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
