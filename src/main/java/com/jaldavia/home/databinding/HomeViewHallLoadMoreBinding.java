/*
 * Holds final references to a FrameLayout root and its children: content and container frames, a
 * LinearLayout, a ProgressBar and a TextView. The private constructor only stores the views it is
 * given. getRoot returns the root frame for attaching or display, and the other public fields are
 * read directly by callers.
 */
package com.jaldavia.home.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeViewHallLoadMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView text;

  private HomeViewHallLoadMoreBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content,
      @NonNull FrameLayout container, @NonNull LinearLayout layout,
      @NonNull ProgressBar progressBar, @NonNull TextView text) {
    this.rootView = rootView;
    this.content = content;
    this.container = container;
    this.layout = layout;
    this.progressBar = progressBar;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
