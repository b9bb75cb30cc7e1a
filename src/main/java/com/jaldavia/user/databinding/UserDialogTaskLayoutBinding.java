/*
 * Binds a task dialog whose LinearLayout root holds nine required children: five TextViews, a
 * plain View, a LinearLayout, an ImageView and a RecyclerView. Callers reach an instance through
 * inflate, which inflates, optionally attaches and calls bind, or through bind on an existing
 * root. bind finds the nine ids in a fixed order and throws on the first one missing. getRoot
 * returns the same LinearLayout every time.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.user.R;

/**
 * Binds layout user_dialog_task_layout: a LinearLayout root holding the views its callers touch.
 */
public final class UserDialogTaskLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLastDay;

  @NonNull
  public final TextView tvLastDayCoin;

  /**
   * Typed as plain View, so any view class carrying the last_day_award_mark id satisfies bind.
   */
  @NonNull
  public final View lastDayAwardMark;

  /**
   * layoutLastDay is a LinearLayout child, distinct from the LinearLayout root returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout layoutLastDay;

  @NonNull
  public final ImageView ivLastDay;

  @NonNull
  public final RecyclerView rvTask;

  @NonNull
  public final TextView btnSign;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnWatchVideo;

  /**
   * Receives the nine children that bind has already checked for null, in the same order as its
   * lookups.
   */
  private UserDialogTaskLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLastDay, @NonNull TextView tvLastDayCoin, @NonNull View lastDayAwardMark, @NonNull LinearLayout layoutLastDay, @NonNull ImageView ivLastDay, @NonNull RecyclerView rvTask, @NonNull TextView btnSign, @NonNull TextView btnClose, @NonNull TextView btnWatchVideo) {
    this.rootView = rootView;
    this.tvLastDay = tvLastDay;
    this.tvLastDayCoin = tvLastDayCoin;
    this.lastDayAwardMark = lastDayAwardMark;
    this.layoutLastDay = layoutLastDay;
    this.ivLastDay = ivLastDay;
    this.rvTask = rvTask;
    this.btnSign = btnSign;
    this.btnClose = btnClose;
    this.btnWatchVideo = btnWatchVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogTaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view as the layout root for bind; addView below then
    // attaches it when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.user_dialog_task_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogTaskLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The block exits either through the return at its end or through a break; code after it runs
    // only on the break path.
    missingId: {
      id = R.id.tv_last_day;
      TextView tvLastDay = ViewBindings.findChildViewById(rootView, id);
      if (tvLastDay == null) {
        break missingId;
      }

      id = R.id.tv_last_day_coin;
      TextView tvLastDayCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvLastDayCoin == null) {
        break missingId;
      }

      id = R.id.last_day_award_mark;
      // A plain View lookup never fails on class, since every view is a View; it is null only when
      // the id is absent.
      View lastDayAwardMark = ViewBindings.findChildViewById(rootView, id);
      if (lastDayAwardMark == null) {
        break missingId;
      }

      id = R.id.layout_last_day;
      LinearLayout layoutLastDay = ViewBindings.findChildViewById(rootView, id);
      if (layoutLastDay == null) {
        break missingId;
      }

      id = R.id.iv_last_day;
      ImageView ivLastDay = ViewBindings.findChildViewById(rootView, id);
      if (ivLastDay == null) {
        break missingId;
      }

      id = R.id.rv_task;
      // If the six lookups before this one succeed and rv_task is absent, id is R.id.rv_task when
      // the block is left, and btn_sign onward is never searched.
      RecyclerView rvTask = ViewBindings.findChildViewById(rootView, id);
      if (rvTask == null) {
        break missingId;
      }

      id = R.id.btn_sign;
      TextView btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_watch_video;
      TextView btnWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchVideo == null) {
        break missingId;
      }

      return new UserDialogTaskLayoutBinding((LinearLayout) rootView, tvLastDay, tvLastDayCoin, lastDayAwardMark, layoutLastDay, ivLastDay, rvTask, btnSign, btnClose, btnWatchVideo);
    }
    // The message is the fixed prefix joined to the entry name; when only btn_watch_video is
    // absent, it ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
