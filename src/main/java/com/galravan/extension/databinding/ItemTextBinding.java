/*
 * Binds the item_text layout. inflate builds the view tree, optionally attaches it to a parent,
 * then hands it to bind. bind looks up the one required child by resource ID and wraps the root
 * LinearLayout together with it. If that child is absent, bind throws with the resource name
 * instead of returning a partial binding.
 */
package com.galravan.extension.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravan.extension.R;
import com.galravan.view_can_select.TextViewCanSelect;

public final class ItemTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCanSelect type1Name;

  private ItemTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCanSelect type1Name) {
    this.rootView = rootView;
    this.type1Name = type1Name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root afterwards, so the view is attached at
    // most once. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to the error path below, where id still
    // holds the ID that was not found.
    missingId: {
      id = R.id.type1_name;
      TextViewCanSelect type1Name = ViewBindings.findChildViewById(rootView, id);
      if (type1Name == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemTextBinding((LinearLayout) rootView, type1Name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
