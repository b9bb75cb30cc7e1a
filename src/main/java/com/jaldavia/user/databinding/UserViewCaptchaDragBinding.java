/*
 * Binds a drag captcha layout: a LinearLayout root holding a shadow image, a rounded puzzle image,
 * a SeekBar, two text views, a track view and a frame container. inflate builds the layout and
 * hands the root to bind. bind looks up all seven children by id in a fixed order and builds the
 * binding only when every one is present. Otherwise it throws with the resource name of the first
 * id that was missing.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.user.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class UserViewCaptchaDragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shadowImage;

  @NonNull
  public final RoundedImageView puzzleImage;

  @NonNull
  public final SeekBar dragSeekBar;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View trackView;

  @NonNull
  public final FrameLayout captchaContainer;

  private UserViewCaptchaDragBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView shadowImage, @NonNull RoundedImageView puzzleImage,
      @NonNull SeekBar dragSeekBar, @NonNull TextView tipText, @NonNull TextView statusText,
      @NonNull View trackView, @NonNull FrameLayout captchaContainer) {
    this.rootView = rootView;
    this.shadowImage = shadowImage;
    this.puzzleImage = puzzleImage;
    this.dragSeekBar = dragSeekBar;
    this.tipText = tipText;
    this.statusText = statusText;
    this.trackView = trackView;
    this.captchaContainer = captchaContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserViewCaptchaDragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attachToParent is handled by the addView
    // below, so it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.C1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserViewCaptchaDragBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so after a break id is the first failure. For
    // example, a missing SeekBar leaves id at R.id.R, and the four later lookups are never run.
    missingId: {
      id = R.id.P;
      ImageView shadowImage = ViewBindings.findChildViewById(rootView, id);
      if (shadowImage == null) {
        break missingId;
      }

      id = R.id.Q;
      RoundedImageView puzzleImage = ViewBindings.findChildViewById(rootView, id);
      if (puzzleImage == null) {
        break missingId;
      }

      id = R.id.R;
      SeekBar dragSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (dragSeekBar == null) {
        break missingId;
      }

      id = R.id.S;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.T;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.U;
      View trackView = ViewBindings.findChildViewById(rootView, id);
      if (trackView == null) {
        break missingId;
      }

      // The container is searched last. A layout lacking only this view still fails, after the six
      // earlier lookups succeed.
      id = R.id.v7;
      FrameLayout captchaContainer = ViewBindings.findChildViewById(rootView, id);
      if (captchaContainer == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all children are found, so a wrong root type
      // surfaces as ClassCastException rather than a missing-view error.
      return new UserViewCaptchaDragBinding((LinearLayout) rootView, shadowImage, puzzleImage,
          dragSeekBar, tipText, statusText, trackView, captchaContainer);
    }
    // The failed id is turned into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
