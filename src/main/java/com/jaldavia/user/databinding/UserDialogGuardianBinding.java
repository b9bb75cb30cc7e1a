/*
 * Binds a guardian gift dialog whose LinearLayout root holds twenty-one required children: an
 * EditText, add and minus controls, several ImageViews and TextViews, and three ConstraintLayout
 * containers. Every creation path ends in bind, which looks the twenty-one ids up one after
 * another and builds the instance only when none is null. The constructor just copies the
 * references, so the fields share view objects with the inflated tree, and any change made through
 * a field acts on the views in that tree.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.user.R;

/**
 * Binds layout user_dialog_guardian: a LinearLayout root holding the views its callers touch.
 */
public final class UserDialogGuardianBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed EditText, so the view with et_count must be an EditText or a subclass of it for bind to
   * succeed.
   */
  @NonNull
  public final EditText etCount;

  @NonNull
  public final TextView tvSendGift;

  @NonNull
  public final ImageView ivClose;

  /**
   * Button is a TextView subclass; btnAdd requires a Button while btnMinus below requires only a
   * TextView, so the two ids may use different view classes in the layout.
   */
  @NonNull
  public final Button btnAdd;

  @NonNull
  public final TextView btnMinus;

  @NonNull
  public final ImageView ivAvatarBg;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final ImageView ivSeat;

  @NonNull
  public final TextView tvGuardianName;

  @NonNull
  public final TextView tvDesc;

  /**
   * The three ConstraintLayout fields are bound by id like any other child; bind does not check
   * that they contain the views above.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clSend;

  @NonNull
  public final ImageView ivArrowSend;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ConstraintLayout clCenter;

  /**
   * Arguments arrive in the same order bind finds them; bind has checked each one for null, and
   * the constructor stores them without further checks.
   */
  private UserDialogGuardianBinding(@NonNull LinearLayout rootView, @NonNull EditText etCount, @NonNull TextView tvSendGift, @NonNull ImageView ivClose, @NonNull Button btnAdd, @NonNull TextView btnMinus, @NonNull ImageView ivAvatarBg, @NonNull ImageView ivTag, @NonNull ImageView ivGiftIcon, @NonNull TextView tvPrice, @NonNull TextView tvName, @NonNull ImageView ivGift, @NonNull TextView tvCoin, @NonNull TextView tvGiftName, @NonNull ImageView ivSeat, @NonNull TextView tvGuardianName, @NonNull TextView tvDesc, @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clSend, @NonNull ImageView ivArrowSend, @NonNull ImageView ivCoin, @NonNull ConstraintLayout clCenter) {
    this.rootView = rootView;
    this.etCount = etCount;
    this.tvSendGift = tvSendGift;
    this.ivClose = ivClose;
    this.btnAdd = btnAdd;
    this.btnMinus = btnMinus;
    this.ivAvatarBg = ivAvatarBg;
    this.ivTag = ivTag;
    this.ivGiftIcon = ivGiftIcon;
    this.tvPrice = tvPrice;
    this.tvName = tvName;
    this.ivGift = ivGift;
    this.tvCoin = tvCoin;
    this.tvGiftName = tvGiftName;
    this.ivSeat = ivSeat;
    this.tvGuardianName = tvGuardianName;
    this.tvDesc = tvDesc;
    this.clContent = clContent;
    this.clSend = clSend;
    this.ivArrowSend = ivArrowSend;
    this.ivCoin = ivCoin;
    this.clCenter = clCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogGuardianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogGuardianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the method can return the layout's own root; a true
    // attachToParent then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.user_dialog_guardian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogGuardianBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the twenty-one lookups, so when a null breaks out it names
    // that view, and later ids are never searched.
    missingId: {
      id = R.id.et_count;
      EditText etCount = ViewBindings.findChildViewById(rootView, id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.tv_send_gift;
      TextView tvSendGift = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGift == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // A view with id btn_add that is not a Button raises ClassCastException at this assignment
      // rather than a missing-view error.
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // Same btn_ prefix as btn_add, but looked up as a TextView.
      id = R.id.btn_minus;
      TextView btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.iv_avatar_bg;
      ImageView ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon;
      ImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.iv_seat;
      ImageView ivSeat = ViewBindings.findChildViewById(rootView, id);
      if (ivSeat == null) {
        break missingId;
      }

      id = R.id.tv_guardian_name;
      TextView tvGuardianName = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardianName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The container lookups come after the content views; if tv_desc is present but cl_content
      // is missing, sixteen lookups succeed before the break.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_send;
      ConstraintLayout clSend = ViewBindings.findChildViewById(rootView, id);
      if (clSend == null) {
        break missingId;
      }

      id = R.id.iv_arrow_send;
      ImageView ivArrowSend = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowSend == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.cl_center;
      ConstraintLayout clCenter = ViewBindings.findChildViewById(rootView, id);
      if (clCenter == null) {
        break missingId;
      }

      // The root is cast last, after all children were found, so a non-LinearLayout root passes
      // every lookup and throws ClassCastException only here.
      return new UserDialogGuardianBinding((LinearLayout) rootView, etCount, tvSendGift, ivClose, btnAdd, btnMinus, ivAvatarBg, ivTag, ivGiftIcon, tvPrice, tvName, ivGift, tvCoin, tvGiftName, ivSeat, tvGuardianName, tvDesc, clContent, clSend, ivArrowSend, ivCoin, clCenter);
    }
    // For a missing tv_price, id equals R.id.tv_price and the message is the prefix followed by
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
