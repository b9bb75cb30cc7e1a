/*
 * Builds a typed holder for a layout rooted at a ConstraintLayout that contains a Space and four
 * TextViews. bind is the only factory: it takes an existing view tree and resolves the four text
 * views and the Space by ID in a fixed order. On the first missing view, bind throws a
 * NullPointerException naming its ID. dialogLayout is the root itself rather than a child.
 */
package com.jaldavia.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;

public final class CommonDialogBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView cancelText;

  private CommonDialogBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogLayout, @NonNull Space spacer, @NonNull TextView titleText,
      @NonNull TextView messageText, @NonNull TextView confirmText, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.spacer = spacer;
    this.titleText = titleText;
    this.messageText = messageText;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogBaseBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below with the ID of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any ID is checked. No break can occur before id is first
      // assigned, so id is always set when the error path reads it.
      ConstraintLayout dialogLayout = (ConstraintLayout) rootView;

      // Lookups proceed in order: the Space, the title text, the message text, the confirm text,
      // then the cancel text. A break at any step skips every later lookup.
      id = R.id.S2;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.T2;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.V2;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.W2;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.X2;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null. The root is passed twice, once as the
      // root and once as dialogLayout.
      return new CommonDialogBaseBinding((ConstraintLayout) rootView, dialogLayout, spacer,
          titleText, messageText, confirmText, cancelText);
    }
    // Converts the ID of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
