/*
 * Binds the gift-wall gift tab fragment layout. Its ConstraintLayout root holds a divider view, a
 * content ConstraintLayout, a RoundedImageView, a badge image, a SmartRefreshLayout, a gift
 * RecyclerView, and name, price and count texts. The inflate overloads create the tree and pass it
 * to bind. bind looks up the nine children in declaration order and either throws naming the first
 * missing one or hands them all to the private constructor, which stores them unchanged.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.user.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class UserFragmentGiftWallTabGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget under R.id.emptyDivider satisfies the lookup. The other
   * fields require their exact widget classes.
   */
  @NonNull
  public final View emptyDivider;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RoundedImageView giftImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView countText;

  private UserFragmentGiftWallTabGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull View emptyDivider, @NonNull ConstraintLayout contentLayout,
      @NonNull RoundedImageView giftImage, @NonNull ImageView badgeImage,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView giftList,
      @NonNull TextView nameText, @NonNull TextView priceText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.emptyDivider = emptyDivider;
    this.contentLayout = contentLayout;
    this.giftImage = giftImage;
    this.badgeImage = badgeImage;
    this.refreshLayout = refreshLayout;
    this.giftList = giftList;
    this.nameText = nameText;
    this.priceText = priceText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentGiftWallTabGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentGiftWallTabGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params because attachToRoot is false. Attaching
    // happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_fragment_gift_wall_tab_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentGiftWallTabGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups go in declaration order, emptyDivider first. If both badgeImage and giftList were
      // missing, the break fires at badgeImage with id holding R.id.badgeImage, so only that name
      // appears in the exception.
      id = R.id.emptyDivider;
      View emptyDivider = ViewBindings.findChildViewById(rootView, id);
      if (emptyDivider == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.giftImage;
      // The generic lookup casts to RoundedImageView at this assignment. A plain ImageView under
      // R.id.giftImage would throw ClassCastException rather than take the missing-view path.
      RoundedImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.giftList;
      RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null. The cast also requires the root
      // itself to be a ConstraintLayout.
      return new UserFragmentGiftWallTabGiftBinding((ConstraintLayout) rootView, emptyDivider,
          contentLayout, giftImage, badgeImage, refreshLayout, giftList, nameText, priceText,
          countText);
    }
    // Turns the failing id into its full resource name, for instance one ending in id/countText
    // when the last lookup failed, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
