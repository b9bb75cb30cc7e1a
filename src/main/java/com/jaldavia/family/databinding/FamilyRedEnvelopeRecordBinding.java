/*
 * Ties a record screen's indicator, toolbar and ViewPager to typed fields. inflate builds the view
 * tree and passes it to bind, which looks up the three children by id in a fixed order. bind stops
 * at the first one it can't find and throws, so a binding it returns never holds a null view.
 */
package com.jaldavia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jaldavia.family.R;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.ui.BaseToolBar;

public final class FamilyRedEnvelopeRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final ViewPager pager;

  private FamilyRedEnvelopeRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull BaseToolBar toolbar, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.toolbar = toolbar;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyRedEnvelopeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the new root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyRedEnvelopeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand afterwards. This way the returned view is
    // the layout's own root, which bind then casts. Asking to attach while parent is null throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.D, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyRedEnvelopeRecordBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id it just searched
    // for. The exception below then names exactly the view that was missing.
    missingId: {
      id = R.id.r1;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.P1;
      BaseToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.T1;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new FamilyRedEnvelopeRecordBinding((RelativeLayout) rootView, indicator, toolbar,
          pager);
    }
    // Converts the numeric id into its full resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
