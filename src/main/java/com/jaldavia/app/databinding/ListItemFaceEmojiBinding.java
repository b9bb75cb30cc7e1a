/*
 * Inflates or binds the list_item_face_emoji layout and exposes five required child views as final
 * fields. inflate builds the view tree detached, optionally adds it to the parent, then passes it
 * to bind. bind looks each child up by ID and either builds the binding or throws, naming the
 * first ID it could not find. The root must be a LinearLayout, since bind casts it.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;

public final class ListItemFaceEmojiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView emojiIcon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView emojiImage;

  @NonNull
  public final View divider;

  private ListItemFaceEmojiBinding(@NonNull LinearLayout root, @NonNull ImageView emojiIcon,
      @NonNull RelativeLayout container, @NonNull TextView label, @NonNull ImageView emojiImage,
      @NonNull View divider) {
    this.root = root;
    this.emojiIcon = emojiIcon;
    this.container = container;
    this.label = label;
    this.emojiImage = emojiImage;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListItemFaceEmojiBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Labelled block: any failed lookup breaks out to the error path below instead of nesting five
    // ifs. Reaching the return inside means every view was found.
    missingId: {
      id = R.id.emoji_icon;
      ImageView emojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (emojiIcon == null) {
        break missingId;
      }

      id = R.id.emoji_container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.emoji_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.emoji_image;
      ImageView emojiImage = ViewBindings.findChildViewById(rootView, id);
      if (emojiImage == null) {
        break missingId;
      }

      id = R.id.emoji_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ListItemFaceEmojiBinding((LinearLayout) rootView, emojiIcon, container, label,
          emojiImage, divider);
    }
    // Turns the failing numeric ID into its resource name for the message; if the emoji_label view
    // is absent, id still equals R.id.emoji_label when the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListItemFaceEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use the parent for layout params without adding the view;
    // the view is added explicitly next.
    View root = inflater.inflate(R.layout.list_item_face_emoji, parent, false);
    if (attachToParent) {
      // parent is @Nullable, so a null parent with attachToParent true throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }
}
