/*
 * Binds the voice recording layout's views to typed fields so callers reach each child without
 * their own lookups. An instance comes from inflate, which builds R.layout.layout_voice and passes
 * its root to bind, or from bind directly on a view that already holds this layout. bind finds all
 * 29 child views by ID before it calls the private constructor, so an instance exists only when
 * every one was found; otherwise it throws. The object keeps no other state, and its fields never
 * change after construction.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.utils.CircleProgressBar;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * The constructor is private, so instances come only from bind, and holding one means every listed
 * child was present when it was built.
 */
public final class LayoutVoiceBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clRecordOptions;

  @NonNull
  public final ConstraintLayout clRecordTime;

  @NonNull
  public final FrameLayout flProgressBarLayout;

  @NonNull
  public final Group gpRecordRestart;

  @NonNull
  public final Group gpRecordSubmit;

  @NonNull
  public final Group gpRecordTimeTotal;

  /**
   * imViewRecord and timeSplit are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View imViewRecord;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayState;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivRecordRestart;

  @NonNull
  public final ImageView ivRecordSubmit;

  @NonNull
  public final RelativeLayout nimRlRecordLayout;

  @NonNull
  public final Chronometer playVoiceTime;

  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlRecordLayout;

  @NonNull
  public final RelativeLayout rlTryListenerLayout;

  @NonNull
  public final SVGAImageView svgaRecord;

  @NonNull
  public final View timeSplit;

  @NonNull
  public final Chronometer timer;

  @NonNull
  public final TextView tvCancelVoice;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvRecordComplete;

  @NonNull
  public final TextView tvRecordHint;

  /**
   * Unlike the other tv fields, this one is typed Chronometer, so the view under this ID in the
   * layout must be a Chronometer or bind fails when it assigns it.
   */
  @NonNull
  public final Chronometer tvRecordTimeCurrent;

  @NonNull
  public final TextView tvRecordTimeTotal;

  @NonNull
  public final TextView tvRestartRecord;

  @NonNull
  public final TextView tvSendVoice;

  /**
   * Only stores references and does no lookups or checks, because bind has already confirmed that
   * every argument is non-null.
   */
  private LayoutVoiceBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clRecordOptions, @NonNull ConstraintLayout clRecordTime,
      @NonNull FrameLayout flProgressBarLayout, @NonNull Group gpRecordRestart,
      @NonNull Group gpRecordSubmit, @NonNull Group gpRecordTimeTotal,
      @NonNull View imViewRecord, @NonNull ImageView ivDelete, @NonNull ImageView ivPlay,
      @NonNull ImageView ivPlayState, @NonNull ImageView ivRecord,
      @NonNull ImageView ivRecordRestart, @NonNull ImageView ivRecordSubmit,
      @NonNull RelativeLayout nimRlRecordLayout, @NonNull Chronometer playVoiceTime,
      @NonNull CircleProgressBar progressBar, @NonNull RelativeLayout rlRecordLayout,
      @NonNull RelativeLayout rlTryListenerLayout, @NonNull SVGAImageView svgaRecord,
      @NonNull View timeSplit, @NonNull Chronometer timer, @NonNull TextView tvCancelVoice,
      @NonNull TextView tvHint, @NonNull TextView tvRecordComplete, @NonNull TextView tvRecordHint,
      @NonNull Chronometer tvRecordTimeCurrent, @NonNull TextView tvRecordTimeTotal,
      @NonNull TextView tvRestartRecord, @NonNull TextView tvSendVoice) {
    this.rootView = rootView;
    this.clRecordOptions = clRecordOptions;
    this.clRecordTime = clRecordTime;
    this.flProgressBarLayout = flProgressBarLayout;
    this.gpRecordRestart = gpRecordRestart;
    this.gpRecordSubmit = gpRecordSubmit;
    this.gpRecordTimeTotal = gpRecordTimeTotal;
    this.imViewRecord = imViewRecord;
    this.ivDelete = ivDelete;
    this.ivPlay = ivPlay;
    this.ivPlayState = ivPlayState;
    this.ivRecord = ivRecord;
    this.ivRecordRestart = ivRecordRestart;
    this.ivRecordSubmit = ivRecordSubmit;
    this.nimRlRecordLayout = nimRlRecordLayout;
    this.playVoiceTime = playVoiceTime;
    this.progressBar = progressBar;
    this.rlRecordLayout = rlRecordLayout;
    this.rlTryListenerLayout = rlTryListenerLayout;
    this.svgaRecord = svgaRecord;
    this.timeSplit = timeSplit;
    this.timer = timer;
    this.tvCancelVoice = tvCancelVoice;
    this.tvHint = tvHint;
    this.tvRecordComplete = tvRecordComplete;
    this.tvRecordHint = tvRecordHint;
    this.tvRecordTimeCurrent = tvRecordTimeCurrent;
    this.tvRecordTimeTotal = tvRecordTimeTotal;
    this.tvRestartRecord = tvRestartRecord;
    this.tvSendVoice = tvSendVoice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // This is the view passed to bind, which is the freshly inflated root when the instance came
    // from inflate.
    return rootView;
  }

  @NonNull
  public static LayoutVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's own layout attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because with attach on it would return the parent
    // instead of the layout's root, and bind needs the root. A given parent still supplies layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.layout_voice, parent, false);
    // attachToParent requires a non-null parent; with a null parent, this call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the ID of the view that could
    // not be found.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below, and only a
    // complete set of views reaches the return inside it.
    missingId: {
      id = R.id.cl_record_options;
      // findChildViewById looks for the ID among rootView's children and their descendants, not
      // rootView itself, and returns null when none matches. Lookups run in this fixed order, so
      // if both timer and tv_hint are missing, the break happens at timer and only timer is
      // reported.
      ConstraintLayout clRecordOptions = ViewBindings.findChildViewById(rootView, id);
      if (clRecordOptions == null) {
        break missingId;
      }

      id = R.id.cl_record_time;
      ConstraintLayout clRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (clRecordTime == null) {
        break missingId;
      }

      id = R.id.fl_progress_bar_layout;
      FrameLayout flProgressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (flProgressBarLayout == null) {
        break missingId;
      }

      id = R.id.gp_record_restart;
      Group gpRecordRestart = ViewBindings.findChildViewById(rootView, id);
      if (gpRecordRestart == null) {
        break missingId;
      }

      id = R.id.gp_record_submit;
      Group gpRecordSubmit = ViewBindings.findChildViewById(rootView, id);
      if (gpRecordSubmit == null) {
        break missingId;
      }

      id = R.id.gp_record_time_total;
      Group gpRecordTimeTotal = ViewBindings.findChildViewById(rootView, id);
      if (gpRecordTimeTotal == null) {
        break missingId;
      }

      id = R.id.im_view_record;
      View imViewRecord = ViewBindings.findChildViewById(rootView, id);
      if (imViewRecord == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_state;
      ImageView ivPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayState == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_record_restart;
      ImageView ivRecordRestart = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordRestart == null) {
        break missingId;
      }

      id = R.id.iv_record_submit;
      ImageView ivRecordSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordSubmit == null) {
        break missingId;
      }

      id = R.id.nim_rl_record_layout;
      RelativeLayout nimRlRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (nimRlRecordLayout == null) {
        break missingId;
      }

      id = R.id.play_voice_time;
      Chronometer playVoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (playVoiceTime == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // As with every lookup, a view found under this ID but of another class fails with a
      // ClassCastException at this assignment instead of taking the missing-view path.
      CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_record_layout;
      RelativeLayout rlRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordLayout == null) {
        break missingId;
      }

      id = R.id.rl_try_listener_layout;
      RelativeLayout rlTryListenerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTryListenerLayout == null) {
        break missingId;
      }

      id = R.id.svga_record;
      SVGAImageView svgaRecord = ViewBindings.findChildViewById(rootView, id);
      if (svgaRecord == null) {
        break missingId;
      }

      id = R.id.time_split;
      View timeSplit = ViewBindings.findChildViewById(rootView, id);
      if (timeSplit == null) {
        break missingId;
      }

      id = R.id.timer;
      Chronometer timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.tv_cancel_voice;
      TextView tvCancelVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelVoice == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_record_complete;
      TextView tvRecordComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordComplete == null) {
        break missingId;
      }

      id = R.id.tv_record_hint;
      TextView tvRecordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordHint == null) {
        break missingId;
      }

      id = R.id.tv_record_time_current;
      Chronometer tvRecordTimeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTimeCurrent == null) {
        break missingId;
      }

      id = R.id.tv_record_time_total;
      TextView tvRecordTimeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTimeTotal == null) {
        break missingId;
      }

      id = R.id.tv_restart_record;
      TextView tvRestartRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRestartRecord == null) {
        break missingId;
      }

      id = R.id.tv_send_voice;
      TextView tvSendVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvSendVoice == null) {
        break missingId;
      }

      // Reached only after all 29 lookups succeed. The root is cast to FrameLayout, so binding a
      // root of another type throws a ClassCastException instead of the missing-view error.
      return new LayoutVoiceBinding((FrameLayout) rootView, clRecordOptions, clRecordTime,
          flProgressBarLayout, gpRecordRestart, gpRecordSubmit, gpRecordTimeTotal, imViewRecord,
          ivDelete, ivPlay, ivPlayState, ivRecord, ivRecordRestart, ivRecordSubmit,
          nimRlRecordLayout, playVoiceTime, progressBar, rlRecordLayout, rlTryListenerLayout,
          svgaRecord, timeSplit, timer, tvCancelVoice, tvHint, tvRecordComplete, tvRecordHint,
          tvRecordTimeCurrent, tvRecordTimeTotal, tvRestartRecord, tvSendVoice);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full name, in
    // the form package:id/timer, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
