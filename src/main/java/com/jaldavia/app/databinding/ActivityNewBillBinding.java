/*
 * Holds a typed reference to the single required view of the activity_new_bill layout, a
 * NoScrollViewPager under a LinearLayout root. The inflate overloads inflate the layout detached,
 * add it to the parent when asked, and pass the root to bind. bind resolves bill_pager and throws
 * a NullPointerException naming it if it is absent.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.me.bills.view.NoScrollViewPager;

/**
 * The fields are final, so the pager reference stays fixed once bind has returned.
 */
public final class ActivityNewBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * NoScrollViewPager is the app's own pager class; the layout must declare that exact class, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  private ActivityNewBillBinding(@NonNull LinearLayout rootView,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view as the return value; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_new_bill, parent, false);
    // A true flag with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewBillBinding bind(@NonNull View rootView) {
    // Breaks out to the error path when the required view is missing.
    int id;
    // With only one lookup, the error path can only ever report bill_pager.
    missingId: {
      id = R.id.bill_pager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityNewBillBinding((LinearLayout) rootView, viewPager);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
