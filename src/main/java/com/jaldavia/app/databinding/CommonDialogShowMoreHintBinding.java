/*
 * Holds a RelativeLayout root and three text views as a ViewBinding; the private constructor
 * stores the references as given, without any lookup or null check.
 */
package com.jaldavia.app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonDialogShowMoreHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  private CommonDialogShowMoreHintBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textOne, @NonNull TextView textThree, @NonNull TextView textTwo) {
    // Instances can be created only inside this class, since the constructor is private.
    this.rootView = rootView;
    this.textOne = textOne;
    this.textThree = textThree;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
