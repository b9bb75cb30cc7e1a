/*
 * Binds the text message item layout, which is also nested in the robot item through its include.
 * inflate builds the tree from the layout resource, and bind resolves nine views beneath a
 * RelativeLayout root: the body text, a translated text with its container, icon, label and split
 * line, a background and a support layout, and a tip text. The root is kept twice, as rootView and
 * as rlContainer. All fields are final and set once, so the holder reflects the tree only as it
 * was when bound.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimMessageItemTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clTranslateIn;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayout llSupport;

  /**
   * Typed as plain View, so the lookup accepts any view type under this id.
   */
  @NonNull
  public final View llTranslateSplitLine;

  @NonNull
  public final TextView nimMessageItemTextBody;

  @NonNull
  public final TextView nimMessageItemTextBodyTranslate;

  /**
   * Same object as the root; bind assigns it without a lookup.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView tvTranslate;

  private NimMessageItemTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clTranslateIn, @NonNull ImageView ivTranslate,
      @NonNull LinearLayout llBackground, @NonNull LinearLayout llSupport,
      @NonNull View llTranslateSplitLine, @NonNull TextView nimMessageItemTextBody,
      @NonNull TextView nimMessageItemTextBodyTranslate, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tipText, @NonNull TextView tvTranslate) {
    this.rootView = rootView;
    this.clTranslateIn = clTranslateIn;
    this.ivTranslate = ivTranslate;
    this.llBackground = llBackground;
    this.llSupport = llSupport;
    this.llTranslateSplitLine = llTranslateSplitLine;
    this.nimMessageItemTextBody = nimMessageItemTextBody;
    this.nimMessageItemTextBodyTranslate = nimMessageItemTextBodyTranslate;
    this.rlContainer = rlContainer;
    this.tipText = tipText;
    this.tvTranslate = tvTranslate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView only on request lets parent supply
    // layout params without automatic attachment; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.nim_message_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first and breaks at the first null, so later views are never searched.
      // For example, if iv_translate is absent, ll_background through tv_translate are skipped and
      // the error names iv_translate.
      id = R.id.cl_translate_in;
      ConstraintLayout clTranslateIn = ViewBindings.findChildViewById(rootView, id);
      if (clTranslateIn == null) {
        break missingId;
      }

      id = R.id.iv_translate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.ll_background;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.ll_support;
      LinearLayout llSupport = ViewBindings.findChildViewById(rootView, id);
      if (llSupport == null) {
        break missingId;
      }

      id = R.id.ll_translate_split_line;
      View llTranslateSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (llTranslateSplitLine == null) {
        break missingId;
      }

      id = R.id.nim_message_item_text_body;
      TextView nimMessageItemTextBody = ViewBindings.findChildViewById(rootView, id);
      if (nimMessageItemTextBody == null) {
        break missingId;
      }

      id = R.id.nim_message_item_text_body_translate;
      TextView nimMessageItemTextBodyTranslate = ViewBindings.findChildViewById(rootView, id);
      if (nimMessageItemTextBodyTranslate == null) {
        break missingId;
      }

      // The root is reused as rlContainer, with no id or null check; it must be a RelativeLayout
      // or this cast throws ClassCastException.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      return new NimMessageItemTextBinding((RelativeLayout) rootView, clTranslateIn, ivTranslate,
          llBackground, llSupport, llTranslateSplitLine, nimMessageItemTextBody,
          nimMessageItemTextBodyTranslate, rlContainer, tipText, tvTranslate);
    }
    // id holds the step that failed, so the resource name printed is that of the first missing
    // view in search order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
