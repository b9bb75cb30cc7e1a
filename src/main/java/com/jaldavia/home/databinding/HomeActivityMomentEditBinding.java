/*
 * Binds the moment-edit layout, a LinearLayout root with twenty required descendant views, so
 * callers read typed fields instead of searching the tree. Both inflate methods build the tree
 * from R.layout.home_activity_moment_edit and pass its root to bind. bind looks up each id in a
 * fixed order beneath that root. If all lookups succeed it hands every view to the private
 * constructor; the first failure stops the search and throws a NullPointerException naming that
 * id. All fields are final and set once, so a binding always reflects the tree it was built from.
 */
package com.jaldavia.home.databinding;

import com.jaldavia.mobile.base.view.TitleBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;
import com.jaldavia.ui.BaseToolBar;

public final class HomeActivityMomentEditBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the view it receives to LinearLayout,
   * so a root of any other type fails with ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseToolBar toolBar;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final ImageView sixthImage;

  @NonNull
  public final ImageView seventhImage;

  @NonNull
  public final RelativeLayout firstRelativeLayout;

  @NonNull
  public final RelativeLayout secondRelativeLayout;

  /**
   * firstList, secondList and thirdList come from ids moment_edit_first_list,
   * moment_edit_second_list and recycler_view, so the third field's name does not follow its id.
   */
  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final RecyclerView thirdList;

  @NonNull
  public final RecyclerView homeRvMention;
  /**
   * These three views are required like all the others, so a layout lacking titleBar, rvPhotos or
   * etContent cannot be bound at all.
   */
  @NonNull public final TitleBar titleBar;
  @NonNull public final RecyclerView rvPhotos;
  @NonNull public final EditText etContent;

  private HomeActivityMomentEditBinding(@NonNull LinearLayout rootView, @NonNull BaseToolBar toolBar,
      @NonNull EditText editText, @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage, @NonNull ImageView fifthImage, @NonNull ImageView sixthImage,
      @NonNull ImageView seventhImage, @NonNull RelativeLayout firstRelativeLayout,
      @NonNull RelativeLayout secondRelativeLayout, @NonNull RecyclerView firstList,
      @NonNull RecyclerView secondList, @NonNull RecyclerView thirdList, @NonNull RecyclerView homeRvMention, @NonNull TitleBar titleBar, @NonNull RecyclerView rvPhotos, @NonNull EditText etContent) {
    // The assignment order differs from the parameter order but has no effect, because each field
    // is set independently of the others.
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.rvPhotos = rvPhotos;
    this.etContent = etContent;
    this.toolBar = toolBar;
    this.editText = editText;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
    this.seventhImage = seventhImage;
    this.firstRelativeLayout = firstRelativeLayout;
    this.secondRelativeLayout = secondRelativeLayout;
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.homeRvMention = homeRvMention;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. LayoutInflater then ignores the root's XML layout
   * params, since there is no parent to resolve them against.
   */
  @NonNull
  public static HomeActivityMomentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityMomentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given attachToRoot false, so parent only supplies layout params.
    // Attaching happens separately below, so this call returns the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.home_activity_moment_edit, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing view throws while the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Accepts any view that already holds this layout. Lookups run in field order and report only
   * the first missing id.
   */
  @NonNull
  public static HomeActivityMomentEditBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Breaking out of this labelled block skips the return. The code after the block is therefore
    // reached only on a failed lookup.
    missingId: {
      id = R.id.moment_edit_tool_bar;
      // The generic return type is taken from the variable, so a view with this id but another
      // class throws ClassCastException at this assignment.
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.moment_edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.moment_edit_first_frame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      // This id has no moment_edit_ prefix, and the my-room binding binds the same id. They do not
      // clash, because each search is confined to its own root.
      id = R.id.second_frame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.moment_edit_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.moment_edit_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.moment_edit_third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.moment_edit_fourth_image;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.moment_edit_fifth_image;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = R.id.moment_edit_sixth_image;
      ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      id = R.id.moment_edit_seventh_image;
      ImageView seventhImage = ViewBindings.findChildViewById(rootView, id);
      if (seventhImage == null) {
        break missingId;
      }

      id = R.id.moment_edit_first_relative_layout;
      RelativeLayout firstRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstRelativeLayout == null) {
        break missingId;
      }

      id = R.id.moment_edit_second_relative_layout;
      RelativeLayout secondRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondRelativeLayout == null) {
        break missingId;
      }

      id = R.id.moment_edit_first_list;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.moment_edit_second_list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView thirdList = ViewBindings.findChildViewById(rootView, id);
      if (thirdList == null) {
        break missingId;
      }

      id = R.id.home_rv_mention;
      RecyclerView homeRvMention = ViewBindings.findChildViewById(rootView, id);
      if (homeRvMention == null) {
        break missingId;
      }

      // Each of these lines does the same assign, look up, null-check and break as the blocks
      // above. Because these views are checked last, their absence is reported only once every
      // earlier view has been found.
      id = R.id.titleBar; TitleBar titleBar = ViewBindings.findChildViewById(rootView, id); if (titleBar == null) break missingId;
      id = R.id.rvPhotos; RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id); if (rvPhotos == null) break missingId;
      id = R.id.etContent; EditText etContent = ViewBindings.findChildViewById(rootView, id); if (etContent == null) break missingId;
      // The unchecked cast is where a root that is not a LinearLayout fails.
      return new HomeActivityMomentEditBinding((LinearLayout) rootView, toolBar, editText,
          firstFrame, secondFrame, firstImage, secondImage, thirdImage, fourthImage, fifthImage,
          sixthImage, seventhImage, firstRelativeLayout, secondRelativeLayout, firstList,
          secondList, thirdList, homeRvMention, titleBar, rvPhotos, etContent);
    }
    // Converts the numeric id to its full resource name, in the form package:id/entry, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
