/*
 * Binds four required text views of an inflated dialog layout to final fields. inflate() builds
 * the view tree and passes the root to bind(), which also works on a root inflated elsewhere.
 * Views are found in the order textView4, textView3, textView, textView2, and the first one absent
 * ends the search with a NullPointerException naming its id.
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
 * Binds layout common_dialog_fragment_shop_normal_send: a LinearLayout root holding the views its callers touch.
 */
public final class CommonDialogFragmentShopNormalSendBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind() casts the root it receives, so that root has to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  private CommonDialogFragmentShopNormalSendBinding(@NonNull LinearLayout rootView, @NonNull TextView textView4, @NonNull TextView textView3, @NonNull TextView textView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.textView4 = textView4;
    this.textView3 = textView3;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogFragmentShopNormalSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogFragmentShopNormalSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root that bind() needs; a parent only
    // lends layout params.
    View root = inflater.inflate(R.layout.common_dialog_fragment_shop_normal_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogFragmentShopNormalSendBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means one lookup returned null, and id then still names that
    // view.
    missingId: {
      id = R.id.text_view4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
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

      id = R.id.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only after all four views are found, so no field is null.
      return new CommonDialogFragmentShopNormalSendBinding((LinearLayout) rootView, textView4, textView3, textView, textView2);
    }
    // Looks up the readable resource name for the error message; the throw ends bind() without a
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
