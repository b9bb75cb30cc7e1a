/*
 * Wraps the inflated room_dialog_fragment_pk_invite tree in an object with typed, final references
 * to five child views. Both inflate overloads end in bind, which looks up each child by id and
 * either builds the binding or throws. Callers therefore never receive a binding with a null view,
 * and nothing changes after construction.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;

/**
 * Binds layout room_dialog_fragment_pk_invite: a LinearLayout root holding the views its callers touch.
 */
public final class RoomDialogFragmentPkInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView editText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a non-null
   * view.
   */
  private RoomDialogFragmentPkInviteBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView editText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.editText = editText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogFragmentPkInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogFragmentPkInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout root and not the
    // parent. The parent, when given, still lets the inflater build layout params for that root.
    View root = inflater.inflate(R.layout.room_dialog_fragment_pk_invite, parent, false);
    // When true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogFragmentPkInviteBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the failing id. The
    // lines after the block turn that id into the message.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_view1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.edit_text;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RoomDialogFragmentPkInviteBinding((LinearLayout) rootView, imageView, textView1, textView2, editText, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
