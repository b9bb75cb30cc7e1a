/*
 * Binds the verify-code type dialog layout, whose ConstraintLayout root holds an icon, a
 * RecyclerView of types, a title, a description and a close view. Both inflate overloads lead into
 * bind, which checks four children by id before calling the private constructor. The constructor
 * looks up the close view separately.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.user.R;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class UserDialogVerifyCodeTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView typeList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final android.widget.ImageView ivClose;

  private UserDialogVerifyCodeTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull RecyclerView typeList, @NonNull TextView titleText,
      @NonNull TextView descText) {
    this.rootView = rootView;
    // Found with findViewById on the root and not checked by bind, so bind does not require
    // R.id.iv_close to be present.
    this.ivClose = rootView.findViewById(R.id.iv_close);
    this.iconImage = iconImage;
    this.typeList = typeList;
    this.titleText = titleText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogVerifyCodeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogVerifyCodeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_dialog_verify_code_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogVerifyCodeTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The ids do not follow the field names here: iconImage comes from R.id.verifyCodeTypeIcon
      // and titleText from R.id.verifyCodeTypeTitle. Layout edits must keep those ids.
      id = R.id.verifyCodeTypeIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.typeList;
      RecyclerView typeList = ViewBindings.findChildViewById(rootView, id);
      if (typeList == null) {
        break missingId;
      }

      id = R.id.verifyCodeTypeTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Any other root type given
      // to bind throws ClassCastException here, after all four lookups pass.
      return new UserDialogVerifyCodeTypeBinding((ConstraintLayout) rootView, iconImage, typeList,
          titleText, descText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
