/*
 * Gives typed access to the R.layout.b2 tree, rooted in a LinearLayout. It holds an icon, three
 * inner LinearLayouts, an ExpandTextView for the original text, and two TextViews for translated
 * text and a translate action. inflate builds the tree detached, optionally attaches it, and then
 * calls bind. bind resolves seven ids in order and builds the binding only when all are found;
 * otherwise it throws, naming the first missing one. Because originalText is held as
 * ExpandTextView, callers can use that type's own methods without casting.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;
import com.jaldavia.home.moment.find.moment.ExpandTextView;

/**
 * Same ids as HomeViewMomentContentTranslateBinding, but originalText is an ExpandTextView. A
 * layout used with this binding must put that type at R.id.jb.
 */
public final class HomeViewMomentContentTranslateExpandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout originalLayout;

  @NonNull
  public final LinearLayout translateLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ExpandTextView originalText;

  @NonNull
  public final TextView translateText;

  @NonNull
  public final TextView translateActionText;

  private HomeViewMomentContentTranslateExpandBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull LinearLayout originalLayout,
      @NonNull LinearLayout translateLayout, @NonNull LinearLayout bottomLayout,
      @NonNull ExpandTextView originalText, @NonNull TextView translateText,
      @NonNull TextView translateActionText) {
    this.rootView = rootView;
    this.icon = icon;
    this.originalLayout = originalLayout;
    this.translateLayout = translateLayout;
    this.bottomLayout = bottomLayout;
    this.originalText = originalText;
    this.translateText = translateText;
    this.translateActionText = translateActionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeViewMomentContentTranslateExpandBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against the parent but not attached. The parent supplies layout params,
    // and the call returns the new root rather than the parent, which bind requires. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.b2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeViewMomentContentTranslateExpandBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break on null leaves it pointing at the absent view. For
    // example, if R.id.Ib alone were missing, the first five views would be found and the
    // exception would name R.id.Ib.
    missingId: {
      id = R.id.P8;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.i9;
      LinearLayout originalLayout = ViewBindings.findChildViewById(rootView, id);
      if (originalLayout == null) {
        break missingId;
      }

      id = R.id.k9;
      LinearLayout translateLayout = ViewBindings.findChildViewById(rootView, id);
      if (translateLayout == null) {
        break missingId;
      }

      id = R.id.l9;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.jb;
      // The variable's type makes the generic lookup cast to ExpandTextView. A view at R.id.jb of
      // another class therefore fails here with ClassCastException. The null check below only
      // covers the case where no view has this id.
      ExpandTextView originalText = ViewBindings.findChildViewById(rootView, id);
      if (originalText == null) {
        break missingId;
      }

      id = R.id.Ib;
      TextView translateText = ViewBindings.findChildViewById(rootView, id);
      if (translateText == null) {
        break missingId;
      }

      id = R.id.Jb;
      TextView translateActionText = ViewBindings.findChildViewById(rootView, id);
      if (translateActionText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order. The
      // root must be a LinearLayout, or this cast throws after every lookup has already succeeded.
      return new HomeViewMomentContentTranslateExpandBinding((LinearLayout) rootView, icon,
          originalLayout, translateLayout, bottomLayout, originalText, translateText,
          translateActionText);
    }
    // getResourceName turns the id of the first failed lookup into its package:type/entry name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
