/*
 * Wraps the inflated couple_fragment_info layout, a LinearLayout root, and exposes 14 of its
 * descendant views as final fields. The inflate methods create the tree and pass it to bind. bind
 * resolves each ID in order and constructs the binding only after all of them are found; otherwise
 * it throws with the name of the first missing ID.
 */
package com.app.couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.couple.R;
import com.jaldavia.mobile.ui.widget.StrokeNickTextView;

/**
 * Binds layout couple_fragment_info: a LinearLayout root holding the views its callers touch.
 */
public final class CoupleFragmentInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMyCPLv;

  @NonNull
  public final FrameLayout flMyCpAdd;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final RecyclerView rvFriends;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLeftAvatar;

  /**
   * Typed as StrokeNickTextView, not TextView, so the tv_left_nick entry in the layout must be
   * that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final StrokeNickTextView tvLeftNick;

  @NonNull
  public final ImageView ivRightAvatar;

  @NonNull
  public final TextView tvRightNick;

  @NonNull
  public final TextView tvFriendCount;

  @NonNull
  public final TextView tvCpCount;

  @NonNull
  public final TextView tvCpName;

  @NonNull
  public final TextView tvTogetherDays;

  @NonNull
  public final TextView tvLevel;

  private CoupleFragmentInfoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flMyCPLv, @NonNull FrameLayout flMyCpAdd, @NonNull ImageView ivGift, @NonNull RecyclerView rvFriends, @NonNull ImageView ivAvatar, @NonNull ImageView ivLeftAvatar, @NonNull StrokeNickTextView tvLeftNick, @NonNull ImageView ivRightAvatar, @NonNull TextView tvRightNick, @NonNull TextView tvFriendCount, @NonNull TextView tvCpCount, @NonNull TextView tvCpName, @NonNull TextView tvTogetherDays, @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.flMyCPLv = flMyCPLv;
    this.flMyCpAdd = flMyCpAdd;
    this.ivGift = ivGift;
    this.rvFriends = rvFriends;
    this.ivAvatar = ivAvatar;
    this.ivLeftAvatar = ivLeftAvatar;
    this.tvLeftNick = tvLeftNick;
    this.ivRightAvatar = ivRightAvatar;
    this.tvRightNick = tvRightNick;
    this.tvFriendCount = tvFriendCount;
    this.tvCpCount = tvCpCount;
    this.tvCpName = tvCpName;
    this.tvTogetherDays = tvTogetherDays;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleFragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's XML layout parameters are not built against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupleFragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout's own root. Passing true would return
    // parent, and bind would then cast that instead.
    View root = inflater.inflate(R.layout.couple_fragment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleFragmentInfoBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failing ID survives the break and can be named in the
    // exception.
    int id;
    missingId: {
      // Lookups run top to bottom. If fl_my_cplv and tv_level were both missing, the message would
      // name only fl_my_cplv, because the first null breaks out.
      id = R.id.fl_my_cplv;
      FrameLayout flMyCPLv = ViewBindings.findChildViewById(rootView, id);
      if (flMyCPLv == null) {
        break missingId;
      }

      id = R.id.fl_my_cp_add;
      FrameLayout flMyCpAdd = ViewBindings.findChildViewById(rootView, id);
      if (flMyCpAdd == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.rv_friends;
      RecyclerView rvFriends = ViewBindings.findChildViewById(rootView, id);
      if (rvFriends == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_left_avatar;
      ImageView ivLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAvatar == null) {
        break missingId;
      }

      id = R.id.tv_left_nick;
      // The generic lookup's result is cast to StrokeNickTextView at this assignment, so a plain
      // TextView under this ID throws here, not at the null check.
      StrokeNickTextView tvLeftNick = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftNick == null) {
        break missingId;
      }

      id = R.id.iv_right_avatar;
      ImageView ivRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAvatar == null) {
        break missingId;
      }

      id = R.id.tv_right_nick;
      TextView tvRightNick = ViewBindings.findChildViewById(rootView, id);
      if (tvRightNick == null) {
        break missingId;
      }

      id = R.id.tv_friend_count;
      TextView tvFriendCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendCount == null) {
        break missingId;
      }

      id = R.id.tv_cp_count;
      TextView tvCpCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCpCount == null) {
        break missingId;
      }

      id = R.id.tv_cp_name;
      TextView tvCpName = ViewBindings.findChildViewById(rootView, id);
      if (tvCpName == null) {
        break missingId;
      }

      id = R.id.tv_together_days;
      TextView tvTogetherDays = ViewBindings.findChildViewById(rootView, id);
      if (tvTogetherDays == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      // Every local is non-null at this point. The cast to LinearLayout is the last check, and it
      // fails only if the layout's top element changed type.
      return new CoupleFragmentInfoBinding((LinearLayout) rootView, flMyCPLv, flMyCpAdd, ivGift, rvFriends, ivAvatar, ivLeftAvatar, tvLeftNick, ivRightAvatar, tvRightNick, tvFriendCount, tvCpCount, tvCpName, tvTogetherDays, tvLevel);
    }
    // Resolves the ID recorded before the break into its package:type/entry name, such as one
    // ending in id/tv_cp_count.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so callers never receive a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
