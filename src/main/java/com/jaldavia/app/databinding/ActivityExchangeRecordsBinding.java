/*
 * Binds a layout whose root is a LinearLayout to typed fields for an image, a text, an inner
 * LinearLayout, a RecyclerView and a BaseToolBar. inflate creates the view tree and hands it to
 * bind. bind finds the five children by id in order and throws, naming the first one that is
 * missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;
import com.jaldavia.ui.BaseToolBar;

public final class ActivityExchangeRecordsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BaseToolBar toolBar;

  /**
   * Called only from bind after all five lookups have succeeded.
   */
  private ActivityExchangeRecordsBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView imageView, @NonNull TextView textView,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView,
      @NonNull BaseToolBar toolBar) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.textView = textView;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityExchangeRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true, the root is added to the parent afterwards,
    // so the parent must then be non-null.
    View root = inflater.inflate(R.layout.e, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeRecordsBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so that the exception names the exact missing view.
    int id;
    missingId: {
      id = R.id.f3;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.g3;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.y5;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.L7;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // R.id.Q8 is also the toolbar id read by ActivityFeedback2Binding.
      id = R.id.Q8;
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. This line is reached only when every lookup above found
      // a view.
      return new ActivityExchangeRecordsBinding((LinearLayout) rootView, imageView, textView,
          linearLayout, recyclerView, toolBar);
    }
    // For example, a layout without the RecyclerView stops at that lookup, and the message names
    // R.id.L7's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
