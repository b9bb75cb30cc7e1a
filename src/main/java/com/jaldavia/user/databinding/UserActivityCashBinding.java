/*
 * View binding for the cash layout. inflate turns the layout resource into views, and bind looks
 * up each required child by id. bind returns a binding whose fields all hold views, or throws if
 * any is absent. Both inflate overloads end in bind, so a binding obtained either way has been
 * checked the same way.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.user.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds layout user_activity_cash: a LinearLayout root holding the views its callers touch.
 */
public final class UserActivityCashBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null once bind returns, because bind throws rather than build a
   * binding with a missing view.
   */
  @NonNull
  public final BaseToolBar toolBar;

  @NonNull
  public final LinearLayout linearLayoutSecond;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView1;

  private UserActivityCashBinding(@NonNull LinearLayout rootView, @NonNull BaseToolBar toolBar, @NonNull LinearLayout linearLayoutSecond, @NonNull TextView textView3, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView6, @NonNull TextView textView4, @NonNull RecyclerView recyclerView, @NonNull RoundedImageView avatarImage, @NonNull TextView textView2, @NonNull TextView textView8, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.linearLayoutSecond = linearLayoutSecond;
    this.textView3 = textView3;
    this.relativeLayout = relativeLayout;
    this.textView6 = textView6;
    this.textView4 = textView4;
    this.recyclerView = recyclerView;
    this.avatarImage = avatarImage;
    this.textView2 = textView2;
    this.textView8 = textView8;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityCashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is inflated without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the call returns the layout's own root, which bind needs, and
    // the root is added by hand below. parent only supplies layout params here, and it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.user_activity_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityCashBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its id before searching, so a break leaves id naming the
    // first missing view. The lookups run in this order and stop at the first gap.
    missingId: {
      id = R.id.tool_bar;
      // findChildViewById searches the root's descendants, not the root itself.
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.linear_layout_second;
      LinearLayout linearLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSecond == null) {
        break missingId;
      }

      id = R.id.text_view3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.text_view6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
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

      id = R.id.avatar_image;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_view8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.text_view1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new UserActivityCashBinding((LinearLayout) rootView, toolBar, linearLayoutSecond, textView3, relativeLayout, textView6, textView4, recyclerView, avatarImage, textView2, textView8, textView1);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
