/*
 * Inflates or wraps room_dialog_fragment_boss_invite and resolves twelve descendant views into
 * final fields: four plain Views, six TextViews and two ImageViews. Both inflate overloads only
 * create the root, optionally attach it, and pass it to bind. bind looks the twelve IDs up in a
 * fixed order (h, n, m, c, e, i, k, l, b, d, j, o). It builds the binding only when every one
 * exists, and otherwise throws a NullPointerException naming the first absent ID.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;

/**
 * Binds layout room_dialog_fragment_boss_invite: a LinearLayout root holding the views its callers touch.
 */
public final class RoomDialogFragmentBossInviteBinding implements ViewBinding {
  /**
   * bind casts the root it is given to LinearLayout, so the layout's top-level element must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View h;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView m;

  @NonNull
  public final View c;

  @NonNull
  public final View e;

  @NonNull
  public final View i;

  @NonNull
  public final View k;

  @NonNull
  public final TextView l;

  @NonNull
  public final ImageView b;

  @NonNull
  public final ImageView d;

  @NonNull
  public final TextView j;

  @NonNull
  public final TextView o;

  /**
   * Called only from bind, with the views in the order they were looked up, which differs from
   * alphabetical order.
   */
  private RoomDialogFragmentBossInviteBinding(@NonNull LinearLayout rootView, @NonNull View h, @NonNull TextView n, @NonNull TextView m, @NonNull View c, @NonNull View e, @NonNull View i, @NonNull View k, @NonNull TextView l, @NonNull ImageView b, @NonNull ImageView d, @NonNull TextView j, @NonNull TextView o) {
    this.rootView = rootView;
    this.h = h;
    this.n = n;
    this.m = m;
    this.c = c;
    this.e = e;
    this.i = i;
    this.k = k;
    this.l = l;
    this.b = b;
    this.d = d;
    this.j = j;
    this.o = o;
  }

  /**
   * Returns the same LinearLayout that was inflated or passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogFragmentBossInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogFragmentBossInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root itself. With true it would return the
    // parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.room_dialog_fragment_boss_invite, parent, false);
    // A null parent here throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogFragmentBossInviteBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress. With twelve lookups, this is what lets the error say
    // which one failed.
    int id;
    // Any null result jumps past the constructor call to the exception code, so a partial binding
    // is never created.
    missingId: {
      id = R.id.h;
      View h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.n;
      // Typed lookups such as this one can also fail with ClassCastException if the view with the
      // ID is not a TextView, which the null check does not cover.
      TextView n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.m;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.c;
      View c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.i;
      View i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.k;
      View k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.l;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      // b and d are resolved late, after l. If every view up to l is found but b is missing, the
      // message names b and the lookups for d, j and o are skipped.
      id = R.id.b;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.d;
      ImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.j;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.o;
      TextView o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded.
      return new RoomDialogFragmentBossInviteBinding((LinearLayout) rootView, h, n, m, c, e, i, k, l, b, d, j, o);
    }
    // Turns the recorded int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
