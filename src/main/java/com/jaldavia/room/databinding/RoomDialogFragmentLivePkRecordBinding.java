/*
 * Wraps the room_dialog_fragment_live_pk_record layout, exposing a RoundTextView, a
 * SmartRefreshLayout, a LinearLayout, a ListView and four TextViews beside the LinearLayout root.
 * bind looks up the eight views in a fixed sequence and stops at the first absent one. Creating
 * the binding always goes through bind, whether the layout is freshly inflated or already exists.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ListView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.flyco.roundview.RoundTextView;
import com.jaldavia.room.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds layout room_dialog_fragment_live_pk_record: a LinearLayout root holding the views its callers touch.
 */
public final class RoomDialogFragmentLivePkRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RoundTextView from the flyco roundview library, so the layout must hold that class
   * under R.id.button for the lookup's cast to succeed.
   */
  @NonNull
  public final RoundTextView button;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView1;

  private RoomDialogFragmentLivePkRecordBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView button, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull LinearLayout linearLayout1, @NonNull ListView listView, @NonNull TextView textView5, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.button = button;
    this.smartRefreshLayout = smartRefreshLayout;
    this.linearLayout1 = linearLayout1;
    this.listView = listView;
    this.textView5 = textView5;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogFragmentLivePkRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogFragmentLivePkRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not parent, must be what bind receives, so attaching is done by hand
    // afterwards and only when attachToParent is true.
    View root = inflater.inflate(R.layout.room_dialog_fragment_live_pk_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogFragmentLivePkRecordBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so that the single throw below can say which view was
    // missing.
    int id;
    missingId: {
      // The lookup order is button, smart_refresh_layout, linear_layout1, list_view, text_view5,
      // text_view3, text_view4, text_view1. A break at any step skips the remaining ones.
      id = R.id.button;
      RoundTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.linear_layout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.text_view5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.text_view3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.text_view4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.text_view1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // All eight lookups returned non-null by this point; the root is cast to LinearLayout and
      // throws ClassCastException if the layout's root has another type.
      return new RoomDialogFragmentLivePkRecordBinding((LinearLayout) rootView, button, smartRefreshLayout, linearLayout1, listView, textView5, textView3, textView4, textView1);
    }
    // getResourceName gives the package:type/entry form of the failed ID, which is added to the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
