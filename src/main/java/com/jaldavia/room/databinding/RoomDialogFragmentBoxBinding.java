/*
 * Builds or wraps the room_dialog_fragment_box layout. It holds record, directions and rule text
 * buttons, plus a treasure tab and a task tab, each with a label and a left and right side view.
 * It also holds a ViewPager2 and a countdown text. inflate builds the view tree and passes its
 * root to bind. bind resolves eleven IDs in a fixed order and constructs the binding only when all
 * of them are present. An instance holds view references and no other state, and each bind call
 * creates a new instance over the root it is given.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.jaldavia.room.R;

/**
 * Binds layout room_dialog_fragment_box: a LinearLayout root holding the views its callers touch.
 */
public final class RoomDialogFragmentBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRecord;

  @NonNull
  public final TextView btnDirections;

  /**
   * The left and right pieces of each tab are typed as View, so any widget kind fits; only the tab
   * labels must be TextViews.
   */
  @NonNull
  public final View treasureTabLeft;

  @NonNull
  public final TextView tvTreasureTab;

  @NonNull
  public final View treasureTabRight;

  @NonNull
  public final View taskTabLeft;

  @NonNull
  public final TextView tvTaskTab;

  @NonNull
  public final View taskTabRight;

  @NonNull
  public final TextView btnRule;

  /**
   * The view carrying view_pager must be an androidx ViewPager2 or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView tvCountdown;

  /**
   * Private, so instances come only from bind. Parameters follow the same order as the lookups
   * there.
   */
  private RoomDialogFragmentBoxBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRecord, @NonNull TextView btnDirections, @NonNull View treasureTabLeft, @NonNull TextView tvTreasureTab, @NonNull View treasureTabRight, @NonNull View taskTabLeft, @NonNull TextView tvTaskTab, @NonNull View taskTabRight, @NonNull TextView btnRule, @NonNull ViewPager2 viewPager, @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.btnRecord = btnRecord;
    this.btnDirections = btnDirections;
    this.treasureTabLeft = treasureTabLeft;
    this.tvTreasureTab = tvTreasureTab;
    this.treasureTabRight = treasureTabRight;
    this.taskTabLeft = taskTabLeft;
    this.tvTaskTab = tvTaskTab;
    this.taskTabRight = taskTabRight;
    this.btnRule = btnRule;
    this.viewPager = viewPager;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogFragmentBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned detached and without
    // parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogFragmentBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value as the inflated root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.room_dialog_fragment_box, parent, false);
    // parent must be non-null whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogFragmentBoxBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the eleven searches. After a break it therefore holds
    // exactly the ID whose lookup returned null, and no later IDs are tried.
    missingId: {
      id = R.id.btn_record;
      TextView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_directions;
      TextView btnDirections = ViewBindings.findChildViewById(rootView, id);
      if (btnDirections == null) {
        break missingId;
      }

      id = R.id.treasure_tab_left;
      View treasureTabLeft = ViewBindings.findChildViewById(rootView, id);
      if (treasureTabLeft == null) {
        break missingId;
      }

      id = R.id.tv_treasure_tab;
      TextView tvTreasureTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTreasureTab == null) {
        break missingId;
      }

      id = R.id.treasure_tab_right;
      View treasureTabRight = ViewBindings.findChildViewById(rootView, id);
      if (treasureTabRight == null) {
        break missingId;
      }

      id = R.id.task_tab_left;
      View taskTabLeft = ViewBindings.findChildViewById(rootView, id);
      if (taskTabLeft == null) {
        break missingId;
      }

      id = R.id.tv_task_tab;
      TextView tvTaskTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTab == null) {
        break missingId;
      }

      id = R.id.task_tab_right;
      View taskTabRight = ViewBindings.findChildViewById(rootView, id);
      if (taskTabRight == null) {
        break missingId;
      }

      id = R.id.btn_rule;
      TextView btnRule = ViewBindings.findChildViewById(rootView, id);
      if (btnRule == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Example: if only view_pager is absent, the first nine lookups succeed and the tenth breaks
      // with id = R.id.view_pager. The exception message then names that ID, and tv_countdown is
      // never searched.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      // The cast succeeds only when the given root is a LinearLayout.
      return new RoomDialogFragmentBoxBinding((LinearLayout) rootView, btnRecord, btnDirections, treasureTabLeft, tvTreasureTab, treasureTabRight, taskTabLeft, tvTaskTab, taskTabRight, btnRule, viewPager, tvCountdown);
    }
    // Resolves the failing int ID to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
