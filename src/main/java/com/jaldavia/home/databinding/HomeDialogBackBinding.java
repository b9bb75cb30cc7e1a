/*
 * Inflates the home_dialog_back layout, rooted at a ConstraintLayout, and holds references to one
 * LinearLayout, five TextViews and three ImageViews. bind looks up each of the nine by id in a
 * fixed order. It stops at the first one it cannot find and throws a NullPointerException carrying
 * that id's resource name. Both inflate overloads route through bind, so any instance always has
 * every view present.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;

public final class HomeDialogBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the back_cancel id, and typed as a LinearLayout rather than a text view.
   */
  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final TextView isSave;

  @NonNull
  public final TextView noPlaney;

  @NonNull
  public final TextView sure;

  /**
   * Bound to the confirm id, which the exchange reward layout also uses. The lookup searches only
   * this binding's root, so the ids do not clash.
   */
  @NonNull
  public final ImageView confirmImage;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  /**
   * Parameters are positional and several share a type, so bind must pass them in exactly this
   * order. A swapped pair of TextViews would still compile.
   */
  private HomeDialogBackBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout cancel,
      @NonNull TextView isSave, @NonNull TextView noPlaney, @NonNull TextView sure,
      @NonNull ImageView confirmImage, @NonNull ImageView headerImage, @NonNull ImageView firstImageView, @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.isSave = isSave;
    this.noPlaney = noPlaney;
    this.sure = sure;
    this.confirmImage = confirmImage;
    this.headerImage = headerImage;
    this.firstImageView = firstImageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind receives the layout root itself. Passing
    // attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.home_dialog_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogBackBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. The first null result breaks out with that id, so later views
    // are never searched.
    missingId: {
      id = R.id.back_cancel;
      LinearLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.back_is_save;
      TextView isSave = ViewBindings.findChildViewById(rootView, id);
      if (isSave == null) {
        break missingId;
      }

      id = R.id.back_no_planey;
      TextView noPlaney = ViewBindings.findChildViewById(rootView, id);
      if (noPlaney == null) {
        break missingId;
      }

      id = R.id.back_sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.confirm;
      ImageView confirmImage = ViewBindings.findChildViewById(rootView, id);
      if (confirmImage == null) {
        break missingId;
      }

      id = R.id.back_header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.firstImageView;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }
      id = R.id.firstTextView;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }
      id = R.id.secondTextView;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast, after all
      // nine lookups have succeeded.
      return new HomeDialogBackBinding((ConstraintLayout) rootView, cancel, isSave, noPlaney, sure,
          confirmImage, headerImage, firstImageView, firstTextView, secondTextView);
    }
    // The message names the first missing view in lookup order. For example, it reports back_sure
    // when back_sure is absent, even if confirm is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
