/*
 * Wraps the room_dialog_fragment_mic_more layout, exposing five CheckBoxes, a ViewPager and a
 * TextView under a LinearLayout root. Both inflate overloads hand the root to bind, which checks
 * the seven views in a fixed order. The binding is created only if all seven are present;
 * otherwise bind throws, naming the first absent ID.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.jaldavia.room.R;

/**
 * Binds layout room_dialog_fragment_mic_more: a LinearLayout root holding the views its callers touch.
 */
public final class RoomDialogFragmentMicMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each romRbMicTab field is a CheckBox taken from the rom_rb_mic_tab ID with the same number.
   * The numbers used are 5, 9, 12, 15 and 24.
   */
  @NonNull
  public final CheckBox romRbMicTab9;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final CheckBox romRbMicTab12;

  @NonNull
  public final CheckBox romRbMicTab15;

  @NonNull
  public final CheckBox romRbMicTab5;

  @NonNull
  public final CheckBox romRbMicTab24;

  @NonNull
  public final TextView textView;

  private RoomDialogFragmentMicMoreBinding(@NonNull LinearLayout rootView, @NonNull CheckBox romRbMicTab9, @NonNull ViewPager viewPager, @NonNull CheckBox romRbMicTab12, @NonNull CheckBox romRbMicTab15, @NonNull CheckBox romRbMicTab5, @NonNull CheckBox romRbMicTab24, @NonNull TextView textView) {
    this.rootView = rootView;
    this.romRbMicTab9 = romRbMicTab9;
    this.viewPager = viewPager;
    this.romRbMicTab12 = romRbMicTab12;
    this.romRbMicTab15 = romRbMicTab15;
    this.romRbMicTab5 = romRbMicTab5;
    this.romRbMicTab24 = romRbMicTab24;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogFragmentMicMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogFragmentMicMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching because LayoutInflater would otherwise return parent.
    // parent still shapes layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.room_dialog_fragment_mic_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogFragmentMicMoreBinding bind(@NonNull View rootView) {
    // id holds the ID under search, so the throw below always reports the view whose lookup broke
    // out of the block.
    int id;
    missingId: {
      // The checking order is tab9, view_pager, tab12, tab15, tab5, tab24, text_view, which
      // differs from numeric order. If both tab9 and tab5 were missing, tab9 would be the one
      // reported.
      id = R.id.rom_rb_mic_tab9;
      CheckBox romRbMicTab9 = ViewBindings.findChildViewById(rootView, id);
      if (romRbMicTab9 == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.rom_rb_mic_tab12;
      CheckBox romRbMicTab12 = ViewBindings.findChildViewById(rootView, id);
      if (romRbMicTab12 == null) {
        break missingId;
      }

      id = R.id.rom_rb_mic_tab15;
      CheckBox romRbMicTab15 = ViewBindings.findChildViewById(rootView, id);
      if (romRbMicTab15 == null) {
        break missingId;
      }

      id = R.id.rom_rb_mic_tab5;
      CheckBox romRbMicTab5 = ViewBindings.findChildViewById(rootView, id);
      if (romRbMicTab5 == null) {
        break missingId;
      }

      id = R.id.rom_rb_mic_tab24;
      CheckBox romRbMicTab24 = ViewBindings.findChildViewById(rootView, id);
      if (romRbMicTab24 == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new RoomDialogFragmentMicMoreBinding((LinearLayout) rootView, romRbMicTab9, viewPager, romRbMicTab12, romRbMicTab15, romRbMicTab5, romRbMicTab24, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
