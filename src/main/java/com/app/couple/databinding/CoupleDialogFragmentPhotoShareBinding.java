/*
 * Wraps the couple_dialog_fragment_photo_share layout, exposing its LinearLayout root and twelve
 * children: a close image, three LinearLayout rows, an attraction image and name, two avatar
 * images, two nick texts, a date text and a share-content text. The inflate overloads build the
 * view tree and pass it to bind, and bind also works on a tree inflated elsewhere. bind resolves
 * every id in a fixed order and returns an instance only if all are found. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.app.couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.couple.R;

/**
 * Binds layout couple_dialog_fragment_photo_share: a LinearLayout root holding the views its callers touch.
 */
public final class CoupleDialogFragmentPhotoShareBinding implements ViewBinding {
  /**
   * Stored privately and returned by getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coupleIvClose;

  @NonNull
  public final LinearLayout coupleLlWhatsApp;

  @NonNull
  public final LinearLayout coupleLlDownload;

  @NonNull
  public final LinearLayout coupleLlMoment;

  @NonNull
  public final ImageView coupleIvAttraction;

  @NonNull
  public final TextView coupleTvAttractionName;

  @NonNull
  public final ImageView coupleIvLeftAvatar;

  @NonNull
  public final ImageView coupleIvRightAvatar;

  @NonNull
  public final TextView coupleTvRightNick;

  @NonNull
  public final TextView coupleTvLeftNick;

  @NonNull
  public final TextView coupleTvDate;

  @NonNull
  public final TextView coupleShareContent;

  /**
   * Private, and bind is the only caller, so a constructed instance never holds a null view.
   */
  private CoupleDialogFragmentPhotoShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView coupleIvClose, @NonNull LinearLayout coupleLlWhatsApp, @NonNull LinearLayout coupleLlDownload, @NonNull LinearLayout coupleLlMoment, @NonNull ImageView coupleIvAttraction, @NonNull TextView coupleTvAttractionName, @NonNull ImageView coupleIvLeftAvatar, @NonNull ImageView coupleIvRightAvatar, @NonNull TextView coupleTvRightNick, @NonNull TextView coupleTvLeftNick, @NonNull TextView coupleTvDate, @NonNull TextView coupleShareContent) {
    this.rootView = rootView;
    this.coupleIvClose = coupleIvClose;
    this.coupleLlWhatsApp = coupleLlWhatsApp;
    this.coupleLlDownload = coupleLlDownload;
    this.coupleLlMoment = coupleLlMoment;
    this.coupleIvAttraction = coupleIvAttraction;
    this.coupleTvAttractionName = coupleTvAttractionName;
    this.coupleIvLeftAvatar = coupleIvLeftAvatar;
    this.coupleIvRightAvatar = coupleIvRightAvatar;
    this.coupleTvRightNick = coupleTvRightNick;
    this.coupleTvLeftNick = coupleTvLeftNick;
    this.coupleTvDate = coupleTvDate;
    this.coupleShareContent = coupleShareContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleDialogFragmentPhotoShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root has no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupleDialogFragmentPhotoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches and a given parent only
    // provides layout params. Attaching is left to addView below, which throws
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.couple_dialog_fragment_photo_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleDialogFragmentPhotoShareBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out with id still set to the id being searched,
    // skipping all later lookups.
    missingId: {
      id = R.id.couple_iv_close;
      ImageView coupleIvClose = ViewBindings.findChildViewById(rootView, id);
      if (coupleIvClose == null) {
        break missingId;
      }

      id = R.id.couple_ll_whats_app;
      // The three LinearLayout rows are also looked up by type, so a view with this id of another
      // type makes the generic lookup throw ClassCastException rather than break.
      LinearLayout coupleLlWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (coupleLlWhatsApp == null) {
        break missingId;
      }

      id = R.id.couple_ll_download;
      LinearLayout coupleLlDownload = ViewBindings.findChildViewById(rootView, id);
      if (coupleLlDownload == null) {
        break missingId;
      }

      id = R.id.couple_ll_moment;
      LinearLayout coupleLlMoment = ViewBindings.findChildViewById(rootView, id);
      if (coupleLlMoment == null) {
        break missingId;
      }

      id = R.id.couple_iv_attraction;
      ImageView coupleIvAttraction = ViewBindings.findChildViewById(rootView, id);
      if (coupleIvAttraction == null) {
        break missingId;
      }

      id = R.id.couple_tv_attraction_name;
      TextView coupleTvAttractionName = ViewBindings.findChildViewById(rootView, id);
      if (coupleTvAttractionName == null) {
        break missingId;
      }

      id = R.id.couple_iv_left_avatar;
      ImageView coupleIvLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (coupleIvLeftAvatar == null) {
        break missingId;
      }

      id = R.id.couple_iv_right_avatar;
      ImageView coupleIvRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (coupleIvRightAvatar == null) {
        break missingId;
      }

      id = R.id.couple_tv_right_nick;
      TextView coupleTvRightNick = ViewBindings.findChildViewById(rootView, id);
      if (coupleTvRightNick == null) {
        break missingId;
      }

      id = R.id.couple_tv_left_nick;
      TextView coupleTvLeftNick = ViewBindings.findChildViewById(rootView, id);
      if (coupleTvLeftNick == null) {
        break missingId;
      }

      id = R.id.couple_tv_date;
      TextView coupleTvDate = ViewBindings.findChildViewById(rootView, id);
      if (coupleTvDate == null) {
        break missingId;
      }

      id = R.id.couple_share_content;
      TextView coupleShareContent = ViewBindings.findChildViewById(rootView, id);
      if (coupleShareContent == null) {
        break missingId;
      }

      // Only reached after all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new CoupleDialogFragmentPhotoShareBinding((LinearLayout) rootView, coupleIvClose, coupleLlWhatsApp, coupleLlDownload, coupleLlMoment, coupleIvAttraction, coupleTvAttractionName, coupleIvLeftAvatar, coupleIvRightAvatar, coupleTvRightNick, coupleTvLeftNick, coupleTvDate, coupleShareContent);
    }
    // Example: if couple_tv_date is absent, id still holds R.id.couple_tv_date, so
    // couple_share_content is never searched and the message ends with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
