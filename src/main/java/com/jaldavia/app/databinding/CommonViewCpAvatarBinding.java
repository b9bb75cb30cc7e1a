/*
 * Binds layout R.layout.F0, a FrameLayout root holding a decoration ImageView, a CircleImageView
 * and an SVGAImageView. inflate passes the new tree to bind. bind checks each child by id in order
 * and either returns the binding or throws, naming the first missing id. The root is also exposed
 * as avatarFrame.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * CP相关的头像视图
 */
public final class CommonViewCpAvatarBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final FrameLayout avatarFrame;

  public final CircleImageView avatarImage;

  public final SVGAImageView effectView;

  public final ImageView decorImage;

  /**
   * Parameter order differs from field declaration order and must match the call in bind. Two
   * FrameLayout arguments, rootView and avatarFrame, receive the same object.
   */
  private CommonViewCpAvatarBinding(FrameLayout rootView, FrameLayout avatarFrame,
      ImageView decorImage, CircleImageView avatarImage, SVGAImageView effectView) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.decorImage = decorImage;
    this.avatarImage = avatarImage;
    this.effectView = effectView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewCpAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView below, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.F0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonViewCpAvatarBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // avatarFrame is the root cast directly, not a child lookup, so it and getRoot return the
      // same FrameLayout.
      FrameLayout avatarFrame = (FrameLayout) rootView;

      // id is overwritten before each lookup, so a break leaves it holding the failing id. For
      // example, if only the SVGA view is absent, the error names R.id.D8.
      id = R.id.K2;
      ImageView decorImage = ViewBindings.findChildViewById(rootView, id);
      if (decorImage == null) {
        break missingId;
      }

      id = R.id.L2;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.D8;
      SVGAImageView effectView = ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      // Reached only when all three child lookups succeed.
      return new CommonViewCpAvatarBinding((FrameLayout) rootView, avatarFrame, decorImage, avatarImage, effectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
