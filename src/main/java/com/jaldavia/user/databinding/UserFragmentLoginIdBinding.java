/*
 * Binds the tree inflated from R.layout.y0 to typed final fields, so callers can reach each child
 * without doing their own lookups. Either inflate overload creates the tree and passes it to bind,
 * which resolves all eighteen required children by id and builds the binding through the private
 * constructor. bind can also be called directly on a tree that is already inflated. A binding is
 * produced only when every child was found, so every public field is non-null for the binding's
 * life.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.user.R;
import com.jaldavia.user.widget.UserProtocolViewContainer;

public final class UserFragmentLoginIdBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot; it is the same view bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds a child that is found once, in bind. Views are never looked up again,
   * so a field keeps the same instance even if the tree changes later.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Typed as the app's own UserProtocolViewContainer, so the layout must use that class for this
   * id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final UserProtocolViewContainer viewProtocol;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final EditText editTextSecond;

  @NonNull
  public final EditText editTextThird;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewSecond;

  @NonNull
  public final TextView textViewThird;

  @NonNull
  public final TextView textViewFourth;

  @NonNull
  public final TextView textViewFifth;

  /**
   * Typed only as View, so any widget class satisfies this lookup, but callers need a cast to
   * reach widget-specific methods.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewSecond;

  @NonNull
  public final ImageView imageViewSecond;

  @NonNull
  public final ImageView imageViewThird;

  /**
   * Private so that only bind creates a binding, and bind calls it only after every lookup
   * succeeded; the references are stored as given, without checks.
   */
  private UserFragmentLoginIdBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull EditText editText,
      @NonNull FrameLayout frameLayout, @NonNull UserProtocolViewContainer viewProtocol,
      @NonNull LinearLayout layout, @NonNull LinearLayout secondLinearLayout,
      @NonNull EditText editTextSecond, @NonNull EditText editTextThird,
      @NonNull ImageView imageView, @NonNull TextView textView,
      @NonNull TextView textViewSecond, @NonNull TextView textViewThird,
      @NonNull TextView textViewFourth, @NonNull TextView textViewFifth, @NonNull View view,
      @NonNull View viewSecond, @NonNull ImageView imageViewSecond,
      @NonNull ImageView imageViewThird) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.editText = editText;
    this.frameLayout = frameLayout;
    this.viewProtocol = viewProtocol;
    this.layout = layout;
    this.secondLinearLayout = secondLinearLayout;
    this.editTextSecond = editTextSecond;
    this.editTextThird = editTextThird;
    this.imageView = imageView;
    this.textView = textView;
    this.textViewSecond = textViewSecond;
    this.textViewThird = textViewThird;
    this.textViewFourth = textViewFourth;
    this.textViewFifth = textViewFifth;
    this.view = view;
    this.viewSecond = viewSecond;
    this.imageViewSecond = imageViewSecond;
    this.imageViewThird = imageViewThird;
  }

  /**
   * Returns the narrower RelativeLayout type instead of View, so callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the root gets no layout params from a container
   * and is not attached anywhere.
   */
  @NonNull
  public static UserFragmentLoginIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentLoginIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from parent
    // without adding the view; attaching is done by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.y0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentLoginIdBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Labeled block: each failed lookup breaks out to the throw after it, while a full pass
    // returns from inside, so the code after the block runs only when a view is missing.
    missingId: {
      // id is set before each lookup so that, when the block is left early, it still holds the id
      // of the view that was not found.
      id = R.id.p3;
      // findChildViewById searches the views under rootView and returns null when the id is
      // absent; its generic result is cast to the variable's type, so a view of another class
      // throws ClassCastException here.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.gc;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.qc;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.ld;
      UserProtocolViewContainer viewProtocol = ViewBindings.findChildViewById(rootView, id);
      if (viewProtocol == null) {
        break missingId;
      }

      id = R.id.Gd;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.Hd;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = R.id.Yd;
      EditText editTextSecond = ViewBindings.findChildViewById(rootView, id);
      if (editTextSecond == null) {
        break missingId;
      }

      id = R.id.Zd;
      EditText editTextThird = ViewBindings.findChildViewById(rootView, id);
      if (editTextThird == null) {
        break missingId;
      }

      id = R.id.de;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ie;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.ke;
      TextView textViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (textViewSecond == null) {
        break missingId;
      }

      id = R.id.jf;
      TextView textViewThird = ViewBindings.findChildViewById(rootView, id);
      if (textViewThird == null) {
        break missingId;
      }

      id = R.id.xf;
      TextView textViewFourth = ViewBindings.findChildViewById(rootView, id);
      if (textViewFourth == null) {
        break missingId;
      }

      id = R.id.Gf;
      TextView textViewFifth = ViewBindings.findChildViewById(rootView, id);
      if (textViewFifth == null) {
        break missingId;
      }

      // These two are fetched as plain View, so only their presence is checked, not their class.
      id = R.id.sb;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.tb;
      View viewSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewSecond == null) {
        break missingId;
      }

      id = R.id.mg;
      ImageView imageViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSecond == null) {
        break missingId;
      }

      id = R.id.Ag;
      ImageView imageViewThird = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThird == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new UserFragmentLoginIdBinding((RelativeLayout) rootView, recyclerView, editText,
          frameLayout, viewProtocol, layout, secondLinearLayout, editTextSecond,
          editTextThird, imageView, textView, textViewSecond, textViewThird, textViewFourth,
          textViewFifth, view, viewSecond, imageViewSecond, imageViewThird);
    }
    // getResourceName turns the numeric id into its full resource name; for example, if only the
    // first child is absent, the message names R.id.p3 rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the fixed prefix followed by that name, so a missing
    // view surfaces as that exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
