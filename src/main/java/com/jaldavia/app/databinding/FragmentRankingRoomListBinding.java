/*
 * Holds typed references to the root LinearLayout and eleven child views of one layout: five radio
 * buttons, a radio group, a MagicIndicator, a ViewPager, a frame layout and two relative layouts.
 * Callers get an instance from inflate, which builds the view tree and passes it to bind, or they
 * call bind directly on a tree they already have. bind looks every child up once, and the
 * constructor stores them in final fields, so later access needs no further lookups. If any
 * required child is absent, bind throws rather than returning a partly filled object.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;

public final class FragmentRankingRoomListBinding implements ViewBinding {
  /**
   * Private, so outside code reaches the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton firstRadioButton;

  @NonNull
  public final RadioButton secondRadioButton;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RadioButton thirdRadioButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RelativeLayout secondRelativeLayout;

  @NonNull
  public final RadioButton fourthRadioButton;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final RadioButton fifthRadioButton;

  /**
   * Private, so outside code must go through bind or inflate, and by then every argument has
   * already passed a null check in bind.
   */
  private FragmentRankingRoomListBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton firstRadioButton, @NonNull RadioButton secondRadioButton,
      @NonNull MagicIndicator magicIndicator, @NonNull FrameLayout frameLayout,
      @NonNull RelativeLayout relativeLayout, @NonNull RadioButton thirdRadioButton,
      @NonNull RadioGroup radioGroup, @NonNull RelativeLayout secondRelativeLayout,
      @NonNull RadioButton fourthRadioButton, @NonNull ViewPager viewPager,
      @NonNull RadioButton fifthRadioButton) {
    this.rootView = rootView;
    this.firstRadioButton = firstRadioButton;
    this.secondRadioButton = secondRadioButton;
    this.magicIndicator = magicIndicator;
    this.frameLayout = frameLayout;
    this.relativeLayout = relativeLayout;
    this.thirdRadioButton = thirdRadioButton;
    this.radioGroup = radioGroup;
    this.secondRelativeLayout = secondRelativeLayout;
    this.fourthRadioButton = fourthRadioButton;
    this.viewPager = viewPager;
    this.fifthRadioButton = fifthRadioButton;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout so callers need no cast; the type holds
   * because bind casts the root to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the view is left unattached, and without a parent the
   * root's layout_ attributes are not turned into LayoutParams; the caller must add the view to a
   * container itself.
   */
  @NonNull
  public static FragmentRankingRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent only supplies LayoutParams for the
    // root. Attaching inside LayoutInflater would make it return the parent instead of the
    // inflated view, and bind needs the inflated view as its root.
    View root = inflater.inflate(R.layout.A1, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding after addView means bind sees the same subtree whether or not it was attached.
    return bind(root);
  }

  /**
   * Searches the descendants of rootView for each child in field order and stops at the first one
   * not found. A view found under an id but of another class fails with ClassCastException at the
   * assignment, because findChildViewById's result is cast to the declared type.
   */
  @NonNull
  public static FragmentRankingRoomListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // break missingId jumps past the return to the exception code below, so reaching the return
    // means all eleven lookups succeeded.
    missingId: {
      id = R.id.M2;
      RadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = R.id.f4;
      RadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = R.id.n4;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.n5;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.r5;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.M6;
      RadioButton thirdRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdRadioButton == null) {
        break missingId;
      }

      id = R.id.E7;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.X7;
      RelativeLayout secondRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondRelativeLayout == null) {
        break missingId;
      }

      id = R.id.L8;
      RadioButton fourthRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthRadioButton == null) {
        break missingId;
      }

      id = R.id.Cb;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.Xb;
      RadioButton fifthRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthRadioButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout; the lookups above never
      // check the root's own type.
      return new FragmentRankingRoomListBinding((LinearLayout) rootView, firstRadioButton,
          secondRadioButton, magicIndicator, frameLayout, relativeLayout, thirdRadioButton,
          radioGroup, secondRelativeLayout, fourthRadioButton, viewPager, fifthRadioButton);
    }
    // Reached only after a break, when id still holds the constant of the lookup that failed. The
    // message names that one view even if later ones are also missing. getResourceName gives the
    // "package:type/entry" form and throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
