/*
 * Binds the square post text dialog: a LinearLayout root with an EditText for input and three
 * TextViews, cancelText, hintText and sendText. inflate builds the view tree and sends it through
 * bind. bind requires all four children and throws, naming the first id it fails to find.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;

/**
 * 广场发表文本
 */
public final class HomeDialogSquareSendTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final TextView sendText;

  private HomeDialogSquareSendTextBinding(@NonNull LinearLayout root, @NonNull TextView cancelText,
      @NonNull TextView hintText, @NonNull EditText inputText, @NonNull TextView sendText) {
    this.root = root;
    this.cancelText = cancelText;
    this.hintText = hintText;
    this.inputText = inputText;
    this.sendText = sendText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeDialogSquareSendTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params from a parent and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogSquareSendTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation. If attachToParent is true, parent
    // must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.home_dialog_square_send_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogSquareSendTextBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    missingId: {
      // inputText is looked up first. When it is absent, its id is the one reported, even if the
      // three text views are also missing.
      id = R.id.inputText;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.sendText;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Because the arguments are reordered from the
      // lookups to match the constructor, swapping two TextView arguments would compile yet bind
      // the wrong views.
      return new HomeDialogSquareSendTextBinding((LinearLayout) rootView, cancelText, hintText,
          inputText, sendText);
    }
    // id still names the lookup that failed, and getResourceName resolves it to its
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
