/*
 * Binds a view tree rooted at a RelativeLayout and exposes six required children: a FrameLayout,
 * an ImageView, a plain View, a Button, a RecyclerView and a LinearLayout. inflate creates the
 * tree from R.layout.n0 and calls bind. bind checks each child in turn and builds the binding only
 * when all six are present, otherwise throwing with the first missing id's name.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;

public final class HomeFragmentMomentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView coverImage;

  /**
   * Typed as plain View, so whatever view class sits under R.id.Sb satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Button publishButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout toolbarLayout;

  private HomeFragmentMomentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull ImageView coverImage, @NonNull View divider,
      @NonNull Button publishButton, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout toolbarLayout) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.coverImage = coverImage;
    this.divider = divider;
    this.publishButton = publishButton;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller receives a detached root to add
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach false so it can shape the root's layout params; the addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.n0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentMomentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.C0;
      // findChildViewById is generic, so this assignment carries an unchecked cast: the element
      // under R.id.C0 must be a Button or subclass, or a ClassCastException is thrown here instead
      // of the missing-view error.
      Button publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = R.id.U0;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.l6;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.n1;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.o4;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Sb;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Arguments are positional and follow the constructor's order, not the lookup order above;
      // contentFrame comes first even though publishButton was found first.
      return new HomeFragmentMomentBinding((RelativeLayout) rootView, contentFrame, coverImage,
          divider, publishButton, recyclerView, toolbarLayout);
    }
    // Example: if R.id.C0 and R.id.U0 resolve but R.id.l6 does not, the break leaves id at
    // R.id.l6, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
