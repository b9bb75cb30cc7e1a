/*
 * Binds the views of layout S2 to typed fields so callers reach them without repeated lookups.
 * inflate builds the view tree and passes it to bind. bind looks up eighteen children by ID and
 * builds the binding only once every one is found; otherwise it throws naming the first ID it
 * could not find. The root itself fills two fields, rootView and frameRoot, so both refer to the
 * same FrameLayout. All fields are final and set once in the constructor, so a binding never
 * changes after bind returns it.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;
import com.jaldavia.room.widget.RoomCharmView;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Holds the root and its eighteen looked-up children as final fields. Instances come only from
 * bind, because the constructor is private.
 */
public final class RoomViewBossBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as frameRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoomCharmView charmView;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final FrameLayout frameOverlay;

  @NonNull
  public final ImageView imageFifth;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageSeventh;

  @NonNull
  public final ImageView imageSixth;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final RoundFrameLayout roundFrame;

  @NonNull
  public final RoundLinearLayout roundLinear;

  @NonNull
  public final SVGAImageView svgaFirst;

  @NonNull
  public final SVGAImageView svgaSecond;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  /**
   * Filled with the root view itself rather than a looked-up child, so frameRoot and getRoot()
   * always refer to one FrameLayout.
   */
  @NonNull
  public final FrameLayout frameRoot;

  /**
   * Only stores the views. Arguments are positional and several share a type, so a reordering here
   * must be matched in the call inside bind; otherwise the code still compiles but views land in
   * the wrong fields.
   */
  private RoomViewBossBinding(@NonNull FrameLayout rootView, @NonNull RoomCharmView charmView,
      @NonNull FrameLayout frameBottom,
      @NonNull FrameLayout frameOverlay, @NonNull ImageView imageFifth,
      @NonNull ImageView imageFirst, @NonNull ImageView imageFourth,
      @NonNull ImageView imageSecond, @NonNull ImageView imageSeventh,
      @NonNull ImageView imageSixth, @NonNull ImageView imageThird,
      @NonNull RoundFrameLayout roundFrame, @NonNull RoundLinearLayout roundLinear,
      @NonNull SVGAImageView svgaFirst, @NonNull SVGAImageView svgaSecond,
      @NonNull TextView textFirst, @NonNull TextView textFourth, @NonNull TextView textSecond,
      @NonNull TextView textThird, @NonNull FrameLayout frameRoot) {
    this.rootView = rootView;
    this.charmView = charmView;
    this.frameBottom = frameBottom;
    this.frameOverlay = frameOverlay;
    this.imageFifth = imageFifth;
    this.imageFirst = imageFirst;
    this.imageFourth = imageFourth;
    this.imageSecond = imageSecond;
    this.imageSeventh = imageSeventh;
    this.imageSixth = imageSixth;
    this.imageThird = imageThird;
    this.roundFrame = roundFrame;
    this.roundLinear = roundLinear;
    this.svgaFirst = svgaFirst;
    this.svgaSecond = svgaSecond;
    this.textFirst = textFirst;
    this.textFourth = textFourth;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.frameRoot = frameRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent so the root gets layout parameters from it, but never attaches during
   * inflation. Attaching happens afterwards through addView, and only when attachToParent is true;
   * in that case parent must not be null, or the addView call throws.
   */
  @NonNull
  public static RoomViewBossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.S2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the child lookups, so a layout missing any required ID also fails from here.
    return bind(root);
  }

  /**
   * Looks up each child under rootView in a fixed order. The current ID is stored in id before
   * each lookup, so the code after the labelled block can name the lookup that failed.
   */
  @NonNull
  public static RoomViewBossBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    // Reaching the return inside this block means every lookup succeeded. Any break skips straight
    // to the error-reporting lines after it.
    missingId: {
      id = R.id.D2;
      RoomCharmView charmView = ViewBindings.findChildViewById(rootView, id);
      if (charmView == null) {
        break missingId;
      }

      id = R.id.W2;
      FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      id = R.id.i3;
      RoundFrameLayout roundFrame = ViewBindings.findChildViewById(rootView, id);
      if (roundFrame == null) {
        break missingId;
      }

      id = R.id.z3;
      FrameLayout frameOverlay = ViewBindings.findChildViewById(rootView, id);
      if (frameOverlay == null) {
        break missingId;
      }

      id = R.id.f4;
      ImageView imageFifth = ViewBindings.findChildViewById(rootView, id);
      if (imageFifth == null) {
        break missingId;
      }

      id = R.id.A5;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.C5;
      ImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      id = R.id.c6;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.D6;
      ImageView imageSeventh = ViewBindings.findChildViewById(rootView, id);
      if (imageSeventh == null) {
        break missingId;
      }

      id = R.id.Q7;
      ImageView imageSixth = ViewBindings.findChildViewById(rootView, id);
      if (imageSixth == null) {
        break missingId;
      }

      id = R.id.S7;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.q8;
      RoundLinearLayout roundLinear = ViewBindings.findChildViewById(rootView, id);
      if (roundLinear == null) {
        break missingId;
      }

      id = R.id.Wa;
      SVGAImageView svgaFirst = ViewBindings.findChildViewById(rootView, id);
      if (svgaFirst == null) {
        break missingId;
      }

      id = R.id.ab;
      SVGAImageView svgaSecond = ViewBindings.findChildViewById(rootView, id);
      if (svgaSecond == null) {
        break missingId;
      }

      id = R.id.Cb;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.xc;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.rf;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.Lf;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout twice, once for rootView and once for frameRoot. A root of
      // any other type throws ClassCastException here instead of the missing-ID error.
      return new RoomViewBossBinding((FrameLayout) rootView, charmView, frameBottom,
          frameOverlay, imageFifth, imageFirst, imageFourth, imageSecond, imageSeventh, imageSixth,
          imageThird, roundFrame, roundLinear, svgaFirst, svgaSecond, textFirst, textFourth,
          textSecond, textThird, (FrameLayout) rootView);
    }
    // If the first two lookups succeed and the third fails, id still holds R.id.i3. The message
    // therefore names that resource, and none of the later lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so callers that
    // handle binding failures must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
