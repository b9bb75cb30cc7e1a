/*
 * Wraps layout R.layout.B0, whose root is a RelativeLayout, so callers reach its icon, two frames,
 * loop-scrolling view and two text views without repeated lookups. inflate builds the view tree
 * and passes it to bind. bind finds each required child by id in a fixed order and either returns
 * a fully populated binding or throws, naming the first child it could not find.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.LoopScrollView;

public final class CommonTopFloatScreenViewBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final FrameLayout bottomFrame;

  public final ImageView iconImage;

  public final LoopScrollView scrollView;

  public final FrameLayout floatFrame;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  /**
   * Arguments are positional and follow the lookup order in bind, not the field order. floatFrame
   * and bottomFrame are both FrameLayout, so swapping them here or at the call in bind still
   * compiles but binds the wrong views.
   */
  private CommonTopFloatScreenViewBinding(RelativeLayout rootView, ImageView iconImage,
      FrameLayout floatFrame, LoopScrollView scrollView, FrameLayout bottomFrame,
      AppCompatTextView titleText, AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.iconImage = iconImage;
    this.scrollView = scrollView;
    this.floatFrame = floatFrame;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTopFloatScreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachment off lets the root take layout params from parent,
    // while the add itself is done by the explicit addView below. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.B0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTopFloatScreenViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that failed.
    // For example, if only the subtitle view is absent, the message names R.id.V8 rather than an
    // earlier id.
    missingId: {
      id = R.id.o0;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.g2;
      FrameLayout floatFrame = ViewBindings.findChildViewById(rootView, id);
      if (floatFrame == null) {
        break missingId;
      }

      id = R.id.G2;
      LoopScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.J6;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.U8;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.V8;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new CommonTopFloatScreenViewBinding((RelativeLayout) rootView, iconImage, floatFrame,
          scrollView, bottomFrame, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
