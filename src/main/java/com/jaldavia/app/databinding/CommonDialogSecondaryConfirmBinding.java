/*
 * Binds the confirm dialog layout to four text views. inflate builds the tree, optionally adds it
 * to a parent and calls bind. bind resolves the four ids one after another and returns a binding,
 * or throws a NullPointerException with the resource name of the first id not found.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;

public final class CommonDialogSecondaryConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  private CommonDialogSecondaryConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textFour, @NonNull TextView textOne, @NonNull TextView textThree,
      @NonNull TextView textTwo) {
    this.rootView = rootView;
    this.textFour = textFour;
    this.textOne = textOne;
    this.textThree = textThree;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogSecondaryConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogSecondaryConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root; attaching happens afterward
    // through addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.common_dialog_secondary_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogSecondaryConfirmBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in the order four, one, three, two, and that is the order in which a missing
    // view is reported: if both text_one and text_three are absent, only text_one appears in the
    // message.
    missingId: {
      id = R.id.secondary_confirm_text_four;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.secondary_confirm_text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.secondary_confirm_text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.secondary_confirm_text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast then requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new CommonDialogSecondaryConfirmBinding((ConstraintLayout) rootView, textFour, textOne,
          textThree, textTwo);
    }
    // getResourceName gives a package:type/entry string, e.g. a name ending in
    // id/secondary_confirm_text_two when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
