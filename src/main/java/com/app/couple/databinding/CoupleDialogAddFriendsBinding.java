/*
 * Inflates the couple_dialog_add_friends layout and binds two required views: b, a plain View, and
 * c, a TextView. The two c factories inflate the layout and pass its root to bind. bind checks b
 * first and then c, and throws naming the first one that is absent, so a built binding never holds
 * null views.
 */
package com.app.couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.couple.R;

/**
 * Binds layout couple_dialog_add_friends: a LinearLayout root holding the views its callers touch.
 */
public final class CoupleDialogAddFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View b;

  @NonNull
  public final TextView c;

  private CoupleDialogAddFriendsBinding(@NonNull LinearLayout rootView, @NonNull View b, @NonNull TextView c) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleDialogAddFriendsBinding c(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is not
    // attached.
    return c(inflater, null, false);
  }

  @NonNull
  public static CoupleDialogAddFriendsBinding c(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false takes the parent's layout params without adding the view; it is added
    // right after, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.couple_dialog_add_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleDialogAddFriendsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out while id still holds the missing view's id.
    missingId: {
      id = R.id.b;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      // The cast requires the dialog layout's root to be a LinearLayout, or it throws
      // ClassCastException.
      return new CoupleDialogAddFriendsBinding((LinearLayout) rootView, b, c);
    }
    // getResourceName turns the missing id into its full resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
