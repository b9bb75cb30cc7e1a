/*
 * Binds the four required child views of an inflated notice dialog, one image and three texts, to
 * final fields. The two inflate() overloads create the view tree and pass its root to bind(),
 * which can also be used alone on a root inflated elsewhere. bind() checks the ids in a fixed
 * order and either returns a fully populated binding or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.jaldavia.app.databinding;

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
import com.jaldavia.app.R;

/**
 * Binds layout common_dialog_exchange_award_notice: a LinearLayout root holding the views its callers touch.
 */
public final class CommonDialogExchangeAwardNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * closeIv and the three TextViews below are set only by bind() and are non-null in any binding
   * it returns.
   */
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView exchangeTv;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView;

  private CommonDialogExchangeAwardNoticeBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv, @NonNull TextView exchangeTv, @NonNull TextView textView3, @NonNull TextView textView) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.exchangeTv = exchangeTv;
    this.textView3 = textView3;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogExchangeAwardNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogExchangeAwardNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns this layout's root rather
    // than the parent, which bind() needs to cast.
    View root = inflater.inflate(R.layout.common_dialog_exchange_award_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogExchangeAwardNoticeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one error path; on success the method
    // returns from inside it.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.exchange_tv;
      TextView exchangeTv = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTv == null) {
        break missingId;
      }

      id = R.id.text_view3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the cast fails if the layout's top view
      // is not a LinearLayout.
      return new CommonDialogExchangeAwardNoticeBinding((LinearLayout) rootView, closeIv, exchangeTv, textView3, textView);
    }
    // id still holds the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
