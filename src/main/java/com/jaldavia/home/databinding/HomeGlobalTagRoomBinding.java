/*
 * Inflates a view tree, or takes one that already exists, and stores its children in final public
 * fields so callers reach each child without repeating id lookups. Both inflate overloads end in
 * bind, after attaching the root only when asked. bind either returns a binding with every field
 * set or throws a NullPointerException that names the first failed id, checked in field
 * declaration order.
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

/**
 * Typed access to R.layout.B0: a FrameLayout root with seven required children. It uses the same
 * ids as HomeGlobalCountryRoomBinding, but some map to different field names, and R.id.f only
 * has to be a View here.
 */
public final class HomeGlobalTagRoomBinding implements ViewBinding {
  /**
   * bind casts the view it is given to FrameLayout, so a root of any other type fails with a
   * ClassCastException even when all seven children are present.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View headerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final View footerView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private. bind is the only caller, and it passes the seven lookup results in declaration order.
   */
  private HomeGlobalTagRoomBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull View headerView, @NonNull ImageView imageView,
      @NonNull View separatorView, @NonNull MagicIndicator magicIndicator,
      @NonNull View footerView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.headerView = headerView;
    this.imageView = imageView;
    this.separatorView = separatorView;
    this.magicIndicator = magicIndicator;
    this.footerView = footerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGlobalTagRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGlobalTagRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that attaching happens only below. When attachToParent is true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.B0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws while the root may already be in
    // parent.
    return bind(root);
  }

  @NonNull
  public static HomeGlobalTagRoomBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // Breaking out of this block is the only way to reach the throw. id then holds the lookup that
    // failed.
    missingId: {
      id = R.id.a;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.f;
      // Typed as a plain View, so any view type with this id passes. The other typed lookups throw
      // a ClassCastException if the view found has another type.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.h8;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.Y8;
      // Same id that the country-room binding stores as contentView. Here it is stored as
      // separatorView.
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.ya;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.Qa;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.Tb;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null.
      return new HomeGlobalTagRoomBinding((FrameLayout) rootView, recyclerView, headerView,
          imageView, separatorView, magicIndicator, footerView, viewPager);
    }
    // For example, if R.id.ya is absent, the first four lookups succeed, id is R.id.ya here, and
    // its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
