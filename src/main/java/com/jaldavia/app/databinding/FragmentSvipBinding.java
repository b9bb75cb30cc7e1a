/*
 * Binds one layout with a ConstraintLayout root to eleven typed child fields: an image view, four
 * text views, four linear layouts, a RoundLinearLayout and a RecyclerView. inflate creates the
 * tree and passes it to bind. bind finds each child in turn, stops at the first missing one and
 * throws NullPointerException naming it; otherwise it hands all of them to the private
 * constructor. The fields are final, so a binding stays tied to the view tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;
import com.flyco.roundview.RoundLinearLayout;

public final class FragmentSvipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  @NonNull
  public final LinearLayout fourthLinearLayout;

  @NonNull
  public final RoundLinearLayout roundLinearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  /**
   * Called only from bind in this class, after every argument has passed a null check.
   */
  private FragmentSvipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView textView, @NonNull LinearLayout firstLinearLayout,
      @NonNull LinearLayout secondLinearLayout, @NonNull LinearLayout thirdLinearLayout,
      @NonNull LinearLayout fourthLinearLayout, @NonNull RoundLinearLayout roundLinearLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.thirdLinearLayout = thirdLinearLayout;
    this.fourthLinearLayout = fourthLinearLayout;
    this.roundLinearLayout = roundLinearLayout;
    this.recyclerView = recyclerView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  /**
   * Returns ConstraintLayout in place of View; the cast in bind guarantees that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not applied and the view is left unattached
   * for the caller to place.
   */
  @NonNull
  public static FragmentSvipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSvipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false is fixed: LayoutInflater would return parent when attaching, so attaching is done
    // by hand below to keep root as the inflated view.
    View root = inflater.inflate(R.layout.D1, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing child, and ClassCastException for a child whose
   * class differs from its field or for a root that is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentSvipBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each step sets id before its lookup, so the order below is the order in which missing views
    // are reported.
    missingId: {
      id = R.id.f3;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.g3;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.y5;
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = R.id.N5;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = R.id.T5;
      LinearLayout thirdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLinearLayout == null) {
        break missingId;
      }

      id = R.id.U5;
      LinearLayout fourthLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLinearLayout == null) {
        break missingId;
      }

      // The found view must be a RoundLinearLayout or a subclass of it; a view of any other class
      // under this id fails the cast.
      id = R.id.R7;
      RoundLinearLayout roundLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLinearLayout == null) {
        break missingId;
      }

      // This binding only finds the RecyclerView; giving it an adapter or a layout manager is left
      // to the code that uses the binding.
      id = R.id.i8;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ea;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.w9;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.x9;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      return new FragmentSvipBinding((ConstraintLayout) rootView, imageView, textView,
          firstLinearLayout, secondLinearLayout, thirdLinearLayout, fourthLinearLayout,
          roundLinearLayout, recyclerView, firstTextView, secondTextView, thirdTextView);
    }
    // After a break, id belongs to the failing lookup, and only that first missing view is named,
    // so fixing it may reveal another missing view on the next run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
