/*
 * Binds a RelativeLayout-rooted screen holding a swipe-refresh area, a toolbar, two top images, a
 * list and three text views. inflate builds the view tree and hands it to bind. bind looks up
 * every required child by id and stops at the first one it cannot find. getRoot then returns the
 * layout root that bind was given.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;
import com.jaldavia.ui.BaseToolBar;

public final class UserActivityOneGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is a child view that bind found under the root, so none is null once an
   * instance exists.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textDynamic;

  @NonNull
  public final TextView textGift;

  @NonNull
  public final TextView textTitle;

  /**
   * Only bind calls this constructor, after every argument has passed its null check.
   */
  private UserActivityOneGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull BaseToolBar toolbar,
      @NonNull ImageView topBg, @NonNull ImageView topIcon, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlKnapsackGift, @NonNull TextView textDynamic,
      @NonNull TextView textGift, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.topBg = topBg;
    this.topIcon = topIcon;
    this.recyclerView = recyclerView;
    this.textDynamic = textDynamic;
    this.textGift = textGift;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityOneGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is returned without being attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityOneGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards still lets a non-null
    // parent shape the root's layout params; when attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.l1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityOneGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the view that failed; the checks
      // run in this order, so if both P4 and V5 are absent the message names P4.
      id = R.id.c4;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.P4;
      BaseToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.R5;
      ImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.T5;
      ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      id = R.id.V5;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.X5;
      // This view must be present for bind to succeed, even though no field keeps a reference to
      // it.
      RelativeLayout rlKnapsackGift = ViewBindings.findChildViewById(rootView, id);
      if (rlKnapsackGift == null) {
        break missingId;
      }

      id = R.id.d6;
      TextView textDynamic = ViewBindings.findChildViewById(rootView, id);
      if (textDynamic == null) {
        break missingId;
      }

      id = R.id.g6;
      TextView textGift = ViewBindings.findChildViewById(rootView, id);
      if (textGift == null) {
        break missingId;
      }

      id = R.id.h6;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new UserActivityOneGiftBinding((RelativeLayout) rootView, swipeRefresh, toolbar,
          topBg, topIcon, recyclerView, rlKnapsackGift, textDynamic, textGift, textTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
