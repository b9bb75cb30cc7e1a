/*
 * Binds user_fragment_phone_config, a RelativeLayout-rooted layout holding a
 * VerificationCodeEditText, an ImageView and five TextViews. Both inflate overloads create the
 * tree detached and pass it to bind. bind checks seven ids in order and throws at the first one
 * that is absent; otherwise the private constructor just stores the views.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.user.R;
import com.jkb.vcedittext.VerificationCodeEditText;

public final class UserFragmentPhoneConfigBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts the view to RelativeLayout before storing
   * it.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Bound from the id phoneConfigTextView1; textView2 to textView5 follow the same suffix pattern.
   */
  @NonNull
  public final TextView textView1;

  /**
   * Comes from the id codeEditText and is assigned to the library's VerificationCodeEditText type,
   * so a view of another class under that id throws ClassCastException in bind.
   */
  @NonNull
  public final VerificationCodeEditText codeEditText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * Four parameters share the TextView type, so their order here and at the call in bind must
   * match, or text views are silently swapped.
   */
  private UserFragmentPhoneConfigBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView textView1, @NonNull VerificationCodeEditText codeEditText,
      @NonNull ImageView imageView, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5) {
    this.rootLayout = rootLayout;
    this.textView1 = textView1;
    this.codeEditText = codeEditText;
    this.imageView = imageView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UserFragmentPhoneConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. Without a parent, the root's layout attributes are
    // not turned into layout params until a container adds the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentPhoneConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_fragment_phone_config, parent, false);
    // A true flag requires a non-null parent, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentPhoneConfigBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // A break exits with id set to the lookup that failed; for example, a missing image leaves id
    // at R.id.phoneConfigImageView after the first text view and the code field were found.
    missingId: {
      id = R.id.phoneConfigTextView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.codeEditText;
      VerificationCodeEditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.phoneConfigImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.phoneConfigTextView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.phoneConfigTextView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.phoneConfigTextView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.phoneConfigTextView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException after
      // all seven lookups pass.
      return new UserFragmentPhoneConfigBinding((RelativeLayout) rootView, textView1, codeEditText,
          imageView, textView2, textView3, textView4, textView5);
    }
    // The resource name comes back as package:type/entry and is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
