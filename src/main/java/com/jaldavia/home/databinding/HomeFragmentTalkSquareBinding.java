/*
 * Binds the views of the home_fragment_talk_square layout to typed fields. The one-argument
 * inflate delegates to the three-argument form with no parent; that form inflates the layout and
 * passes its root to bind. bind resolves each required child by id in field order and hands them
 * to the private constructor. Unlike the other fields, constraintContent is not looked up: it is
 * the root itself, so it and getRoot() return the same ConstraintLayout. A missing view makes bind
 * throw with that view's resource name.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;
import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.ui.widget.LevelView;

public final class HomeFragmentTalkSquareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final LinearLayout topLinear;

  @NonNull
  public final LinearLayout middleLinear;

  /**
   * The same object as rootView, not a separate child, so any change made through this field
   * changes the layout root.
   */
  @NonNull
  public final ConstraintLayout constraintContent;

  @NonNull
  public final LinearLayout bottomLinear;

  @NonNull
  public final LevelView levelView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  private HomeFragmentTalkSquareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstText, @NonNull Button actionButton, @NonNull EditText inputText,
      @NonNull FrameLayout frameLayout, @NonNull RelativeLayout relativeLayout,
      @NonNull CircleImageView avatarImage, @NonNull LinearLayout topLinear,
      @NonNull LinearLayout middleLinear, @NonNull ConstraintLayout constraintContent,
      @NonNull LinearLayout bottomLinear, @NonNull LevelView levelView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView textFour) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.actionButton = actionButton;
    this.inputText = inputText;
    this.frameLayout = frameLayout;
    this.relativeLayout = relativeLayout;
    this.avatarImage = avatarImage;
    this.topLinear = topLinear;
    this.middleLinear = middleLinear;
    this.constraintContent = constraintContent;
    this.bottomLinear = bottomLinear;
    this.levelView = levelView;
    this.recyclerView = recyclerView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater cannot build LayoutParams from the root's layout_
   * attributes, so the caller must supply params when adding the view if those attributes matter.
   */
  @NonNull
  public static HomeFragmentTalkSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used by the inflater only to build LayoutParams; attachment happens through addView
   * when attachToParent is true, and in that case parent must be non-null.
   */
  @NonNull
  public static HomeFragmentTalkSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_fragment_talk_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so a break leaves it holding the id that failed. Views are
   * checked in field order: if square_input_text and square_text_four are both absent, only
   * square_input_text is reported.
   */
  @NonNull
  public static HomeFragmentTalkSquareBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.square_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.square_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.square_input_text;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.square_frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.square_relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.square_avatar_image;
      // findChildViewById is generic, so the declared CircleImageView type is the cast target; a
      // view of another class under this id fails with ClassCastException rather than counting as
      // missing.
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.square_top_linear;
      LinearLayout topLinear = ViewBindings.findChildViewById(rootView, id);
      if (topLinear == null) {
        break missingId;
      }

      id = R.id.square_middle_linear;
      LinearLayout middleLinear = ViewBindings.findChildViewById(rootView, id);
      if (middleLinear == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root is cast directly, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point, before square_bottom_linear is
      // looked up.
      ConstraintLayout constraintContent = (ConstraintLayout) rootView;

      id = R.id.square_bottom_linear;
      LinearLayout bottomLinear = ViewBindings.findChildViewById(rootView, id);
      if (bottomLinear == null) {
        break missingId;
      }

      id = R.id.square_level_view;
      LevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.square_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.square_text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.square_text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.square_text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.square_text_four;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; both casts yield the same object, which
      // becomes both rootView and constraintContent.
      return new HomeFragmentTalkSquareBinding((ConstraintLayout) rootView, firstText, actionButton,
          inputText, frameLayout, relativeLayout, avatarImage, topLinear, middleLinear,
          constraintContent, bottomLinear, levelView, recyclerView, textOne, textTwo, textThree,
          textFour);
    }
    // Reached only after a break. getResourceName converts the failing id into its resource name
    // for the message, for example one ending in id/square_level_view when the level view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
