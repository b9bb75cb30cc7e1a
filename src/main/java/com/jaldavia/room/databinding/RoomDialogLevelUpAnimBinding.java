/*
 * Binds room_dialog_level_up_anim, whose single required child is an AnimView from an animation
 * player library. Here bind checks its argument explicitly and reports the missing child with a
 * fixed message instead of a resource lookup.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;
import com.tencent.qgame.animplayer.AnimView;

/**
 * Binds layout room_dialog_level_up_anim: a LinearLayout root holding the views its callers touch.
 */
public final class RoomDialogLevelUpAnimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimView animView;

  private RoomDialogLevelUpAnimBinding(@NonNull LinearLayout rootView, @NonNull AnimView animView) {
    this.rootView = rootView;
    this.animView = animView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogLevelUpAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogLevelUpAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_dialog_level_up_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogLevelUpAnimBinding bind(@NonNull View rootView) {
    // This explicit check throws a NullPointerException with message rootView before any lookup is
    // tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Searches only below rootView, so the root itself is never matched.
    AnimView animView = ViewBindings.findChildViewById(rootView, R.id.anim_view);
    if (animView == null) {
      // The message is a fixed string, so no resource lookup runs and the message names anim_view
      // directly.
      throw new NullPointerException("Missing required view with ID: anim_view");
    }
    return new RoomDialogLevelUpAnimBinding((LinearLayout) rootView, animView);
  }
}
