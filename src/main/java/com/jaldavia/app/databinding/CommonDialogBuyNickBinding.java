/*
 * Gives typed access to the three text views of one inflated dialog layout. inflate() inflates the
 * layout and passes its root to bind(), or a caller can pass an already inflated root to bind()
 * directly. bind() looks up each required view by id and either builds the binding or throws,
 * naming the first id it could not find. The binding holds only these references.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.app.R;

/**
 * Binds layout common_dialog_buy_nick: a LinearLayout root holding the views its callers touch.
 */
public final class CommonDialogBuyNickBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind() casts its root to LinearLayout, so a root of any other type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView appCompatTextView;

  private CommonDialogBuyNickBinding(@NonNull LinearLayout rootView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView appCompatTextView) {
    this.rootView = rootView;
    this.textView = textView;
    this.textView2 = textView2;
    this.appCompatTextView = appCompatTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogBuyNickBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogBuyNickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's own root rather than the parent; a
    // parent only supplies layout params. Attaching is done by hand below and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_dialog_buy_nick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogBuyNickBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the missing view; checks
    // run in field order and stop at the first miss.
    missingId: {
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.app_compat_text_view;
      TextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      return new CommonDialogBuyNickBinding((LinearLayout) rootView, textView, textView2, appCompatTextView);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
