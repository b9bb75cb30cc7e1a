/*
 * Binds the turntable win dialog layout, whose RelativeLayout root must contain an avatar
 * background frame, an icon, a circular avatar image, and name and prize texts. bind finds these
 * five children in order and builds the holder, or throws naming the first absent id. inflate
 * expands the layout and defers to bind. Only the avatar, name text and prize text are exposed.
 */
package com.jaldavia.prize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.prize.R;

public final class PrizeDialogTurntableWinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView prizeText;

  /**
   * Takes avatarBg and icon as arguments without storing them, but bind fails if either is
   * missing.
   */
  private PrizeDialogTurntableWinBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout avatarBg, @NonNull ImageView icon, @NonNull CircleImageView avatar,
      @NonNull TextView nameText, @NonNull TextView prizeText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.prizeText = prizeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrizeDialogTurntableWinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrizeDialogTurntableWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation. When attachToParent is true, the root is added to parent
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.prize_dialog_turntable_win, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrizeDialogTurntableWinBinding bind(@NonNull View rootView) {
    // The first child view that is missing ends the lookup and its id is reported.
    int id;
    missingId: {
      // Order is avatar_bg, icon, avatar, name_text, prize_text. With only prize_text absent, the
      // four earlier lookups pass and prize_text is reported.
      id = R.id.avatar_bg;
      FrameLayout avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.avatar;
      // findChildViewById is generic, so the result is typed as the mobile UI CircleImageView at
      // assignment with no explicit cast.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.prize_text;
      TextView prizeText = ViewBindings.findChildViewById(rootView, id);
      if (prizeText == null) {
        break missingId;
      }

      return new PrizeDialogTurntableWinBinding((RelativeLayout) rootView, avatarBg, icon, avatar,
          nameText, prizeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
