/*
 * Builds or wraps the room_dialog_fragment_game layout, exposing the gameContainer LinearLayout
 * found under the root. bind throws if that container is missing.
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

/**
 * Binds layout room_dialog_fragment_game: a LinearLayout root holding the views its callers touch.
 */
public final class RoomDialogFragmentGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested LinearLayout matched by game_container. It is separate from the root that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout gameContainer;

  private RoomDialogFragmentGameBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout gameContainer) {
    this.rootView = rootView;
    this.gameContainer = gameContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogFragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogFragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the layout root; if attachToParent is true, parent must
    // be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.room_dialog_fragment_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogFragmentGameBinding bind(@NonNull View rootView) {
    int id;
    // The search covers the root's children only, so game_container must sit below the root.
    missingId: {
      id = R.id.game_container;
      LinearLayout gameContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameContainer == null) {
        break missingId;
      }

      // Succeeds only when the root itself is a LinearLayout.
      return new RoomDialogFragmentGameBinding((LinearLayout) rootView, gameContainer);
    }
    // Names the missing ID in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
