/*
 * Binds layout R.layout.J0, whose FrameLayout root holds two images, two avatars, a count TextView
 * and two MarqueeTextViews. inflate builds the tree and calls bind. bind resolves children by id
 * in a fixed order and either returns a binding with every field set or throws, naming the first
 * id not found. The root also appears as contentFrame.
 */
package com.jaldavia.app.databinding;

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

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;

/**
 * 幸运礼物视图
 */
public final class CommonViewLuckyGiftBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final FrameLayout contentFrame;

  public final ImageView backgroundImage;

  public final ImageView cornerImage;

  public final CircleImageView leftAvatar;

  public final CircleImageView rightAvatar;

  public final TextView countText;

  public final MarqueeTextView leftName;

  public final MarqueeTextView rightName;

  /**
   * Pairs of same-typed arguments (images, avatars, names) compile in any order among themselves,
   * so leftAvatar and rightAvatar, or leftName and rightName, can be silently swapped. Positions
   * must match the call in bind.
   */
  private CommonViewLuckyGiftBinding(FrameLayout rootView, FrameLayout contentFrame,
      ImageView backgroundImage, ImageView cornerImage, CircleImageView leftAvatar,
      CircleImageView rightAvatar, TextView countText, MarqueeTextView leftName,
      MarqueeTextView rightName) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.backgroundImage = backgroundImage;
    this.cornerImage = cornerImage;
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
    this.countText = countText;
    this.leftName = leftName;
    this.rightName = rightName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewLuckyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.J0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonViewLuckyGiftBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // contentFrame is the root itself, cast without a lookup, so it and getRoot return the same
      // FrameLayout.
      FrameLayout contentFrame = (FrameLayout) rootView;

      // id is set before each lookup. For example, if only the right avatar is absent, the break
      // happens with id equal to R.id.R and the later name lookups are skipped.
      id = R.id.O;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.P;
      ImageView cornerImage = ViewBindings.findChildViewById(rootView, id);
      if (cornerImage == null) {
        break missingId;
      }

      id = R.id.Q;
      CircleImageView leftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.R;
      CircleImageView rightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.i1;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.j1;
      MarqueeTextView leftName = ViewBindings.findChildViewById(rootView, id);
      if (leftName == null) {
        break missingId;
      }

      id = R.id.k1;
      MarqueeTextView rightName = ViewBindings.findChildViewById(rootView, id);
      if (rightName == null) {
        break missingId;
      }

      // Reached only when all seven child lookups succeed.
      return new CommonViewLuckyGiftBinding((FrameLayout) rootView, contentFrame, backgroundImage,
          cornerImage, leftAvatar, rightAvatar, countText, leftName, rightName);
    }
    // The numeric id is turned into its resource name so the error identifies the view in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
