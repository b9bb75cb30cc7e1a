/*
 * Binds the interest anchor layout to an object with twenty-nine required child views under a
 * LinearLayout root. There are twelve numbered ImageViews, twelve numbered plain Views, two
 * TextViews and three further plain Views. Both inflate overloads inflate the layout and call
 * bind. bind walks the ids in field order: all avatars first, then all tags, then the remaining
 * five. bind returns only when every lookup succeeds, and otherwise throws naming the first id it
 * could not find.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.user.R;

/**
 * Binds layout user_fragment_interest_anchor: a LinearLayout root holding the views its callers touch.
 */
public final class UserFragmentInterestAnchorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * userIvAvatar1 to userIvAvatar12 are separate fields rather than an array; each is looked up by
   * its own id, and all twelve must be ImageViews.
   */
  @NonNull
  public final ImageView userIvAvatar1;

  @NonNull
  public final ImageView userIvAvatar2;

  @NonNull
  public final ImageView userIvAvatar3;

  @NonNull
  public final ImageView userIvAvatar4;

  @NonNull
  public final ImageView userIvAvatar5;

  @NonNull
  public final ImageView userIvAvatar6;

  @NonNull
  public final ImageView userIvAvatar7;

  @NonNull
  public final ImageView userIvAvatar8;

  @NonNull
  public final ImageView userIvAvatar9;

  @NonNull
  public final ImageView userIvAvatar10;

  @NonNull
  public final ImageView userIvAvatar11;

  @NonNull
  public final ImageView userIvAvatar12;

  /**
   * userChooseTag1 to userChooseTag12 are typed only as View, so the layout may give these ids any
   * view class, but callers get only View methods without a cast of their own.
   */
  @NonNull
  public final View userChooseTag1;

  @NonNull
  public final View userChooseTag2;

  @NonNull
  public final View userChooseTag3;

  @NonNull
  public final View userChooseTag4;

  @NonNull
  public final View userChooseTag5;

  @NonNull
  public final View userChooseTag6;

  @NonNull
  public final View userChooseTag7;

  @NonNull
  public final View userChooseTag8;

  @NonNull
  public final View userChooseTag9;

  @NonNull
  public final View userChooseTag10;

  @NonNull
  public final View userChooseTag11;

  @NonNull
  public final View userChooseTag12;

  /**
   * One of only two TextView fields besides the numbered groups; the other is userTvChangeCount.
   */
  @NonNull
  public final TextView userTvExperience;

  /**
   * Typed as View, so any view class works for user_layout_select_all, and no cast can fail for
   * this field.
   */
  @NonNull
  public final View userLayoutSelectAll;

  /**
   * Also declared as plain View; it is looked up right after user_layout_select_all.
   */
  @NonNull
  public final View userLayoutChange;

  /**
   * A plain View found under user_view_select_all, a different id from user_layout_select_all, so
   * the two fields refer to separate views.
   */
  @NonNull
  public final View userViewSelectAll;

  /**
   * The last view bind looks up, so its absence is reported only when all twenty-eight views
   * before it were found.
   */
  @NonNull
  public final TextView userTvChangeCount;

  /**
   * The thirty parameters are the root followed by the twenty-nine children in lookup order. Only
   * bind calls this, so each field is set once to a view already checked for null.
   */
  private UserFragmentInterestAnchorBinding(@NonNull LinearLayout rootView, @NonNull ImageView userIvAvatar1, @NonNull ImageView userIvAvatar2, @NonNull ImageView userIvAvatar3, @NonNull ImageView userIvAvatar4, @NonNull ImageView userIvAvatar5, @NonNull ImageView userIvAvatar6, @NonNull ImageView userIvAvatar7, @NonNull ImageView userIvAvatar8, @NonNull ImageView userIvAvatar9, @NonNull ImageView userIvAvatar10, @NonNull ImageView userIvAvatar11, @NonNull ImageView userIvAvatar12, @NonNull View userChooseTag1, @NonNull View userChooseTag2, @NonNull View userChooseTag3, @NonNull View userChooseTag4, @NonNull View userChooseTag5, @NonNull View userChooseTag6, @NonNull View userChooseTag7, @NonNull View userChooseTag8, @NonNull View userChooseTag9, @NonNull View userChooseTag10, @NonNull View userChooseTag11, @NonNull View userChooseTag12, @NonNull TextView userTvExperience, @NonNull View userLayoutSelectAll, @NonNull View userLayoutChange, @NonNull View userViewSelectAll, @NonNull TextView userTvChangeCount) {
    this.rootView = rootView;
    this.userIvAvatar1 = userIvAvatar1;
    this.userIvAvatar2 = userIvAvatar2;
    this.userIvAvatar3 = userIvAvatar3;
    this.userIvAvatar4 = userIvAvatar4;
    this.userIvAvatar5 = userIvAvatar5;
    this.userIvAvatar6 = userIvAvatar6;
    this.userIvAvatar7 = userIvAvatar7;
    this.userIvAvatar8 = userIvAvatar8;
    this.userIvAvatar9 = userIvAvatar9;
    this.userIvAvatar10 = userIvAvatar10;
    this.userIvAvatar11 = userIvAvatar11;
    this.userIvAvatar12 = userIvAvatar12;
    this.userChooseTag1 = userChooseTag1;
    this.userChooseTag2 = userChooseTag2;
    this.userChooseTag3 = userChooseTag3;
    this.userChooseTag4 = userChooseTag4;
    this.userChooseTag5 = userChooseTag5;
    this.userChooseTag6 = userChooseTag6;
    this.userChooseTag7 = userChooseTag7;
    this.userChooseTag8 = userChooseTag8;
    this.userChooseTag9 = userChooseTag9;
    this.userChooseTag10 = userChooseTag10;
    this.userChooseTag11 = userChooseTag11;
    this.userChooseTag12 = userChooseTag12;
    this.userTvExperience = userTvExperience;
    this.userLayoutSelectAll = userLayoutSelectAll;
    this.userLayoutChange = userLayoutChange;
    this.userViewSelectAll = userViewSelectAll;
    this.userTvChangeCount = userTvChangeCount;
  }

  /**
   * Returns the LinearLayout the binding was created from, which bind obtained by casting the root
   * passed to it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static UserFragmentInterestAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentInterestAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from the parent
    // without adding the view.
    View root = inflater.inflate(R.layout.user_fragment_interest_anchor, parent, false);
    if (attachToParent) {
      // The manual attach runs only when requested, and it needs a non-null parent or it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentInterestAnchorBinding bind(@NonNull View rootView) {
    int id;
    // Every one of the twenty-nine steps below sets id before its lookup, so a break out of this
    // block always leaves id on the view that was not found.
    missingId: {
      id = R.id.user_iv_avatar1;
      // Assigning the generic result to ImageView casts it, so a view of another class under this
      // id throws ClassCastException instead of being reported as missing.
      ImageView userIvAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (userIvAvatar1 == null) {
        break missingId;
      }

      id = R.id.user_iv_avatar2;
      ImageView userIvAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (userIvAvatar2 == null) {
        break missingId;
      }

      id = R.id.user_iv_avatar3;
      ImageView userIvAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (userIvAvatar3 == null) {
        break missingId;
      }

      id = R.id.user_iv_avatar4;
      ImageView userIvAvatar4 = ViewBindings.findChildViewById(rootView, id);
      if (userIvAvatar4 == null) {
        break missingId;
      }

      id = R.id.user_iv_avatar5;
      ImageView userIvAvatar5 = ViewBindings.findChildViewById(rootView, id);
      if (userIvAvatar5 == null) {
        break missingId;
      }

      id = R.id.user_iv_avatar6;
      ImageView userIvAvatar6 = ViewBindings.findChildViewById(rootView, id);
      if (userIvAvatar6 == null) {
        break missingId;
      }

      id = R.id.user_iv_avatar7;
      ImageView userIvAvatar7 = ViewBindings.findChildViewById(rootView, id);
      if (userIvAvatar7 == null) {
        break missingId;
      }

      id = R.id.user_iv_avatar8;
      ImageView userIvAvatar8 = ViewBindings.findChildViewById(rootView, id);
      if (userIvAvatar8 == null) {
        break missingId;
      }

      id = R.id.user_iv_avatar9;
      ImageView userIvAvatar9 = ViewBindings.findChildViewById(rootView, id);
      if (userIvAvatar9 == null) {
        break missingId;
      }

      id = R.id.user_iv_avatar10;
      ImageView userIvAvatar10 = ViewBindings.findChildViewById(rootView, id);
      if (userIvAvatar10 == null) {
        break missingId;
      }

      id = R.id.user_iv_avatar11;
      ImageView userIvAvatar11 = ViewBindings.findChildViewById(rootView, id);
      if (userIvAvatar11 == null) {
        break missingId;
      }

      id = R.id.user_iv_avatar12;
      ImageView userIvAvatar12 = ViewBindings.findChildViewById(rootView, id);
      if (userIvAvatar12 == null) {
        break missingId;
      }

      // The tags are looked up only after all twelve avatars are found, so a missing avatar hides
      // any missing tag.
      id = R.id.user_choose_tag1;
      // Because the target type is View, any view found under this id is accepted; only a null
      // result stops the search.
      View userChooseTag1 = ViewBindings.findChildViewById(rootView, id);
      if (userChooseTag1 == null) {
        break missingId;
      }

      id = R.id.user_choose_tag2;
      View userChooseTag2 = ViewBindings.findChildViewById(rootView, id);
      if (userChooseTag2 == null) {
        break missingId;
      }

      id = R.id.user_choose_tag3;
      View userChooseTag3 = ViewBindings.findChildViewById(rootView, id);
      if (userChooseTag3 == null) {
        break missingId;
      }

      id = R.id.user_choose_tag4;
      View userChooseTag4 = ViewBindings.findChildViewById(rootView, id);
      if (userChooseTag4 == null) {
        break missingId;
      }

      id = R.id.user_choose_tag5;
      View userChooseTag5 = ViewBindings.findChildViewById(rootView, id);
      if (userChooseTag5 == null) {
        break missingId;
      }

      id = R.id.user_choose_tag6;
      View userChooseTag6 = ViewBindings.findChildViewById(rootView, id);
      if (userChooseTag6 == null) {
        break missingId;
      }

      id = R.id.user_choose_tag7;
      View userChooseTag7 = ViewBindings.findChildViewById(rootView, id);
      if (userChooseTag7 == null) {
        break missingId;
      }

      id = R.id.user_choose_tag8;
      View userChooseTag8 = ViewBindings.findChildViewById(rootView, id);
      if (userChooseTag8 == null) {
        break missingId;
      }

      id = R.id.user_choose_tag9;
      View userChooseTag9 = ViewBindings.findChildViewById(rootView, id);
      if (userChooseTag9 == null) {
        break missingId;
      }

      id = R.id.user_choose_tag10;
      View userChooseTag10 = ViewBindings.findChildViewById(rootView, id);
      if (userChooseTag10 == null) {
        break missingId;
      }

      id = R.id.user_choose_tag11;
      View userChooseTag11 = ViewBindings.findChildViewById(rootView, id);
      if (userChooseTag11 == null) {
        break missingId;
      }

      id = R.id.user_choose_tag12;
      View userChooseTag12 = ViewBindings.findChildViewById(rootView, id);
      if (userChooseTag12 == null) {
        break missingId;
      }

      // The lookups for the five views after the numbered groups start here, in the same order as
      // the fields.
      id = R.id.user_tv_experience;
      TextView userTvExperience = ViewBindings.findChildViewById(rootView, id);
      if (userTvExperience == null) {
        break missingId;
      }

      // user_layout_select_all is searched before user_view_select_all, so if both are missing,
      // the message names user_layout_select_all.
      id = R.id.user_layout_select_all;
      View userLayoutSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (userLayoutSelectAll == null) {
        break missingId;
      }

      id = R.id.user_layout_change;
      View userLayoutChange = ViewBindings.findChildViewById(rootView, id);
      if (userLayoutChange == null) {
        break missingId;
      }

      id = R.id.user_view_select_all;
      View userViewSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (userViewSelectAll == null) {
        break missingId;
      }

      // The final lookup, which also casts to TextView, so a non-TextView under this id fails with
      // ClassCastException here.
      id = R.id.user_tv_change_count;
      TextView userTvChangeCount = ViewBindings.findChildViewById(rootView, id);
      if (userTvChangeCount == null) {
        break missingId;
      }

      // Reached only when all twenty-nine views are non-null; the root cast then requires the
      // layout's top element to be a LinearLayout, or this throws ClassCastException.
      return new UserFragmentInterestAnchorBinding((LinearLayout) rootView, userIvAvatar1, userIvAvatar2, userIvAvatar3, userIvAvatar4, userIvAvatar5, userIvAvatar6, userIvAvatar7, userIvAvatar8, userIvAvatar9, userIvAvatar10, userIvAvatar11, userIvAvatar12, userChooseTag1, userChooseTag2, userChooseTag3, userChooseTag4, userChooseTag5, userChooseTag6, userChooseTag7, userChooseTag8, userChooseTag9, userChooseTag10, userChooseTag11, userChooseTag12, userTvExperience, userLayoutSelectAll, userLayoutChange, userViewSelectAll, userTvChangeCount);
    }
    // Example: if all avatars are found but user_choose_tag3 is missing, id is
    // R.id.user_choose_tag3, and the message ends with that entry's full resource name. Tags 4 to
    // 12 and the last five views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
