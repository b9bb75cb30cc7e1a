/*
 * Inflates or wraps room_dialog_fragment_boss_price and resolves ten descendant views into final
 * fields: a FrameLayout, seven TextViews and two ImageViews. The inflate overloads create the
 * root, optionally attach it, and hand it to bind. bind looks up each ID in declaration order and
 * constructs the binding only after all ten are found. If any is missing, it throws a
 * NullPointerException naming the first absent ID, so a returned binding never carries a null
 * view.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;

/**
 * Binds layout room_dialog_fragment_boss_price: a LinearLayout root holding the views its callers touch.
 */
public final class RoomDialogFragmentBossPriceBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that type. A layout with any other root
   * class fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout rather than a plain View, so callers can add child views to it directly.
   */
  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final TextView tvPriceTip;

  @NonNull
  public final TextView btnRule;

  @NonNull
  public final TextView btnAudio;

  @NonNull
  public final TextView btnVideo;

  @NonNull
  public final TextView btnConfirm;

  /**
   * ivAudioCheck and ivVideoCheck are separate ImageViews, each resolved and null-checked on its
   * own.
   */
  @NonNull
  public final ImageView ivAudioCheck;

  @NonNull
  public final ImageView ivVideoCheck;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvVideo;

  /**
   * Ten arguments in the exact order bind resolves them. Being private, this can only be reached
   * through bind.
   */
  private RoomDialogFragmentBossPriceBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout videoContainer, @NonNull TextView tvPriceTip, @NonNull TextView btnRule, @NonNull TextView btnAudio, @NonNull TextView btnVideo, @NonNull TextView btnConfirm, @NonNull ImageView ivAudioCheck, @NonNull ImageView ivVideoCheck, @NonNull TextView tvAudio, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.videoContainer = videoContainer;
    this.tvPriceTip = tvPriceTip;
    this.btnRule = btnRule;
    this.btnAudio = btnAudio;
    this.btnVideo = btnVideo;
    this.btnConfirm = btnConfirm;
    this.ivAudioCheck = ivAudioCheck;
    this.ivVideoCheck = ivVideoCheck;
    this.tvAudio = tvAudio;
    this.tvVideo = tvVideo;
  }

  /**
   * Returns the root view, typed as the LinearLayout that bind cast it to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogFragmentBossPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogFragmentBossPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root instead of the parent. A non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.room_dialog_fragment_boss_price, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogFragmentBossPriceBinding bind(@NonNull View rootView) {
    // Set just before each of the ten lookups, so on a break it still holds the ID that failed.
    int id;
    missingId: {
      id = R.id.video_container;
      // The FrameLayout target type means a view with ID video_container of another class throws
      // ClassCastException instead of returning null.
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.tv_price_tip;
      TextView tvPriceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTip == null) {
        break missingId;
      }

      id = R.id.btn_rule;
      TextView btnRule = ViewBindings.findChildViewById(rootView, id);
      if (btnRule == null) {
        break missingId;
      }

      // The audio and video controls are looked up in pairs: btn_audio, then btn_video, then
      // btn_confirm. If btn_audio resolves but btn_video does not, the error names btn_video, and
      // btn_confirm and the rest are skipped.
      id = R.id.btn_audio;
      TextView btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btn_video;
      TextView btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_audio_check;
      ImageView ivAudioCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioCheck == null) {
        break missingId;
      }

      id = R.id.iv_video_check;
      ImageView ivVideoCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCheck == null) {
        break missingId;
      }

      // tv_audio and tv_video come last. A missing tv_video is reported only after the other nine
      // lookups have all succeeded.
      id = R.id.tv_audio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new RoomDialogFragmentBossPriceBinding((LinearLayout) rootView, videoContainer, tvPriceTip, btnRule, btnAudio, btnVideo, btnConfirm, ivAudioCheck, ivVideoCheck, tvAudio, tvVideo);
    }
    // Converts the recorded int ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
