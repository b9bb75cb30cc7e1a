/*
 * Inflates the couple_activity_sweet_house layout and binds its one required view, titleBar, a
 * TitleBar. The inflate factories build the layout and pass its root to bind, which throws when
 * title_bar is absent.
 */
package com.app.couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.couple.R;
import com.jaldavia.mobile.base.view.TitleBar;

/**
 * Binds layout couple_activity_sweet_house: a LinearLayout root holding the views its callers touch.
 */
public final class CoupleActivitySweetHouseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  private CoupleActivitySweetHouseBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleActivitySweetHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupleActivitySweetHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false takes the parent's layout params without adding the view; the add
    // follows, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.couple_activity_sweet_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleActivitySweetHouseBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block keeps the id of the failed lookup so that the code after it can name the
    // missing view.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new CoupleActivitySweetHouseBinding((LinearLayout) rootView, titleBar);
    }
    // getResourceName gives the full resource name of the missing id for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
