/*
 * Binds the nim_message_input_func_option1 layout, a FrameLayout root holding a RadioGroup, six
 * RadioButtons and a picture-count TextView. bind looks up these eight children one by one in
 * declaration order. It throws a NullPointerException naming the first absent ID, and only casts
 * the root once all are found. Both inflate overloads produce the view tree and pass it to bind.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimMessageInputFuncOption1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * rbAlbum and rbEmoji are RadioButtons here, whereas NimMessageInputFuncOption2Binding casts
   * rb_album to FrameLayout and NimMessageInputContent2Binding casts rb_emoji to ImageView. The
   * type depends on the layout the binding belongs to.
   */
  @NonNull
  public final RadioButton rbAlbum;

  @NonNull
  public final RadioButton rbCamera;

  @NonNull
  public final RadioButton rbCp;

  @NonNull
  public final RadioButton rbEmoji;

  @NonNull
  public final RadioButton rbGift;

  @NonNull
  public final RadioButton rbVoice;

  /**
   * Found by its own ID like the buttons. bind does not check that the buttons sit inside this
   * group.
   */
  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final TextView tvPicCount;

  private NimMessageInputFuncOption1Binding(@NonNull FrameLayout rootView,
      @NonNull RadioButton rbAlbum, @NonNull RadioButton rbCamera, @NonNull RadioButton rbCp,
      @NonNull RadioButton rbEmoji, @NonNull RadioButton rbGift, @NonNull RadioButton rbVoice,
      @NonNull RadioGroup rg, @NonNull TextView tvPicCount) {
    this.rootView = rootView;
    this.rbAlbum = rbAlbum;
    this.rbCamera = rbCamera;
    this.rbCp = rbCp;
    this.rbEmoji = rbEmoji;
    this.rbGift = rbGift;
    this.rbVoice = rbVoice;
    this.rg = rg;
    this.tvPicCount = tvPicCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageInputFuncOption1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageInputFuncOption1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.nim_message_input_func_option1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageInputFuncOption1Binding bind(@NonNull View rootView) {
    // With eight lookups in sequence, a layout missing both rb_gift and tv_pic_count reports only
    // rb_gift, because the first failure breaks out and skips the rest.
    int id;
    missingId: {
      id = R.id.rb_album;
      RadioButton rbAlbum = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbAlbum == null) {
        break missingId;
      }

      id = R.id.rb_camera;
      RadioButton rbCamera = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbCamera == null) {
        break missingId;
      }

      id = R.id.rb_cp;
      RadioButton rbCp = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbCp == null) {
        break missingId;
      }

      id = R.id.rb_emoji;
      RadioButton rbEmoji = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbEmoji == null) {
        break missingId;
      }

      id = R.id.rb_gift;
      RadioButton rbGift = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbGift == null) {
        break missingId;
      }

      id = R.id.rb_voice;
      RadioButton rbVoice = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbVoice == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.tv_pic_count;
      TextView tvPicCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPicCount == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all eight lookups. A wrong root type
      // therefore throws ClassCastException instead of the missing-view message.
      return new NimMessageInputFuncOption1Binding((FrameLayout) rootView, rbAlbum, rbCamera, rbCp,
          rbEmoji, rbGift, rbVoice, rg, tvPicCount);
    }
    // id still holds the failing ID, and getResourceName expands it to the full resource name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
