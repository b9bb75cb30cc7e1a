/*
 * Binds the chat screen layout: a LinearLayout root holding back and home-page ImageViews, a name
 * view, report, official and level TextViews, an svip label view, a sub-info list view and the
 * chatIvRseller image. Both inflate overloads end in bind. bind looks up ten children by id and
 * passes them, plus the root, to the private constructor. The root is exposed twice, through
 * getRoot and through messageFragmentContainer, because bind takes that field from the root rather
 * than by lookup.
 */
package com.netease.nim.uikit.databinding;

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

import com.jaldavia.mobile.ui.svip.SvipLabelView;
import com.jaldavia.mobile.ui.title.UserSubInfoListView;
import com.jaldavia.mobile.ui.widget.MyMulTextView;
import com.netease.nim.uikit.R;

public final class NimMessageActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chatIvRseller;

  @NonNull
  public final TextView chatTvCpLevel;

  @NonNull
  public final TextView chatTvOfficial;

  @NonNull
  public final ImageView ivGoBack;

  @NonNull
  public final ImageView ivHomePage;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout messageFragmentContainer;

  @NonNull
  public final SvipLabelView svipLabel;

  @NonNull
  public final MyMulTextView tvName;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvReportTitle;

  @NonNull
  public final UserSubInfoListView userSubInfoRv;

  private NimMessageActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chatIvRseller, @NonNull TextView chatTvCpLevel,
      @NonNull TextView chatTvOfficial, @NonNull ImageView ivGoBack, @NonNull ImageView ivHomePage,
      @NonNull LinearLayout messageFragmentContainer, @NonNull SvipLabelView svipLabel,
      @NonNull MyMulTextView tvName, @NonNull TextView tvReport, @NonNull TextView tvReportTitle,
      @NonNull UserSubInfoListView userSubInfoRv) {
    this.rootView = rootView;
    this.chatIvRseller = chatIvRseller;
    this.chatTvCpLevel = chatTvCpLevel;
    this.chatTvOfficial = chatTvOfficial;
    this.ivGoBack = ivGoBack;
    this.ivHomePage = ivHomePage;
    this.messageFragmentContainer = messageFragmentContainer;
    this.svipLabel = svipLabel;
    this.tvName = tvName;
    this.tvReport = tvReport;
    this.tvReportTitle = tvReportTitle;
    this.userSubInfoRv = userSubInfoRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.nim_message_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and the first missing id ends the block, so only one absent view
   * is named per failure even if several are gone.
   */
  @NonNull
  public static NimMessageActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after any break it identifies the view that was not
    // found.
    missingId: {
      id = R.id.chatIvRseller;
      ImageView chatIvRseller = ViewBindings.findChildViewById(rootView, id);
      if (chatIvRseller == null) {
        break missingId;
      }

      id = R.id.chatTvCpLevel;
      TextView chatTvCpLevel = ViewBindings.findChildViewById(rootView, id);
      if (chatTvCpLevel == null) {
        break missingId;
      }

      id = R.id.chatTvOfficial;
      TextView chatTvOfficial = ViewBindings.findChildViewById(rootView, id);
      if (chatTvOfficial == null) {
        break missingId;
      }

      id = R.id.iv_go_back;
      ImageView ivGoBack = ViewBindings.findChildViewById(rootView, id);
      if (ivGoBack == null) {
        break missingId;
      }

      id = R.id.iv_home_page;
      ImageView ivHomePage = ViewBindings.findChildViewById(rootView, id);
      if (ivHomePage == null) {
        break missingId;
      }

      // No id is assigned here, so this step cannot reach the missing-id report; a root that is
      // not a LinearLayout throws ClassCastException here instead.
      LinearLayout messageFragmentContainer = (LinearLayout) rootView;

      id = R.id.svip_label;
      SvipLabelView svipLabel = ViewBindings.findChildViewById(rootView, id);
      if (svipLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MyMulTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvReportTitle;
      TextView tvReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTitle == null) {
        break missingId;
      }

      id = R.id.userSubInfoRv;
      // The declared variable type decides the cast applied to the result, so a view with this id
      // but a different class fails here with ClassCastException rather than with the missing-id
      // message.
      UserSubInfoListView userSubInfoRv = ViewBindings.findChildViewById(rootView, id);
      if (userSubInfoRv == null) {
        break missingId;
      }

      return new NimMessageActivityBinding((LinearLayout) rootView, chatIvRseller, chatTvCpLevel,
          chatTvOfficial, ivGoBack, ivHomePage, messageFragmentContainer, svipLabel, tvName,
          tvReport, tvReportTitle, userSubInfoRv);
    }
    // Converts the numeric id to its resource name; for example, an absent report label gives a
    // message ending in id/tvReport.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
