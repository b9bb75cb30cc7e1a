/*
 * Wraps the FrameLayout inflated from R.layout.A0 and holds typed references to seven required
 * child views. The inflate overloads inflate the layout, attach it to a parent when asked, and
 * then hand the root to bind. Callers can also call bind directly on a view tree they already
 * have. bind resolves the children by id in field order and either builds the binding or throws,
 * naming the first id it could not find. Every field is final, so a binding keeps pointing at the
 * same views for its whole life.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jaldavia.home.R;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;

public final class HomeGlobalCountryRoomBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to FrameLayout, so a root of any other
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final View contentView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final View separatorView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, and called only from bind, after each argument has been checked for null.
   */
  private HomeGlobalCountryRoomBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ImageView imageView,
      @NonNull ImageView secondImageView, @NonNull View contentView,
      @NonNull MagicIndicator magicIndicator, @NonNull View separatorView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.imageView = imageView;
    this.secondImageView = secondImageView;
    this.contentView = contentView;
    this.magicIndicator = magicIndicator;
    this.separatorView = separatorView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGlobalCountryRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGlobalCountryRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and attaches by hand below. A non-null parent still supplies layout params
    // during inflation. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.A0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so if a child is missing, bind throws even though the root may
    // already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static HomeGlobalCountryRoomBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // A failed lookup leaves this labeled block by break, with id still holding the failing id.
    // The success path returns from inside the block, so the code below runs only after a break.
    missingId: {
      id = R.id.a;
      // The generic lookup is assigned to a typed local. A view that has this id but a different
      // type therefore throws a ClassCastException instead of taking the missing-view path.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.f;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.h8;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.Y8;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.ya;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.Qa;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.Tb;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new HomeGlobalCountryRoomBinding((FrameLayout) rootView, recyclerView, imageView,
          secondImageView, contentView, magicIndicator, separatorView, viewPager);
    }
    // getResourceName turns the int id into its full resource name for the message. For example,
    // if R.id.a and R.id.f are found but R.id.h8 is not, id is R.id.h8 here and its name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
