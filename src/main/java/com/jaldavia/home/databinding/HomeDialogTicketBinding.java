/*
 * Binds the ticket dialog layout to typed references for its code, container, date, price, status
 * and title views. inflate builds the tree from the layout resource and passes the root to bind.
 * bind finds each child by ID in a fixed order and constructs the binding only once all six are
 * present. The first absent view aborts with a NullPointerException carrying that view's resource
 * name.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;

public final class HomeDialogTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ticketCode;

  @NonNull
  public final LinearLayout ticketContainer;

  @NonNull
  public final TextView ticketDate;

  @NonNull
  public final TextView ticketPrice;

  @NonNull
  public final TextView ticketStatus;

  @NonNull
  public final TextView ticketTitle;

  private HomeDialogTicketBinding(@NonNull LinearLayout rootView, @NonNull TextView ticketCode,
      @NonNull LinearLayout ticketContainer, @NonNull TextView ticketDate,
      @NonNull TextView ticketPrice, @NonNull TextView ticketStatus,
      @NonNull TextView ticketTitle) {
    this.rootView = rootView;
    this.ticketCode = ticketCode;
    this.ticketContainer = ticketContainer;
    this.ticketDate = ticketDate;
    this.ticketPrice = ticketPrice;
    this.ticketStatus = ticketStatus;
    this.ticketTitle = ticketTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is a separate addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_dialog_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogTicketBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, and id
    // still names the lookup that failed; for example, a missing ticketPrice is reported after
    // code, container and date were found.
    missingId: {
      id = R.id.ticketCode;
      TextView ticketCode = ViewBindings.findChildViewById(rootView, id);
      if (ticketCode == null) {
        break missingId;
      }

      id = R.id.ticketContainer;
      LinearLayout ticketContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketContainer == null) {
        break missingId;
      }

      id = R.id.ticketDate;
      TextView ticketDate = ViewBindings.findChildViewById(rootView, id);
      if (ticketDate == null) {
        break missingId;
      }

      id = R.id.ticketPrice;
      TextView ticketPrice = ViewBindings.findChildViewById(rootView, id);
      if (ticketPrice == null) {
        break missingId;
      }

      id = R.id.ticketStatus;
      TextView ticketStatus = ViewBindings.findChildViewById(rootView, id);
      if (ticketStatus == null) {
        break missingId;
      }

      id = R.id.ticketTitle;
      TextView ticketTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only after all six lookups succeed, so a
      // missing child is reported before a wrong root type.
      return new HomeDialogTicketBinding((LinearLayout) rootView, ticketCode, ticketContainer,
          ticketDate, ticketPrice, ticketStatus, ticketTitle);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
