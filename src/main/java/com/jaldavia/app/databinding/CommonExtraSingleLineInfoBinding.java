/*
 * Binds a single-line info layout whose RelativeLayout root also serves as one of its two rows.
 * inflate creates the tree and optionally attaches it before calling bind. bind finds two icons,
 * an inner row, a label and a list by id, and throws a NullPointerException naming the first id
 * that is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;

public final class CommonExtraSingleLineInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RelativeLayout rowOne;

  /**
   * Not looked up by id: bind sets it to the root itself, so rowTwo and getRoot() return the same
   * object.
   */
  @NonNull
  public final RelativeLayout rowTwo;

  private CommonExtraSingleLineInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull TextView label,
      @NonNull RecyclerView list, @NonNull RelativeLayout rowOne, @NonNull RelativeLayout rowTwo) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.label = label;
    this.list = list;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonExtraSingleLineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return this layout's root; attachToParent true then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.common_extra_single_line_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonExtraSingleLineInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.single_line_icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      // The root layout itself is also exposed as a row.
      RelativeLayout rowTwo = (RelativeLayout) rootView;

      // The root cast above has already run, so a root of another type has thrown
      // ClassCastException before icon two, the row, the label and the list are checked.
      id = R.id.single_line_icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.single_line_row;
      RelativeLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.single_line_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.single_line_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast root is passed twice, as rootView and as rowTwo; rowOne is a separate child found
      // by single_line_row.
      return new CommonExtraSingleLineInfoBinding(rowTwo, iconOne, iconTwo,
          label, list, rowOne, rowTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
