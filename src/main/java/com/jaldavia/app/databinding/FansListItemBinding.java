/*
 * Holds the views of one fans-list row: a RelativeLayout root with frames, icons, a marquee name,
 * an SVGAImageView, SVIP label views, and title and value texts. The private constructor takes
 * fourteen views, the root included, and only stores them; getRoot returns the root.
 */
package com.jaldavia.app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.common.widget.ScaleImageView;
import com.jaldavia.mobile.ui.svip.SvipLabelView;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;
import com.flyco.roundview.RoundFrameLayout;
import com.opensource.svgaplayer.SVGAImageView;

public final class FansListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final RoundFrameLayout flcIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ScaleImageView iconTwo;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivSvip;

  /**
   * MarqueeTextView is a project widget, so its scrolling behavior comes from that class, not from
   * this binding.
   */
  @NonNull
  public final MarqueeTextView mtvName;

  @NonNull
  public final RelativeLayout mvAll;

  /**
   * Plays animations through the svgaplayer library's SVGAImageView. It stays a plain field here,
   * and this class neither loads nor starts anything on it.
   */
  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final SvipLabelView tvSvip;

  /**
   * tvSvip2 is an ImageView even though tvSvip is a SvipLabelView, so the two are set up through
   * different APIs.
   */
  @NonNull
  public final ImageView tvSvip2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private FansListItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fl,
      @NonNull RoundFrameLayout flcIcon, @NonNull ImageView icon, @NonNull ScaleImageView iconTwo,
      @NonNull ImageView ivSex, @NonNull ImageView ivSvip,
      @NonNull MarqueeTextView mtvName, @NonNull RelativeLayout mvAll,
      @NonNull SVGAImageView svga, @NonNull SvipLabelView tvSvip,
      @NonNull ImageView tvSvip2, @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.fl = fl;
    this.flcIcon = flcIcon;
    this.icon = icon;
    this.iconTwo = iconTwo;
    this.ivSex = ivSex;
    this.ivSvip = ivSvip;
    this.mtvName = mtvName;
    this.mvAll = mvAll;
    this.svga = svga;
    this.tvSvip = tvSvip;
    this.tvSvip2 = tvSvip2;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
