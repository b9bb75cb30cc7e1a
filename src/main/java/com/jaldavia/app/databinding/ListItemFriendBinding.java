/*
 * Abstract data-binding base for a list item: it keeps final references to eight views of the
 * layout plus a bindable UserInfo variable, and leaves rebinding to a subclass. A subclass passes
 * the views to the constructor, which first hands the binding component, root and observable-field
 * count to ViewDataBinding and then stores each view.
 */
package com.jaldavia.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.jaldavia.mobile.ui.widget.LevelView;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public abstract class ListItemFriendBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final LevelView levelView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final MarqueeTextView nickname;

  @NonNull
  public final TextView subtitle;

  @Bindable
  protected UserInfo mUserInfo;

  protected ListItemFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, FrameLayout frame, ImageView avatar, ImageView badge,
      LevelView levelView, LinearLayout infoLayout, MarqueeTextView nickname, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.frame = frame;
    this.avatar = avatar;
    this.badge = badge;
    this.levelView = levelView;
    this.infoLayout = infoLayout;
    this.nickname = nickname;
    this.subtitle = subtitle;
  }
}
