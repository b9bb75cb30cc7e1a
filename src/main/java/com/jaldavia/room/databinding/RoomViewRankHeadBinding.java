/*
 * Holds the views of a ranking header that shows three entries side by side. Each entry is made of
 * the same seven views: name, icon, frame, level, SVIP label, score and gift. inflate creates the
 * layout and passes its root to bind. bind looks up all twenty-one children and stops with a
 * NullPointerException at the first one missing; otherwise it hands them to the private
 * constructor. After that, the instance only exposes the stored views.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.mobile.ui.svip.SvipLabelView;
import com.jaldavia.mobile.ui.widget.BaseLevelView;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;
import com.jaldavia.room.R;

public final class RoomViewRankHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * These are the views of the first entry. The second and third entries below repeat the same
   * seven types in the same field order.
   */
  @NonNull
  public final MarqueeTextView firstName;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView firstFrame;

  @NonNull
  public final BaseLevelView firstLevel;

  @NonNull
  public final SvipLabelView firstSvip;

  @NonNull
  public final TextView firstScore;

  @NonNull
  public final ImageView firstGift;

  /**
   * Second entry, matching the first entry's seven views one for one.
   */
  @NonNull
  public final MarqueeTextView secondName;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView secondFrame;

  @NonNull
  public final BaseLevelView secondLevel;

  @NonNull
  public final SvipLabelView secondSvip;

  @NonNull
  public final TextView secondScore;

  @NonNull
  public final ImageView secondGift;

  /**
   * Third entry, again the same seven views.
   */
  @NonNull
  public final MarqueeTextView thirdName;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView thirdFrame;

  @NonNull
  public final BaseLevelView thirdLevel;

  @NonNull
  public final SvipLabelView thirdSvip;

  @NonNull
  public final TextView thirdScore;

  @NonNull
  public final ImageView thirdGift;

  /**
   * The parameters come grouped per entry, first through third, while bind finds the views grouped
   * per kind. The call in bind reorders them, so swapping two same-typed arguments there would
   * still compile but would mix up entries.
   */
  private RoomViewRankHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull MarqueeTextView firstName, @NonNull ImageView firstIcon,
      @NonNull ImageView firstFrame, @NonNull BaseLevelView firstLevel,
      @NonNull SvipLabelView firstSvip,
      @NonNull TextView firstScore, @NonNull ImageView firstGift,
      @NonNull MarqueeTextView secondName, @NonNull ImageView secondIcon,
      @NonNull ImageView secondFrame, @NonNull BaseLevelView secondLevel,
      @NonNull SvipLabelView secondSvip,
      @NonNull TextView secondScore, @NonNull ImageView secondGift,
      @NonNull MarqueeTextView thirdName, @NonNull ImageView thirdIcon,
      @NonNull ImageView thirdFrame, @NonNull BaseLevelView thirdLevel,
      @NonNull SvipLabelView thirdSvip,
      @NonNull TextView thirdScore, @NonNull ImageView thirdGift) {
    this.rootView = rootView;
    this.firstName = firstName;
    this.firstIcon = firstIcon;
    this.firstFrame = firstFrame;
    this.firstLevel = firstLevel;
    this.firstSvip = firstSvip;
    this.firstScore = firstScore;
    this.firstGift = firstGift;
    this.secondName = secondName;
    this.secondIcon = secondIcon;
    this.secondFrame = secondFrame;
    this.secondLevel = secondLevel;
    this.secondSvip = secondSvip;
    this.secondScore = secondScore;
    this.secondGift = secondGift;
    this.thirdName = thirdName;
    this.thirdIcon = thirdIcon;
    this.thirdFrame = thirdFrame;
    this.thirdLevel = thirdLevel;
    this.thirdSvip = thirdSvip;
    this.thirdScore = thirdScore;
    this.thirdGift = thirdGift;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so parent only supplies layout parameters, adds the root when
   * attachToParent is true, then binds. A missing child therefore fails here rather than on first
   * use.
   */
  @NonNull
  public static RoomViewRankHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.q3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewRankHeadBinding bind(@NonNull View rootView) {
    // id holds the id of the current lookup, so the message built after the block names the exact
    // view that was missing.
    int id;
    // Lookups run kind by kind across the three entries: icons, levels, frames, names, gifts,
    // scores, then SVIP labels. If both the second level view and the first gift view are absent,
    // the error names the level view, because it is tried fifth and the gift view thirteenth.
    missingId: {
      id = R.id.u7;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.v7;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.w7;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      // The level views are declared as BaseLevelView, so each id must belong to a view of that
      // class or a subclass, otherwise the assignment throws ClassCastException.
      id = R.id.y9;
      BaseLevelView firstLevel = ViewBindings.findChildViewById(rootView, id);
      if (firstLevel == null) {
        break missingId;
      }

      id = R.id.z9;
      BaseLevelView secondLevel = ViewBindings.findChildViewById(rootView, id);
      if (secondLevel == null) {
        break missingId;
      }

      id = R.id.A9;
      BaseLevelView thirdLevel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLevel == null) {
        break missingId;
      }

      id = R.id.B9;
      ImageView firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.C9;
      ImageView secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.D9;
      ImageView thirdFrame = ViewBindings.findChildViewById(rootView, id);
      if (thirdFrame == null) {
        break missingId;
      }

      // The names are MarqueeTextView instances, so a plain TextView at these ids would fail the
      // typed assignment with ClassCastException.
      id = R.id.Re;
      MarqueeTextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.Se;
      MarqueeTextView secondName = ViewBindings.findChildViewById(rootView, id);
      if (secondName == null) {
        break missingId;
      }

      id = R.id.Te;
      MarqueeTextView thirdName = ViewBindings.findChildViewById(rootView, id);
      if (thirdName == null) {
        break missingId;
      }

      id = R.id.Ze;
      ImageView firstGift = ViewBindings.findChildViewById(rootView, id);
      if (firstGift == null) {
        break missingId;
      }

      id = R.id.af;
      ImageView secondGift = ViewBindings.findChildViewById(rootView, id);
      if (secondGift == null) {
        break missingId;
      }

      id = R.id.bf;
      ImageView thirdGift = ViewBindings.findChildViewById(rootView, id);
      if (thirdGift == null) {
        break missingId;
      }

      id = R.id.cf;
      TextView firstScore = ViewBindings.findChildViewById(rootView, id);
      if (firstScore == null) {
        break missingId;
      }

      id = R.id.df;
      TextView secondScore = ViewBindings.findChildViewById(rootView, id);
      if (secondScore == null) {
        break missingId;
      }

      id = R.id.ef;
      TextView thirdScore = ViewBindings.findChildViewById(rootView, id);
      if (thirdScore == null) {
        break missingId;
      }

      // The SVIP labels are the last three lookups, so they are reached only once all eighteen
      // earlier views exist.
      id = R.id.Pj;
      SvipLabelView firstSvip = ViewBindings.findChildViewById(rootView, id);
      if (firstSvip == null) {
        break missingId;
      }

      id = R.id.Qj;
      SvipLabelView secondSvip = ViewBindings.findChildViewById(rootView, id);
      if (secondSvip == null) {
        break missingId;
      }

      id = R.id.Rj;
      SvipLabelView thirdSvip = ViewBindings.findChildViewById(rootView, id);
      if (thirdSvip == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the root must be a RelativeLayout for
      // the cast to pass.
      return new RoomViewRankHeadBinding((RelativeLayout) rootView, firstName, firstIcon,
          firstFrame, firstLevel, firstSvip, firstScore, firstGift, secondName,
          secondIcon, secondFrame, secondLevel, secondSvip, secondScore, secondGift,
          thirdName, thirdIcon, thirdFrame, thirdLevel, thirdSvip, thirdScore,
          thirdGift);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // itself throws Resources.NotFoundException for an id without a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
