/*
 * Binds the views of the R.layout.e hierarchy, whose root is a ConstraintLayout, to typed fields.
 * The inflate overloads inflate that layout and hand its root to bind. bind looks up twelve
 * required views in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. On success it passes them to the private constructor, which stores them and looks up six
 * more views that nothing checks. Code that already holds an inflated hierarchy can call bind
 * directly instead of inflate.
 */
package com.jaldavia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.family.R;
import com.jaldavia.mobile.ui.widget.SettingItemView;
import com.jaldavia.mobile.ui.widget.ToggleView;
import com.jaldavia.ui.BaseToolBar;

public final class FamilyActivityFamilyInfoDetailBinding implements ViewBinding {
  /**
   * These six fields are set in the constructor with no null check, so each is null when the bound
   * hierarchy has no view with its id; test them before use.
   */
  public final com.jaldavia.mobile.ui.widget.SettingItemView familyAvatarSI;
  public final com.jaldavia.mobile.ui.widget.SettingItemView familyNickNameSI;
  public final com.jaldavia.mobile.ui.widget.SettingItemView familyDeclarationSI;
  public final com.jaldavia.mobile.ui.widget.SettingItemView familyAnnouncementSI;
  public final com.jaldavia.mobile.ui.widget.SettingItemView familyConditionSI;
  public final android.widget.TextView familyOperationTv;
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final SettingItemView firstItem;

  @NonNull
  public final SettingItemView secondItem;

  @NonNull
  public final SettingItemView thirdItem;

  @NonNull
  public final SettingItemView fourthItem;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ToggleView toggleView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final View secondDividerView;

  @NonNull
  public final SettingItemView fifthItem;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final BaseToolBar toolBar;

  /**
   * Only bind calls this, and only after every argument has passed its null check; getRoot later
   * returns exactly the ConstraintLayout given here.
   */
  private FamilyActivityFamilyInfoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleView, @NonNull SettingItemView firstItem,
      @NonNull SettingItemView secondItem, @NonNull SettingItemView thirdItem,
      @NonNull SettingItemView fourthItem, @NonNull View dividerView,
      @NonNull ToggleView toggleView, @NonNull TextView valueView,
      @NonNull View secondDividerView, @NonNull SettingItemView fifthItem,
      @NonNull TextView footerView, @NonNull BaseToolBar toolBar) {
    this.rootView = rootView;
    // The optional lookups search the same root as bind and run once, so they reflect the
    // hierarchy at construction time; views added later are not picked up.
    this.familyAvatarSI = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.family_avatar_si);
    this.familyNickNameSI = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.family_nick_name_si);
    this.familyDeclarationSI = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.family_declaration_si);
    this.familyAnnouncementSI = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.family_announcement_si);
    this.familyConditionSI = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.family_condition_si);
    this.familyOperationTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.family_operation_tv);
    this.titleView = titleView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.dividerView = dividerView;
    this.toggleView = toggleView;
    this.valueView = valueView;
    this.secondDividerView = secondDividerView;
    this.fifthItem = fifthItem;
    this.footerView = footerView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyActivityFamilyInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyActivityFamilyInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for its type; attachToRoot
    // stays false, so inflate returns the new root rather than parent and bind receives the right
    // view.
    View root = inflater.inflate(R.layout.e, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyActivityFamilyInfoDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.q;
      // findChildViewById returns whatever type the variable asks for, so a view of another class
      // at this id throws ClassCastException here rather than being reported as missing.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.t;
      SettingItemView firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.v;
      SettingItemView secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.C;
      SettingItemView thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      id = R.id.G;
      SettingItemView fourthItem = ViewBindings.findChildViewById(rootView, id);
      if (fourthItem == null) {
        break missingId;
      }

      id = R.id.r0;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.u0;
      ToggleView toggleView = ViewBindings.findChildViewById(rootView, id);
      if (toggleView == null) {
        break missingId;
      }

      id = R.id.w0;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.y0;
      View secondDividerView = ViewBindings.findChildViewById(rootView, id);
      if (secondDividerView == null) {
        break missingId;
      }

      id = R.id.U0;
      SettingItemView fifthItem = ViewBindings.findChildViewById(rootView, id);
      if (fifthItem == null) {
        break missingId;
      }

      id = R.id.W0;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // R.id.P1 is also looked up as the toolbar in FamilyActivityJoinRequestBinding. Each
      // lookup is scoped to its own root.
      id = R.id.P1;
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The twelve arguments follow the
      // constructor's parameter order, so adding a view means changing the field, the constructor
      // and this call together.
      return new FamilyActivityFamilyInfoDetailBinding((ConstraintLayout) rootView, titleView,
          firstItem, secondItem, thirdItem, fourthItem, dividerView, toggleView, valueView,
          secondDividerView, fifthItem, footerView, toolBar);
    }
    // getResourceName gives the full package:type/entry name. For example, if q through r0 are
    // found but R.id.u0 is absent, id still holds R.id.u0 and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
