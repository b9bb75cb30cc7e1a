/*
 * Binds the chat input bar layout: a LinearLayout root holding a send TextView, the message
 * EditText, a FuncLayout panel, five RadioButtons, a RadioGroup, an input RelativeLayout and a
 * picture-count TextView. inflate builds the view and defers to bind. bind collects the eleven
 * children by id in a fixed order and stores them in final fields alongside the root. Callers can
 * read any field without a null check, since construction only succeeds once every view was found.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

import sj.keyboard.widget.FuncLayout;

/**
 * Holds references to the whole input bar, so keeping a binding alive keeps that view tree alive
 * too.
 */
public final class NimMessageActivityTextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonSendMessage;

  @NonNull
  public final EditText editTextMessage;

  @NonNull
  public final FuncLayout lyKvml;

  @NonNull
  public final RadioButton rbAlbum;

  @NonNull
  public final RadioButton rbCamera;

  @NonNull
  public final RadioButton rbEmoji;

  @NonNull
  public final RadioButton rbGift;

  @NonNull
  public final RadioButton rbVoice;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final TextView tvPicCount;

  private NimMessageActivityTextLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonSendMessage, @NonNull EditText editTextMessage,
      @NonNull FuncLayout lyKvml, @NonNull RadioButton rbAlbum, @NonNull RadioButton rbCamera,
      @NonNull RadioButton rbEmoji, @NonNull RadioButton rbGift, @NonNull RadioButton rbVoice,
      @NonNull RadioGroup rg, @NonNull RelativeLayout rlInput, @NonNull TextView tvPicCount) {
    this.rootView = rootView;
    this.buttonSendMessage = buttonSendMessage;
    this.editTextMessage = editTextMessage;
    this.lyKvml = lyKvml;
    this.rbAlbum = rbAlbum;
    this.rbCamera = rbCamera;
    this.rbEmoji = rbEmoji;
    this.rbGift = rbGift;
    this.rbVoice = rbVoice;
    this.rg = rg;
    this.rlInput = rlInput;
    this.tvPicCount = tvPicCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageActivityTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageActivityTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attachment can follow the attachToParent flag; a true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.nim_message_activity_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids one at a time and the first absent view stops the search. A view whose id matches
   * but whose class differs throws ClassCastException at its assignment.
   */
  @NonNull
  public static NimMessageActivityTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the code after the block report the failing view. For
    // example, it reports R.id.rb_gift when every earlier view, including the album, camera and
    // emoji buttons, was found but the gift button was not.
    missingId: {
      id = R.id.buttonSendMessage;
      TextView buttonSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendMessage == null) {
        break missingId;
      }

      id = R.id.editTextMessage;
      EditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.ly_kvml;
      FuncLayout lyKvml = ViewBindings.findChildViewById(rootView, id);
      if (lyKvml == null) {
        break missingId;
      }

      id = R.id.rb_album;
      RadioButton rbAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rbAlbum == null) {
        break missingId;
      }

      id = R.id.rb_camera;
      RadioButton rbCamera = ViewBindings.findChildViewById(rootView, id);
      if (rbCamera == null) {
        break missingId;
      }

      id = R.id.rb_emoji;
      RadioButton rbEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rbEmoji == null) {
        break missingId;
      }

      id = R.id.rb_gift;
      RadioButton rbGift = ViewBindings.findChildViewById(rootView, id);
      if (rbGift == null) {
        break missingId;
      }

      id = R.id.rb_voice;
      RadioButton rbVoice = ViewBindings.findChildViewById(rootView, id);
      if (rbVoice == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.rl_input;
      RelativeLayout rlInput = ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.tv_pic_count;
      TextView tvPicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPicCount == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a LinearLayout.
      return new NimMessageActivityTextLayoutBinding((LinearLayout) rootView, buttonSendMessage,
          editTextMessage, lyKvml, rbAlbum, rbCamera, rbEmoji, rbGift, rbVoice, rg, rlInput,
          tvPicCount);
    }
    // getResourceName gives the entry's full resource name, so the message names the view rather
    // than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
