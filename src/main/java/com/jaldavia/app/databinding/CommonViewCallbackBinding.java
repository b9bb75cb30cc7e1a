/*
 * Binds layout R.layout.E0, whose RelativeLayout root holds one required TextView. inflate creates
 * the tree and hands it to bind. bind looks up the message view and either builds the binding or
 * throws with the missing view's resource name.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;

/**
 * 回调视图
 */
public final class CommonViewCallbackBinding implements ViewBinding {

  private final RelativeLayout rootView;

  /**
   * 主体布局
   */
  public final RelativeLayout contentLayout;

  public final TextView messageText;

  private CommonViewCallbackBinding(RelativeLayout rootView, RelativeLayout contentLayout,
      TextView messageText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewCallbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachment is done separately below. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.E0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonViewCallbackBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // contentLayout is the root itself rather than a child lookup, so it is the same object as
      // rootView. It needs no null check, but the cast fails with ClassCastException if the root
      // is another type.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.E9;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Only reached after the single lookup succeeds.
      return new CommonViewCallbackBinding((RelativeLayout) rootView, contentLayout, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
