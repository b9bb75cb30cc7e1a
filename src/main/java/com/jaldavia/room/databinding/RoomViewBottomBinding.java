/*
 * Binds layout U2, whose root is a LinearLayout, to thirteen required children: six ImageViews, an
 * SVGAImageView, two TextViews, a LinearLayout, a FrameLayout and two plain Views. inflate creates
 * the tree and forwards it to bind. bind checks each child in turn and builds the binding only
 * when all exist; otherwise it throws naming the first ID it could not find. The lookup order,
 * field order and constructor parameter order all differ, so the constructor call at the end of
 * bind is what ties each view to its field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * All fields are final and set once, and instances come only from bind.
 */
public final class RoomViewBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageFifth;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageSixth;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  /**
   * viewFirst and viewSecond are typed as plain View, so any view class placed under their IDs is
   * accepted.
   */
  @NonNull
  public final View viewFirst;

  @NonNull
  public final View viewSecond;

  /**
   * Parameters are positional and many share a type. Changing their order requires changing the
   * call in bind to match, or views end up in the wrong fields.
   */
  private RoomViewBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearContent, @NonNull FrameLayout frameContainer,
      @NonNull ImageView imageFirst, @NonNull ImageView imageFifth, @NonNull ImageView imageFourth,
      @NonNull ImageView imageSecond, @NonNull ImageView imageSixth, @NonNull ImageView imageThird,
      @NonNull SVGAImageView svgaImage, @NonNull TextView textFirst, @NonNull TextView textSecond,
      @NonNull View viewFirst, @NonNull View viewSecond) {
    this.rootView = rootView;
    this.linearContent = linearContent;
    this.frameContainer = frameContainer;
    this.imageFirst = imageFirst;
    this.imageFifth = imageFifth;
    this.imageFourth = imageFourth;
    this.imageSecond = imageSecond;
    this.imageSixth = imageSixth;
    this.imageThird = imageThird;
    this.svgaImage = svgaImage;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.viewFirst = viewFirst;
    this.viewSecond = viewSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated against parent but not attached, and is added with addView only when
   * asked. For example, inflate(inflater, null, false) returns a detached tree.
   */
  @NonNull
  public static RoomViewBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.U2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, so after a break id holds the ID of the failed lookup. For example,
   * if a0 through d0 are found but i0 is not, the message names i0's resource and the remaining
   * lookups never run.
   */
  @NonNull
  public static RoomViewBottomBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.a0;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.b0;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.c0;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.d0;
      ImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      id = R.id.i0;
      ImageView imageFifth = ViewBindings.findChildViewById(rootView, id);
      if (imageFifth == null) {
        break missingId;
      }

      id = R.id.e5;
      ImageView imageSixth = ViewBindings.findChildViewById(rootView, id);
      if (imageSixth == null) {
        break missingId;
      }

      id = R.id.ai;
      SVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      id = R.id.gj;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.Ik;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.om;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.Lm;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.Nm;
      View viewFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewFirst == null) {
        break missingId;
      }

      id = R.id.Om;
      View viewSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewSecond == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // the children were found.
      return new RoomViewBottomBinding((LinearLayout) rootView, linearContent, frameContainer,
          imageFirst, imageFifth, imageFourth, imageSecond, imageSixth, imageThird, svgaImage,
          textFirst, textSecond, viewFirst, viewSecond);
    }
    // Only the first missing ID is reported, so a layout missing several IDs reveals them one per
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
