/*
 * Wraps user_dialog_fragment_fans: its LinearLayout root plus eight children, namely three plain
 * Views, three TextViews, an ImageView and a RecyclerView. inflate creates the tree from the
 * layout and passes it to bind. bind resolves the ids one after another and builds the binding
 * only once all eight are found; the first missing id ends binding with a NullPointerException
 * that names it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.user.R;

/**
 * Binds layout user_dialog_fragment_fans: a LinearLayout root holding the views its callers touch.
 */
public final class UserDialogFragmentFansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * fansRank, fansMember and fansRule are typed as plain View, so any widget class in the layout
   * satisfies the lookup, and callers needing more than View methods must cast.
   */
  @NonNull
  public final View fansRank;

  @NonNull
  public final View fansMember;

  @NonNull
  public final View fansRule;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWorth;

  @NonNull
  public final RecyclerView rvPower;

  /**
   * Argument order matches the lookup order in bind. The three View and three TextView parameters
   * can be swapped without a compile error.
   */
  private UserDialogFragmentFansBinding(@NonNull LinearLayout rootView, @NonNull View fansRank, @NonNull View fansMember, @NonNull View fansRule, @NonNull TextView tvJoin, @NonNull ImageView ivAvatar, @NonNull TextView tvTitle, @NonNull TextView tvWorth, @NonNull RecyclerView rvPower) {
    this.rootView = rootView;
    this.fansRank = fansRank;
    this.fansMember = fansMember;
    this.fansRule = fansRule;
    this.tvJoin = tvJoin;
    this.ivAvatar = ivAvatar;
    this.tvTitle = tvTitle;
    this.tvWorth = tvWorth;
    this.rvPower = rvPower;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogFragmentFansBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the result is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogFragmentFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value; parent is passed only to
    // supply layout params.
    View root = inflater.inflate(R.layout.user_dialog_fragment_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogFragmentFansBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go fans_rank, fans_member, fans_rule, tv_join, iv_avatar, tv_title, tv_worth,
    // rv_power. A missing tv_title, for instance, leaves R.id.tv_title in id and skips tv_worth
    // and rv_power.
    missingId: {
      id = R.id.fans_rank;
      View fansRank = ViewBindings.findChildViewById(rootView, id);
      if (fansRank == null) {
        break missingId;
      }

      id = R.id.fans_member;
      View fansMember = ViewBindings.findChildViewById(rootView, id);
      if (fansMember == null) {
        break missingId;
      }

      id = R.id.fans_rule;
      View fansRule = ViewBindings.findChildViewById(rootView, id);
      if (fansRule == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_worth;
      TextView tvWorth = ViewBindings.findChildViewById(rootView, id);
      if (tvWorth == null) {
        break missingId;
      }

      id = R.id.rv_power;
      RecyclerView rvPower = ViewBindings.findChildViewById(rootView, id);
      if (rvPower == null) {
        break missingId;
      }

      return new UserDialogFragmentFansBinding((LinearLayout) rootView, fansRank, fansMember, fansRule, tvJoin, ivAvatar, tvTitle, tvWorth, rvPower);
    }
    // getResourceName yields the full resource name of that id, which makes the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
