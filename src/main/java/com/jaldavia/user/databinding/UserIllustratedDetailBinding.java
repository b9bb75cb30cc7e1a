/*
 * Binds a FrameLayout-rooted layout and keeps typed references to its images, scroll container,
 * text views and linear and relative layouts, plus a nested binding for an included rank item.
 * inflate inflates R.layout.user_illustrated_detail and hands the root to bind. bind resolves
 * fifteen views in a fixed order and stops at the first missing one with a NullPointerException
 * naming its id. The rank item's view is wrapped in its own binding before construction. Two more
 * fields, navBackIv and contentSV, are looked up by the constructor itself rather than by bind.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.mobile.ui.widget.SpannableTextView;
import com.jaldavia.user.R;

public final class UserIllustratedDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView imageSecondary;

  @NonNull
  public final SpannableTextView spannableText;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final RelativeLayout relativeFirst;

  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final LinearLayout linearSecond;

  /**
   * Holds the binding for the included rank layout rather than its root view; its root is reached
   * through rankItem.getRoot().
   */
  @NonNull
  public final UserItemIllustratedRankBinding rankItem;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final RelativeLayout relativeSecond;

  @NonNull
  public final LinearLayout linearThird;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final LinearLayout linearFourth;

  /**
   * Filled by the constructor through findViewById on the root for R.id.nav_back_iv; bind's
   * missing-view check does not cover it.
   */
  @NonNull
  public final android.widget.ImageView navBackIv;

  /**
   * Filled the same way as navBackIv, but from R.id.content_sv. It is typed as the platform
   * ScrollView, separate from the NestedScrollView held in scrollView.
   */
  @NonNull
  public final android.widget.ScrollView contentSV;

  private UserIllustratedDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageTop, @NonNull NestedScrollView scrollView,
      @NonNull ImageView imageSecondary, @NonNull SpannableTextView spannableText,
      @NonNull TextView textFirst, @NonNull RelativeLayout relativeFirst,
      @NonNull LinearLayout linearFirst, @NonNull TextView textSecond,
      @NonNull LinearLayout linearSecond, @NonNull UserItemIllustratedRankBinding rankItem,
      @NonNull TextView textThird, @NonNull RelativeLayout relativeSecond,
      @NonNull LinearLayout linearThird, @NonNull ImageView imageThird,
      @NonNull LinearLayout linearFourth) {
    this.rootView = rootView;
    // findViewById searches the root and its descendants, so these two resolve against the same
    // tree that bind already checked. A view of a different class under either id fails the
    // implicit cast on assignment.
    this.navBackIv = rootView.findViewById(R.id.nav_back_iv);
    this.contentSV = rootView.findViewById(R.id.content_sv);
    this.imageTop = imageTop;
    this.scrollView = scrollView;
    this.imageSecondary = imageSecondary;
    this.spannableText = spannableText;
    this.textFirst = textFirst;
    this.relativeFirst = relativeFirst;
    this.linearFirst = linearFirst;
    this.textSecond = textSecond;
    this.linearSecond = linearSecond;
    this.rankItem = rankItem;
    this.textThird = textThird;
    this.relativeSecond = relativeSecond;
    this.linearThird = linearThird;
    this.imageThird = imageThird;
    this.linearFourth = linearFourth;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserIllustratedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserIllustratedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root. A true attachToParent
    // needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.user_illustrated_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserIllustratedDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the missing view's id for the
    // message built after the block.
    missingId: {
      id = R.id.illustrated_image_top;
      ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.illustrated_scroll_view;
      // findChildViewById is generic, so its result is assigned directly as a NestedScrollView; a
      // view of another class under this id fails with ClassCastException.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.illustrated_image_secondary;
      ImageView imageSecondary = ViewBindings.findChildViewById(rootView, id);
      if (imageSecondary == null) {
        break missingId;
      }

      id = R.id.illustrated_spannable_text;
      SpannableTextView spannableText = ViewBindings.findChildViewById(rootView, id);
      if (spannableText == null) {
        break missingId;
      }

      id = R.id.illustrated_text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.illustrated_relative_first;
      RelativeLayout relativeFirst = ViewBindings.findChildViewById(rootView, id);
      if (relativeFirst == null) {
        break missingId;
      }

      id = R.id.illustrated_linear_first;
      LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearFirst == null) {
        break missingId;
      }

      id = R.id.illustrated_text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.illustrated_linear_second;
      LinearLayout linearSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearSecond == null) {
        break missingId;
      }

      id = R.id.illustrated_rank_item;
      // Looked up as a plain View because it is the root of an included layout. It is then passed
      // to UserItemIllustratedRankBinding.bind so that the included layout gets a binding of its
      // own.
      View rankItem = ViewBindings.findChildViewById(rootView, id);
      if (rankItem == null) {
        break missingId;
      }
      // This runs before textThird is checked, so the included layout is bound even when a later
      // lookup then fails.
      UserItemIllustratedRankBinding binding_rankItem = UserItemIllustratedRankBinding.bind(rankItem);

      id = R.id.illustrated_text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.illustrated_relative_second;
      RelativeLayout relativeSecond = ViewBindings.findChildViewById(rootView, id);
      if (relativeSecond == null) {
        break missingId;
      }

      id = R.id.illustrated_linear_third;
      LinearLayout linearThird = ViewBindings.findChildViewById(rootView, id);
      if (linearThird == null) {
        break missingId;
      }

      id = R.id.illustrated_image_third;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.illustrated_linear_fourth;
      LinearLayout linearFourth = ViewBindings.findChildViewById(rootView, id);
      if (linearFourth == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, and the constructor then also resolves navBackIv and
      // contentSV from it.
      return new UserIllustratedDetailBinding((FrameLayout) rootView, imageTop, scrollView,
          imageSecondary, spannableText, textFirst, relativeFirst, linearFirst, textSecond,
          linearSecond, binding_rankItem, textThird, relativeSecond, linearThird, imageThird,
          linearFourth);
    }
    // Reports the first id that could not be found, such as package:id/illustrated_rank_item when
    // the included rank view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
