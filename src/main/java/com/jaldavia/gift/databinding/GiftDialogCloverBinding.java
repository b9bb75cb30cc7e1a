/*
 * Wraps the gift_dialog_clover layout, exposing its LinearLayout root and the tv_send TextView.
 * The inflate overloads inflate the layout and pass it to bind, which performs the single lookup
 * and throws at once if tv_send is absent.
 */
package com.jaldavia.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.gift.R;

/**
 * Binds layout gift_dialog_clover: a LinearLayout root holding the views its callers touch.
 */
public final class GiftDialogCloverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSend;

  private GiftDialogCloverBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftDialogCloverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftDialogCloverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind works on the inflated root itself. When attachToParent is
    // true the view is added afterwards, and a null parent then throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.gift_dialog_clover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftDialogCloverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      return new GiftDialogCloverBinding((LinearLayout) rootView, tvSend);
    }
    // Reached only when tv_send is not found. getResourceName turns the int id back into its full
    // name of the form package:id/tv_send, which the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
