/*
 * Binds the newer private-message dialog layout. inflate builds the tree and calls bind, which
 * looks up sixteen required children in a fixed order and throws on the first one that is absent.
 * The constructor then stores them, aliases rlZdl to the root, and fills a second group of fields
 * with its own findViewById searches of the root's tree. Callers read the views through the public
 * fields and install getRoot as the dialog content.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jaldavia.app.R;

public final class DialogRoomPrivateMsgNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnSendMsg;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View mView2;

  /**
   * mlAudience and the other RelativeLayout children are checked as RelativeLayout, so changing
   * their tag in the layout means changing the types here.
   */
  @NonNull
  public final RelativeLayout mlAudience;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final ImageView rbIcon1;

  @NonNull
  public final RadioButton rbSeat;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlNo1;

  @NonNull
  public final TextView rlNo2;

  @NonNull
  public final RelativeLayout rlQx;

  @NonNull
  public final ImageView rlZd;

  @NonNull
  public final RelativeLayout rlZdl;

  @NonNull
  public final RadioGroup rgMsgType;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvSeat;

  /**
   * vp comes from the vp ID in bind, while viewPager is filled from view_pager in the constructor,
   * so the two fields come from different IDs.
   */
  @NonNull
  public final ViewPager vp;

  // The private-message panels, tabs and pager the dialog drives, looked up under the root.
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View panelOne;

  @NonNull
  public final View panelTwo;

  @NonNull
  public final View panelThree;

  @NonNull
  public final View panelFour;

  @NonNull
  public final View panelFive;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView navBackIv;

  @NonNull
  public final ImageView reportBackIv;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvReport;

  /**
   * Arguments arrive in bind's lookup order. The root comes first, and rlZdl, which is the same
   * object as the root, sits between rlZd and rgMsgType.
   */
  private DialogRoomPrivateMsgNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnSendMsg, @NonNull FrameLayout frameLayout, @NonNull View mView2,
      @NonNull RelativeLayout mlAudience, @NonNull RadioButton rbAll, @NonNull ImageView rbIcon1,
      @NonNull RadioButton rbSeat, @NonNull RelativeLayout rlAll, @NonNull RelativeLayout rlNo1,
      @NonNull TextView rlNo2, @NonNull RelativeLayout rlQx, @NonNull ImageView rlZd,
      @NonNull RelativeLayout rlZdl, @NonNull RadioGroup rgMsgType, @NonNull TextView tvAll,
      @NonNull TextView tvSeat, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.btnSendMsg = btnSendMsg;
    this.frameLayout = frameLayout;
    this.mView2 = mView2;
    this.mlAudience = mlAudience;
    this.rbAll = rbAll;
    this.rbIcon1 = rbIcon1;
    this.rbSeat = rbSeat;
    this.rlAll = rlAll;
    this.rlNo1 = rlNo1;
    this.rlNo2 = rlNo2;
    this.rlQx = rlQx;
    this.rlZd = rlZd;
    this.rlZdl = rlZdl;
    this.rgMsgType = rgMsgType;
    this.tvAll = tvAll;
    this.tvSeat = tvSeat;
    this.vp = vp;
    // Unlike bind's lookups, these searches are not checked, so a layout without one of these IDs
    // leaves the matching field null instead of making bind throw. findViewById also tests the
    // root itself, not only its children.
    this.radioGroup = rootView.findViewById(R.id.radio_group);
    this.firstRadio = rootView.findViewById(R.id.O6);
    this.secondRadio = rootView.findViewById(R.id.o7);
    this.viewPager = rootView.findViewById(R.id.view_pager);
    this.panelOne = rootView.findViewById(R.id.panel_one);
    this.panelTwo = rootView.findViewById(R.id.panel_two);
    this.panelThree = rootView.findViewById(R.id.panel_three);
    this.panelFour = rootView.findViewById(R.id.panel_four);
    this.panelFive = rootView.findViewById(R.id.panel_five);
    this.frame = rootView.findViewById(R.id.I2);
    this.navBackIv = rootView.findViewById(R.id.nav_back_iv);
    this.reportBackIv = rootView.findViewById(R.id.report_back_iv);
    this.secondText = rootView.findViewById(R.id.second_text);
    this.titleText = rootView.findViewById(R.id.title_text);
    this.tvReport = rootView.findViewById(R.id.tv_report);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomPrivateMsgNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomPrivateMsgNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand. With attachToParent true, a non-null
    // parent must be passed.
    View root = inflater.inflate(R.layout.dialog_room_private_msg_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view, not only one from inflate, so it can bind a tree inflated
   * elsewhere, provided the root is a RelativeLayout.
   */
  @NonNull
  public static DialogRoomPrivateMsgNewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below assigns id before searching, so on a break id names the first missing
    // view. For example, if rb_all and vp are both absent, the fifth check breaks and the message
    // names rb_all, never vp.
    missingId: {
      id = R.id.btn_send_msg;
      // findChildViewById searches the root's descendants and casts the result to the declared
      // type, so a view of another class under this ID fails with ClassCastException.
      TextView btnSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMsg == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.m_view_2;
      View mView2 = ViewBindings.findChildViewById(rootView, id);
      if (mView2 == null) {
        break missingId;
      }

      id = R.id.ml_audience;
      RelativeLayout mlAudience = ViewBindings.findChildViewById(rootView, id);
      if (mlAudience == null) {
        break missingId;
      }

      id = R.id.rb_all;
      RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_icon_1;
      ImageView rbIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (rbIcon1 == null) {
        break missingId;
      }

      id = R.id.rb_seat;
      RadioButton rbSeat = ViewBindings.findChildViewById(rootView, id);
      if (rbSeat == null) {
        break missingId;
      }

      id = R.id.rl_all;
      RelativeLayout rlAll = ViewBindings.findChildViewById(rootView, id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.rl_no_1;
      RelativeLayout rlNo1 = ViewBindings.findChildViewById(rootView, id);
      if (rlNo1 == null) {
        break missingId;
      }

      id = R.id.rl_no_2;
      TextView rlNo2 = ViewBindings.findChildViewById(rootView, id);
      if (rlNo2 == null) {
        break missingId;
      }

      id = R.id.rl_qx;
      RelativeLayout rlQx = ViewBindings.findChildViewById(rootView, id);
      if (rlQx == null) {
        break missingId;
      }

      id = R.id.rl_zd;
      ImageView rlZd = ViewBindings.findChildViewById(rootView, id);
      if (rlZd == null) {
        break missingId;
      }

      // The root layout itself serves as this view.
      RelativeLayout rlZdl = (RelativeLayout) rootView;

      id = R.id.rg_msg_type;
      RadioGroup rgMsgType = ViewBindings.findChildViewById(rootView, id);
      if (rgMsgType == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_seat;
      TextView tvSeat = ViewBindings.findChildViewById(rootView, id);
      if (tvSeat == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The constructor receives the root once as rootView and again as rlZdl. The root type was
      // already checked by the earlier rlZdl cast, so this cast cannot fail.
      return new DialogRoomPrivateMsgNewBinding((RelativeLayout) rootView, btnSendMsg,
          frameLayout, mView2, mlAudience, rbAll, rbIcon1, rbSeat, rlAll, rlNo1, rlNo2, rlQx,
          rlZd, rlZdl, rgMsgType, tvAll, tvSeat, vp);
    }
    // getResourceName turns the failing ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
