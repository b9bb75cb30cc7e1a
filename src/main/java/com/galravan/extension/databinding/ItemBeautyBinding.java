/*
 * Holds the four required child views of a single beauty list item, with a LinearLayout as root.
 * inflate inflates the item layout, attaches it by hand only on request, and passes the root to
 * bind. bind resolves rate, icon, icon border and name in that order and throws on the first
 * missing id instead of returning a partial binding.
 */
package com.galravan.extension.databinding;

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

import com.galravan.extension.R;

public final class ItemBeautyBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the item layout's top element must be one or a
   * ClassCastException follows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rate;

  @NonNull
  public final ImageView type2Icon;

  @NonNull
  public final ImageView type2IconBorder;

  @NonNull
  public final TextView type2Name;

  private ItemBeautyBinding(@NonNull LinearLayout rootView, @NonNull TextView rate,
      @NonNull ImageView type2Icon, @NonNull ImageView type2IconBorder,
      @NonNull TextView type2Name) {
    this.rootView = rootView;
    this.rate = rate;
    this.type2Icon = type2Icon;
    this.type2IconBorder = type2IconBorder;
    this.type2Name = type2Name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; with attachToParent true, a null parent makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeautyBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup: if rate and type2_icon exist but type2_icon_border does
    // not, the break leaves id at R.id.type2_icon_border.
    missingId: {
      id = R.id.rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.type2_icon;
      ImageView type2Icon = ViewBindings.findChildViewById(rootView, id);
      if (type2Icon == null) {
        break missingId;
      }

      id = R.id.type2_icon_border;
      ImageView type2IconBorder = ViewBindings.findChildViewById(rootView, id);
      if (type2IconBorder == null) {
        break missingId;
      }

      id = R.id.type2_name;
      TextView type2Name = ViewBindings.findChildViewById(rootView, id);
      if (type2Name == null) {
        break missingId;
      }

      return new ItemBeautyBinding((LinearLayout) rootView, rate, type2Icon, type2IconBorder,
          type2Name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
