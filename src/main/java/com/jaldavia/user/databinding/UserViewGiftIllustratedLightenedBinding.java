/*
 * Binds a layout with a RelativeLayout root to a gift image and a SpannableTextView. inflate is a
 * shortcut into inflateInto, which builds the layout and passes the root to bind. bind checks both
 * children in order and throws naming the first missing id.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.mobile.ui.widget.SpannableTextView;
import com.jaldavia.user.R;

public final class UserViewGiftIllustratedLightenedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final SpannableTextView descriptionText;

  private UserViewGiftIllustratedLightenedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView giftImage, @NonNull SpannableTextView descriptionText) {
    this.rootView = rootView;
    this.giftImage = giftImage;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserViewGiftIllustratedLightenedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static UserViewGiftIllustratedLightenedBinding inflateInto(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching happens in the addView below, so a null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.D1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserViewGiftIllustratedLightenedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run image first, then text. If the image is absent, id remains R.id.e in the error
      // and the text is never searched.
      id = R.id.e;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.U0;
      SpannableTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws after both lookups succeed.
      return new UserViewGiftIllustratedLightenedBinding((RelativeLayout) rootView, giftImage,
          descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
