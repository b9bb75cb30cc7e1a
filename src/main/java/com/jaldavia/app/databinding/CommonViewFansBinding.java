/*
 * Binds layout R.layout.G0, whose LinearLayout root holds an icon and three item/text pairs.
 * inflate creates the tree and passes it to bind. bind resolves each required child by id in a
 * fixed order and either returns the binding or throws, naming the first id that was not found.
 */
package com.jaldavia.app.databinding;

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

import com.jaldavia.app.R;

public final class CommonViewFansBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final ImageView iconImage;

  public final LinearLayout firstItem;

  public final TextView firstText;

  public final LinearLayout secondItem;

  public final TextView secondText;

  public final LinearLayout thirdItem;

  public final TextView thirdText;

  /**
   * Three LinearLayout and three TextView arguments share types, so a swapped position still
   * compiles but binds the wrong view. The order must match the call in bind, not the field order.
   */
  private CommonViewFansBinding(LinearLayout rootView, ImageView iconImage, LinearLayout firstItem,
      LinearLayout secondItem, LinearLayout thirdItem, TextView firstText, TextView secondText,
      TextView thirdText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.G0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonViewFansBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves id naming the failure. For example, if
      // only the second text is missing, the message reports R.id.h1.
      id = R.id.S;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.w0;
      LinearLayout firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.y0;
      LinearLayout secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      // Unlike firstItem and secondItem, thirdItem is not looked up. It is the root LinearLayout
      // cast directly, so it is the same object as rootView and throws ClassCastException for
      // another root type.
      LinearLayout thirdItem = (LinearLayout) rootView;

      id = R.id.c1;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.h1;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.o1;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // Reached only when all five child lookups succeed.
      return new CommonViewFansBinding((LinearLayout) rootView, iconImage, firstItem, secondItem,
          thirdItem, firstText, secondText, thirdText);
    }
    // getResourceName converts the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
