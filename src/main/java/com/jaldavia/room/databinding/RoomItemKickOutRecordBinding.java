/*
 * Keeps a RelativeLayout root, three TextViews for name, time and reason, and a RoundedImageView
 * avatar. The fields are final, so a binding always refers to the views it was built with; getRoot
 * returns the RelativeLayout.
 */
package com.jaldavia.room.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class RoomItemKickOutRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView reasonText;

  /**
   * nameText, timeText and reasonText share a type, so only their position in this parameter list
   * decides which TextView each field holds.
   */
  private RoomItemKickOutRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView nameText, @NonNull TextView timeText,
      @NonNull RoundedImageView avatarImage, @NonNull TextView reasonText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.timeText = timeText;
    this.avatarImage = avatarImage;
    this.reasonText = reasonText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
