/*
 * Holds typed references to the views of the home_fragment_tab_live layout, so callers use fields
 * instead of repeated id lookups. inflate builds the view tree from the layout and hands its root
 * to bind. bind looks up each required child by id in a fixed order and passes them all to the
 * private constructor. The fields are final and set once, so a binding reflects the single tree it
 * was bound to. If any required view is absent, bind throws instead of returning a partial
 * binding, and the root must be a CoordinatorLayout for its cast to succeed.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jaldavia.app.databinding.LayoutRetryViewBinding;
import com.jaldavia.home.R;
import com.jaldavia.home.home.hall.live.widget.LiveFloatView;
import com.jaldavia.mobile.ui.widget.Banner;
import com.jaldavia.mobile.ui.widget.MultiTextView;
import com.flyco.roundview.RoundFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class HomeFragmentTabLiveBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; it is the same object
   * passed to bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LiveFloatView liveFloatView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout centerFrame;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final ImageView sixthImage;

  @NonNull
  public final ImageView seventhImage;

  @NonNull
  public final RoundFrameLayout roundFrameLayout;

  /**
   * A nested binding rather than a plain view: bind builds it with LayoutRetryViewBinding.bind
   * over the view found under live_retry_view, so the retry layout's children are reached through
   * it and not through this class.
   */
  @NonNull
  public final LayoutRetryViewBinding retryView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MultiTextView multiTextView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself only stores references and does no checks.
   */
  private HomeFragmentTabLiveBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Banner banner,
      @NonNull LiveFloatView liveFloatView, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FrameLayout leftFrame, @NonNull FrameLayout centerFrame,
      @NonNull FrameLayout rightFrame, @NonNull FrameLayout footerFrame,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage, @NonNull ImageView fifthImage, @NonNull ImageView sixthImage,
      @NonNull ImageView seventhImage, @NonNull RoundFrameLayout roundFrameLayout,
      @NonNull LayoutRetryViewBinding retryView, @NonNull LinearLayout topLayout,
      @NonNull LinearLayout middleLayout, @NonNull LinearLayout bottomLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull MultiTextView multiTextView, @NonNull TextView titleText,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.liveFloatView = liveFloatView;
    this.collapsingToolbar = collapsingToolbar;
    this.leftFrame = leftFrame;
    this.centerFrame = centerFrame;
    this.rightFrame = rightFrame;
    this.footerFrame = footerFrame;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
    this.seventhImage = seventhImage;
    this.roundFrameLayout = roundFrameLayout;
    this.retryView = retryView;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.bottomLayout = bottomLayout;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.multiTextView = multiTextView;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  /**
   * Satisfies ViewBinding with the narrower CoordinatorLayout return type, so callers need no cast
   * to use coordinator-specific methods.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is passed to the inflater only so the root's LayoutParams can be built from it;
   * attachment happens here through addView, and only when asked. If attachToParent is true,
   * parent must be non-null, because parent.addView is called directly. Example: inflate(inflater,
   * container, false) returns a binding whose root is not yet attached.
   */
  @NonNull
  public static HomeFragmentTabLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the layout's own root; with true it would
    // return the parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.home_fragment_tab_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each view is looked up with ViewBindings.findChildViewById, which searches below rootView, in
   * the order the fields are declared. id is reassigned before each lookup, so when a lookup
   * returns null and breaks out, id still names the view that was missing.
   */
  @NonNull
  public static HomeFragmentTabLiveBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block is the single failure exit: any break skips the return and falls through
    // to the throw below, so the success path ends only with a fully populated binding.
    missingId: {
      id = R.id.live_app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.live_banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.live_float_view;
      LiveFloatView liveFloatView = ViewBindings.findChildViewById(rootView, id);
      if (liveFloatView == null) {
        break missingId;
      }

      id = R.id.live_collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.live_left_frame;
      FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = R.id.live_center_frame;
      FrameLayout centerFrame = ViewBindings.findChildViewById(rootView, id);
      if (centerFrame == null) {
        break missingId;
      }

      id = R.id.live_right_frame;
      FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = R.id.live_footer_frame;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = R.id.live_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.live_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.live_third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.live_fourth_image;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.live_fifth_image;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = R.id.live_sixth_image;
      ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      id = R.id.live_seventh_image;
      ImageView seventhImage = ViewBindings.findChildViewById(rootView, id);
      if (seventhImage == null) {
        break missingId;
      }

      id = R.id.live_round_frame_layout;
      RoundFrameLayout roundFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundFrameLayout == null) {
        break missingId;
      }

      id = R.id.live_retry_view;
      // Fetched as a plain View and handed to LayoutRetryViewBinding.bind at once. That nested
      // bind runs before the remaining lookups, so it happens even if a later view such as
      // live_top_layout turns out to be missing.
      View retryView = ViewBindings.findChildViewById(rootView, id);
      if (retryView == null) {
        break missingId;
      }
      LayoutRetryViewBinding binding_retryView = LayoutRetryViewBinding.bind(retryView);

      id = R.id.live_top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.live_middle_layout;
      LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.live_bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.live_nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.live_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.live_multi_text_view;
      MultiTextView multiTextView = ViewBindings.findChildViewById(rootView, id);
      if (multiTextView == null) {
        break missingId;
      }

      id = R.id.live_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.live_view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; any other root type throws
      // ClassCastException here instead of the missing-view error. The arguments follow the
      // constructor's parameter order exactly.
      return new HomeFragmentTabLiveBinding((CoordinatorLayout) rootView, appBarLayout, banner,
          liveFloatView, collapsingToolbar, leftFrame, centerFrame, rightFrame, footerFrame,
          firstImage, secondImage, thirdImage, fourthImage, fifthImage, sixthImage, seventhImage,
          roundFrameLayout, binding_retryView, topLayout, middleLayout, bottomLayout,
          nestedScrollView, recyclerView, multiTextView, titleText, viewPager);
    }
    // getResourceName turns the integer id into its full resource name, so a missing banner
    // produces a message ending in id/live_banner rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so the failure shows up at bind time rather
    // than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
