/*
 * Gives typed access to the treasure widget's views under a LinearLayout root: a container, an
 * image, a received mark, a time progress bar and two text views. The inflate overloads create the
 * tree and defer to bind. bind looks up six children in a fixed order and throws on the first one
 * missing, naming its id. The resulting fields are final, so a binding stays tied to the one tree
 * it was made from.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;

/**
 * Binds layout room_view_treasure: a LinearLayout root holding the views its callers touch.
 */
public final class RoomViewTreasureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout treasureContainer;

  @NonNull
  public final ImageView treasureImage;

  @NonNull
  public final View receivedMark;

  @NonNull
  public final ProgressBar timeProgress;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  private RoomViewTreasureBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout treasureContainer, @NonNull ImageView treasureImage, @NonNull View receivedMark, @NonNull ProgressBar timeProgress, @NonNull TextView timeText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.treasureContainer = treasureContainer;
    this.treasureImage = treasureImage;
    this.receivedMark = receivedMark;
    this.timeProgress = timeProgress;
    this.timeText = timeText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewTreasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomViewTreasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the binding's root is the inflated layout; attaching is done by
    // hand below. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.room_view_treasure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewTreasureBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break reports the view that failed, not the last
    // one that passed.
    missingId: {
      id = R.id.treasure_container;
      FrameLayout treasureContainer = ViewBindings.findChildViewById(rootView, id);
      if (treasureContainer == null) {
        break missingId;
      }

      id = R.id.treasure_image;
      ImageView treasureImage = ViewBindings.findChildViewById(rootView, id);
      if (treasureImage == null) {
        break missingId;
      }

      id = R.id.received_mark;
      // receivedMark is typed as plain View, so any view class may carry received_mark in the
      // layout without breaking this lookup.
      View receivedMark = ViewBindings.findChildViewById(rootView, id);
      if (receivedMark == null) {
        break missingId;
      }

      id = R.id.time_progress;
      ProgressBar timeProgress = ViewBindings.findChildViewById(rootView, id);
      if (timeProgress == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException after
      // all six lookups succeeded.
      return new RoomViewTreasureBinding((LinearLayout) rootView, treasureContainer, treasureImage, receivedMark, timeProgress, timeText, countText);
    }
    // The message uses the full resource name, for example the entry time_progress when that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
