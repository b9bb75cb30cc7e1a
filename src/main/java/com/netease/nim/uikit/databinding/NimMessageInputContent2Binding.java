/*
 * Binds the nim_message_input_content2 layout: a LinearLayout root with a send TextView, a message
 * EditText and two ImageViews. bind looks up these four children in order and reuses the root as
 * rlInput. It throws a NullPointerException naming the first child it cannot find. inflate builds
 * the view tree and then delegates to bind.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimMessageInputContent2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonSendMessage;

  @NonNull
  public final EditText editTextMessage;

  @NonNull
  public final ImageView moreIv;

  /**
   * An ImageView here, while the same rb_emoji ID is cast to RadioButton in
   * NimMessageInputFuncOption1Binding. Each binding casts to the type used in its own layout.
   */
  @NonNull
  public final ImageView rbEmoji;

  /**
   * The same object as rootView, because bind fills it by casting the root rather than by an ID
   * lookup.
   */
  @NonNull
  public final LinearLayout rlInput;

  private NimMessageInputContent2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonSendMessage, @NonNull EditText editTextMessage,
      @NonNull ImageView moreIv, @NonNull ImageView rbEmoji, @NonNull LinearLayout rlInput) {
    this.rootView = rootView;
    this.buttonSendMessage = buttonSendMessage;
    this.editTextMessage = editTextMessage;
    this.moreIv = moreIv;
    this.rbEmoji = rbEmoji;
    this.rlInput = rlInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageInputContent2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageInputContent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching happens below only when requested. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.nim_message_input_content2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageInputContent2Binding bind(@NonNull View rootView) {
    // Tracks the ID being looked up. If buttonSendMessage and editTextMessage are found but moreIv
    // is not, id stays R.id.moreIv and rb_emoji is never searched.
    int id;
    missingId: {
      id = R.id.buttonSendMessage;
      TextView buttonSendMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonSendMessage == null) {
        break missingId;
      }

      id = R.id.editTextMessage;
      EditText editTextMessage = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.moreIv;
      ImageView moreIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.rb_emoji;
      ImageView rbEmoji = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rbEmoji == null) {
        break missingId;
      }

      // The root is cast after the four lookups. This leaves id on rb_emoji, but no break follows,
      // so id is not used on this path.
      LinearLayout rlInput = (LinearLayout) rootView;

      return new NimMessageInputContent2Binding((LinearLayout) rootView, buttonSendMessage,
          editTextMessage, moreIv, rbEmoji, rlInput);
    }
    // Only a break reaches here, so id names a view that findChildViewById returned null for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
