/*
 * Holds direct references to the views of a layout rooted in a RelativeLayout: three frames, three
 * avatar and badge pairs, three name labels and nicknames, two score labels and a ViewPager. Every
 * instance comes from bind, which is called directly or through either inflate overload. Bind
 * works in two stages. It first looks up nineteen required views and throws if any is absent, then
 * fills eighteen public fields with plain findViewById calls whose results are not checked. The
 * required fields are final and non-null once built; the other fields may be null and any caller
 * can reassign them.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;
import com.jaldavia.room.R;

public final class RoomFragmentRankPageBinding implements ViewBinding {
  /**
   * Returned by getRoot. Bind casts the given view to RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout firstRankFrame;

  @NonNull
  public final FrameLayout secondRankFrame;

  @NonNull
  public final FrameLayout thirdRankFrame;

  @NonNull
  public final CircleImageView firstAvatar;

  @NonNull
  public final ImageView firstBadge;

  @NonNull
  public final CircleImageView secondAvatar;

  @NonNull
  public final ImageView secondBadge;

  @NonNull
  public final CircleImageView thirdAvatar;

  @NonNull
  public final ImageView thirdBadge;

  @NonNull
  public final TextView firstNameLabel;

  @NonNull
  public final MarqueeTextView firstNickname;

  @NonNull
  public final TextView secondNameLabel;

  @NonNull
  public final MarqueeTextView secondNickname;

  @NonNull
  public final TextView thirdNameLabel;

  @NonNull
  public final MarqueeTextView thirdNickname;

  @NonNull
  public final TextView firstScoreLabel;

  @NonNull
  public final TextView secondScoreLabel;

  @NonNull
  public final ViewPager pager;

  /**
   * These fields are assigned in bind without a null check, so each one is null when the layout
   * lacks its id. Unlike the final fields, they are public and mutable, so later code can replace
   * them.
   */
  public View c, d, e, l, s;

  public ImageView f, g, h, i, j, k;

  public TextView m, n, o, p, q, r;

  public ViewPager t;

  /**
   * Private, so instances only come from bind, which has already confirmed that every argument is
   * non-null.
   */
  private RoomFragmentRankPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout firstRankFrame,
      @NonNull FrameLayout secondRankFrame, @NonNull FrameLayout thirdRankFrame,
      @NonNull CircleImageView firstAvatar, @NonNull ImageView firstBadge,
      @NonNull CircleImageView secondAvatar, @NonNull ImageView secondBadge,
      @NonNull CircleImageView thirdAvatar, @NonNull ImageView thirdBadge,
      @NonNull TextView firstNameLabel, @NonNull MarqueeTextView firstNickname,
      @NonNull TextView secondNameLabel, @NonNull MarqueeTextView secondNickname,
      @NonNull TextView thirdNameLabel, @NonNull MarqueeTextView thirdNickname,
      @NonNull TextView firstScoreLabel, @NonNull TextView secondScoreLabel,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstRankFrame = firstRankFrame;
    this.secondRankFrame = secondRankFrame;
    this.thirdRankFrame = thirdRankFrame;
    this.firstAvatar = firstAvatar;
    this.firstBadge = firstBadge;
    this.secondAvatar = secondAvatar;
    this.secondBadge = secondBadge;
    this.thirdAvatar = thirdAvatar;
    this.thirdBadge = thirdBadge;
    this.firstNameLabel = firstNameLabel;
    this.firstNickname = firstNickname;
    this.secondNameLabel = secondNameLabel;
    this.secondNickname = secondNickname;
    this.thirdNameLabel = thirdNameLabel;
    this.thirdNickname = thirdNickname;
    this.firstScoreLabel = firstScoreLabel;
    this.secondScoreLabel = secondScoreLabel;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static RoomFragmentRankPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFragmentRankPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and added by hand afterwards, because inflating
    // with true would return parent instead of the root that bind needs. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.j1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated root. The lookups run in a fixed order and stop at the first view
   * that is absent.
   */
  @NonNull
  public static RoomFragmentRankPageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // id is set before each required lookup, so a break leaves it on the view that failed. For
    // example, if contentLayout is found but firstRankFrame is absent, the block exits after the
    // second lookup with id equal to R.id.lh, and the message names that resource. The remaining
    // seventeen lookups never run.
    missingId: {
      id = R.id.ih;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.lh;
      FrameLayout firstRankFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstRankFrame == null) {
        break missingId;
      }

      id = R.id.mh;
      FrameLayout secondRankFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondRankFrame == null) {
        break missingId;
      }

      id = R.id.nh;
      FrameLayout thirdRankFrame = ViewBindings.findChildViewById(rootView, id);
      if (thirdRankFrame == null) {
        break missingId;
      }

      id = R.id.Oh;
      CircleImageView firstAvatar = ViewBindings.findChildViewById(rootView, id);
      if (firstAvatar == null) {
        break missingId;
      }

      id = R.id.Ph;
      ImageView firstBadge = ViewBindings.findChildViewById(rootView, id);
      if (firstBadge == null) {
        break missingId;
      }

      id = R.id.Vh;
      CircleImageView secondAvatar = ViewBindings.findChildViewById(rootView, id);
      if (secondAvatar == null) {
        break missingId;
      }

      id = R.id.Wh;
      ImageView secondBadge = ViewBindings.findChildViewById(rootView, id);
      if (secondBadge == null) {
        break missingId;
      }

      id = R.id.Xh;
      CircleImageView thirdAvatar = ViewBindings.findChildViewById(rootView, id);
      if (thirdAvatar == null) {
        break missingId;
      }

      id = R.id.Yh;
      ImageView thirdBadge = ViewBindings.findChildViewById(rootView, id);
      if (thirdBadge == null) {
        break missingId;
      }

      id = R.id.kj;
      TextView firstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLabel == null) {
        break missingId;
      }

      id = R.id.lj;
      MarqueeTextView firstNickname = ViewBindings.findChildViewById(rootView, id);
      if (firstNickname == null) {
        break missingId;
      }

      id = R.id.mj;
      TextView secondNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondNameLabel == null) {
        break missingId;
      }

      id = R.id.rj;
      MarqueeTextView secondNickname = ViewBindings.findChildViewById(rootView, id);
      if (secondNickname == null) {
        break missingId;
      }

      id = R.id.sj;
      TextView thirdNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdNameLabel == null) {
        break missingId;
      }

      id = R.id.tj;
      MarqueeTextView thirdNickname = ViewBindings.findChildViewById(rootView, id);
      if (thirdNickname == null) {
        break missingId;
      }

      id = R.id.uj;
      TextView firstScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstScoreLabel == null) {
        break missingId;
      }

      id = R.id.xj;
      TextView secondScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondScoreLabel == null) {
        break missingId;
      }

      id = R.id.Fj;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type throws ClassCastException
      // here, even after every child was found.
      RoomFragmentRankPageBinding binding = new RoomFragmentRankPageBinding((RelativeLayout) rootView, contentLayout,
          firstRankFrame, secondRankFrame, thirdRankFrame, firstAvatar, firstBadge, secondAvatar,
          secondBadge, thirdAvatar, thirdBadge, firstNameLabel, firstNickname, secondNameLabel,
          secondNickname, thirdNameLabel, thirdNickname, firstScoreLabel, secondScoreLabel, pager);
      // These lookups use the root's own findViewById, which also matches the root itself. A miss
      // leaves the field null instead of aborting the bind.
      binding.c = rootView.findViewById(R.id.c);
      binding.d = rootView.findViewById(R.id.d);
      binding.e = rootView.findViewById(R.id.e);
      binding.f = rootView.findViewById(R.id.f);
      binding.g = rootView.findViewById(R.id.g);
      binding.h = rootView.findViewById(R.id.h);
      binding.i = rootView.findViewById(R.id.i);
      binding.j = rootView.findViewById(R.id.j);
      binding.k = rootView.findViewById(R.id.k);
      binding.l = rootView.findViewById(R.id.l);
      binding.m = rootView.findViewById(R.id.m);
      binding.n = rootView.findViewById(R.id.n);
      binding.o = rootView.findViewById(R.id.o);
      binding.p = rootView.findViewById(R.id.p);
      binding.q = rootView.findViewById(R.id.q);
      binding.r = rootView.findViewById(R.id.r);
      binding.s = rootView.findViewById(R.id.s);
      binding.t = rootView.findViewById(R.id.t);
      return binding;
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, and throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
