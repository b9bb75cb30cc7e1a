/*
 * Pairs a LinearLayout root with a RoundedImageView and a TextView from the same tree. The private
 * constructor stores the three references as given, and getRoot returns the root as its concrete
 * LinearLayout type, so callers need no cast.
 */
package com.jaldavia.app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView noDataImage;

  @NonNull
  public final TextView messageText;

  private FragmentNoDataBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView noDataImage, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.noDataImage = noDataImage;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
