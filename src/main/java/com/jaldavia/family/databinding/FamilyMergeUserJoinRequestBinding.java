/*
 * Keeps the message text, rounded avatar and name text of a join-request block as final fields set
 * by the private constructor. The root is typed only as View, so getRoot offers callers no
 * layout-specific methods and any layout call on it needs a cast.
 */
package com.jaldavia.family.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class FamilyMergeUserJoinRequestBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final TextView nameView;

  private FamilyMergeUserJoinRequestBinding(@NonNull View rootView,
      @NonNull TextView messageView, @NonNull RoundedImageView avatarView,
      @NonNull TextView nameView) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.avatarView = avatarView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
