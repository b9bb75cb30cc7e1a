/*
 * Binds the RelativeLayout root of R.layout.w0 to fifteen required child views: three
 * FrameLayouts, an ImageView, a LinearLayout, a ListView, an SVGAImageView, two Switch widgets and
 * six TextViews. inflate builds the view tree and hands it to bind, which resolves each child by
 * id in a fixed order from d3 through fd. Nothing is built until every lookup has passed. The
 * constructor then receives all fifteen views at once, and the final fields are set exactly once.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class RoomDialogLiveModeGuestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final FrameLayout middleFrame;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout panelLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SVGAImageView animationView;

  @NonNull
  public final Switch firstSwitch;

  @NonNull
  public final Switch secondSwitch;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  /**
   * Private so that instances come only from bind, which has already checked each argument against
   * null.
   */
  private RoomDialogLiveModeGuestBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout topFrame, @NonNull FrameLayout middleFrame,
      @NonNull FrameLayout bottomFrame, @NonNull ImageView coverImage,
      @NonNull LinearLayout panelLayout, @NonNull ListView listView,
      @NonNull SVGAImageView animationView, @NonNull Switch firstSwitch,
      @NonNull Switch secondSwitch, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull TextView labelFive,
      @NonNull TextView labelSix) {
    this.rootView = rootView;
    this.topFrame = topFrame;
    this.middleFrame = middleFrame;
    this.bottomFrame = bottomFrame;
    this.coverImage = coverImage;
    this.panelLayout = panelLayout;
    this.listView = listView;
    this.animationView = animationView;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
  }

  /**
   * Returns the same RelativeLayout that bind received, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogLiveModeGuestBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root gets no container layout params and stays
    // detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since addView is called on it
   * directly.
   */
  @NonNull
  public static RoomDialogLiveModeGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachment is requested. That way the inflater returns
    // the layout root itself, which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.w0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogLiveModeGuestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and the first absent id stops the chain, so with both d3 and fd
      // absent the message names d3.
      id = R.id.d3;
      FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = R.id.s3;
      FrameLayout middleFrame = ViewBindings.findChildViewById(rootView, id);
      if (middleFrame == null) {
        break missingId;
      }

      id = R.id.v3;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.j5;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.r8;
      LinearLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = R.id.r9;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.La;
      // The result is cast to SVGAImageView at assignment, so a view of another class under La
      // throws ClassCastException instead of reaching the null check.
      SVGAImageView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.bb;
      // The framework android.widget.Switch type is expected under both bb and cb; a view not of
      // that class fails the implicit cast.
      Switch firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.cb;
      Switch secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.yc;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.Ac;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.Dc;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.Ec;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.ad;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.fd;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout root and runs only after all fifteen children are
      // found.
      return new RoomDialogLiveModeGuestBinding((RelativeLayout) rootView, topFrame, middleFrame,
          bottomFrame, coverImage, panelLayout, listView, animationView, firstSwitch, secondSwitch,
          labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix);
    }
    // id holds whichever lookup broke out, for example R.id.Ec when the first twelve lookups
    // succeed and the fourth label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
