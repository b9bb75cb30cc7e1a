/*
 * Wraps the room_dialog_fragment_live_interactive_type layout and exposes its LinearLayout root
 * and two required TextViews as final fields. Both inflate overloads end in bind, which looks up
 * each required view in a fixed order and builds the instance only when every one is found;
 * otherwise it throws, naming the first ID that is absent.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;

/**
 * Binds layout room_dialog_fragment_live_interactive_type: a LinearLayout root holding the views its callers touch.
 */
public final class RoomDialogFragmentLiveInteractiveTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  private RoomDialogFragmentLiveInteractiveTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogFragmentLiveInteractiveTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogFragmentLiveInteractiveTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false because, when it is true, LayoutInflater returns the parent
    // rather than the inflated root, and bind would then get the wrong view. parent still supplies
    // layout params, and it must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.room_dialog_fragment_live_interactive_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogFragmentLiveInteractiveTypeBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being checked, so after a break it names the missing view.
    // For example, if text_view1 is found and text_view2 is not, the message is built from
    // R.id.text_view2.
    int id;
    missingId: {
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

      return new RoomDialogFragmentLiveInteractiveTypeBinding((LinearLayout) rootView, textView1, textView2);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
