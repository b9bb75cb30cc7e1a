/*
 * Gives typed access to the R.layout.Z1 tree, rooted in a RelativeLayout, through twenty-two
 * required child views. These range from avatar and icon images and name, time and content texts
 * to translate, label and level widgets. inflate builds the tree detached, optionally attaches it,
 * and calls bind. bind looks up every id in a fixed order and builds the binding only when all are
 * present; otherwise it throws, naming the first missing id. Several fields share a type and seem
 * to share a role, such as avatar and ivAvatar, or mTvTime, timeText and tvTime. Each one is still
 * looked up under its own id name and is filled separately.
 */
package com.jaldavia.home.databinding;

import com.jaldavia.mobile.ui.widget.LevelView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;
import com.jaldavia.home.moment.find.moment.CommentTranslateView;
import com.jaldavia.mobile.ui.svip.SvipLabelView;
import com.jaldavia.mobile.ui.widget.MyMulTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class HomeViewMomentCommentHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final CommentTranslateView vwTranslate;

  @NonNull
  public final MyMulTextView mTvContent;

  @NonNull
  public final TextView mTvName;

  @NonNull
  public final TextView mTvTime;

  @NonNull
  public final SvipLabelView vipLabel;

  /**
   * The thirteen compactly declared fields from here down follow the same rule as the ones above.
   * Each must exist in the tree, or bind throws before any binding is built.
   */
  @NonNull public final MyMulTextView contentText;
  @NonNull public final TextView timeText;
  @NonNull public final CommentTranslateView translateView;
  @NonNull public final SvipLabelView svipLabel;
  @NonNull public final TextView nameText;
  @NonNull public final ImageView ivAvatar;
  @NonNull public final ImageView ivPraise;
  @NonNull public final LevelView levelView;
  @NonNull public final ImageView ivNoble;
  @NonNull public final TextView tvNick;
  @NonNull public final TextView tvTime;
  @NonNull public final TextView tvContent;
  @NonNull public final TextView tvPraiseNum;

  /**
   * The body assigns fields in a different order from its parameters, which is harmless because
   * each assignment goes by name. Callers must still pass arguments in parameter order. Many
   * parameters share the TextView or ImageView type, so a swap would compile and silently bind the
   * wrong views.
   */
  private HomeViewMomentCommentHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull ImageView icon, @NonNull ImageView image,
      @NonNull LinearLayout layout, @NonNull CommentTranslateView vwTranslate,
      @NonNull MyMulTextView mTvContent, @NonNull TextView mTvName, @NonNull TextView mTvTime,
      @NonNull SvipLabelView vipLabel, @NonNull MyMulTextView contentText, @NonNull TextView timeText, @NonNull CommentTranslateView translateView, @NonNull SvipLabelView svipLabel, @NonNull TextView nameText, @NonNull ImageView ivAvatar, @NonNull ImageView ivPraise, @NonNull LevelView levelView, @NonNull ImageView ivNoble, @NonNull TextView tvNick, @NonNull TextView tvTime, @NonNull TextView tvContent, @NonNull TextView tvPraiseNum) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivPraise = ivPraise;
    this.levelView = levelView;
    this.ivNoble = ivNoble;
    this.tvNick = tvNick;
    this.tvTime = tvTime;
    this.tvContent = tvContent;
    this.tvPraiseNum = tvPraiseNum;
    this.avatar = avatar;
    this.icon = icon;
    this.image = image;
    this.layout = layout;
    this.vwTranslate = vwTranslate;
    this.mTvContent = mTvContent;
    this.mTvName = mTvName;
    this.mTvTime = mTvTime;
    this.vipLabel = vipLabel;
    this.contentText = contentText;
    this.timeText = timeText;
    this.translateView = translateView;
    this.svipLabel = svipLabel;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeViewMomentCommentHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against the parent but not attached, so the parent can supply layout
    // params while the call still returns the new root for bind. With attachToParent true, parent
    // must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.Z1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeViewMomentCommentHeadBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below first sets id and then checks for null. A break therefore leaves id at
    // the exact view that was absent, and only the first gap in this order is ever reported.
    missingId: {
      id = R.id.r1;
      // The generic return type comes from the variable. A view of another class at R.id.r1 fails
      // here with ClassCastException rather than the missing-view exception.
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.s1;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.B1;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.W2;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.R4;
      CommentTranslateView vwTranslate = ViewBindings.findChildViewById(rootView, id);
      if (vwTranslate == null) {
        break missingId;
      }

      id = R.id.S4;
      MyMulTextView mTvContent = ViewBindings.findChildViewById(rootView, id);
      if (mTvContent == null) {
        break missingId;
      }

      id = R.id.T4;
      TextView mTvName = ViewBindings.findChildViewById(rootView, id);
      if (mTvName == null) {
        break missingId;
      }

      id = R.id.U4;
      TextView mTvTime = ViewBindings.findChildViewById(rootView, id);
      if (mTvTime == null) {
        break missingId;
      }

      id = R.id.wa;
      SvipLabelView vipLabel = ViewBindings.findChildViewById(rootView, id);
      if (vipLabel == null) {
        break missingId;
      }

      // These one-line lookups behave exactly like the braced ones above. They set id, look up,
      // and break on null, so the error message still names the right id.
      id = R.id.contentText; MyMulTextView contentText = ViewBindings.findChildViewById(rootView, id); if (contentText == null) break missingId;
      id = R.id.timeText; TextView timeText = ViewBindings.findChildViewById(rootView, id); if (timeText == null) break missingId;
      id = R.id.translateView; CommentTranslateView translateView = ViewBindings.findChildViewById(rootView, id); if (translateView == null) break missingId;
      id = R.id.svipLabel; SvipLabelView svipLabel = ViewBindings.findChildViewById(rootView, id); if (svipLabel == null) break missingId;
      id = R.id.nameText; TextView nameText = ViewBindings.findChildViewById(rootView, id); if (nameText == null) break missingId;

      // The last eight lookups complete the set. For example, if only R.id.levelView were missing,
      // ivAvatar and ivPraise would be found first. id would be left at R.id.levelView, and the
      // exception message would carry that resource's name.
      id = R.id.ivAvatar; ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id); if (ivAvatar == null) break missingId;
      id = R.id.ivPraise; ImageView ivPraise = ViewBindings.findChildViewById(rootView, id); if (ivPraise == null) break missingId;
      id = R.id.levelView; LevelView levelView = ViewBindings.findChildViewById(rootView, id); if (levelView == null) break missingId;
      id = R.id.ivNoble; ImageView ivNoble = ViewBindings.findChildViewById(rootView, id); if (ivNoble == null) break missingId;
      id = R.id.tvNick; TextView tvNick = ViewBindings.findChildViewById(rootView, id); if (tvNick == null) break missingId;
      id = R.id.tvTime; TextView tvTime = ViewBindings.findChildViewById(rootView, id); if (tvTime == null) break missingId;
      id = R.id.tvContent; TextView tvContent = ViewBindings.findChildViewById(rootView, id); if (tvContent == null) break missingId;
      id = R.id.tvPraiseNum; TextView tvPraiseNum = ViewBindings.findChildViewById(rootView, id); if (tvPraiseNum == null) break missingId;
      // The arguments follow the constructor's parameter order, which here equals the lookup
      // order. The root must be a RelativeLayout, or the cast throws ClassCastException even after
      // all twenty-two lookups succeed.
      return new HomeViewMomentCommentHeadBinding((RelativeLayout) rootView, avatar, icon, image,
          layout, vwTranslate, mTvContent, mTvName, mTvTime, vipLabel, contentText, timeText, translateView, svipLabel, nameText, ivAvatar, ivPraise, levelView, ivNoble, tvNick, tvTime, tvContent, tvPraiseNum);
    }
    // getResourceName turns the id of the first failed lookup into its package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
