/*
 * Binds the thirteen child views of one room_fragment_box_task tree into final fields that callers
 * update directly: three plain Views, three LinearLayouts, three ProgressBars and four TextViews.
 * The inflate overloads create the tree and pass its root to bind. bind searches for each id in a
 * fixed order and constructs the binding only when every search succeeds. A binding never changes
 * after construction; a new tree needs its own call to bind on that tree's root.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;

/**
 * Binds layout room_fragment_box_task: a LinearLayout root holding the views its callers touch.
 */
public final class RoomFragmentBoxTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three detail fields are typed as plain View, so a widget of any class with those ids
   * satisfies the lookup, and callers get only View methods without a cast.
   */
  @NonNull
  public final View dayDetail;

  @NonNull
  public final View tenDetail;

  @NonNull
  public final View monthDetail;

  @NonNull
  public final LinearLayout dayLayout;

  @NonNull
  public final LinearLayout tenLayout;

  @NonNull
  public final LinearLayout monthLayout;

  /**
   * qualificationText is the only TextView without a paired ProgressBar. The month, ten and day
   * bars each have a value TextView declared right after them.
   */
  @NonNull
  public final TextView qualificationText;

  @NonNull
  public final ProgressBar monthProgress;

  @NonNull
  public final TextView monthValue;

  @NonNull
  public final ProgressBar tenProgress;

  @NonNull
  public final TextView tenValue;

  @NonNull
  public final ProgressBar dayProgress;

  @NonNull
  public final TextView dayValue;

  /**
   * Parameter order follows the lookup order in bind, so the detail and layout fields run day,
   * ten, month while the ProgressBar and TextView pairs run month, ten, day.
   */
  private RoomFragmentBoxTaskBinding(@NonNull LinearLayout rootView, @NonNull View dayDetail, @NonNull View tenDetail, @NonNull View monthDetail, @NonNull LinearLayout dayLayout, @NonNull LinearLayout tenLayout, @NonNull LinearLayout monthLayout, @NonNull TextView qualificationText, @NonNull ProgressBar monthProgress, @NonNull TextView monthValue, @NonNull ProgressBar tenProgress, @NonNull TextView tenValue, @NonNull ProgressBar dayProgress, @NonNull TextView dayValue) {
    this.rootView = rootView;
    this.dayDetail = dayDetail;
    this.tenDetail = tenDetail;
    this.monthDetail = monthDetail;
    this.dayLayout = dayLayout;
    this.tenLayout = tenLayout;
    this.monthLayout = monthLayout;
    this.qualificationText = qualificationText;
    this.monthProgress = monthProgress;
    this.monthValue = monthValue;
    this.tenProgress = tenProgress;
    this.tenValue = tenValue;
    this.dayProgress = dayProgress;
    this.dayValue = dayValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomFragmentBoxTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFragmentBoxTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the root still gets LayoutParams from parent, then attaches only when
    // asked. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.room_fragment_box_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomFragmentBoxTaskBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so on any break id still names the failed search. The order
    // decides which id is reported when several are absent; for example, day_layout is reported
    // before day_value.
    int id;
    missingId: {
      id = R.id.day_detail;
      View dayDetail = ViewBindings.findChildViewById(rootView, id);
      if (dayDetail == null) {
        break missingId;
      }

      id = R.id.ten_detail;
      View tenDetail = ViewBindings.findChildViewById(rootView, id);
      if (tenDetail == null) {
        break missingId;
      }

      id = R.id.month_detail;
      View monthDetail = ViewBindings.findChildViewById(rootView, id);
      if (monthDetail == null) {
        break missingId;
      }

      id = R.id.day_layout;
      LinearLayout dayLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayLayout == null) {
        break missingId;
      }

      id = R.id.ten_layout;
      LinearLayout tenLayout = ViewBindings.findChildViewById(rootView, id);
      if (tenLayout == null) {
        break missingId;
      }

      id = R.id.month_layout;
      LinearLayout monthLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthLayout == null) {
        break missingId;
      }

      id = R.id.qualification_text;
      TextView qualificationText = ViewBindings.findChildViewById(rootView, id);
      if (qualificationText == null) {
        break missingId;
      }

      id = R.id.month_progress;
      // Typed lookups also enforce the class. findChildViewById is generic, so if month_progress
      // named a widget that is not a ProgressBar, this assignment would throw ClassCastException
      // rather than break to the missing-id path.
      ProgressBar monthProgress = ViewBindings.findChildViewById(rootView, id);
      if (monthProgress == null) {
        break missingId;
      }

      id = R.id.month_value;
      TextView monthValue = ViewBindings.findChildViewById(rootView, id);
      if (monthValue == null) {
        break missingId;
      }

      id = R.id.ten_progress;
      ProgressBar tenProgress = ViewBindings.findChildViewById(rootView, id);
      if (tenProgress == null) {
        break missingId;
      }

      id = R.id.ten_value;
      TextView tenValue = ViewBindings.findChildViewById(rootView, id);
      if (tenValue == null) {
        break missingId;
      }

      id = R.id.day_progress;
      ProgressBar dayProgress = ViewBindings.findChildViewById(rootView, id);
      if (dayProgress == null) {
        break missingId;
      }

      id = R.id.day_value;
      TextView dayValue = ViewBindings.findChildViewById(rootView, id);
      if (dayValue == null) {
        break missingId;
      }

      // The four value TextViews and qualificationText share one type, as do the three
      // ProgressBars. Reordering these arguments still compiles but silently binds fields to the
      // wrong views.
      return new RoomFragmentBoxTaskBinding((LinearLayout) rootView, dayDetail, tenDetail, monthDetail, dayLayout, tenLayout, monthLayout, qualificationText, monthProgress, monthValue, tenProgress, tenValue, dayProgress, dayValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
