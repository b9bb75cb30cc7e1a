/*
 * Binds user_fragment_phone_intergrity_verify, a ConstraintLayout holding an EditText, an
 * ImageView and text views. inflate creates the tree detached, attaches it by hand on request, and
 * hands it to bind. bind checks seven ids in order and throws at the first one absent. The private
 * constructor stores those seven views and separately resolves tvNext, tvError, tvEnd and tvTips
 * with findViewById on the root, ids that bind never checks.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.user.R;

public final class UserFragmentPhoneIntergrityVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bound from the id editText, the first id bind checks, so it is the one reported whenever it is
   * absent.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  /**
   * textView1 through textView5 come from the ids verifyTextView1 to verifyTextView5, and
   * imageView comes from verifyImageView.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * tvNext and the three fields after it are not constructor arguments. Each holds whatever
   * findViewById on the root returns, which is null for an id not present in the tree.
   */
  @NonNull
  public final android.widget.TextView tvNext;

  @NonNull
  public final android.widget.TextView tvError;

  @NonNull
  public final android.widget.TextView tvEnd;

  @NonNull
  public final android.widget.TextView tvTips;

  /**
   * Five consecutive TextView parameters share one type, so the order here and in bind's call must
   * match exactly, or the text views are bound to the wrong fields without a compile error.
   */
  private UserFragmentPhoneIntergrityVerifyBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull EditText editText, @NonNull ImageView imageView, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5) {
    this.rootLayout = rootLayout;
    // Each lookup walks the tree under the root and returns the first view whose id matches.
    this.tvNext = rootLayout.findViewById(R.id.tv_next);
    this.tvError = rootLayout.findViewById(R.id.tv_error);
    this.tvEnd = rootLayout.findViewById(R.id.tv_end);
    this.tvTips = rootLayout.findViewById(R.id.tv_tips);
    this.editText = editText;
    this.imageView = imageView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UserFragmentPhoneIntergrityVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attachment to the branch below, while a non-null parent still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.user_fragment_phone_intergrity_verify, parent, false);
    // With this flag true the parent cannot be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentPhoneIntergrityVerifyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // A failed lookup breaks out with id at that lookup. For example, a missing verifyTextView3
    // reports that id after editText, the image and the first two text views were found.
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.verifyImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.verifyTextView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.verifyTextView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.verifyTextView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.verifyTextView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.verifyTextView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException after
      // every lookup has passed.
      return new UserFragmentPhoneIntergrityVerifyBinding((ConstraintLayout) rootView, editText,
          imageView, textView1, textView2, textView3, textView4, textView5);
    }
    // getResourceName supplies the package:type/entry form that is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
