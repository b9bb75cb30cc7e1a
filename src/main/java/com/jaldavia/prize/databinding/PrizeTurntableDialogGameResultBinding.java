/*
 * Typed access to prize_turntable_dialog_game_result: six required children, from the close image
 * to the countdown text, are found by id under a LinearLayout root. inflate builds the view tree
 * and hands it to bind; bind returns the binding only when every child exists and otherwise throws
 * a NullPointerException naming the first id it could not find.
 */
package com.jaldavia.prize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.prize.R;

/**
 * Binds layout prize_turntable_dialog_game_result: a LinearLayout root holding the views its callers touch.
 */
public final class PrizeTurntableDialogGameResultBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind fails unless the root is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView nickTv;

  @NonNull
  public final TextView userIdTv;

  @NonNull
  public final TextView winNumTv;

  @NonNull
  public final TextView countdownTv;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private PrizeTurntableDialogGameResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv, @NonNull ImageView avatarIv, @NonNull TextView nickTv, @NonNull TextView userIdTv, @NonNull TextView winNumTv, @NonNull TextView countdownTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.avatarIv = avatarIv;
    this.nickTv = nickTv;
    this.userIdTv = userIdTv;
    this.winNumTv = winNumTv;
    this.countdownTv = countdownTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrizeTurntableDialogGameResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrizeTurntableDialogGameResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; addView follows only for
    // attachToParent, and a null parent then throws.
    View root = inflater.inflate(R.layout.prize_turntable_dialog_game_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrizeTurntableDialogGameResultBinding bind(@NonNull View rootView) {
    // Set before each lookup so a miss leaves it naming the view that was absent.
    int id;
    missingId: {
      // Lookups run in field order; a miss on close_iv stops before avatar_iv is looked for.
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.nick_tv;
      TextView nickTv = ViewBindings.findChildViewById(rootView, id);
      if (nickTv == null) {
        break missingId;
      }

      id = R.id.user_id_tv;
      TextView userIdTv = ViewBindings.findChildViewById(rootView, id);
      if (userIdTv == null) {
        break missingId;
      }

      id = R.id.win_num_tv;
      TextView winNumTv = ViewBindings.findChildViewById(rootView, id);
      if (winNumTv == null) {
        break missingId;
      }

      id = R.id.countdown_tv;
      TextView countdownTv = ViewBindings.findChildViewById(rootView, id);
      if (countdownTv == null) {
        break missingId;
      }

      return new PrizeTurntableDialogGameResultBinding((LinearLayout) rootView, closeIv, avatarIv, nickTv, userIdTv, winNumTv, countdownTv);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
