/*
 * Binds a LinearLayout root and four children, three TextViews and an ImageView, for a medal
 * dialog. bind only checks the root for null and casts it. The constructor then fills each field
 * with rootView.findViewById.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.jaldavia.user.R;

/**
 * Binds layout user_dialog_fragment_medal_keep: a LinearLayout root holding the views its callers touch.
 */
public final class UserDialogFragmentMedalKeepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.ImageView ivMedal;

  @NonNull
  public final android.widget.TextView tvLevel;

  @NonNull
  public final android.widget.TextView tvCountdown;

  /**
   * findViewById on the root also matches the root itself, and each field takes the first view in
   * the tree with that id.
   */
  private UserDialogFragmentMedalKeepBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.tvDesc = rootView.findViewById(R.id.tv_desc);
    this.ivMedal = rootView.findViewById(R.id.iv_medal);
    this.tvLevel = rootView.findViewById(R.id.tv_level);
    this.tvCountdown = rootView.findViewById(R.id.tv_countdown);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogFragmentMedalKeepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogFragmentMedalKeepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_dialog_fragment_medal_keep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogFragmentMedalKeepBinding bind(@NonNull View rootView) {
    // A null root raises NullPointerException with the message rootView; a root that is not a
    // LinearLayout raises ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new UserDialogFragmentMedalKeepBinding((LinearLayout) rootView);
  }
}
