package com.app.couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.app.couple.R;

/**
 * Binds layout couple_dialog_fragment_check: a LinearLayout root holding the views its callers touch.
 */
public final class CoupleDialogFragmentCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CoupleDialogFragmentCheckBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleDialogFragmentCheckBinding c(@NonNull LayoutInflater inflater) {
    return c(inflater, null, false);
  }

  @NonNull
  public static CoupleDialogFragmentCheckBinding c(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.couple_dialog_fragment_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleDialogFragmentCheckBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new CoupleDialogFragmentCheckBinding((LinearLayout) rootView);
  }
}
