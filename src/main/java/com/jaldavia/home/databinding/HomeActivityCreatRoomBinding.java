/*
 * Wraps the home_activity_creat_room layout, exposing thirteen child views: a tool bar, two edit
 * texts, a rounded cover image, layout containers, two RecyclerViews and three text views. The
 * inflate overloads build the tree without letting the inflater attach it, then call bind. bind
 * checks every id in a fixed order and aborts at the first one it cannot find. Only a complete set
 * reaches the private constructor, so all public fields are non-null once an instance exists.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;
import com.jaldavia.ui.BaseToolBar;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 创建房间
 */
public final class HomeActivityCreatRoomBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseToolBar toolBar;

  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final RelativeLayout primarySection;

  @NonNull
  public final RelativeLayout secondarySection;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView counterText;

  /**
   * Only bind calls this constructor, so each field is assigned once with a view already checked
   * for null. The argument order must match the order of the call at the end of bind, because
   * several parameters share a type.
   */
  private HomeActivityCreatRoomBinding(@NonNull LinearLayout rootView,
      @NonNull BaseToolBar toolBar, @NonNull EditText firstEditText,
      @NonNull EditText secondEditText, @NonNull RoundedImageView coverImage,
      @NonNull LinearLayout sectionLayout, @NonNull RelativeLayout primarySection,
      @NonNull RelativeLayout secondarySection, @NonNull LinearLayout footerLayout,
      @NonNull RecyclerView firstList, @NonNull RecyclerView secondList,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView counterText) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.coverImage = coverImage;
    this.sectionLayout = sectionLayout;
    this.primarySection = primarySection;
    this.secondarySection = secondarySection;
    this.footerLayout = footerLayout;
    this.firstList = firstList;
    this.secondList = secondList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.counterText = counterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityCreatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityCreatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. A null parent with attachToParent true throws
    // at addView on the next line.
    View root = inflater.inflate(R.layout.home_activity_creat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityCreatRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Thirteen lookups run in the order listed, and the first null skips all later ones.
      // Example: a layout missing both create_room_first_list and create_room_title_text reports
      // only create_room_first_list, the earlier of the two.
      id = R.id.create_room_tool_bar;
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.create_room_first_edit_text;
      EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.create_room_second_edit_text;
      EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.create_room_cover_image;
      // The lookup result is assigned through an unchecked generic cast. A view of another class
      // under this id throws ClassCastException rather than being treated as missing.
      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.create_room_section_layout;
      LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = R.id.create_room_primary_section;
      RelativeLayout primarySection = ViewBindings.findChildViewById(rootView, id);
      if (primarySection == null) {
        break missingId;
      }

      id = R.id.create_room_secondary_section;
      RelativeLayout secondarySection = ViewBindings.findChildViewById(rootView, id);
      if (secondarySection == null) {
        break missingId;
      }

      id = R.id.create_room_footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.create_room_first_list;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      // Both lists are RecyclerViews and both edit texts are EditTexts. Swapping two same-typed
      // ids would still compile and pass every null check, but the fields would hold the wrong
      // views.
      id = R.id.create_room_second_list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.create_room_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.create_room_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.create_room_counter_text;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after every child is found. A layout whose root has
      // another class fails here with ClassCastException.
      return new HomeActivityCreatRoomBinding((LinearLayout) rootView, toolBar, firstEditText,
          secondEditText, coverImage, sectionLayout, primarySection, secondarySection, footerLayout,
          firstList, secondList, titleText, subtitleText, counterText);
    }
    // id holds whichever id was assigned just before the break, so the message names the exact
    // missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
