/*
 * Binding whose layout root is a plain View with no child references; it only stores that root and
 * returns it from getRoot.
 */
package com.jaldavia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LyBaseLineXBinding implements ViewBinding {
  @NonNull
  private final View root;

  private LyBaseLineXBinding(@NonNull View root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
