/*
 * Ties layout room_activity_host to typed references: a tool bar, four text views, a RecyclerView
 * and a LinearLayout. inflate produces the tree and passes its root to bind. bind finds the seven
 * children in a fixed order and builds the binding only when all are present; otherwise it throws
 * with the missing id's name. The object exposes those children as public final fields and keeps
 * the LinearLayout root private behind getRoot().
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;
import com.jaldavia.ui.BaseToolBar;

/**
 * Binds layout room_activity_host: a LinearLayout root holding the views its callers touch.
 */
public final class RoomActivityHostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseToolBar toolBar;

  /**
   * The four text view fields are declared in the order 2, 3, 1, 4, and the constructor and bind
   * use that same order. Nothing depends on the digits themselves.
   */
  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * Private and fed only by bind, which passes the views in declaration order; each argument has
   * already been checked for null.
   */
  private RoomActivityHostBinding(@NonNull LinearLayout rootView, @NonNull BaseToolBar toolBar, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView1, @NonNull TextView textView4, @NonNull RecyclerView recyclerView, @NonNull LinearLayout linearLayout1) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView1 = textView1;
    this.textView4 = textView4;
    this.recyclerView = recyclerView;
    this.linearLayout1 = linearLayout1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so adding it to a container places the
    // whole bound tree.
    return rootView;
  }

  @NonNull
  public static RoomActivityHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root's layout_ attributes are not resolved, and the
    // caller attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomActivityHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is this layout's root, not the parent. The parent,
    // when given, is used only for LayoutParams.
    View root = inflater.inflate(R.layout.room_activity_host, parent, false);
    if (attachToParent) {
      // This dereferences parent, so attachToParent true must come with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomActivityHostBinding bind(@NonNull View rootView) {
    // Always updated just before a lookup, so after a break it identifies the first child that
    // could not be found.
    int id;
    missingId: {
      id = R.id.tool_bar;
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_view3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // text_view1 is looked up after text_view2 and text_view3; if more than one is missing, the
      // first missing one in this order is reported.
      id = R.id.text_view1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.text_view4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.linear_layout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      // Runs only when all seven lookups returned views; the cast assumes the layout root is a
      // LinearLayout.
      return new RoomActivityHostBinding((LinearLayout) rootView, toolBar, textView2, textView3, textView1, textView4, recyclerView, linearLayout1);
    }
    // Maps the failing id to its resource name for the error message, e.g. recycler_view when only
    // the list was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
