/*
 * Binds the web alert dialog layout to an image, a list, a confirm button and three text views.
 * inflate builds the tree from the layout, attaches it to a parent only when asked, and hands the
 * root to bind. bind resolves the six children one at a time and either returns a binding or
 * throws a NullPointerException naming the first id it could not resolve.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;
import com.flyco.roundview.RoundTextView;

public final class CommonDialogWebAlertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundTextView confirmButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  private CommonDialogWebAlertBinding(@NonNull FrameLayout rootView,
      @NonNull RoundTextView confirmButton, @NonNull ImageView image,
      @NonNull RecyclerView recyclerView, @NonNull TextView textOne, @NonNull TextView textThree,
      @NonNull TextView textTwo) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.image = image;
    this.recyclerView = recyclerView;
    this.textOne = textOne;
    this.textThree = textThree;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogWebAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogWebAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root rather than the parent, so bind
    // receives the right view; a true attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.common_dialog_web_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogWebAlertBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The order of lookups fixes what is reported: image, list, confirm button, then text one,
    // three and two; e.g. with the list and text two both missing, the message names
    // web_alert_list and nothing after it is searched.
    missingId: {
      id = R.id.web_alert_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.web_alert_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.web_alert_confirm;
      // The generic lookup returns whatever view has this id, so a view of another type fails at
      // this assignment with ClassCastException rather than taking the missing-view path.
      RoundTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.web_alert_text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.web_alert_text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.web_alert_text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // Constructor argument order differs from lookup order, with the button first here; a root
      // that is not a FrameLayout fails this cast.
      return new CommonDialogWebAlertBinding((FrameLayout) rootView, confirmButton, image,
          recyclerView, textOne, textThree, textTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
