/*
 * Holds a LinearLayout root with an ImageView, a ScrollView and two TextViews, topicTitle and
 * topicContent, all set once by the private constructor. getRoot returns the LinearLayout, and the
 * children are public final fields, so callers can change what the views show but never replace
 * the views themselves.
 */
package com.jaldavia.room.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RoomPopupWindowTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView topicIcon;

  @NonNull
  public final ScrollView topicScroll;

  @NonNull
  public final TextView topicTitle;

  @NonNull
  public final TextView topicContent;

  private RoomPopupWindowTopicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView topicIcon, @NonNull ScrollView topicScroll,
      @NonNull TextView topicTitle, @NonNull TextView topicContent) {
    this.rootView = rootView;
    this.topicIcon = topicIcon;
    this.topicScroll = topicScroll;
    this.topicTitle = topicTitle;
    this.topicContent = topicContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
