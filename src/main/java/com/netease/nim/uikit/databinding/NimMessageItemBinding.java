/*
 * Wraps the nim_message_item layout, whose root is a RelativeLayout, and holds eighteen descendant
 * views as final fields: six ImageView, two SquareImageView, four FrameLayout, two LinearLayout,
 * three TextView and one ProgressBar. bind is the single place that resolves them. Both inflate
 * overloads funnel into it, and it returns only after every lookup succeeds, so each field stays
 * non-null for the life of the object. The constructor's parameter order mirrors the lookup order
 * in bind, and the first missing id ends bind with an exception that names it.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;
import com.jaldavia.mobile.ui.widget.SquareImageView;

public final class NimMessageItemBinding implements ViewBinding {
  /**
   * The exact view that was inflated or passed to bind; getRoot returns it unchanged, typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivReportLeftChoose;

  @NonNull
  public final ImageView ivReportRightChoose;

  @NonNull
  public final ImageView leftHeadWearIv;

  @NonNull
  public final ImageView messageItemAlert;

  @NonNull
  public final LinearLayout messageItemBody;

  /**
   * Looked up through the camelCase id messageItemBodyContainer, while messageItemBody uses
   * snake_case message_item_body. Each field is tied to its id exactly as written, so renaming an
   * id in the layout means changing the matching line in bind.
   */
  @NonNull
  public final FrameLayout messageItemBodyContainer;

  @NonNull
  public final FrameLayout messageItemContent;

  @NonNull
  public final ImageView messageItemNameIcon;

  @NonNull
  public final LinearLayout messageItemNameLayout;

  @NonNull
  public final TextView messageItemNickname;

  /**
   * Declared as SquareImageView rather than ImageView. The lookup result is cast to this type on
   * assignment in bind, so the view at message_item_portrait_left must be this class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final SquareImageView messageItemPortraitLeft;

  @NonNull
  public final FrameLayout messageItemPortraitLeftContainer;

  @NonNull
  public final SquareImageView messageItemPortraitRight;

  @NonNull
  public final FrameLayout messageItemPortraitRightContainer;

  @NonNull
  public final ProgressBar messageItemProgress;

  @NonNull
  public final TextView messageItemRemind;

  @NonNull
  public final TextView messageItemTime;

  @NonNull
  public final ImageView rightHeadWearIv;

  /**
   * Private, so the only way to get an instance is through bind, which supplies every argument
   * already checked for null.
   */
  private NimMessageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivReportLeftChoose, @NonNull ImageView ivReportRightChoose,
      @NonNull ImageView leftHeadWearIv, @NonNull ImageView messageItemAlert,
      @NonNull LinearLayout messageItemBody, @NonNull FrameLayout messageItemBodyContainer,
      @NonNull FrameLayout messageItemContent, @NonNull ImageView messageItemNameIcon,
      @NonNull LinearLayout messageItemNameLayout, @NonNull TextView messageItemNickname,
      @NonNull SquareImageView messageItemPortraitLeft,
      @NonNull FrameLayout messageItemPortraitLeftContainer,
      @NonNull SquareImageView messageItemPortraitRight,
      @NonNull FrameLayout messageItemPortraitRightContainer,
      @NonNull ProgressBar messageItemProgress, @NonNull TextView messageItemRemind,
      @NonNull TextView messageItemTime, @NonNull ImageView rightHeadWearIv) {
    this.rootView = rootView;
    this.ivReportLeftChoose = ivReportLeftChoose;
    this.ivReportRightChoose = ivReportRightChoose;
    this.leftHeadWearIv = leftHeadWearIv;
    this.messageItemAlert = messageItemAlert;
    this.messageItemBody = messageItemBody;
    this.messageItemBodyContainer = messageItemBodyContainer;
    this.messageItemContent = messageItemContent;
    this.messageItemNameIcon = messageItemNameIcon;
    this.messageItemNameLayout = messageItemNameLayout;
    this.messageItemNickname = messageItemNickname;
    this.messageItemPortraitLeft = messageItemPortraitLeft;
    this.messageItemPortraitLeftContainer = messageItemPortraitLeftContainer;
    this.messageItemPortraitRight = messageItemPortraitRight;
    this.messageItemPortraitRightContainer = messageItemPortraitRightContainer;
    this.messageItemProgress = messageItemProgress;
    this.messageItemRemind = messageItemRemind;
    this.messageItemTime = messageItemTime;
    this.rightHeadWearIv = rightHeadWearIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not turned into LayoutParams
    // until the view is later added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the RelativeLayout root instead of
    // parent. The manual addView that follows needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.nim_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // that failed. For example, if the layout lacks leftHeadWearIv, the first two lookups pass, id
    // is left at R.id.leftHeadWearIv, the constructor is skipped, and the message ends with that
    // entry's name.
    int id;
    missingId: {
      // Lookups run in field-declaration order and only the first missing id is reported. A layout
      // missing several views therefore surfaces them one per failed bind.
      id = R.id.ivReportLeftChoose;
      ImageView ivReportLeftChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivReportLeftChoose == null) {
        break missingId;
      }

      id = R.id.ivReportRightChoose;
      ImageView ivReportRightChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivReportRightChoose == null) {
        break missingId;
      }

      id = R.id.leftHeadWearIv;
      ImageView leftHeadWearIv = ViewBindings.findChildViewById(rootView, id);
      if (leftHeadWearIv == null) {
        break missingId;
      }

      id = R.id.message_item_alert;
      ImageView messageItemAlert = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAlert == null) {
        break missingId;
      }

      id = R.id.message_item_body;
      LinearLayout messageItemBody = ViewBindings.findChildViewById(rootView, id);
      if (messageItemBody == null) {
        break missingId;
      }

      id = R.id.messageItemBodyContainer;
      FrameLayout messageItemBodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageItemBodyContainer == null) {
        break missingId;
      }

      id = R.id.message_item_content;
      FrameLayout messageItemContent = ViewBindings.findChildViewById(rootView, id);
      if (messageItemContent == null) {
        break missingId;
      }

      id = R.id.message_item_name_icon;
      ImageView messageItemNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageItemNameIcon == null) {
        break missingId;
      }

      id = R.id.message_item_name_layout;
      LinearLayout messageItemNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageItemNameLayout == null) {
        break missingId;
      }

      id = R.id.message_item_nickname;
      TextView messageItemNickname = ViewBindings.findChildViewById(rootView, id);
      if (messageItemNickname == null) {
        break missingId;
      }

      id = R.id.message_item_portrait_left;
      SquareImageView messageItemPortraitLeft = ViewBindings.findChildViewById(rootView, id);
      if (messageItemPortraitLeft == null) {
        break missingId;
      }

      id = R.id.messageItemPortraitLeftContainer;
      FrameLayout messageItemPortraitLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageItemPortraitLeftContainer == null) {
        break missingId;
      }

      id = R.id.message_item_portrait_right;
      SquareImageView messageItemPortraitRight = ViewBindings.findChildViewById(rootView, id);
      if (messageItemPortraitRight == null) {
        break missingId;
      }

      id = R.id.messageItemPortraitRightContainer;
      // Like messageItemBodyContainer and messageItemRemind, this id is camelCase while its
      // neighbours use snake_case; the string must match the layout exactly.
      FrameLayout messageItemPortraitRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageItemPortraitRightContainer == null) {
        break missingId;
      }

      id = R.id.message_item_progress;
      ProgressBar messageItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (messageItemProgress == null) {
        break missingId;
      }

      id = R.id.messageItemRemind;
      TextView messageItemRemind = ViewBindings.findChildViewById(rootView, id);
      if (messageItemRemind == null) {
        break missingId;
      }

      id = R.id.message_item_time;
      TextView messageItemTime = ViewBindings.findChildViewById(rootView, id);
      if (messageItemTime == null) {
        break missingId;
      }

      id = R.id.rightHeadWearIv;
      ImageView rightHeadWearIv = ViewBindings.findChildViewById(rootView, id);
      if (rightHeadWearIv == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout happens only after all eighteen lookups succeed, so
      // a wrong root type with every id present throws ClassCastException rather than the
      // missing-view exception.
      return new NimMessageItemBinding((RelativeLayout) rootView, ivReportLeftChoose,
          ivReportRightChoose, leftHeadWearIv, messageItemAlert, messageItemBody,
          messageItemBodyContainer, messageItemContent, messageItemNameIcon, messageItemNameLayout,
          messageItemNickname, messageItemPortraitLeft, messageItemPortraitLeftContainer,
          messageItemPortraitRight, messageItemPortraitRightContainer, messageItemProgress,
          messageItemRemind, messageItemTime, rightHeadWearIv);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // thrown type is NullPointerException even though nothing was dereferenced, so callers
    // catching failures must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
