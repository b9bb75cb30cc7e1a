/*
 * Inflates a LinearLayout dialog layout and binds six required views, two images, three text views
 * and a RecyclerView, to public fields. It then fetches five more from the root by name: a rule
 * image, a charge-record text, a second text, an icon and a list, none of them required. bind
 * checks D, db, kb, ob, Ed and Hj in that order and throws naming the first missing id.
 * RoomDialogLiveTicketChargeRecordBinding also requires R.id.D.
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

public final class RoomDialogLiveSetTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView roomTicketRuleIv;

  @NonNull
  public final TextView roomTIcketChargeRecordTv;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final RecyclerView recyclerView;

  private RoomDialogLiveSetTicketBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView firstImageView, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull ImageView secondImageView,
      @NonNull TextView thirdTextView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.firstImageView = firstImageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.secondImageView = secondImageView;
    this.thirdTextView = thirdTextView;
    this.recyclerView = recyclerView;
    // These five lookups run on the root after the required fields are stored, and they take no
    // part in bind's missing-view check.
    this.roomTicketRuleIv = rootView.findViewById(R.id.room_ticket_rule_iv);
    this.roomTIcketChargeRecordTv = rootView.findViewById(R.id.room_ticket_charge_record_tv);
    this.secondText = rootView.findViewById(R.id.second_text);
    this.icon = rootView.findViewById(R.id.icon);
    this.list = rootView.findViewById(R.id.list);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogLiveSetTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogLiveSetTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; whether the view joins parent depends solely
    // on attachToParent, and bind always follows.
    View root = inflater.inflate(R.layout.E0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogLiveSetTicketBinding bind(@NonNull View rootView) {
    int id;
    // With D, db and kb present but ob absent, the break leaves id at R.id.ob, so the message
    // names ob and Ed and Hj are never searched.
    missingId: {
      id = R.id.D;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.db;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.kb;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.ob;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.Ed;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.Hj;
      // The RecyclerView is only located here; the binding sets no adapter or layout manager on
      // it.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. A different root type throws
      // ClassCastException even when all six children were found.
      return new RoomDialogLiveSetTicketBinding((LinearLayout) rootView, firstImageView,
          firstTextView, secondTextView, secondImageView, thirdTextView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
