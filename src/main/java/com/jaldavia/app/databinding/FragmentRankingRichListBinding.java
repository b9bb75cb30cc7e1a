/*
 * Wraps a layout whose LinearLayout root holds a ViewPager and a MagicIndicator, kept as final
 * fields. The inflate methods create the tree and delegate to bind. bind requires both children
 * and throws, naming the missing one, if either is absent.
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
import androidx.viewpager.widget.ViewPager;
import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;

/**
 * Binds layout fragment_ranking_rich_list: a LinearLayout root holding the views its callers touch.
 */
public final class FragmentRankingRichListBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from bind's argument after a LinearLayout cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final MagicIndicator indicator;

  /**
   * Private; created only by bind once both child views are known to exist.
   */
  private FragmentRankingRichListBinding(@NonNull LinearLayout rootView, @NonNull ViewPager pager, @NonNull MagicIndicator indicator) {
    this.rootView = rootView;
    this.pager = pager;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingRichListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingRichListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root comes back, and parent only shapes layout params. The
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ranking_rich_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingRichListBinding bind(@NonNull View rootView) {
    int id;
    // pager is checked before indicator. If both are missing, id stays at pager and that is the
    // name reported.
    missingId: {
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind got a root of another type.
      return new FragmentRankingRichListBinding((LinearLayout) rootView, pager, indicator);
    }
    // Resolves the remaining id to a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
