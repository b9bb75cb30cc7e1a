/*
 * Wraps a ranking page layout with a LinearLayout root and eight children held as final fields.
 * These are a RankHeadViewNew, a SmartRefreshLayout, two LinearLayouts, a RecyclerView and three
 * TextViews. Both inflate overloads end in bind, which looks up each child by id. bind returns a
 * binding only if every child is found and otherwise throws with the first missing name.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.rank.view.RankHeadViewNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds layout fragment_ranking_rich_item: a LinearLayout root holding the views its callers touch.
 */
public final class FragmentRankingRichItemBinding implements ViewBinding {
  /**
   * Private root kept for getRoot; bind fills it with its argument cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RankHeadViewNew headView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView footerText;

  /**
   * Only bind calls this, with views that have each passed a null check.
   */
  private FragmentRankingRichItemBinding(@NonNull LinearLayout rootView, @NonNull RankHeadViewNew headView, @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout secondLayout, @NonNull RecyclerView recyclerView, @NonNull LinearLayout firstLayout, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.headView = headView;
    this.refreshLayout = refreshLayout;
    this.secondLayout = secondLayout;
    this.recyclerView = recyclerView;
    this.firstLayout = firstLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingRichItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the new view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingRichItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root rather than the parent. The addView
    // that follows dereferences parent, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ranking_rich_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingRichItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups start at head_view and end at footer_text, and the first null breaks out. If both
    // second_layout and title_text are missing, only second_layout is reported, because id is not
    // updated after the break.
    missingId: {
      id = R.id.head_view;
      // The assignment casts the generic result; a view with this id that is not a RankHeadViewNew
      // throws ClassCastException here.
      RankHeadViewNew headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only after all eight children are found; the root cast requires a LinearLayout.
      return new FragmentRankingRichItemBinding((LinearLayout) rootView, headView, refreshLayout, secondLayout, recyclerView, firstLayout, subtitleText, titleText, footerText);
    }
    // Turns the id of the first missing view into its resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
