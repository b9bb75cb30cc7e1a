/*
 * References a member row: a RelativeLayout root with a rounded avatar plus name, status and
 * subtitle texts. Every field is final and set once in the private constructor, so a binding
 * points at the same views for its whole life. Content is changed through the fields, and the row
 * is placed through getRoot.
 */
package com.jaldavia.family.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class FamilyItemMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView subtitleView;

  private FamilyItemMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView avatarView, @NonNull TextView nameView,
      @NonNull TextView statusView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.statusView = statusView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
