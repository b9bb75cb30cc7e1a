/*
 * View binding for the live beauty dialog layout. bind looks up fifteen child views by id in a
 * fixed order and fails on the first one that is absent, and inflate calls bind after inflating
 * the layout. The resulting object exposes the three seek bars, their frames, two icons and three
 * linear layouts, alongside the RelativeLayout root that getRoot returns.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;

public final class RoomDialogLiveBeautyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekBar smoothSeekBar;

  @NonNull
  public final SeekBar whitenSeekBar;

  @NonNull
  public final SeekBar ruddySeekBar;

  @NonNull
  public final FrameLayout smoothFrame;

  @NonNull
  public final FrameLayout whitenFrame;

  @NonNull
  public final FrameLayout ruddyFrame;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final LinearLayout styleLayout;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final LinearLayout presetLayout;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private RoomDialogLiveBeautyBinding(@NonNull RelativeLayout rootView,
      @NonNull SeekBar smoothSeekBar, @NonNull SeekBar whitenSeekBar,
      @NonNull SeekBar ruddySeekBar, @NonNull FrameLayout smoothFrame,
      @NonNull FrameLayout whitenFrame, @NonNull FrameLayout ruddyFrame,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
      @NonNull LinearLayout hsvScrolView, @NonNull LinearLayout styleLayout,
      @NonNull LinearLayout filterLayout, @NonNull LinearLayout presetLayout,
      @NonNull LinearLayout taskLayout, @NonNull LinearLayout actionLayout,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.smoothSeekBar = smoothSeekBar;
    this.whitenSeekBar = whitenSeekBar;
    this.ruddySeekBar = ruddySeekBar;
    this.smoothFrame = smoothFrame;
    this.whitenFrame = whitenFrame;
    this.ruddyFrame = ruddyFrame;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.styleLayout = styleLayout;
    this.filterLayout = filterLayout;
    this.presetLayout = presetLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogLiveBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogLiveBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.room_dialog_live_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogLiveBeautyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit: any null lookup breaks out to the code that builds
    // the error message, while success returns from inside the block.
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still holds the id that
      // failed.
      id = R.id.smooth_seek_bar;
      // findChildViewById searches below rootView, and its generic result is cast to the declared
      // type, so a view of a different class under this id throws ClassCastException rather than
      // being treated as missing.
      SeekBar smoothSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (smoothSeekBar == null) {
        break missingId;
      }

      id = R.id.whiten_seek_bar;
      SeekBar whitenSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (whitenSeekBar == null) {
        break missingId;
      }

      id = R.id.ruddy_seek_bar;
      SeekBar ruddySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (ruddySeekBar == null) {
        break missingId;
      }

      id = R.id.smooth_frame;
      FrameLayout smoothFrame = ViewBindings.findChildViewById(rootView, id);
      if (smoothFrame == null) {
        break missingId;
      }

      id = R.id.whiten_frame;
      FrameLayout whitenFrame = ViewBindings.findChildViewById(rootView, id);
      if (whitenFrame == null) {
        break missingId;
      }

      id = R.id.ruddy_frame;
      FrameLayout ruddyFrame = ViewBindings.findChildViewById(rootView, id);
      if (ruddyFrame == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // hsv_scrol_view is looked up as a LinearLayout and must exist for binding to succeed.
      id = R.id.hsv_scrol_view;
      LinearLayout hsvScrolView = ViewBindings.findChildViewById(rootView, id);
      if (hsvScrolView == null) {
        break missingId;
      }

      id = R.id.style_layout;
      LinearLayout styleLayout = ViewBindings.findChildViewById(rootView, id);
      if (styleLayout == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.preset_layout;
      LinearLayout presetLayout = ViewBindings.findChildViewById(rootView, id);
      if (presetLayout == null) {
        break missingId;
      }

      // task_layout, action_layout and title_view face the same null checks as the earlier views,
      // so binding fails if any of them is absent.
      id = R.id.task_layout;
      LinearLayout taskLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskLayout == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; all fifteen views are passed
      // in lookup order.
      return new RoomDialogLiveBeautyBinding((RelativeLayout) rootView, smoothSeekBar,
          whitenSeekBar, ruddySeekBar, smoothFrame, whitenFrame, ruddyFrame, leftIcon, rightIcon,
          hsvScrolView, styleLayout, filterLayout, presetLayout, taskLayout, actionLayout,
          titleView);
    }
    // This is reached only after a break; getResourceName turns the failing id into a readable
    // name for the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
