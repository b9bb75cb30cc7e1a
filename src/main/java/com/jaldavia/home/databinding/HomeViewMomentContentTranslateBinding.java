/*
 * Gives typed access to the R.layout.a2 tree, rooted in a LinearLayout. It holds an icon, three
 * inner LinearLayouts, and three TextViews for original text, translated text and a translate
 * action. inflate builds the tree detached, attaches it if asked, and passes it to bind. bind
 * checks seven ids in a fixed order and builds the binding only when every one is present;
 * otherwise it throws, naming the first absent id.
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

public final class HomeViewMomentContentTranslateBinding implements ViewBinding {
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
  public final TextView originalText;

  @NonNull
  public final TextView translateText;

  @NonNull
  public final TextView translateActionText;

  private HomeViewMomentContentTranslateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull LinearLayout originalLayout,
      @NonNull LinearLayout translateLayout, @NonNull LinearLayout bottomLayout,
      @NonNull TextView originalText, @NonNull TextView translateText,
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
  public static HomeViewMomentContentTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against the parent but not attached, so the parent can still supply
    // layout params. LayoutInflater then returns the new root rather than the parent, and that
    // root is what bind needs. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.a2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeViewMomentContentTranslateBinding bind(@NonNull View rootView) {
    int id;
    // Here is a trace of the error path. If R.id.k9 were absent, icon and originalLayout would be
    // found first. id would then be set to R.id.k9, its lookup would return null, and the break
    // would leave the block with id still R.id.k9. That makes the exception name that view.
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

      // This binding expects a plain TextView at R.id.jb. The expand variant expects
      // ExpandTextView at the same id, and that is the only type difference between the two.
      id = R.id.jb;
      // The found view is cast only to TextView, so any TextView or subclass at this id passes. A
      // view of an unrelated class fails with ClassCastException, not the missing-view exception.
      TextView originalText = ViewBindings.findChildViewById(rootView, id);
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

      // Arguments follow the constructor's parameter order, which matches the lookup order. Four
      // of the seven are TextViews or LinearLayouts, so a same-type swap would compile but
      // misbind. The root must be a LinearLayout for the cast.
      return new HomeViewMomentContentTranslateBinding((LinearLayout) rootView, icon,
          originalLayout, translateLayout, bottomLayout, originalText, translateText,
          translateActionText);
    }
    // At this point id holds the first id whose lookup returned null. getResourceName converts it
    // to a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
