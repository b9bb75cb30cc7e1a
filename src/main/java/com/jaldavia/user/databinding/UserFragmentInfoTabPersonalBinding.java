/*
 * Binds the personal info tab layout, giving typed access to a LinearLayout row, an HonorItemView
 * and five numbered TextViews under a LinearLayout root. Both inflate overloads inflate the layout
 * and pass the tree to bind. bind resolves the ids in the same sequence as the fields, so text
 * views 3, 4 and 5 are checked before 1 and 2. The first id not found ends the search and is named
 * in a NullPointerException.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.user.R;
import com.jaldavia.user.main.honor.widget.HonorItemView;

/**
 * Binds layout user_fragment_info_tab_personal: a LinearLayout root holding the views its callers touch.
 */
public final class UserFragmentInfoTabPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as LinearLayout, so user_ll_info_pretty must be a LinearLayout, or a subclass of it,
   * in the layout.
   */
  @NonNull
  public final LinearLayout userLlInfoPretty;

  /**
   * Found under item_view and cast to HonorItemView, so the layout must use that custom class for
   * this id.
   */
  @NonNull
  public final HonorItemView itemView;

  /**
   * The five TextViews are stored in the order 3, 4, 5, 1, 2, matching both the constructor
   * parameters and the lookup order in bind.
   */
  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Parameter order must match the call at the end of bind exactly; every argument is a TextView,
   * so swapping two numbered views would still compile.
   */
  private UserFragmentInfoTabPersonalBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout userLlInfoPretty, @NonNull HonorItemView itemView, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.userLlInfoPretty = userLlInfoPretty;
    this.itemView = itemView;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment; the caller adds getRoot to a container itself.
   */
  @NonNull
  public static UserFragmentInfoTabPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentInfoTabPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and never attaches; the manual addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_fragment_info_tab_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentInfoTabPersonalBinding bind(@NonNull View rootView) {
    int id;
    // On each failed lookup, control leaves this labeled block with id set to the id that failed.
    missingId: {
      id = R.id.user_ll_info_pretty;
      LinearLayout userLlInfoPretty = ViewBindings.findChildViewById(rootView, id);
      if (userLlInfoPretty == null) {
        break missingId;
      }

      id = R.id.item_view;
      HonorItemView itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      // text_view3 is checked before text_view1, so if both are missing, the exception names
      // text_view3, not text_view1.
      id = R.id.text_view3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.text_view4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.text_view5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // text_view1 and text_view2 are searched only after text views 3 to 5 have all been found.
      id = R.id.text_view1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Constructed only after all seven lookups succeed; the root cast then needs a LinearLayout
      // at the top of the layout.
      return new UserFragmentInfoTabPersonalBinding((LinearLayout) rootView, userLlInfoPretty, itemView, textView3, textView4, textView5, textView1, textView2);
    }
    // Example: with user_ll_info_pretty found but item_view missing, id is R.id.item_view, and the
    // message carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
