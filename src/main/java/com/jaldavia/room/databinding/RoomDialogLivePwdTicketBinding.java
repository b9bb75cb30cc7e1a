/*
 * Inflates a RelativeLayout dialog layout with a password field, an image, a LinearLayout and
 * three text views, and binds them to public fields. bind requires six ids in a set order and
 * throws a NullPointerException naming the first absent one. The constructor then pulls a title, a
 * subtitle and an icon from the root without requiring them. The first two and last two ids match
 * those that RoomDialogLivePwdBinding requires, with C8 and yd checked between them.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;

public final class RoomDialogLivePwdTicketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  private RoomDialogLivePwdTicketBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText passwordEditText, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayout, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView) {
    this.rootView = rootView;
    this.passwordEditText = passwordEditText;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.titleText = rootView.findViewById(R.id.title_text);
    this.subtitleText = rootView.findViewById(R.id.subtitle_text);
    this.icon = rootView.findViewById(R.id.icon);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogLivePwdTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogLivePwdTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent only supplying layout params; the flag decides
    // whether it is added, and bind runs on the result either way.
    View root = inflater.inflate(R.layout.D0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogLivePwdTicketBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups share one id variable. If C8 finds no LinearLayout, the break leaves id at
    // R.id.C8, so yd, zd and Ad are not searched and the message names C8.
    missingId: {
      id = R.id.N2;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.u6;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // findChildViewById returns a generic type that is cast on assignment, so a view of another
      // type under C8 fails with ClassCastException rather than with the missing-view error.
      id = R.id.C8;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.yd;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.zd;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.Ad;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter list, which is also the lookup order, so
      // firstTextView is the view under yd, secondTextView under zd and thirdTextView under Ad.
      return new RoomDialogLivePwdTicketBinding((RelativeLayout) rootView, passwordEditText,
          imageView, linearLayout, firstTextView, secondTextView, thirdTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
