/*
 * Typed access to prize_turntable_view_game_container: bind finds nine required children under a
 * LinearLayout root, among them the turntable view and its countdown view, and keeps them in
 * public fields. inflate inflates the layout and passes the root on to bind; a missing child makes
 * bind throw a NullPointerException with that id's resource name, and a root of another type fails
 * at the cast.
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
import com.jaldavia.prize.turntable.TurnTableView;
import com.jaldavia.prize.turntable.TurntableGameCDTView;

/**
 * Binds layout prize_turntable_view_game_container: a LinearLayout root holding the views its callers touch.
 */
public final class PrizeTurntableViewGameContainerBinding implements ViewBinding {
  /**
   * The view tree root that getRoot hands to the caller.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView frameAnimIv;

  /**
   * Custom views are looked up the same way as platform ones and typed by the generic lookup call.
   */
  @NonNull
  public final TurntableGameCDTView countdownView;

  @NonNull
  public final ImageView gameRuleIv;

  @NonNull
  public final ImageView gameMiniIv;

  @NonNull
  public final ImageView gameCloseIv;

  @NonNull
  public final TextView joinedNumTv;

  @NonNull
  public final TextView rewardTv;

  @NonNull
  public final TextView joinTv;

  /**
   * Last required child; its lookup is the final one in bind.
   */
  @NonNull
  public final TurnTableView turnTableView;

  /**
   * Private: instances come only from bind, which supplies every view.
   */
  private PrizeTurntableViewGameContainerBinding(@NonNull LinearLayout rootView, @NonNull ImageView frameAnimIv, @NonNull TurntableGameCDTView countdownView, @NonNull ImageView gameRuleIv, @NonNull ImageView gameMiniIv, @NonNull ImageView gameCloseIv, @NonNull TextView joinedNumTv, @NonNull TextView rewardTv, @NonNull TextView joinTv, @NonNull TurnTableView turnTableView) {
    this.rootView = rootView;
    this.frameAnimIv = frameAnimIv;
    this.countdownView = countdownView;
    this.gameRuleIv = gameRuleIv;
    this.gameMiniIv = gameMiniIv;
    this.gameCloseIv = gameCloseIv;
    this.joinedNumTv = joinedNumTv;
    this.rewardTv = rewardTv;
    this.joinTv = joinTv;
    this.turnTableView = turnTableView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrizeTurntableViewGameContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached: the root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrizeTurntableViewGameContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching is done by addView below so bind always
    // receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.prize_turntable_view_game_container, parent, false);
    // attachToParent true with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrizeTurntableViewGameContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out of this block on null, skipping the constructor, so
    // the code after the block sees the id that failed.
    missingId: {
      id = R.id.frame_anim_iv;
      ImageView frameAnimIv = ViewBindings.findChildViewById(rootView, id);
      if (frameAnimIv == null) {
        break missingId;
      }

      id = R.id.countdown_view;
      // findChildViewById returns null when no descendant has the id; it does not match the root
      // itself.
      TurntableGameCDTView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.game_rule_iv;
      ImageView gameRuleIv = ViewBindings.findChildViewById(rootView, id);
      if (gameRuleIv == null) {
        break missingId;
      }

      id = R.id.game_mini_iv;
      ImageView gameMiniIv = ViewBindings.findChildViewById(rootView, id);
      if (gameMiniIv == null) {
        break missingId;
      }

      id = R.id.game_close_iv;
      ImageView gameCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (gameCloseIv == null) {
        break missingId;
      }

      id = R.id.joined_num_tv;
      TextView joinedNumTv = ViewBindings.findChildViewById(rootView, id);
      if (joinedNumTv == null) {
        break missingId;
      }

      id = R.id.reward_tv;
      TextView rewardTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardTv == null) {
        break missingId;
      }

      id = R.id.join_tv;
      TextView joinTv = ViewBindings.findChildViewById(rootView, id);
      if (joinTv == null) {
        break missingId;
      }

      id = R.id.turn_table_view;
      TurnTableView turnTableView = ViewBindings.findChildViewById(rootView, id);
      if (turnTableView == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view.
      return new PrizeTurntableViewGameContainerBinding((LinearLayout) rootView, frameAnimIv, countdownView, gameRuleIv, gameMiniIv, gameCloseIv, joinedNumTv, rewardTv, joinTv, turnTableView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the package:type/entry name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
