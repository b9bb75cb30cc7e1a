/*
 * Builds and holds the views of the home_live_room_voice_tag_view layout: a RoundFrameLayout root
 * with a voice icon and a voice label. inflate creates the tree and, if asked, attaches it. It
 * then calls bind, which finds both children by id and builds the object, or throws when a child
 * is absent. Every instance comes from bind, because the constructor is private.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;
import com.flyco.roundview.RoundFrameLayout;

public final class HomeLiveRoomVoiceTagViewBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  @NonNull
  public final ImageView voiceIcon;

  @NonNull
  public final TextView voiceText;

  private HomeLiveRoomVoiceTagViewBinding(@NonNull RoundFrameLayout rootView,
      @NonNull ImageView voiceIcon, @NonNull TextView voiceText) {
    this.rootView = rootView;
    this.voiceIcon = voiceIcon;
    this.voiceText = voiceText;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static HomeLiveRoomVoiceTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to create fitting layout params but
    // returns the layout's own root instead of the parent. That keeps the value passed to bind the
    // layout root, and adding is then done by hand.
    View root = inflater.inflate(R.layout.home_live_room_voice_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the two ids, so it can also wrap a tree that has
   * already been inflated.
   */
  @NonNull
  public static HomeLiveRoomVoiceTagViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error code, with id still
    // holding the id that failed. For example, if voice_icon is found but voice_text is not, id
    // equals R.id.voice_text when control leaves the block.
    missingId: {
      id = R.id.voice_icon;
      ImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceIcon == null) {
        break missingId;
      }

      id = R.id.voice_text;
      TextView voiceText = ViewBindings.findChildViewById(rootView, id);
      if (voiceText == null) {
        break missingId;
      }

      // The cast requires the root to be a RoundFrameLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new HomeLiveRoomVoiceTagViewBinding((RoundFrameLayout) rootView, voiceIcon, voiceText);
    }
    // Turns the id that failed into its resource name, so the exception message names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
