/*
 * Connects the tree inflated from R.layout.z0 to sixteen typed fields, with a LinearLayout as the
 * root that getRoot returns. inflate builds the tree and delegates to bind, which finds each child
 * by id in a fixed order and constructs the binding only when all are present. Any gap aborts with
 * a NullPointerException that names the absent id. The fields are final and set once, so one
 * binding always describes one tree.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.user.R;
import com.jaldavia.user.widget.UserProtocolViewContainer;

public final class UserFragmentLoginPhoneBinding implements ViewBinding {
  /**
   * Root of the inflated tree, with getRoot as its only accessor; bind stores it after casting it
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewSecond;

  @NonNull
  public final TextView textViewThird;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText editTextSecond;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewSecond;

  /**
   * A custom container class: the view declared with this id must be a UserProtocolViewContainer,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final UserProtocolViewContainer protocolContainer;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final LinearLayout layoutThird;

  @NonNull
  public final EditText editTextThird;

  @NonNull
  public final EditText editTextFourth;

  @NonNull
  public final TextView textViewFourth;

  @NonNull
  public final TextView textViewFifth;

  @NonNull
  public final TextView textViewSixth;

  private UserFragmentLoginPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull TextView textView,
      @NonNull TextView textViewSecond, @NonNull TextView textViewThird, @NonNull EditText editText,
      @NonNull EditText editTextSecond, @NonNull ImageView imageView, @NonNull ImageView imageViewSecond,
      @NonNull UserProtocolViewContainer protocolContainer, @NonNull LinearLayout layoutSecond,
      @NonNull LinearLayout layoutThird, @NonNull EditText editTextThird,
      @NonNull EditText editTextFourth, @NonNull TextView textViewFourth,
      @NonNull TextView textViewFifth, @NonNull TextView textViewSixth) {
    this.rootView = rootView;
    this.layout = layout;
    this.textView = textView;
    this.textViewSecond = textViewSecond;
    this.textViewThird = textViewThird;
    this.editText = editText;
    this.editTextSecond = editTextSecond;
    this.imageView = imageView;
    this.imageViewSecond = imageViewSecond;
    this.protocolContainer = protocolContainer;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.editTextThird = editTextThird;
    this.editTextFourth = editTextFourth;
    this.textViewFourth = textViewFourth;
    this.textViewFifth = textViewFifth;
    this.textViewSixth = textViewSixth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given layout params derived
   * from a parent.
   */
  @NonNull
  public static UserFragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attaching happens by hand below when requested,
    // and that needs parent to be non-null.
    View root = inflater.inflate(R.layout.z0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentLoginPhoneBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Leaving this block with break jumps to the error path after it; completing every lookup
    // returns from inside the block instead.
    missingId: {
      // id is updated before each lookup so the error path can name exactly the view that came
      // back null.
      id = R.id.x0;
      // findChildViewById returns null for an absent id, and its generic result is cast to
      // LinearLayout on assignment.
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.r5;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.c6;
      TextView textViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (textViewSecond == null) {
        break missingId;
      }

      id = R.id.d6;
      TextView textViewThird = ViewBindings.findChildViewById(rootView, id);
      if (textViewThird == null) {
        break missingId;
      }

      id = R.id.ec;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.fc;
      EditText editTextSecond = ViewBindings.findChildViewById(rootView, id);
      if (editTextSecond == null) {
        break missingId;
      }

      id = R.id.Wc;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.Xc;
      ImageView imageViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSecond == null) {
        break missingId;
      }

      // UserFragmentLoginIdBinding also uses this id name for its protocol container; each lookup
      // searches only under this rootView, so the shared name does not mix the two layouts.
      id = R.id.ld;
      UserProtocolViewContainer protocolContainer = ViewBindings.findChildViewById(rootView, id);
      if (protocolContainer == null) {
        break missingId;
      }

      id = R.id.Ed;
      LinearLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = R.id.Hd;
      LinearLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
      if (layoutThird == null) {
        break missingId;
      }

      id = R.id.ae;
      EditText editTextThird = ViewBindings.findChildViewById(rootView, id);
      if (editTextThird == null) {
        break missingId;
      }

      id = R.id.be;
      EditText editTextFourth = ViewBindings.findChildViewById(rootView, id);
      if (editTextFourth == null) {
        break missingId;
      }

      id = R.id.ge;
      TextView textViewFourth = ViewBindings.findChildViewById(rootView, id);
      if (textViewFourth == null) {
        break missingId;
      }

      id = R.id.he;
      TextView textViewFifth = ViewBindings.findChildViewById(rootView, id);
      if (textViewFifth == null) {
        break missingId;
      }

      id = R.id.je;
      TextView textViewSixth = ViewBindings.findChildViewById(rootView, id);
      if (textViewSixth == null) {
        break missingId;
      }

      // The root is cast only once every child is found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new UserFragmentLoginPhoneBinding((LinearLayout) rootView, layout, textView,
          textViewSecond, textViewThird, editText, editTextSecond, imageView, imageViewSecond, protocolContainer, layoutSecond,
          layoutThird, editTextThird, editTextFourth, textViewFourth, textViewFifth, textViewSixth);
    }
    // Reached only through break, so id still holds the failing lookup's id, and getResourceName
    // turns it into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
