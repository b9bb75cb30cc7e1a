/*
 * Binds the views of the send red envelope dialog, whose root is a ConstraintLayout. bind checks
 * six children in order, reuses the root itself as contentLayout, and throws an exception at the
 * first child that is absent. The constructor also fetches three extra children with no check, and
 * each of those may be null. Only the three-argument inflate exists here, so callers must state
 * the parent and the attachment choice.
 */
package com.jaldavia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.family.R;

public final class FamilyDialogSendRedEnvelopeBinding implements ViewBinding {
  /**
   * These three are found in the constructor with no null check, so each is null when no
   * descendant carries its id.
   */
  public final android.widget.ImageView navBackIv;
  public final android.widget.ImageView guideIv;
  public final android.widget.TextView confirmTv;
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sendButton;

  /**
   * bind sets this from the root view, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView coinIcon;

  private FamilyDialogSendRedEnvelopeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sendButton, @NonNull ConstraintLayout contentLayout,
      @NonNull View divider, @NonNull ImageView closeIcon, @NonNull EditText amountInput,
      @NonNull LinearLayout infoLayout, @NonNull ImageView coinIcon) {
    this.rootView = rootView;
    this.navBackIv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.nav_back_iv);
    this.guideIv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.guide_iv);
    this.confirmTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.confirm_tv);
    this.sendButton = sendButton;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.closeIcon = closeIcon;
    this.amountInput = amountInput;
    this.infoLayout = infoLayout;
    this.coinIcon = coinIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyDialogSendRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params derived from
    // the parent; the addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.l, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyDialogSendRedEnvelopeBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    // A failed lookup breaks out with id holding the id that failed; if sendButton and divider are
    // found but R.id.q1 is not, the message names the resource for R.id.q1.
    missingId: {
      id = R.id.i;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // This is the root itself, not a looked-up child, so it needs no null check; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.o;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.q1;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.t1;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.z1;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.B1;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, and both casts yield the same
      // object.
      return new FamilyDialogSendRedEnvelopeBinding((ConstraintLayout) rootView, sendButton,
          contentLayout, divider, closeIcon, amountInput, infoLayout, coinIcon);
    }
    // Reached only by a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
