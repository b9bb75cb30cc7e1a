/*
 * Inflates or wraps a layout holding an AdvancedTextView and a LightTextView under a FrameLayout
 * root. inflate builds the tree and passes it to bind. bind finds both children by ID or throws a
 * NullPointerException naming the first one missing.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.AdvancedTextView;
import com.jaldavia.mobile.ui.widget.LightTextView;

public final class CommonMultextLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdvancedTextView advancedText;

  @NonNull
  public final LightTextView lightText;

  private CommonMultextLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AdvancedTextView advancedText, @NonNull LightTextView lightText) {
    this.rootView = rootView;
    this.advancedText = advancedText;
    this.lightText = lightText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonMultextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the parent only supplies layout params; the view is added below
    // only when attachToParent is true, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.common_multext_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonMultextLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.multext_advanced_text;
      // If this ID sits on a view of another type, the cast throws ClassCastException rather than
      // the missing-view error below.
      AdvancedTextView advancedText = (AdvancedTextView) ViewBindings.findChildViewById(rootView, id);
      if (advancedText == null) {
        break missingId;
      }

      id = R.id.multext_light_text;
      LightTextView lightText = (LightTextView) ViewBindings.findChildViewById(rootView, id);
      if (lightText == null) {
        break missingId;
      }

      return new CommonMultextLayoutBinding((FrameLayout) rootView, advancedText, lightText);
    }
    // Reached only through a break. For example, a present advanced text but a missing light text
    // reports the full resource name ending in multext_light_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
