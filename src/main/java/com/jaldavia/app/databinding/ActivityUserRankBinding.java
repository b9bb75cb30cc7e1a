/*
 * Builds a typed holder for a layout rooted at a ConstraintLayout. The layout holds an image, two
 * divider views, two LinearLayouts, a MagicIndicator and a ViewPager. The inflate overloads create
 * the view tree and pass it to bind, which resolves each child by ID in a fixed order. A failed
 * lookup ends bind with a NullPointerException that names the missing view. The headerLayout field
 * does not come from a lookup: it is the root view itself.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;

public final class ActivityUserRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final LinearLayout rankLayout;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ViewPager rankPager;

  private ActivityUserRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ConstraintLayout headerLayout,
      @NonNull View headerDivider, @NonNull LinearLayout tabContainer,
      @NonNull MagicIndicator tabIndicator, @NonNull LinearLayout rankLayout,
      @NonNull View bottomDivider, @NonNull ViewPager rankPager) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.headerLayout = headerLayout;
    this.headerDivider = headerDivider;
    this.tabContainer = tabContainer;
    this.tabIndicator = tabIndicator;
    this.rankLayout = rankLayout;
    this.bottomDivider = bottomDivider;
    this.rankPager = rankPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attaching is done here with addView only when requested, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.w, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserRankBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below with the ID of the first missing view.
    int id;
    // id is reassigned just before each lookup, so on a break it holds the ID of the view that was
    // not found, and later lookups are skipped. For example, if the MagicIndicator is absent, the
    // two LinearLayouts after it are never searched.
    missingId: {
      id = R.id.g;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // Takes the root itself, so no lookup or null check is needed here, and headerLayout and
      // getRoot return the same object.
      ConstraintLayout headerLayout = (ConstraintLayout) rootView;

      id = R.id.D2;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.H3;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.n4;
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.H5;
      LinearLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.N8;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.Cb;
      ViewPager rankPager = ViewBindings.findChildViewById(rootView, id);
      if (rankPager == null) {
        break missingId;
      }

      // Reached only after all six child lookups succeed. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityUserRankBinding((ConstraintLayout) rootView, backgroundImage, headerLayout,
          headerDivider, tabContainer, tabIndicator, rankLayout, bottomDivider, rankPager);
    }
    // Converts the ID of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
