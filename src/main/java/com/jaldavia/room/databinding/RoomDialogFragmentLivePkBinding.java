/*
 * Wraps the room_dialog_fragment_live_pk layout and exposes two Buttons, two inner LinearLayouts
 * and a TextView beside the LinearLayout root. A caller either inflates the layout or passes an
 * existing view to bind. bind checks the five views in a fixed order and constructs the binding
 * only after all of them are found.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;

/**
 * Binds layout room_dialog_fragment_live_pk: a LinearLayout root holding the views its callers touch.
 */
public final class RoomDialogFragmentLivePkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TextView textView1;

  private RoomDialogFragmentLivePkBinding(@NonNull LinearLayout rootView, @NonNull Button button1, @NonNull Button button2, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout1, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.linearLayout2 = linearLayout2;
    this.linearLayout1 = linearLayout1;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogFragmentLivePkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not added
    // anywhere; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogFragmentLivePkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflater build layout params for it, while attaching is kept
    // separate so bind receives the inflated root and not parent.
    View root = inflater.inflate(R.layout.room_dialog_fragment_live_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogFragmentLivePkBinding bind(@NonNull View rootView) {
    // The lookups run in the order button1, button2, linear_layout2, linear_layout1, text_view1.
    // id keeps the last one tried, so if button1 and button2 exist but linear_layout2 does not,
    // the exception names linear_layout2 and the later IDs are not checked.
    int id;
    missingId: {
      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.linear_layout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linear_layout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.text_view1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // This return is reached only when all five lookups returned non-null, which is what the
      // @NonNull fields rely on.
      return new RoomDialogFragmentLivePkBinding((LinearLayout) rootView, button1, button2, linearLayout2, linearLayout1, textView1);
    }
    // The loop-free labelled block leaves here only through a break, so this throw covers every
    // missing view with a single message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
