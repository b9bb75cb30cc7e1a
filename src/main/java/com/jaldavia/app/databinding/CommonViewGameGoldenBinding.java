/*
 * Binds layout R.layout.H0, whose FrameLayout root holds an avatar, a badge, an info LinearLayout,
 * a name TextView and a MarqueeTextView. inflate builds the tree and calls bind. bind checks each
 * child by id in order and either returns the full binding or throws, naming the first missing
 * one.
 */
package com.jaldavia.app.databinding;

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

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;

/**
 * 金榜视图
 */
public final class CommonViewGameGoldenBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final CircleImageView avatarImage;

  public final ImageView badgeImage;

  public final LinearLayout infoLayout;

  public final TextView nameText;

  /**
   * 跑马灯文本
   */
  public final MarqueeTextView marqueeText;

  /**
   * Argument order must match the call in bind. Every argument here has a distinct type, so a
   * misordered call fails to compile.
   */
  private CommonViewGameGoldenBinding(FrameLayout rootView, CircleImageView avatarImage,
      ImageView badgeImage, LinearLayout infoLayout, TextView nameText,
      MarqueeTextView marqueeText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.infoLayout = infoLayout;
    this.nameText = nameText;
    this.marqueeText = marqueeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewGameGoldenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.H0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonViewGameGoldenBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // id holds the current lookup's id at each step. For example, if the badge view is absent,
      // the loop breaks after R.id.M and the message names that id, while later lookups never run.
      id = R.id.L;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.M;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.r0;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.e1;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.f1;
      MarqueeTextView marqueeText = ViewBindings.findChildViewById(rootView, id);
      if (marqueeText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new CommonViewGameGoldenBinding((FrameLayout) rootView, avatarImage, badgeImage,
          infoLayout, nameText, marqueeText);
    }
    // The message uses the resource name, not the raw integer, so the missing view can be
    // identified in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
