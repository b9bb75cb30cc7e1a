/*
 * Wraps a RelativeLayout root with an avatar, a cover, a title and a count view, and the binding
 * is built through bind. bind checks the four children in field order. It either returns a binding
 * whose fields are all non-null or throws a NullPointerException that carries the resource name of
 * the first id it did not find.
 */
package com.jaldavia.home.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class HomeItemGlobalLiveRoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  /**
   * Private. bind calls it only after all four lookups returned non-null.
   */
  private HomeItemGlobalLiveRoomBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView avatarImage, @NonNull RoundedImageView coverImage,
      @NonNull TextView titleText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemGlobalLiveRoomBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // Leaving this block by break is the only path to the throw below, and id holds whichever
    // lookup failed.
    missingId: {
      id = R.id.B;
      // If a view with R.id.B exists but is not a RoundedImageView, the typed assignment throws a
      // ClassCastException rather than taking the missing-view path.
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.q9;
      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.P9;
      // titleText and countText are both typed TextView, so any TextView subclass found under
      // these ids is accepted.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.R9;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other root fails here even though
      // every child was found.
      return new HomeItemGlobalLiveRoomBinding((RelativeLayout) rootView, avatarImage, coverImage,
          titleText, countText);
    }
    // For example, if the first three lookups succeed and R.id.R9 is absent, id is R.id.R9 at this
    // point and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
