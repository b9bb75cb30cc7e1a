/*
 * Binds room_dialog_hi, holding eight children: four ImageViews, a SmartRefreshLayout, a
 * RecyclerView and two views kept as plain View. inflate creates the tree and optionally adds it
 * to a parent. bind then finds each child by id in declaration order and throws naming the first
 * one absent, so no field of a returned binding is null.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds layout room_dialog_hi: a LinearLayout root holding the views its callers touch.
 */
public final class RoomDialogHiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView roomIvClose;

  @NonNull
  public final ImageView roomIvHelper;

  @NonNull
  public final ImageView roomIvDraw;

  @NonNull
  public final SmartRefreshLayout roomRefreshLayout;

  @NonNull
  public final ImageView roomIvDrawBg;

  /**
   * Declared as plain View, so any view type with id room_draw_area is accepted. Callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View roomDrawArea;

  @NonNull
  public final View roomNoDrawArea;

  @NonNull
  public final RecyclerView roomRvList;

  private RoomDialogHiBinding(@NonNull LinearLayout rootView, @NonNull ImageView roomIvClose, @NonNull ImageView roomIvHelper, @NonNull ImageView roomIvDraw, @NonNull SmartRefreshLayout roomRefreshLayout, @NonNull ImageView roomIvDrawBg, @NonNull View roomDrawArea, @NonNull View roomNoDrawArea, @NonNull RecyclerView roomRvList) {
    this.rootView = rootView;
    this.roomIvClose = roomIvClose;
    this.roomIvHelper = roomIvHelper;
    this.roomIvDraw = roomIvDraw;
    this.roomRefreshLayout = roomRefreshLayout;
    this.roomIvDrawBg = roomIvDrawBg;
    this.roomDrawArea = roomDrawArea;
    this.roomNoDrawArea = roomNoDrawArea;
    this.roomRvList = roomRvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogHiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogHiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned root the layout's own LinearLayout.
    View root = inflater.inflate(R.layout.room_dialog_hi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogHiBinding bind(@NonNull View rootView) {
    int id;
    // With eight lookups, a layout lacking both room_iv_draw and room_rv_list breaks at
    // room_iv_draw, the third check, and never looks for the rest.
    missingId: {
      id = R.id.room_iv_close;
      ImageView roomIvClose = ViewBindings.findChildViewById(rootView, id);
      if (roomIvClose == null) {
        break missingId;
      }

      id = R.id.room_iv_helper;
      ImageView roomIvHelper = ViewBindings.findChildViewById(rootView, id);
      if (roomIvHelper == null) {
        break missingId;
      }

      id = R.id.room_iv_draw;
      ImageView roomIvDraw = ViewBindings.findChildViewById(rootView, id);
      if (roomIvDraw == null) {
        break missingId;
      }

      id = R.id.room_refresh_layout;
      // SmartRefreshLayout comes from an outside refresh library. The view with id
      // room_refresh_layout must be that class or a subclass for the assignment cast to pass.
      SmartRefreshLayout roomRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomRefreshLayout == null) {
        break missingId;
      }

      id = R.id.room_iv_draw_bg;
      ImageView roomIvDrawBg = ViewBindings.findChildViewById(rootView, id);
      if (roomIvDrawBg == null) {
        break missingId;
      }

      id = R.id.room_draw_area;
      View roomDrawArea = ViewBindings.findChildViewById(rootView, id);
      if (roomDrawArea == null) {
        break missingId;
      }

      id = R.id.room_no_draw_area;
      View roomNoDrawArea = ViewBindings.findChildViewById(rootView, id);
      if (roomNoDrawArea == null) {
        break missingId;
      }

      id = R.id.room_rv_list;
      RecyclerView roomRvList = ViewBindings.findChildViewById(rootView, id);
      if (roomRvList == null) {
        break missingId;
      }

      // The root cast happens last, after all eight children were found, so a wrong root type
      // shows up as ClassCastException only here.
      return new RoomDialogHiBinding((LinearLayout) rootView, roomIvClose, roomIvHelper, roomIvDraw, roomRefreshLayout, roomIvDrawBg, roomDrawArea, roomNoDrawArea, roomRvList);
    }
    // Turns the numeric id left by the break into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
