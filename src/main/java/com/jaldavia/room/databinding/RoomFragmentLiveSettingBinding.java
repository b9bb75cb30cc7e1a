/*
 * Wraps the views of a FrameLayout-rooted settings screen in three groups of fields. Both inflate
 * overloads build the tree and pass its root to bind, which also accepts an existing tree; bind
 * requires twenty-five children by id and throws on the first one absent. The private constructor
 * then stores those, looks up a second, named group with findViewById on the root, and copies most
 * of that group into alias fields. Code can therefore use either name for an aliased view, and
 * both names point to the same object.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;

public final class RoomFragmentLiveSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field and the others declared before the alias group are filled in the constructor by
   * rootView.findViewById, not by bind, so they are outside the missing-view check: findViewById
   * returns null for an id it does not find, and construction goes on without an error.
   */
  @NonNull
  public final ImageView btnBeauty;

  @NonNull
  public final ImageView btnCameraSwitch;

  @NonNull
  public final ImageView byInputBtn;

  @NonNull
  public final ImageView byTicketBtn;

  @NonNull
  public final TextView cbPublic;

  @NonNull
  public final TextView cbSecurity;

  @NonNull
  public final ImageView downloadBeautyIcon;

  @NonNull
  public final EditText etInputPsd;

  @NonNull
  public final FrameLayout flAccountTypeRoot;

  @NonNull
  public final FrameLayout flRemind;

  @NonNull
  public final FrameLayout flTag;

  @NonNull
  public final GridView gvTicketStyle;

  @NonNull
  public final ImageView ivCharm;

  @NonNull
  public final ImageView ivCurCoverImg;

  @NonNull
  public final ImageView ivRemind;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout layerLiveSetting;

  @NonNull
  public final ImageView liveAudioCloseBtn;

  @NonNull
  public final TextView liveAudioSubmit;

  @NonNull
  public final EditText liveTitleInput;

  @NonNull
  public final LinearLayout setRoomLayout;

  @NonNull
  public final TextView tvLiveTagName;

  @NonNull
  public final LinearLayout viewInputPsd;

  // The same views under the names video/setting/LiveSettingFragment gives them.
  public final EditText titleInput;
  public final EditText passwordInput;
  public final FrameLayout remindLayout;
  public final ImageView remindCheck;
  public final TextView publicTab;
  public final TextView privateTab;
  public final ImageView ticketModeIcon;
  public final ImageView passwordModeIcon;
  public final ImageView closeButton;
  public final ImageView coverImage;
  public final LinearLayout topPanel;
  public final LinearLayout bottomPanel;
  public final ImageView beautyButton;
  public final TextView tagText;
  public final ImageView switchCameraButton;
  public final TextView startButton;
  public final GridView ticketList;
  public final FrameLayout privateOptionsLayout;
  public final LinearLayout passwordLayout;

  /**
   * From here on each field is one of the twenty-five views bind requires, so each is non-null
   * once an instance exists, because only bind calls the private constructor.
   */
  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final TextView firstEditText;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView secondEditText;

  @NonNull
  public final TextView thirdEditText;

  @NonNull
  public final ImageView fifthLeftIcon;

  @NonNull
  public final LinearLayout fifthRow;

  @NonNull
  public final EditText firstMaxEditText;

  @NonNull
  public final EditText leftEditText;

  @NonNull
  public final GridView fourthGrid;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final View fourthDivider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final ImageView speakerIcon;

  @NonNull
  public final TextView thirdLeftEditText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final RelativeLayout wrapper;

  @NonNull
  public final ImageView rightIcon;

  /**
   * Works in three steps: store the twenty-five views bind has checked, look up the named views,
   * then copy them into the aliases. The alias step must stay last because it reads final fields,
   * and Java will not compile a read of a blank final field before it is assigned.
   */
  private RoomFragmentLiveSettingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView avatarIcon, @NonNull ImageView badgeIcon, @NonNull ImageView centerIcon,
      @NonNull AppCompatImageView closeIcon, @NonNull TextView firstEditText,
      @NonNull LinearLayout firstRow, @NonNull FrameLayout frame, @NonNull TextView secondEditText,
      @NonNull TextView thirdEditText, @NonNull ImageView fifthLeftIcon,
      @NonNull LinearLayout fifthRow, @NonNull EditText firstMaxEditText,
      @NonNull EditText leftEditText, @NonNull GridView fourthGrid,
      @NonNull LinearLayout fourthRow, @NonNull View fourthDivider, @NonNull ImageView icon,
      @NonNull ImageView micIcon, @NonNull ImageView speakerIcon,
      @NonNull TextView thirdLeftEditText, @NonNull ImageView leftIcon,
      @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow,
      @NonNull RelativeLayout wrapper, @NonNull ImageView rightIcon) {
    this.rootView = rootView;
    this.avatarIcon = avatarIcon;
    this.badgeIcon = badgeIcon;
    this.centerIcon = centerIcon;
    this.closeIcon = closeIcon;
    this.firstEditText = firstEditText;
    this.firstRow = firstRow;
    this.frame = frame;
    this.secondEditText = secondEditText;
    this.thirdEditText = thirdEditText;
    this.fifthLeftIcon = fifthLeftIcon;
    this.fifthRow = fifthRow;
    this.firstMaxEditText = firstMaxEditText;
    this.leftEditText = leftEditText;
    this.fourthGrid = fourthGrid;
    this.fourthRow = fourthRow;
    this.fourthDivider = fourthDivider;
    this.icon = icon;
    this.micIcon = micIcon;
    this.speakerIcon = speakerIcon;
    this.thirdLeftEditText = thirdLeftEditText;
    this.leftIcon = leftIcon;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.wrapper = wrapper;
    this.rightIcon = rightIcon;
    // findViewById searches the root and all its descendants and returns the first view whose id
    // matches, so these lookups can reach views nested at any depth.
    this.btnBeauty = rootView.findViewById(R.id.btn_beauty);
    this.btnCameraSwitch = rootView.findViewById(R.id.btn_camera_switch);
    this.byInputBtn = rootView.findViewById(R.id.by_input_btn);
    this.byTicketBtn = rootView.findViewById(R.id.by_ticket_btn);
    this.cbPublic = rootView.findViewById(R.id.cb_public);
    this.cbSecurity = rootView.findViewById(R.id.cb_security);
    this.downloadBeautyIcon = rootView.findViewById(R.id.download_beauty_icon);
    this.etInputPsd = rootView.findViewById(R.id.et_input_psd);
    this.flAccountTypeRoot = rootView.findViewById(R.id.fl_account_type_root);
    this.flRemind = rootView.findViewById(R.id.fl_remind);
    this.flTag = rootView.findViewById(R.id.fl_tag);
    this.gvTicketStyle = rootView.findViewById(R.id.gv_ticket_style);
    this.ivCharm = rootView.findViewById(R.id.iv_charm);
    this.ivCurCoverImg = rootView.findViewById(R.id.iv_cur_cover_img);
    this.ivRemind = rootView.findViewById(R.id.iv_remind);
    this.ivRight = rootView.findViewById(R.id.iv_right);
    this.layerLiveSetting = rootView.findViewById(R.id.layer_live_setting);
    this.liveAudioCloseBtn = rootView.findViewById(R.id.live_audio_close_btn);
    this.liveAudioSubmit = rootView.findViewById(R.id.live_audio_submit);
    this.liveTitleInput = rootView.findViewById(R.id.live_title_input);
    this.setRoomLayout = rootView.findViewById(R.id.set_room_layout);
    this.tvLiveTagName = rootView.findViewById(R.id.tv_live_tag_name);
    this.viewInputPsd = rootView.findViewById(R.id.view_input_psd);
    // Each alias copies the field it names, so both refer to the same view object, or both hold
    // null when that lookup found nothing; the aliases carry no @NonNull mark. downloadBeautyIcon,
    // flTag, ivCharm and ivRight are the only named fields with no alias.
    this.titleInput = liveTitleInput;
    this.passwordInput = etInputPsd;
    this.remindLayout = flRemind;
    this.remindCheck = ivRemind;
    this.publicTab = cbPublic;
    this.privateTab = cbSecurity;
    this.ticketModeIcon = byTicketBtn;
    this.passwordModeIcon = byInputBtn;
    this.closeButton = liveAudioCloseBtn;
    this.coverImage = ivCurCoverImg;
    this.topPanel = layerLiveSetting;
    this.bottomPanel = setRoomLayout;
    this.beautyButton = btnBeauty;
    this.tagText = tvLiveTagName;
    this.switchCameraButton = btnCameraSwitch;
    this.startButton = liveAudioSubmit;
    this.ticketList = gvTicketStyle;
    this.privateOptionsLayout = flAccountTypeRoot;
    this.passwordLayout = viewInputPsd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params come only from the layout itself and it
   * stays detached until the caller adds it.
   */
  @NonNull
  public static RoomFragmentLiveSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFragmentLiveSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching separately keeps bind working on
    // the inflated root, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.f1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomFragmentLiveSettingBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Twenty-five lookups run in the order below and the first null ends them: if, say, the frame
    // is missing, the three lookups before it have passed, id holds the frame's id at the break,
    // and the views after it are never searched.
    missingId: {
      id = R.id.A0;
      ImageView fifthLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (fifthLeftIcon == null) {
        break missingId;
      }

      id = R.id.O2;
      EditText firstMaxEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstMaxEditText == null) {
        break missingId;
      }

      id = R.id.P2;
      EditText leftEditText = ViewBindings.findChildViewById(rootView, id);
      if (leftEditText == null) {
        break missingId;
      }

      id = R.id.o3;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.c4;
      GridView fourthGrid = ViewBindings.findChildViewById(rootView, id);
      if (fourthGrid == null) {
        break missingId;
      }

      id = R.id.t4;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.D5;
      ImageView micIcon = ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      id = R.id.E5;
      ImageView speakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakerIcon == null) {
        break missingId;
      }

      id = R.id.F5;
      // The local type makes the generic lookup cast to AppCompatImageView, so a view with this id
      // of any class outside that type throws ClassCastException instead of the missing-view
      // error.
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.N5;
      ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.T5;
      TextView firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.X5;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.s6;
      TextView secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.t6;
      TextView thirdEditText = ViewBindings.findChildViewById(rootView, id);
      if (thirdEditText == null) {
        break missingId;
      }

      id = R.id.y6;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.z6;
      ImageView centerIcon = ViewBindings.findChildViewById(rootView, id);
      if (centerIcon == null) {
        break missingId;
      }

      id = R.id.E7;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.x8;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.B8;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.D8;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.F8;
      LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = R.id.i9;
      LinearLayout fifthRow = ViewBindings.findChildViewById(rootView, id);
      if (fifthRow == null) {
        break missingId;
      }

      id = R.id.S9;
      RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.Cd;
      TextView thirdLeftEditText = ViewBindings.findChildViewById(rootView, id);
      if (thirdLeftEditText == null) {
        break missingId;
      }

      id = R.id.mg;
      // Typed as plain View, so any view class with this id passes; only its absence stops the
      // bind.
      View fourthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fourthDivider == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which differs from the lookup order.
      // Many are ImageView or LinearLayout, so swapping two of the same type would still compile
      // but store each view under the other's name.
      return new RoomFragmentLiveSettingBinding((FrameLayout) rootView, avatarIcon, badgeIcon,
          centerIcon, closeIcon, firstEditText, firstRow, frame, secondEditText, thirdEditText,
          fifthLeftIcon, fifthRow, firstMaxEditText, leftEditText, fourthGrid, fourthRow,
          fourthDivider, icon, micIcon, speakerIcon, thirdLeftEditText, leftIcon, secondRow,
          thirdRow, wrapper, rightIcon);
    }
    // Only reached after a break; getResourceName turns the id left by the failed lookup into its
    // full resource name, and the NullPointerException carries it so the caller learns which
    // required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
