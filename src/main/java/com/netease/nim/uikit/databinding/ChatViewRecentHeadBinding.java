/*
 * Finds the views of the recent-chat header layout once and keeps them as final fields, so callers
 * reach each view without their own lookups. inflate turns the layout into views and hands the
 * root to bind. bind looks up each required id in a fixed order and stops at the first one
 * missing, throwing with that id's resource name; otherwise it passes all the found views to the
 * private constructor. A binding therefore exists only when all 23 child views were found, which
 * is why every field is marked non-null.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netease.nim.uikit.R;

/**
 * Binds layout chat_view_recent_head: a LinearLayout root holding the views its callers touch.
 */
public final class ChatViewRecentHeadBinding implements ViewBinding {
  /**
   * The root itself, typed LinearLayout because bind casts the given root to that type; getRoot
   * returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under chat_iv_notice. Like every child field below, it holds the view found by the bind
   * that made this binding and is never null.
   */
  @NonNull
  public final ImageView chatIvNotice;

  @NonNull
  public final ImageView chatIvOfficial;

  /**
   * Declared as RelativeLayout, so the layout must give this id that type or a subclass; otherwise
   * the lookup's unchecked cast fails in bind.
   */
  @NonNull
  public final RelativeLayout chatRlVisitNotice;

  @NonNull
  public final ImageView chatIvHello;

  @NonNull
  public final RelativeLayout chatRlGoodHost;

  @NonNull
  public final TextView chatTvGoodHostNum;

  /**
   * Kept under the id's own name, rl_new_steamer, like the other fields whose ids lack the chat_
   * prefix.
   */
  @NonNull
  public final RelativeLayout rlNewSteamer;

  @NonNull
  public final TextView tvSteamerTips;

  @NonNull
  public final TextView tvNewSteamRedNum;

  @NonNull
  public final TextView chatTvHelloContent;

  @NonNull
  public final TextView chatTvHelloCount;

  /**
   * The three FrameLayout slots and the three avatar ImageViews are separate ids, each looked up
   * on its own from the root.
   */
  @NonNull
  public final FrameLayout chatFlAvatar1;

  @NonNull
  public final FrameLayout chatFlAvatar2;

  @NonNull
  public final FrameLayout chatFlAvatar3;

  @NonNull
  public final ImageView chatIvAvatar1;

  @NonNull
  public final ImageView chatIvAvatar2;

  @NonNull
  public final ImageView chatIvAvatar3;

  /**
   * Bound from tv_unread_number_tip; the other TextViews likewise come from the id their field
   * name is made from.
   */
  @NonNull
  public final TextView tvUnreadNumberTip;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvOfficialContent;

  @NonNull
  public final TextView tvOfficialNum;

  @NonNull
  public final TextView chatTvVisitNoticeName;

  @NonNull
  public final TextView chatTvVisitNoticeTime;

