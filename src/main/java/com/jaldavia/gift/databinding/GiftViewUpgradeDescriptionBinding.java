/*
 * Binds a layout whose root is a FrameLayout holding an image and two text views, one of them a
 * MarqueeTextView. inflate builds the view tree, optionally attaches it to the parent, then hands
 * it to bind. bind looks up each child by ID in a fixed order and builds the holder. The first
 * child it cannot find stops the lookup with a NullPointerException naming that resource.
 */
package com.jaldavia.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.gift.R;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;

public final class GiftViewUpgradeDescriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final MarqueeTextView textView6;

  private GiftViewUpgradeDescriptionBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull TextView textView5, @NonNull MarqueeTextView textView6) {
    this.rootView = rootView;
    this.icon = icon;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftViewUpgradeDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added by hand afterwards, so parent
    // must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.w, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftViewUpgradeDescriptionBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break out of the block it names exactly
    // the child that was not found.
    int id;
    missingId: {
      id = R.id.S;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.f2;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.g2;
      MarqueeTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new GiftViewUpgradeDescriptionBinding((FrameLayout) rootView, icon, textView5,
          textView6);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
