/*
 * Typed holder for a CoordinatorLayout root and seven views: two EditTexts, a FrameLayout, a
 * second CoordinatorLayout, a toolbar and two TextViews. The fields are final and set once by the
 * private constructor, and getRoot returns the root with its concrete type.
 */
package com.jaldavia.app.databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.ui.BaseToolBar;

public final class ActivityModifyInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText nicknameInput;

  @NonNull
  public final EditText signatureInput;

  @NonNull
  public final FrameLayout avatarContainer;

  /**
   * Kept apart from rootView although both are CoordinatorLayouts; the constructor does not check
   * whether they are the same view.
   */
  @NonNull
  public final CoordinatorLayout bodyLayout;

  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextView birthdayText;

  private ActivityModifyInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText nicknameInput, @NonNull EditText signatureInput,
      @NonNull FrameLayout avatarContainer, @NonNull CoordinatorLayout bodyLayout,
      @NonNull BaseToolBar toolbar, @NonNull TextView genderText, @NonNull TextView birthdayText) {
    this.rootView = rootView;
    this.nicknameInput = nicknameInput;
    this.signatureInput = signatureInput;
    this.avatarContainer = avatarContainer;
    this.bodyLayout = bodyLayout;
    this.toolbar = toolbar;
    this.genderText = genderText;
    this.birthdayText = birthdayText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
