/*
 * Keeps a FrameLayout root with an ImageView icon and a MarqueeTextView for the message text. The
 * private constructor stores each reference once, and getRoot returns the root so it can be
 * attached.
 */
package com.jaldavia.app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.widget.MarqueeTextView;

public final class CommonLayoutGameMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MarqueeTextView messageText;

  private CommonLayoutGameMessageBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull MarqueeTextView messageText) {
    this.rootView = rootView;
    this.icon = icon;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
