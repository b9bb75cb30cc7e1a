/*
 * Inflates and binds the home_view_comment_content_translate layout. Its LinearLayout root holds a
 * translate icon, two layouts with their texts, and three further views: llTranslate, tvContent
 * and a tag layout. inflate builds the tree and calls bind. bind looks up each of the eight
 * children in a fixed order and either returns an instance holding them all or throws, naming the
 * first id it could not find. Every view is required, so a layout that lacks any one of them
 * cannot be bound.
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

public final class HomeViewCommentContentTranslateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout originalLayout;

  @NonNull
  public final TextView originalText;

  @NonNull
  public final ImageView translateIcon;

  @NonNull
  public final LinearLayout translatedLayout;

  @NonNull
  public final TextView translatedText;

  /**
   * These three fields are required just like the others: bind fails if any of them is absent from
   * the layout.
   */
  @NonNull public final LinearLayout llTranslate;
  @NonNull public final TextView tvContent;
  @NonNull public final LinearLayout llTranslateGoogleTag;

  /**
   * The signature takes translateIcon first, then the two LinearLayouts, then the two TextViews,
   * then the three extra views. Same-typed arguments such as the two TextViews or the several
   * LinearLayouts can be swapped by position without a compile error.
   */
  private HomeViewCommentContentTranslateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView translateIcon, @NonNull LinearLayout originalLayout,
      @NonNull LinearLayout translatedLayout, @NonNull TextView originalText,
      @NonNull TextView translatedText, @NonNull LinearLayout llTranslate, @NonNull TextView tvContent, @NonNull LinearLayout llTranslateGoogleTag) {
    this.rootView = rootView;
    this.originalLayout = originalLayout;
    this.originalText = originalText;
    this.translateIcon = translateIcon;
    this.translatedLayout = translatedLayout;
    this.translatedText = translatedText;
    this.llTranslate = llTranslate;
    this.tvContent = tvContent;
    this.llTranslateGoogleTag = llTranslateGoogleTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static HomeViewCommentContentTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind casts to
    // LinearLayout. Attaching happens only through the explicit addView.
    View root = inflater.inflate(R.layout.home_view_comment_content_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated tree too, as long as each of the eight ids is present among the
   * root's descendants.
   */
  @NonNull
  public static HomeViewCommentContentTranslateBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block, with id still set to the failed id. For example,
    // if only tvContent is absent, control leaves at that check with id equal to R.id.tvContent,
    // and the message names that resource.
    missingId: {
      id = R.id.translate_icon;
      ImageView translateIcon = ViewBindings.findChildViewById(rootView, id);
      if (translateIcon == null) {
        break missingId;
      }

      id = R.id.original_layout;
      LinearLayout originalLayout = ViewBindings.findChildViewById(rootView, id);
      if (originalLayout == null) {
        break missingId;
      }

      id = R.id.translated_layout;
      LinearLayout translatedLayout = ViewBindings.findChildViewById(rootView, id);
      if (translatedLayout == null) {
        break missingId;
      }

      id = R.id.original_text;
      TextView originalText = ViewBindings.findChildViewById(rootView, id);
      if (originalText == null) {
        break missingId;
      }

      id = R.id.translated_text;
      TextView translatedText = ViewBindings.findChildViewById(rootView, id);
      if (translatedText == null) {
        break missingId;
      }

      // These three lookups run after the first five, so a layout missing both translate_icon and
      // llTranslate reports translate_icon. The error always names the earliest absent id in this
      // order.
      id = R.id.llTranslate; LinearLayout llTranslate = ViewBindings.findChildViewById(rootView, id); if (llTranslate == null) break missingId;
      id = R.id.tvContent; TextView tvContent = ViewBindings.findChildViewById(rootView, id); if (tvContent == null) break missingId;
      id = R.id.llTranslateGoogleTag; LinearLayout llTranslateGoogleTag = ViewBindings.findChildViewById(rootView, id); if (llTranslateGoogleTag == null) break missingId;

      // The cast requires a LinearLayout root; any other root type throws ClassCastException even
      // when every child was found.
      return new HomeViewCommentContentTranslateBinding((LinearLayout) rootView, translateIcon,
          originalLayout, translatedLayout, originalText, translatedText, llTranslate, tvContent, llTranslateGoogleTag);
    }
    // Resolves the failed id to its resource name for the exception message, so the error points
    // to the exact view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