  /**
   * Private, so a binding comes only from bind, which has already checked every argument for null.
   */
  private ChatViewRecentHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView chatIvNotice, @NonNull ImageView chatIvOfficial, @NonNull RelativeLayout chatRlVisitNotice, @NonNull ImageView chatIvHello, @NonNull RelativeLayout chatRlGoodHost, @NonNull TextView chatTvGoodHostNum, @NonNull RelativeLayout rlNewSteamer, @NonNull TextView tvSteamerTips, @NonNull TextView tvNewSteamRedNum, @NonNull TextView chatTvHelloContent, @NonNull TextView chatTvHelloCount, @NonNull FrameLayout chatFlAvatar1, @NonNull FrameLayout chatFlAvatar2, @NonNull FrameLayout chatFlAvatar3, @NonNull ImageView chatIvAvatar1, @NonNull ImageView chatIvAvatar2, @NonNull ImageView chatIvAvatar3, @NonNull TextView tvUnreadNumberTip, @NonNull TextView tvMessage, @NonNull TextView tvOfficialContent, @NonNull TextView tvOfficialNum, @NonNull TextView chatTvVisitNoticeName, @NonNull TextView chatTvVisitNoticeTime) {
    this.rootView = rootView;
    this.chatIvNotice = chatIvNotice;
    this.chatIvOfficial = chatIvOfficial;
    this.chatRlVisitNotice = chatRlVisitNotice;
    this.chatIvHello = chatIvHello;
    this.chatRlGoodHost = chatRlGoodHost;
    this.chatTvGoodHostNum = chatTvGoodHostNum;
    this.rlNewSteamer = rlNewSteamer;
    this.tvSteamerTips = tvSteamerTips;
    this.tvNewSteamRedNum = tvNewSteamRedNum;
    this.chatTvHelloContent = chatTvHelloContent;
    this.chatTvHelloCount = chatTvHelloCount;
    this.chatFlAvatar1 = chatFlAvatar1;
    this.chatFlAvatar2 = chatFlAvatar2;
    this.chatFlAvatar3 = chatFlAvatar3;
    this.chatIvAvatar1 = chatIvAvatar1;
    this.chatIvAvatar2 = chatIvAvatar2;
    this.chatIvAvatar3 = chatIvAvatar3;
    this.tvUnreadNumberTip = tvUnreadNumberTip;
    this.tvMessage = tvMessage;
    this.tvOfficialContent = tvOfficialContent;
    this.tvOfficialNum = tvOfficialNum;
    this.chatTvVisitNoticeName = chatTvVisitNoticeName;
    this.chatTvVisitNoticeTime = chatTvVisitNoticeTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same view bind received; after inflate with attachToParent true it is already inside the
    // parent.
    return rootView;
  }

  @NonNull
  public static ChatViewRecentHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params; the
    // caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatViewRecentHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attachToParent is true. The parent still supplies
    // layout params, the view is added by hand next, and the returned root stays the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.chat_view_recent_head, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatViewRecentHeadBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; reaching the return
    // means all 23 views exist.
    missingId: {
      id = R.id.chat_iv_notice;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when no view has the id.
      ImageView chatIvNotice = ViewBindings.findChildViewById(rootView, id);
      if (chatIvNotice == null) {
        break missingId;
      }

      id = R.id.chat_iv_official;
      ImageView chatIvOfficial = ViewBindings.findChildViewById(rootView, id);
      if (chatIvOfficial == null) {
        break missingId;
      }

      // Lookups follow field order, and only the first missing id is reported even when several
      // are missing.
      id = R.id.chat_rl_visit_notice;
      RelativeLayout chatRlVisitNotice = ViewBindings.findChildViewById(rootView, id);
      if (chatRlVisitNotice == null) {
        break missingId;
      }

      id = R.id.chat_iv_hello;
      ImageView chatIvHello = ViewBindings.findChildViewById(rootView, id);
      if (chatIvHello == null) {
        break missingId;
      }

      id = R.id.chat_rl_good_host;
      RelativeLayout chatRlGoodHost = ViewBindings.findChildViewById(rootView, id);
      if (chatRlGoodHost == null) {
        break missingId;
      }

      id = R.id.chat_tv_good_host_num;
      TextView chatTvGoodHostNum = ViewBindings.findChildViewById(rootView, id);
      if (chatTvGoodHostNum == null) {
        break missingId;
      }

      id = R.id.rl_new_steamer;
      RelativeLayout rlNewSteamer = ViewBindings.findChildViewById(rootView, id);
      if (rlNewSteamer == null) {
        break missingId;
      }

      id = R.id.tv_steamer_tips;
      TextView tvSteamerTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSteamerTips == null) {
        break missingId;
      }

      id = R.id.tv_new_steam_red_num;
      TextView tvNewSteamRedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNewSteamRedNum == null) {
        break missingId;
      }

      id = R.id.chat_tv_hello_content;
      TextView chatTvHelloContent = ViewBindings.findChildViewById(rootView, id);
      if (chatTvHelloContent == null) {
        break missingId;
      }

      id = R.id.chat_tv_hello_count;
      TextView chatTvHelloCount = ViewBindings.findChildViewById(rootView, id);
      if (chatTvHelloCount == null) {
        break missingId;
      }

      // The avatar frames and images are checked like every other id: any one missing stops the
      // bind.
      id = R.id.chat_fl_avatar1;
      FrameLayout chatFlAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (chatFlAvatar1 == null) {
        break missingId;
      }

      id = R.id.chat_fl_avatar2;
      FrameLayout chatFlAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (chatFlAvatar2 == null) {
        break missingId;
      }

      id = R.id.chat_fl_avatar3;
      FrameLayout chatFlAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (chatFlAvatar3 == null) {
        break missingId;
      }

      id = R.id.chat_iv_avatar1;
      ImageView chatIvAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (chatIvAvatar1 == null) {
        break missingId;
      }

      id = R.id.chat_iv_avatar2;
      ImageView chatIvAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (chatIvAvatar2 == null) {
        break missingId;
      }

      id = R.id.chat_iv_avatar3;
      ImageView chatIvAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (chatIvAvatar3 == null) {
        break missingId;
      }

      id = R.id.tv_unread_number_tip;
      TextView tvUnreadNumberTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadNumberTip == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_official_content;
      TextView tvOfficialContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialContent == null) {
        break missingId;
      }

      id = R.id.tv_official_num;
      TextView tvOfficialNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialNum == null) {
        break missingId;
      }

      id = R.id.chat_tv_visit_notice_name;
      TextView chatTvVisitNoticeName = ViewBindings.findChildViewById(rootView, id);
      if (chatTvVisitNoticeName == null) {
        break missingId;
      }

      // Last lookup; passing it means every required view is present.
      id = R.id.chat_tv_visit_notice_time;
      TextView chatTvVisitNoticeTime = ViewBindings.findChildViewById(rootView, id);
      if (chatTvVisitNoticeTime == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only here, after all lookups succeeded; a
      // different root type throws ClassCastException.
      return new ChatViewRecentHeadBinding((LinearLayout) rootView, chatIvNotice, chatIvOfficial, chatRlVisitNotice, chatIvHello, chatRlGoodHost, chatTvGoodHostNum, rlNewSteamer, tvSteamerTips, tvNewSteamRedNum, chatTvHelloContent, chatTvHelloCount, chatFlAvatar1, chatFlAvatar2, chatFlAvatar3, chatIvAvatar1, chatIvAvatar2, chatIvAvatar3, tvUnreadNumberTip, tvMessage, tvOfficialContent, tvOfficialNum, chatTvVisitNoticeName, chatTvVisitNoticeTime);
    }
    // getResourceName returns the full name in the form package:id/name, so the message names the
    // missing view exactly.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any of the ids fails here at bind time, not later when a field is first
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
