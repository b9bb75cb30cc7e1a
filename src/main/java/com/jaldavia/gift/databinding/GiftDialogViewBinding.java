/*
 * Binds the gift_dialog_view layout: a LinearLayout root plus 31 required child views, among them
 * three RecyclerViews, a ProgressBar, a MagicIndicator and three views typed only as View. Both
 * inflate overloads inflate the layout detached and pass it to bind. bind resolves one id per
 * field, in the order the fields are declared, and builds the binding only when all of them are
 * present. A single missing id aborts bind with a NullPointerException naming it, so a partly
 * filled binding is never created, and every field is final from then on.
 */
package com.jaldavia.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.gift.R;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;

/**
 * Binds layout gift_dialog_view: a LinearLayout root holding the views its callers touch.
 */
public final class GiftDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBannerPos;

  @NonNull
  public final TextView tvGiftNumber;

  @NonNull
  public final ImageView ivNumberArrow;

  @NonNull
  public final ImageView ivGoldIcon;

  @NonNull
  public final TextView tvGoldNum;

  /**
   * One of three RecyclerViews here, with rvGift and rvMic. The binding only holds them, so each
   * shows items only after the caller gives it an adapter.
   */
  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final RelativeLayout rlBox;

  @NonNull
  public final MagicIndicator activeIndicator;

  /**
   * Typed as plain View, so only View-level calls such as visibility or click listeners work on it
   * without a cast.
   */
  @NonNull
  public final View vBoxSelected;

  @NonNull
  public final ImageView ivCountdownRecord;

  @NonNull
  public final LinearLayout flDescription;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Also held as plain View. Casting it to a more specific type is left to the caller and fails at
   * runtime if the layout uses a different class.
   */
  @NonNull
  public final View wholeWheatCb;

  @NonNull
  public final RecyclerView rvMic;

  @NonNull
  public final LinearLayout llUpgrade;

  @NonNull
  public final LinearLayout llNumberPicker;

  @NonNull
  public final ImageView ivUpgradeGift;

  @NonNull
  public final TextView tvUpgradeLevel;

  /**
   * A standard ProgressBar, which keeps any progress value set on it within its allowed range.
   */
  @NonNull
  public final ProgressBar pbUpgrade;

  @NonNull
  public final TextView tvUpgradeProgress;

  @NonNull
  public final ImageView ivUpgradeArrow;

  @NonNull
  public final TextView tvUpgradeMax;

  @NonNull
  public final ImageView ivNextGift;

  @NonNull
  public final TextView tvGuideGold;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView btnUserinfo;

  @NonNull
  public final RelativeLayout rlGold;

  /**
   * Third plain-View field. Like the other two it is found by the same descendant lookup and is
   * required, not optional.
   */
  @NonNull
  public final View includeNobleView;

  /**
   * Argument order mirrors the field order and bind's lookup order, so keep all three in step when
   * adding or removing a view. Neighbours of the same type, such as consecutive TextViews, would
   * still compile if swapped and would bind the wrong view.
   */
  private GiftDialogViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBannerPos, @NonNull TextView tvGiftNumber, @NonNull ImageView ivNumberArrow, @NonNull ImageView ivGoldIcon, @NonNull TextView tvGoldNum, @NonNull RecyclerView rvTab, @NonNull RelativeLayout rlBox, @NonNull MagicIndicator activeIndicator, @NonNull View vBoxSelected, @NonNull ImageView ivCountdownRecord, @NonNull LinearLayout flDescription, @NonNull TextView btnSend, @NonNull RecyclerView rvGift, @NonNull LinearLayout llEmpty, @NonNull View wholeWheatCb, @NonNull RecyclerView rvMic, @NonNull LinearLayout llUpgrade, @NonNull LinearLayout llNumberPicker, @NonNull ImageView ivUpgradeGift, @NonNull TextView tvUpgradeLevel, @NonNull ProgressBar pbUpgrade, @NonNull TextView tvUpgradeProgress, @NonNull ImageView ivUpgradeArrow, @NonNull TextView tvUpgradeMax, @NonNull ImageView ivNextGift, @NonNull TextView tvGuideGold, @NonNull ImageView ivAvatar, @NonNull TextView tvNick, @NonNull TextView btnUserinfo, @NonNull RelativeLayout rlGold, @NonNull View includeNobleView) {
    this.rootView = rootView;
    this.ivBannerPos = ivBannerPos;
    this.tvGiftNumber = tvGiftNumber;
    this.ivNumberArrow = ivNumberArrow;
    this.ivGoldIcon = ivGoldIcon;
    this.tvGoldNum = tvGoldNum;
    this.rvTab = rvTab;
    this.rlBox = rlBox;
    this.activeIndicator = activeIndicator;
    this.vBoxSelected = vBoxSelected;
    this.ivCountdownRecord = ivCountdownRecord;
    this.flDescription = flDescription;
    this.btnSend = btnSend;
    this.rvGift = rvGift;
    this.llEmpty = llEmpty;
    this.wholeWheatCb = wholeWheatCb;
    this.rvMic = rvMic;
    this.llUpgrade = llUpgrade;
    this.llNumberPicker = llNumberPicker;
    this.ivUpgradeGift = ivUpgradeGift;
    this.tvUpgradeLevel = tvUpgradeLevel;
    this.pbUpgrade = pbUpgrade;
    this.tvUpgradeProgress = tvUpgradeProgress;
    this.ivUpgradeArrow = ivUpgradeArrow;
    this.tvUpgradeMax = tvUpgradeMax;
    this.ivNextGift = ivNextGift;
    this.tvGuideGold = tvGuideGold;
    this.ivAvatar = ivAvatar;
    this.tvNick = tvNick;
    this.btnUserinfo = btnUserinfo;
    this.rlGold = rlGold;
    this.includeNobleView = includeNobleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
    // methods on the root without casting.
    return rootView;
  }

  @NonNull
  public static GiftDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout attributes are not turned into layout
    // parameters until the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, using parent only for layout parameters, so bind gets the layout
    // root itself. A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.gift_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftDialogViewBinding bind(@NonNull View rootView) {
    // bind accepts any view tree, not only one produced by inflate, as long as every id below
    // exists among rootView's descendants.
    int id;
    // Every lookup writes id before searching, so a break leaves id on the view that failed.
    // Example: if the tree has all ids up to btn_send but lacks rv_gift, the block breaks with id
    // set to R.id.rv_gift, the 18 later lookups are skipped, and the message ends in id/rv_gift.
    missingId: {
      id = R.id.iv_banner_pos;
      // findChildViewById is generic, so its result is cast to the declared local type at
      // assignment. A view of another class under this id throws ClassCastException rather than
      // returning null.
      ImageView ivBannerPos = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerPos == null) {
        break missingId;
      }

      id = R.id.rl_number_picker;
      TextView tvGiftNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNumber == null) {
        break missingId;
      }

      id = R.id.iv_number_arrow;
      ImageView ivNumberArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNumberArrow == null) {
        break missingId;
      }

      id = R.id.iv_gold_icon;
      ImageView ivGoldIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldIcon == null) {
        break missingId;
      }

      id = R.id.tv_gold_num;
      TextView tvGoldNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldNum == null) {
        break missingId;
      }

      id = R.id.rv_tab;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.rl_box;
      RelativeLayout rlBox = ViewBindings.findChildViewById(rootView, id);
      if (rlBox == null) {
        break missingId;
      }

      id = R.id.active_indicator;
      MagicIndicator activeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activeIndicator == null) {
        break missingId;
      }

      id = R.id.v_box_selected;
      View vBoxSelected = ViewBindings.findChildViewById(rootView, id);
      if (vBoxSelected == null) {
        break missingId;
      }

      id = R.id.iv_countdown_record;
      ImageView ivCountdownRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivCountdownRecord == null) {
        break missingId;
      }

      id = R.id.fl_description;
      LinearLayout flDescription = ViewBindings.findChildViewById(rootView, id);
      if (flDescription == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.rv_gift;
      RecyclerView rvGift = ViewBindings.findChildViewById(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.whole_wheat_cb;
      View wholeWheatCb = ViewBindings.findChildViewById(rootView, id);
      if (wholeWheatCb == null) {
        break missingId;
      }

      id = R.id.rv_mic;
      RecyclerView rvMic = ViewBindings.findChildViewById(rootView, id);
      if (rvMic == null) {
        break missingId;
      }

      // ll_upgrade and the lookups after it are ordinary required lookups. bind treats no group of
      // views as optional, so removing any of them from the layout makes every bind fail.
      id = R.id.ll_upgrade;
      LinearLayout llUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (llUpgrade == null) {
        break missingId;
      }

      id = R.id.ll_number_picker;
      LinearLayout llNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (llNumberPicker == null) {
        break missingId;
      }

      id = R.id.iv_upgrade_gift;
      ImageView ivUpgradeGift = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeGift == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_level;
      TextView tvUpgradeLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeLevel == null) {
        break missingId;
      }

      id = R.id.pb_upgrade;
      ProgressBar pbUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (pbUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_progress;
      TextView tvUpgradeProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeProgress == null) {
        break missingId;
      }

      id = R.id.iv_upgrade_arrow;
      ImageView ivUpgradeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeArrow == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_max;
      TextView tvUpgradeMax = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeMax == null) {
        break missingId;
      }

      id = R.id.iv_next_gift;
      ImageView ivNextGift = ViewBindings.findChildViewById(rootView, id);
      if (ivNextGift == null) {
        break missingId;
      }

      id = R.id.tv_guide_gold;
      TextView tvGuideGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideGold == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.btn_userinfo;
      TextView btnUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (btnUserinfo == null) {
        break missingId;
      }

      id = R.id.rl_gold;
      RelativeLayout rlGold = ViewBindings.findChildViewById(rootView, id);
      if (rlGold == null) {
        break missingId;
      }

      id = R.id.include_noble_view;
      View includeNobleView = ViewBindings.findChildViewById(rootView, id);
      if (includeNobleView == null) {
        break missingId;
      }

      // Reached only after all 31 lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new GiftDialogViewBinding((LinearLayout) rootView, ivBannerPos, tvGiftNumber, ivNumberArrow, ivGoldIcon, tvGoldNum, rvTab, rlBox, activeIndicator, vBoxSelected, ivCountdownRecord, flDescription, btnSend, rvGift, llEmpty, wholeWheatCb, rvMic, llUpgrade, llNumberPicker, ivUpgradeGift, tvUpgradeLevel, pbUpgrade, tvUpgradeProgress, ivUpgradeArrow, tvUpgradeMax, ivNextGift, tvGuideGold, ivAvatar, tvNick, btnUserinfo, rlGold, includeNobleView);
    }
    // Runs only after a break. getResourceName turns the saved int back into a name of the form
    // package:id/entry, which the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
