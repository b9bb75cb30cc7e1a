/*
 * Holds direct references to the views of one inflated layout so callers can reach them without
 * repeated lookups. inflate builds the layout and passes its root to bind. bind looks up each
 * required child by id, stops at the first one that is absent, and throws a NullPointerException
 * naming that id's resource; if all are found, it passes them to the private constructor. The
 * constructor stores those views and resolves three more itself by findViewById on the root.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;
import com.jaldavia.room.video.mode.LiveLianMaiModeItemView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the single view
 * tree it was built from.
 */
public final class RoomLiveGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View viewH;

  @NonNull
  public final View viewK;

  @NonNull
  public final TextView textViewM;

  /**
   * This field and the ones after it are each set from a child view that bind has already found
   * and checked against null, so they hold real views from construction on.
   */
  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ConstraintLayout thirdLayout;

  @NonNull
  public final ConstraintLayout fourthLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LiveLianMaiModeItemView modeItemView;

  @NonNull
  public final View firstGuideView;

  @NonNull
  public final View secondGuideView;

  @NonNull
  public final View thirdGuideView;

  @NonNull
  public final View fourthGuideView;

  @NonNull
  public final TextView firstGuideText;

  @NonNull
  public final TextView secondGuideText;

  @NonNull
  public final View fifthGuideView;

  @NonNull
  public final View sixthGuideView;

  @NonNull
  public final View seventhGuideView;

  @NonNull
  public final SVGAImageView svgaImageView;

  @NonNull
  public final TextView thirdGuideText;

  @NonNull
  public final View eighthGuideView;

  @NonNull
  public final View ninthGuideView;

  @NonNull
  public final View tenthGuideView;

  @NonNull
  public final TextView fourthGuideText;

  @NonNull
  public final View eleventhGuideView;

  @NonNull
  public final View twelfthGuideView;

  @NonNull
  public final View thirteenthGuideView;

  @NonNull
  public final TextView fifthGuideText;

  /**
   * Parameter order must match the call at the end of bind, because many parameters share the type
   * View or TextView, and a swapped pair would still compile but bind the wrong views.
   */
  private RoomLiveGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout firstLayout, @NonNull ConstraintLayout secondLayout,
      @NonNull ConstraintLayout thirdLayout, @NonNull ConstraintLayout fourthLayout,
      @NonNull ImageView imageView, @NonNull LiveLianMaiModeItemView modeItemView,
      @NonNull View firstGuideView, @NonNull View secondGuideView, @NonNull View thirdGuideView,
      @NonNull View fourthGuideView, @NonNull TextView firstGuideText,
      @NonNull TextView secondGuideText, @NonNull View fifthGuideView,
      @NonNull View sixthGuideView, @NonNull View seventhGuideView,
      @NonNull SVGAImageView svgaImageView, @NonNull TextView thirdGuideText,
      @NonNull View eighthGuideView, @NonNull View ninthGuideView, @NonNull View tenthGuideView,
      @NonNull TextView fourthGuideText, @NonNull View eleventhGuideView,
      @NonNull View twelfthGuideView, @NonNull View thirteenthGuideView,
      @NonNull TextView fifthGuideText) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.imageView = imageView;
    this.modeItemView = modeItemView;
    this.firstGuideView = firstGuideView;
    this.secondGuideView = secondGuideView;
    this.thirdGuideView = thirdGuideView;
    this.fourthGuideView = fourthGuideView;
    this.firstGuideText = firstGuideText;
    this.secondGuideText = secondGuideText;
    this.fifthGuideView = fifthGuideView;
    this.sixthGuideView = sixthGuideView;
    this.seventhGuideView = seventhGuideView;
    this.svgaImageView = svgaImageView;
    this.thirdGuideText = thirdGuideText;
    this.eighthGuideView = eighthGuideView;
    this.ninthGuideView = ninthGuideView;
    this.tenthGuideView = tenthGuideView;
    this.fourthGuideText = fourthGuideText;
    this.eleventhGuideView = eleventhGuideView;
    this.twelfthGuideView = twelfthGuideView;
    this.thirteenthGuideView = thirteenthGuideView;
    this.fifthGuideText = fifthGuideText;
    // Unlike the fields above, these three are looked up here on the root rather than passed in
    // and checked by bind. A layout without these ids still binds, and since findViewById returns
    // null for an absent id, the field then holds null.
    this.viewH = rootView.findViewById(R.id.view_h);
    this.viewK = rootView.findViewById(R.id.view_k);
    this.textViewM = rootView.findViewById(R.id.text_view_m);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind cast and passed in, which is the top of the
    // bound tree.
    return rootView;
  }

  @NonNull
  public static RoomLiveGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root instead of the
    // parent, and bind needs that root; parent is still passed so the root's layout parameters are
    // built from it.
    View root = inflater.inflate(R.layout.H2, parent, false);
    if (attachToParent) {
      // The view is attached by hand only when the caller asks for it, so with attachToParent true
      // the parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLiveGuideBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block and ends in the exception below.
    int id;
    // The labeled block gives every failed lookup one shared error path: a break jumps past the
    // return to the exception code, with id still set to the lookup that failed.
    missingId: {
      // id is assigned before each lookup so that it always names the view being searched. Lookups
      // run in this fixed order, so only the first absent view is reported: if x and y exist but z
      // does not, the break after the third lookup leaves id equal to R.id.z.
      id = R.id.x;
      // The found view is converted to the type of the variable it is stored in, so a view with
      // this id but of another class fails with a ClassCastException rather than the missing-view
      // error.
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.y;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.z;
      ConstraintLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.A;
      ConstraintLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.r0;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.c1;
      LiveLianMaiModeItemView modeItemView = ViewBindings.findChildViewById(rootView, id);
      if (modeItemView == null) {
        break missingId;
      }

      id = R.id.pm;
      View firstGuideView = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideView == null) {
        break missingId;
      }

      id = R.id.qm;
      View secondGuideView = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideView == null) {
        break missingId;
      }

      id = R.id.rm;
      View thirdGuideView = ViewBindings.findChildViewById(rootView, id);
      if (thirdGuideView == null) {
        break missingId;
      }

      id = R.id.sm;
      View fourthGuideView = ViewBindings.findChildViewById(rootView, id);
      if (fourthGuideView == null) {
        break missingId;
      }

      id = R.id.tm;
      TextView firstGuideText = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideText == null) {
        break missingId;
      }

      id = R.id.um;
      TextView secondGuideText = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideText == null) {
        break missingId;
      }

      id = R.id.vm;
      View fifthGuideView = ViewBindings.findChildViewById(rootView, id);
      if (fifthGuideView == null) {
        break missingId;
      }

      id = R.id.wm;
      View sixthGuideView = ViewBindings.findChildViewById(rootView, id);
      if (sixthGuideView == null) {
        break missingId;
      }

      id = R.id.xm;
      View seventhGuideView = ViewBindings.findChildViewById(rootView, id);
      if (seventhGuideView == null) {
        break missingId;
      }

      id = R.id.ym;
      SVGAImageView svgaImageView = ViewBindings.findChildViewById(rootView, id);
      if (svgaImageView == null) {
        break missingId;
      }

      id = R.id.zm;
      TextView thirdGuideText = ViewBindings.findChildViewById(rootView, id);
      if (thirdGuideText == null) {
        break missingId;
      }

      id = R.id.Am;
      View eighthGuideView = ViewBindings.findChildViewById(rootView, id);
      if (eighthGuideView == null) {
        break missingId;
      }

      id = R.id.Bm;
      View ninthGuideView = ViewBindings.findChildViewById(rootView, id);
      if (ninthGuideView == null) {
        break missingId;
      }

      id = R.id.Cm;
      View tenthGuideView = ViewBindings.findChildViewById(rootView, id);
      if (tenthGuideView == null) {
        break missingId;
      }

      id = R.id.Dm;
      TextView fourthGuideText = ViewBindings.findChildViewById(rootView, id);
      if (fourthGuideText == null) {
        break missingId;
      }

      id = R.id.Em;
      View eleventhGuideView = ViewBindings.findChildViewById(rootView, id);
      if (eleventhGuideView == null) {
        break missingId;
      }

      id = R.id.Fm;
      View twelfthGuideView = ViewBindings.findChildViewById(rootView, id);
      if (twelfthGuideView == null) {
        break missingId;
      }

      id = R.id.Gm;
      View thirteenthGuideView = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthGuideView == null) {
        break missingId;
      }

      id = R.id.Hm;
      TextView fifthGuideText = ViewBindings.findChildViewById(rootView, id);
      if (fifthGuideText == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout only after all children are found, so a root
      // of another type fails here with a ClassCastException, not with a missing-view message.
      return new RoomLiveGuideBinding((ConstraintLayout) rootView, firstLayout, secondLayout,
          thirdLayout, fourthLayout, imageView, modeItemView, firstGuideView, secondGuideView,
          thirdGuideView, fourthGuideView, firstGuideText, secondGuideText, fifthGuideView,
          sixthGuideView, seventhGuideView, svgaImageView, thirdGuideText, eighthGuideView,
          ninthGuideView, tenthGuideView, fourthGuideText, eleventhGuideView, twelfthGuideView,
          thirteenthGuideView, fifthGuideText);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable;
    // it throws Resources.NotFoundException if the id belongs to no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
