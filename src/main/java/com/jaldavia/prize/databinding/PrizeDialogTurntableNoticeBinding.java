/*
 * Binds the turntable notice dialog layout to typed view references. Either inflate overload
 * expands the layout and passes its root to bind. bind finds each required child by id and then
 * builds the holder, or throws naming the first id it could not find. The holder keeps the image,
 * title text and content text as fields, and getRoot returns the RelativeLayout root.
 */
package com.jaldavia.prize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.prize.R;

public final class PrizeDialogTurntableNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  /**
   * Takes subtitle and footer views as arguments without storing them, but bind still requires
   * both to be present.
   */
  private PrizeDialogTurntableNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView contentText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.image = image;
    this.titleText = titleText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrizeDialogTurntableNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrizeDialogTurntableNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. Attaching, when
    // asked, is done by addView below, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.prize_dialog_turntable_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrizeDialogTurntableNoticeBinding bind(@NonNull View rootView) {
    // The first child view that is missing ends the lookup and its id is reported.
    int id;
    missingId: {
      // Lookups run image, title, subtitle, content, footer. If only title_text is absent, id
      // still holds R.id.title_text when the block is left, so that id is the one reported.
      id = R.id.notice_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, otherwise ClassCastException
      // is thrown.
      return new PrizeDialogTurntableNoticeBinding((RelativeLayout) rootView, image, titleText,
          subtitleText, contentText, footerText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
