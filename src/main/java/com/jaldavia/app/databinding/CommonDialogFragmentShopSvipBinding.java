/*
 * Gives typed access to eighteen required views of an inflated dialog layout: eleven text views,
 * four image views and three nested LinearLayouts. The inflate() overloads create the tree and
 * pass its root to bind(), which also serves roots inflated elsewhere. bind() checks all eighteen
 * ids in a fixed order and builds the binding only if every one is found; otherwise it throws a
 * NullPointerException with the first missing id's resource name. The binding holds the references
 * and nothing else: it sets no text, images or listeners.
 */
package com.jaldavia.app.databinding;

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
import com.jaldavia.app.R;

/**
 * Binds layout common_dialog_fragment_shop_svip: a LinearLayout root holding the views its callers touch.
 */
public final class CommonDialogFragmentShopSvipBinding implements ViewBinding {
  /**
   * Top-level LinearLayout returned by getRoot(); bind() casts the root it is given to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGive;

  /**
   * llPointsPay and llGoldsPay are LinearLayouts found by id, separate from the root; the same
   * holds for llRoomType further down.
   */
  @NonNull
  public final LinearLayout llPointsPay;

  @NonNull
  public final LinearLayout llGoldsPay;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared before tvRoomType1 because fields follow bind()'s lookup order, which is not numeric.
   */
  @NonNull
  public final TextView tvRoomType3;

  @NonNull
  public final TextView tvRoomType1;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPointsOrGolds;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final TextView tvValidity;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvGolds;

  /**
   * ivGoldsCheck is looked up before ivPointsCheck, the reverse of the pay rows' order above, so
   * if both are missing the error names iv_golds_check.
   */
  @NonNull
  public final ImageView ivGoldsCheck;

  @NonNull
  public final ImageView ivPointsCheck;

  @NonNull
  public final LinearLayout llRoomType;

  @NonNull
  public final TextView tvRoomTypeTitle;

  /**
   * Only stores references; it is private, so every instance comes from bind() with all nineteen
   * arguments non-null.
   */
  private CommonDialogFragmentShopSvipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConfirm, @NonNull TextView tvGive, @NonNull LinearLayout llPointsPay, @NonNull LinearLayout llGoldsPay, @NonNull ImageView ivClose, @NonNull TextView tvRoomType3, @NonNull TextView tvRoomType1, @NonNull TextView tvDescription, @NonNull TextView tvPointsOrGolds, @NonNull TextView tvTypeName, @NonNull TextView tvValidity, @NonNull ImageView ivPic, @NonNull TextView tvPoints, @NonNull TextView tvGolds, @NonNull ImageView ivGoldsCheck, @NonNull ImageView ivPointsCheck, @NonNull LinearLayout llRoomType, @NonNull TextView tvRoomTypeTitle) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvGive = tvGive;
    this.llPointsPay = llPointsPay;
    this.llGoldsPay = llGoldsPay;
    this.ivClose = ivClose;
    this.tvRoomType3 = tvRoomType3;
    this.tvRoomType1 = tvRoomType1;
    this.tvDescription = tvDescription;
    this.tvPointsOrGolds = tvPointsOrGolds;
    this.tvTypeName = tvTypeName;
    this.tvValidity = tvValidity;
    this.ivPic = ivPic;
    this.tvPoints = tvPoints;
    this.tvGolds = tvGolds;
    this.ivGoldsCheck = ivGoldsCheck;
    this.ivPointsCheck = ivPointsCheck;
    this.llRoomType = llRoomType;
    this.tvRoomTypeTitle = tvRoomTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogFragmentShopSvipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogFragmentShopSvipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false, so the call returns this layout's root; a parent, if
    // given, only provides layout params.
    View root = inflater.inflate(R.layout.common_dialog_fragment_shop_svip, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, before bind() runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogFragmentShopSvipBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so breaking out of this block leaves id pointing at the
    // missing view. For example, if tv_confirm through tv_description are found but
    // tv_points_or_golds is not, the ninth step breaks and the message names tv_points_or_golds.
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_give;
      TextView tvGive = ViewBindings.findChildViewById(rootView, id);
      if (tvGive == null) {
        break missingId;
      }

      id = R.id.ll_points_pay;
      LinearLayout llPointsPay = ViewBindings.findChildViewById(rootView, id);
      if (llPointsPay == null) {
        break missingId;
      }

      id = R.id.ll_golds_pay;
      LinearLayout llGoldsPay = ViewBindings.findChildViewById(rootView, id);
      if (llGoldsPay == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_room_type3;
      TextView tvRoomType3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomType3 == null) {
        break missingId;
      }

      id = R.id.tv_room_type1;
      TextView tvRoomType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomType1 == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_points_or_golds;
      TextView tvPointsOrGolds = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsOrGolds == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.tv_validity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_golds;
      TextView tvGolds = ViewBindings.findChildViewById(rootView, id);
      if (tvGolds == null) {
        break missingId;
      }

      id = R.id.iv_golds_check;
      ImageView ivGoldsCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldsCheck == null) {
        break missingId;
      }

      id = R.id.iv_points_check;
      ImageView ivPointsCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivPointsCheck == null) {
        break missingId;
      }

      // ll_room_type is checked near the end, so a layout missing both it and an earlier view
      // reports the earlier one.
      id = R.id.ll_room_type;
      LinearLayout llRoomType = ViewBindings.findChildViewById(rootView, id);
      if (llRoomType == null) {
        break missingId;
      }

      id = R.id.tv_room_type_title;
      TextView tvRoomTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTypeTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the argument order must match the
      // private constructor.
      return new CommonDialogFragmentShopSvipBinding((LinearLayout) rootView, tvConfirm, tvGive, llPointsPay, llGoldsPay, ivClose, tvRoomType3, tvRoomType1, tvDescription, tvPointsOrGolds, tvTypeName, tvValidity, ivPic, tvPoints, tvGolds, ivGoldsCheck, ivPointsCheck, llRoomType, tvRoomTypeTitle);
    }
    // id here is the last id set before the break, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
