/*
 * Typed access to the prize_dialog_turntable_game layout: inflate parses the layout, optionally
 * attaches it, and passes the root to bind, which looks up the five required children by id and
 * builds the binding. The first child not found aborts with a NullPointerException naming that id.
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
import com.jaldavia.mobile.ui.widget.SpannableTextView;
import com.jaldavia.prize.R;

/**
 * Binds layout prize_dialog_turntable_game: a LinearLayout root holding the views its callers touch.
 */
public final class PrizeDialogTurntableGameBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts it, so the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view below is non-null once bind has returned.
   */
  @NonNull
  public final TextView countTv;

  @NonNull
  public final ImageView descIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView createGameTv;

  @NonNull
  public final SpannableTextView tipTv;

  private PrizeDialogTurntableGameBinding(@NonNull LinearLayout rootView, @NonNull TextView countTv, @NonNull ImageView descIv, @NonNull ImageView closeIv, @NonNull TextView createGameTv, @NonNull SpannableTextView tipTv) {
    this.rootView = rootView;
    this.countTv = countTv;
    this.descIv = descIv;
    this.closeIv = closeIv;
    this.createGameTv = createGameTv;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflate: the caller adds the root itself.
   */
  @NonNull
  public static PrizeDialogTurntableGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrizeDialogTurntableGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the root is returned rather than the parent; it is added by
    // hand only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.prize_dialog_turntable_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrizeDialogTurntableGameBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup breaks out on a miss with id still holding the missing resource,
    // so the code after the block can report it.
    missingId: {
      id = R.id.count_tv;
      // findChildViewById searches the root's children and their descendants, not the root view
      // itself.
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.desc_iv;
      ImageView descIv = ViewBindings.findChildViewById(rootView, id);
      if (descIv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.create_game_tv;
      TextView createGameTv = ViewBindings.findChildViewById(rootView, id);
      if (createGameTv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      SpannableTextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      return new PrizeDialogTurntableGameBinding((LinearLayout) rootView, countTv, descIv, closeIv, createGameTv, tipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
