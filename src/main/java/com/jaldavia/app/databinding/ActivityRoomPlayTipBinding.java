/*
 * Holds typed references to the activity_room_play_tip layout: an EditText and a toolbar under a
 * LinearLayout root. The inflate overloads inflate the layout detached, add it to the parent when
 * asked, and pass the root to bind, which looks up both ids and throws a NullPointerException
 * naming whichever is found missing first.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;
import com.jaldavia.ui.BaseToolBar;

/**
 * Fields are final and set only through bind, so a binding keeps the views from one inflation.
 */
public final class ActivityRoomPlayTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText tipInput;

  @NonNull
  public final BaseToolBar toolbar;

  private ActivityRoomPlayTipBinding(@NonNull LinearLayout rootView, @NonNull EditText tipInput,
      @NonNull BaseToolBar toolbar) {
    this.rootView = rootView;
    this.tipInput = tipInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomPlayTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomPlayTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned root is the new view, not the parent.
    View root = inflater.inflate(R.layout.activity_room_play_tip, parent, false);
    // Attaching requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomPlayTipBinding bind(@NonNull View rootView) {
    // Breaks out to the error path at the first required view that is missing.
    int id;
    // tip_input is checked before toolbar, so if both are absent, the message names tip_input.
    missingId: {
      id = R.id.tip_input;
      EditText tipInput = ViewBindings.findChildViewById(rootView, id);
      if (tipInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BaseToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityRoomPlayTipBinding((LinearLayout) rootView, tipInput, toolbar);
    }
    // id still holds the failing lookup's id, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
