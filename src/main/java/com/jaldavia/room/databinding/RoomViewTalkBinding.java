/*
 * Wraps an inflated room_view_talk layout under a LinearLayout root and exposes three tab
 * TextViews and the RecyclerView rvTalk. Callers get an instance from an inflate overload or from
 * bind. bind looks the four views up in order first, second, third, then rvTalk, and stops at the
 * first missing one, throwing a NullPointerException that names its id. No binding is built unless
 * all four are found.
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

/**
 * Binds layout room_view_talk: a LinearLayout root holding the views its callers touch.
 */
public final class RoomViewTalkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three tab texts share one type. The constructor call in bind must keep first, second,
   * third order, or tabs would be wired to the wrong views without any compile error.
   */
  @NonNull
  public final TextView tvTabFirst;

  @NonNull
  public final TextView tvTabSecond;

  @NonNull
  public final TextView tvTabThird;

  /**
   * Bound without an adapter or layout manager. The binding only holds the reference.
   */
  @NonNull
  public final RecyclerView rvTalk;

  private RoomViewTalkBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTabFirst, @NonNull TextView tvTabSecond, @NonNull TextView tvTabThird, @NonNull RecyclerView rvTalk) {
    this.rootView = rootView;
    this.tvTabFirst = tvTabFirst;
    this.tvTabSecond = tvTabSecond;
    this.tvTabThird = tvTabThird;
    this.rvTalk = rvTalk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomViewTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout's own root. addView afterwards attaches
    // it when asked, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.room_view_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewTalkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so if a lookup fails and jumps to the error path, the
      // message names that view.
      id = R.id.tv_tab_first;
      TextView tvTabFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvTabFirst == null) {
        break missingId;
      }

      id = R.id.tv_tab_second;
      TextView tvTabSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvTabSecond == null) {
        break missingId;
      }

      id = R.id.tv_tab_third;
      TextView tvTabThird = ViewBindings.findChildViewById(rootView, id);
      if (tvTabThird == null) {
        break missingId;
      }

      id = R.id.rv_talk;
      RecyclerView rvTalk = ViewBindings.findChildViewById(rootView, id);
      if (rvTalk == null) {
        break missingId;
      }

      return new RoomViewTalkBinding((LinearLayout) rootView, tvTabFirst, tvTabSecond, tvTabThird, rvTalk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
