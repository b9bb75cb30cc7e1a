/*
 * Binds the two total texts of the red envelope total info header, one for the count and one for
 * the amount, rooted at a RelativeLayout. inflate loads the layout and passes the root to bind,
 * which checks both children in order and throws an exception naming the first one that is
 * missing.
 */
package com.jaldavia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.family.R;

public final class FamilyItemHeaderRedEnvelopeTotalInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView totalCountText;

  @NonNull
  public final TextView totalAmountText;

  private FamilyItemHeaderRedEnvelopeTotalInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView totalCountText, @NonNull TextView totalAmountText) {
    this.rootView = rootView;
    this.totalCountText = totalCountText;
    this.totalAmountText = totalAmountText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form, with no parent and no attachment.
   */
  @NonNull
  public static FamilyItemHeaderRedEnvelopeTotalInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyItemHeaderRedEnvelopeTotalInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the parent only shapes the layout params; when attachToParent is
    // true, the addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyItemHeaderRedEnvelopeTotalInfoBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    // If R.id.b is found but R.id.R1 is not, the break leaves id at R.id.R1 and the error names
    // that resource.
    missingId: {
      id = R.id.b;
      TextView totalCountText = ViewBindings.findChildViewById(rootView, id);
      if (totalCountText == null) {
        break missingId;
      }

      id = R.id.R1;
      TextView totalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountText == null) {
        break missingId;
      }

      return new FamilyItemHeaderRedEnvelopeTotalInfoBinding((RelativeLayout) rootView,
          totalCountText, totalAmountText);
    }
    // Reached only by a break; the root is never cast on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
