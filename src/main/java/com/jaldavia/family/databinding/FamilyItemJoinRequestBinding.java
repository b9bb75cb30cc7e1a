/*
 * Holds the views of one row in fixed fields: a RelativeLayout root containing action, message,
 * name and time texts, a rounded avatar image and a FrameLayout container. Callers set content
 * through these fields without looking the views up again. The only constructor is private, so
 * only code inside this class can create an instance. getRoot hands back the root for attaching to
 * a parent.
 */
package com.jaldavia.family.databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class FamilyItemJoinRequestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final FrameLayout container;

  private FamilyItemJoinRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionView, @NonNull TextView messageView,
      @NonNull TextView nameView, @NonNull RoundedImageView avatarView,
      @NonNull TextView timeView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.messageView = messageView;
    this.nameView = nameView;
    this.avatarView = avatarView;
    this.timeView = timeView;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
