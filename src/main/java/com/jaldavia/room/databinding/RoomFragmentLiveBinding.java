/*
 * Wraps the live-room layout's view tree in typed, final fields, so callers reach each widget
 * without repeated lookups. Callers create it through the inflate overloads, which inflate
 * R.layout.b1 and pass the root to bind, or through bind for an already-inflated root. bind
 * resolves every required child by id in a fixed order and stops at the first missing one, naming
 * it in a NullPointerException. The private constructor stores those views. After that it runs a
 * second set of plain findViewById lookups on the root that bind never checks. The fields are
 * final and never reassigned, so a binding always refers to the one tree it was built from.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.ui.medal.widget.MedalImageView;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;
import com.jaldavia.mobile.ui.widget.MyMulTextView;
import com.jaldavia.room.R;
import com.jaldavia.room.RoomJoinView;
import com.jaldavia.room.boss.bullet.RoomBulletScreenView;
import com.jaldavia.room.video.home.LiveGuideView;
import com.jaldavia.room.video.mode.LiveModeView;
import com.jaldavia.room.widget.RoomBackgroundView;
import com.jaldavia.room.widget.RoomCharmView;
import com.jaldavia.room.widget.RoomLevelAnimView;
import com.jaldavia.room.widget.RoomVipProActivateView;
import com.jaldavia.ui.widget.BaseViewStub;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;

/**
 * Instances exist only through bind, because the constructor is private, so every field in the
 * required group has passed a null check before construction.
 */
public final class RoomFragmentLiveBinding implements ViewBinding {
  /**
   * Holds the inflated layout root, which getRoot returns and which bind also exposes as
   * frameSlot13.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field and the others through liveStateLayout are filled at the end of the constructor
   * with rootView.findViewById, not by bind, so a layout lacking one of these ids still binds
   * without the missing-view exception.
   */
  @NonNull
  public final FrameLayout flDanmu;

  /**
   * Refers to the same view object as imageSlot15, not a separate lookup, so visibility, listeners
   * or images set through either field affect one view.
   */
  @NonNull
  public final ImageView ownerStatusImage;

  @NonNull
  public final ImageView roomIvLive1V4Cover;

  @NonNull
  public final RoomCharmView roomCharmViewVideo;

  @NonNull
  public final RoomCharmView roomCharmViewAudio;

  @NonNull
  public final ImageView roomIvLiveGuestCover;

  @NonNull
  public final ImageView roomIvGiftFlag;

  @NonNull
  public final MedalImageView ivMedalVideo;

  @NonNull
  public final MedalImageView ivMedalAudio;

  @NonNull
  public final FrameLayout roomFlLive1V4Tip;

  @NonNull
  public final FrameLayout roomFlLive1V4Tip2;

  @NonNull
  public final View roomViewLiveRightSkip;

  @NonNull
  public final LinearLayout roomLlLivePkOther;

  @NonNull
  public final ImageView roomIvLivePkClose;

  @NonNull
  public final ImageView roomIvMuteVoice;

  @NonNull
  public final LinearLayout roomLlEndInfo;

  @NonNull
  public final LinearLayout roomLlLivePkSeat;

  @NonNull
  public final FrameLayout roomFlBoss;

  @NonNull
  public final LinearLayout liveStateLayout;

  /**
   * From here through viewPager, each field is a required view, found by bind under its own R.id
   * and passed in through the constructor in declaration order.
   */
  @NonNull
  public final RoomLevelAnimView levelAnimView;

  @NonNull
  public final FrameLayout tipContainer;

  /**
   * Holds a nested binding built from the included child view, not a View, so its own widgets are
   * reached as playTipBinding.<field>.
   */
  @NonNull
  public final RoomItemPlayTipBinding playTipBinding;

  @NonNull
  public final MedalImageView medalBadgeLeft;

  @NonNull
  public final MedalImageView medalBadgeRight;

  @NonNull
  public final LiveGuideView liveGuideView;

  @NonNull
  public final RoomJoinView joinView;

  @NonNull
  public final BaseViewStub viewStub;

  @NonNull
  public final RoomCharmView charmView;

  @NonNull
  public final RoomCharmView charmViewAlt;

  @NonNull
  public final FrameLayout frameSlot1;

  @NonNull
  public final FrameLayout frameSlot2;

  @NonNull
  public final FrameLayout frameSlot3;

  @NonNull
  public final FrameLayout frameSlot4;

  @NonNull
  public final FrameLayout frameSlot5;

  @NonNull
  public final FrameLayout frameSlot6;

  @NonNull
  public final FrameLayout frameSlot7;

  @NonNull
  public final FrameLayout frameSlot8;

  @NonNull
  public final FrameLayout frameSlot9;

  @NonNull
  public final FrameLayout frameSlot10;

  @NonNull
  public final FrameLayout frameSlot11;

  @NonNull
  public final FrameLayout frameSlot12;

  /**
   * Refers to the root FrameLayout itself, the same object as rootView, not a child found by id.
   */
  @NonNull
  public final FrameLayout frameSlot13;

  @NonNull
  public final ImageView imageSlot1;

  @NonNull
  public final ImageView imageSlot2;

  @NonNull
  public final ImageView imageSlot3;

  @NonNull
  public final ImageView imageSlot4;

  @NonNull
  public final ImageView imageSlot5;

  @NonNull
  public final ImageView imageSlot6;

  @NonNull
  public final ImageView imageSlot7;

  @NonNull
  public final ImageView imageSlot8;

  @NonNull
  public final ImageView imageSlot9;

  @NonNull
  public final ImageView imageSlot10;

  @NonNull
  public final ImageView imageSlot11;

  @NonNull
  public final ImageView imageSlot12;

  @NonNull
  public final ImageView imageSlot13;

  @NonNull
  public final ImageView imageSlot14;

  /**
   * Also reachable as ownerStatusImage, which the constructor points at this same view.
   */
  @NonNull
  public final ImageView imageSlot15;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView imageSlot16;

  @NonNull
  public final ImageView imageSlot17;

  @NonNull
  public final ImageView imageSlot18;

  @NonNull
  public final AnimView animView;

  @NonNull
  public final RoomBackgroundView backgroundView;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final BaseViewStub viewStub1;

  @NonNull
  public final BaseViewStub viewStub2;

  @NonNull
  public final SVGAImageView svgaImageView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final MarqueeTextView marqueeTextView;

  @NonNull
  public final MyMulTextView multiTextView1;

  @NonNull
  public final MyMulTextView multiTextView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final RoomBulletScreenView bulletScreenView;

  @NonNull
  public final View divider1;

  @NonNull
  public final RoomJoinView joinView2;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final LiveModeView liveModeView;

  @NonNull
  public final RoomVipProActivateView vipProActivateView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The parameter order must match the argument list in bind one-to-one. Several neighbours share
   * a type, such as the FrameLayout, ImageView, TextView and View runs. Swapping two of them still
   * compiles, but it silently wires the wrong widget to a field.
   */
  private RoomFragmentLiveBinding(@NonNull FrameLayout rootView,
      @NonNull RoomLevelAnimView levelAnimView, @NonNull FrameLayout tipContainer,
      @NonNull RoomItemPlayTipBinding playTipBinding, @NonNull MedalImageView medalBadgeLeft,
      @NonNull MedalImageView medalBadgeRight, @NonNull LiveGuideView liveGuideView,
      @NonNull RoomJoinView joinView, @NonNull BaseViewStub viewStub,
      @NonNull RoomCharmView charmView, @NonNull RoomCharmView charmViewAlt,
      @NonNull FrameLayout frameSlot1, @NonNull FrameLayout frameSlot2,
      @NonNull FrameLayout frameSlot3, @NonNull FrameLayout frameSlot4,
      @NonNull FrameLayout frameSlot5, @NonNull FrameLayout frameSlot6,
      @NonNull FrameLayout frameSlot7, @NonNull FrameLayout frameSlot8,
      @NonNull FrameLayout frameSlot9, @NonNull FrameLayout frameSlot10,
      @NonNull FrameLayout frameSlot11, @NonNull FrameLayout frameSlot12,
      @NonNull FrameLayout frameSlot13, @NonNull ImageView imageSlot1,
      @NonNull ImageView imageSlot2, @NonNull ImageView imageSlot3, @NonNull ImageView imageSlot4,
      @NonNull ImageView imageSlot5, @NonNull ImageView imageSlot6, @NonNull ImageView imageSlot7,
      @NonNull ImageView imageSlot8, @NonNull ImageView imageSlot9, @NonNull ImageView imageSlot10,
      @NonNull ImageView imageSlot11, @NonNull ImageView imageSlot12,
      @NonNull ImageView imageSlot13, @NonNull ImageView imageSlot14,
      @NonNull ImageView imageSlot15, @NonNull CircleImageView avatarImage,
      @NonNull ImageView imageSlot16, @NonNull ImageView imageSlot17,
      @NonNull ImageView imageSlot18, @NonNull AnimView animView,
      @NonNull RoomBackgroundView backgroundView, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull BaseViewStub viewStub1, @NonNull BaseViewStub viewStub2,
      @NonNull SVGAImageView svgaImageView, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull MarqueeTextView marqueeTextView,
      @NonNull MyMulTextView multiTextView1, @NonNull MyMulTextView multiTextView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull RoomBulletScreenView bulletScreenView,
      @NonNull View divider1, @NonNull RoomJoinView joinView2, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull LiveModeView liveModeView,
      @NonNull RoomVipProActivateView vipProActivateView, @NonNull ViewPager viewPager) {
    // Only stores the views that bind has already resolved and null-checked. This constructor does
    // no lookups for them.
    this.rootView = rootView;
    this.levelAnimView = levelAnimView;
    this.tipContainer = tipContainer;
    this.playTipBinding = playTipBinding;
    this.medalBadgeLeft = medalBadgeLeft;
    this.medalBadgeRight = medalBadgeRight;
    this.liveGuideView = liveGuideView;
    this.joinView = joinView;
    this.viewStub = viewStub;
    this.charmView = charmView;
    this.charmViewAlt = charmViewAlt;
    this.frameSlot1 = frameSlot1;
    this.frameSlot2 = frameSlot2;
    this.frameSlot3 = frameSlot3;
    this.frameSlot4 = frameSlot4;
    this.frameSlot5 = frameSlot5;
    this.frameSlot6 = frameSlot6;
    this.frameSlot7 = frameSlot7;
    this.frameSlot8 = frameSlot8;
    this.frameSlot9 = frameSlot9;
    this.frameSlot10 = frameSlot10;
    this.frameSlot11 = frameSlot11;
    this.frameSlot12 = frameSlot12;
    this.frameSlot13 = frameSlot13;
    this.imageSlot1 = imageSlot1;
    this.imageSlot2 = imageSlot2;
    this.imageSlot3 = imageSlot3;
    this.imageSlot4 = imageSlot4;
    this.imageSlot5 = imageSlot5;
    this.imageSlot6 = imageSlot6;
    this.imageSlot7 = imageSlot7;
    this.imageSlot8 = imageSlot8;
    this.imageSlot9 = imageSlot9;
    this.imageSlot10 = imageSlot10;
    this.imageSlot11 = imageSlot11;
    this.imageSlot12 = imageSlot12;
    this.imageSlot13 = imageSlot13;
    this.imageSlot14 = imageSlot14;
    this.imageSlot15 = imageSlot15;
    this.avatarImage = avatarImage;
    this.imageSlot16 = imageSlot16;
    this.imageSlot17 = imageSlot17;
    this.imageSlot18 = imageSlot18;
    this.animView = animView;
    this.backgroundView = backgroundView;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.viewStub1 = viewStub1;
    this.viewStub2 = viewStub2;
    this.svgaImageView = svgaImageView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.marqueeTextView = marqueeTextView;
    this.multiTextView1 = multiTextView1;
    this.multiTextView2 = multiTextView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.bulletScreenView = bulletScreenView;
    this.divider1 = divider1;
    this.joinView2 = joinView2;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.liveModeView = liveModeView;
    this.vipProActivateView = vipProActivateView;
    this.viewPager = viewPager;
    // These lookups run only after the required fields are stored, and they go through
    // View.findViewById on the root. Unlike ViewBindings.findChildViewById in bind, that call also
    // tests the root's own id before searching the descendants.
    this.flDanmu = rootView.findViewById(R.id.fl_danmu);
    // Reuses the already-resolved imageSlot15 reference instead of searching the tree again, so
    // ownerStatusImage cannot disagree with imageSlot15.
    this.ownerStatusImage = imageSlot15; // the owner's PK badge is the view whose tap acts on the PK's stage
    this.roomIvLive1V4Cover = rootView.findViewById(R.id.room_iv_live1_v4_cover);
    this.roomCharmViewVideo = rootView.findViewById(R.id.room_charm_view_video);
    this.roomCharmViewAudio = rootView.findViewById(R.id.room_charm_view_audio);
    this.roomIvLiveGuestCover = rootView.findViewById(R.id.room_iv_live_guest_cover);
    this.roomIvGiftFlag = rootView.findViewById(R.id.room_iv_gift_flag);
    this.ivMedalVideo = rootView.findViewById(R.id.iv_medal_video);
    this.ivMedalAudio = rootView.findViewById(R.id.iv_medal_audio);
    this.roomFlLive1V4Tip = rootView.findViewById(R.id.room_fl_live1_v4_tip);
    this.roomFlLive1V4Tip2 = rootView.findViewById(R.id.room_fl_live1_v4_tip2);
    this.roomViewLiveRightSkip = rootView.findViewById(R.id.room_view_live_right_skip);
    this.roomLlLivePkOther = rootView.findViewById(R.id.room_ll_live_pk_other);
    this.roomIvLivePkClose = rootView.findViewById(R.id.room_iv_live_pk_close);
    this.roomIvMuteVoice = rootView.findViewById(R.id.room_iv_mute_voice);
    this.roomLlEndInfo = rootView.findViewById(R.id.room_ll_end_info);
    this.roomLlLivePkSeat = rootView.findViewById(R.id.room_ll_live_pk_seat);
    this.roomFlBoss = rootView.findViewById(R.id.room_fl_boss);
    // Last of the unchecked lookups. Adding another optional view means a field above plus a line
    // here, and nothing in bind.
    this.liveStateLayout = rootView.findViewById(R.id.live_state_layout);
  }

  /**
   * Returns the FrameLayout passed to the constructor, which is the same view given to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent, and
   * the caller must add it to a hierarchy.
   */
  @NonNull
  public static RoomFragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Main inflation path that both the one-argument overload and callers with a container use. The
   * parent, when given, only supplies layout params during inflation.
   */
  @NonNull
  public static RoomFragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching so that inflate returns the layout's own root rather than the
    // parent. bind needs that root as its argument.
    View root = inflater.inflate(R.layout.b1, parent, false);
    // Attaching happens by hand after inflation. For example, with attachToParent true and a
    // container, the root becomes that container's last child before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required view makes bind throw here, so inflate never returns a partially wired
    // binding.
    return bind(root);
  }

  /**
   * Resolves each required view in source order and returns a binding only when every lookup
   * succeeds. Otherwise it throws, naming the first missing id. The root must be a FrameLayout,
   * because bind casts it to one both for frameSlot13 and for the constructor call.
   */
  @NonNull
  public static RoomFragmentLiveBinding bind(@NonNull View rootView) {
    // Always holds the id currently being looked up, so after a break it names exactly the view
    // that was not found.
    int id;
    // Labeled block. The only normal exit is the return at its end, and any break skips to the
    // exception code after the block.
    missingId: {
      // Each lookup first stores its id in id and then searches. For example, if R.id.d is found
      // but R.id.Q is not, id is left as R.id.Q when the break happens.
      id = R.id.d;
      // ViewBindings.findChildViewById searches the root's descendants and infers the target type
      // from the assignment. A view found under this id but of another class fails with a
      // ClassCastException rather than a break.
      RoomLevelAnimView levelAnimView = ViewBindings.findChildViewById(rootView, id);
      if (levelAnimView == null) {
        break missingId;
      }

      id = R.id.Q;
      FrameLayout tipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipContainer == null) {
        break missingId;
      }

      id = R.id.g0;
      // The included layout's root is fetched as a plain View first, so its absence is reported
      // through the same missing-id path before any nested binding is built.
      View playTipBinding = ViewBindings.findChildViewById(rootView, id);
      if (playTipBinding == null) {
        break missingId;
      }
      // Builds the nested binding from the included view's subtree. Any checks on that layout's
      // own children happen inside RoomItemPlayTipBinding.bind, not in this method.
      RoomItemPlayTipBinding binding_playTipBinding = RoomItemPlayTipBinding.bind(playTipBinding);

      id = R.id.L0;
      MedalImageView medalBadgeLeft = ViewBindings.findChildViewById(rootView, id);
      if (medalBadgeLeft == null) {
        break missingId;
      }

      id = R.id.M0;
      MedalImageView medalBadgeRight = ViewBindings.findChildViewById(rootView, id);
      if (medalBadgeRight == null) {
        break missingId;
      }

      id = R.id.i1;
      LiveGuideView liveGuideView = ViewBindings.findChildViewById(rootView, id);
      if (liveGuideView == null) {
        break missingId;
      }

      id = R.id.X1;
      RoomJoinView joinView = ViewBindings.findChildViewById(rootView, id);
      if (joinView == null) {
        break missingId;
      }

      id = R.id.s2;
      BaseViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      id = R.id.fh;
      RoomCharmView charmView = ViewBindings.findChildViewById(rootView, id);
      if (charmView == null) {
        break missingId;
      }

      id = R.id.gh;
      RoomCharmView charmViewAlt = ViewBindings.findChildViewById(rootView, id);
      if (charmViewAlt == null) {
        break missingId;
      }

      // The frame slots are looked up in a fixed order. When several ids are missing at once, only
      // the first of them in this sequence appears in the exception message.
      id = R.id.a3;
      FrameLayout frameSlot1 = ViewBindings.findChildViewById(rootView, id);
      if (frameSlot1 == null) {
        break missingId;
      }

      id = R.id.b3;
      FrameLayout frameSlot2 = ViewBindings.findChildViewById(rootView, id);
      if (frameSlot2 == null) {
        break missingId;
      }

      id = R.id.c3;
      FrameLayout frameSlot3 = ViewBindings.findChildViewById(rootView, id);
      if (frameSlot3 == null) {
        break missingId;
      }

      id = R.id.k3;
      FrameLayout frameSlot4 = ViewBindings.findChildViewById(rootView, id);
      if (frameSlot4 == null) {
        break missingId;
      }

      id = R.id.l3;
      FrameLayout frameSlot5 = ViewBindings.findChildViewById(rootView, id);
      if (frameSlot5 == null) {
        break missingId;
      }

      id = R.id.m3;
      FrameLayout frameSlot6 = ViewBindings.findChildViewById(rootView, id);
      if (frameSlot6 == null) {
        break missingId;
      }

      id = R.id.n3;
      FrameLayout frameSlot7 = ViewBindings.findChildViewById(rootView, id);
      if (frameSlot7 == null) {
        break missingId;
      }

      id = R.id.p3;
      FrameLayout frameSlot8 = ViewBindings.findChildViewById(rootView, id);
      if (frameSlot8 == null) {
        break missingId;
      }

      id = R.id.q3;
      FrameLayout frameSlot9 = ViewBindings.findChildViewById(rootView, id);
      if (frameSlot9 == null) {
        break missingId;
      }

      id = R.id.r3;
      FrameLayout frameSlot10 = ViewBindings.findChildViewById(rootView, id);
      if (frameSlot10 == null) {
        break missingId;
      }

      id = R.id.y3;
      FrameLayout frameSlot11 = ViewBindings.findChildViewById(rootView, id);
      if (frameSlot11 == null) {
        break missingId;
      }

      id = R.id.Z3;
      FrameLayout frameSlot12 = ViewBindings.findChildViewById(rootView, id);
      if (frameSlot12 == null) {
        break missingId;
      }

      // No lookup or null check here, because findChildViewById searches only the descendants and
      // would not return the root. The root is used directly, and a root that is not a FrameLayout
      // fails this cast with a ClassCastException.
      FrameLayout frameSlot13 = (FrameLayout) rootView;

      // The image-slot lookups follow the same pattern as above. Each one must succeed before the
      // next id is tried.
      id = R.id.i4;
      ImageView imageSlot1 = ViewBindings.findChildViewById(rootView, id);
      if (imageSlot1 == null) {
        break missingId;
      }

      id = R.id.k4;
      ImageView imageSlot2 = ViewBindings.findChildViewById(rootView, id);
      if (imageSlot2 == null) {
        break missingId;
      }

      id = R.id.g5;
      ImageView imageSlot3 = ViewBindings.findChildViewById(rootView, id);
      if (imageSlot3 == null) {
        break missingId;
      }

      id = R.id.v5;
      ImageView imageSlot4 = ViewBindings.findChildViewById(rootView, id);
      if (imageSlot4 == null) {
        break missingId;
      }

      id = R.id.w5;
      ImageView imageSlot5 = ViewBindings.findChildViewById(rootView, id);
      if (imageSlot5 == null) {
        break missingId;
      }

      id = R.id.x5;
      ImageView imageSlot6 = ViewBindings.findChildViewById(rootView, id);
      if (imageSlot6 == null) {
        break missingId;
      }

      id = R.id.y5;
      ImageView imageSlot7 = ViewBindings.findChildViewById(rootView, id);
      if (imageSlot7 == null) {
        break missingId;
      }

      id = R.id.z5;
      ImageView imageSlot8 = ViewBindings.findChildViewById(rootView, id);
      if (imageSlot8 == null) {
        break missingId;
      }

      id = R.id.H5;
      ImageView imageSlot9 = ViewBindings.findChildViewById(rootView, id);
      if (imageSlot9 == null) {
        break missingId;
      }

      id = R.id.M5;
      ImageView imageSlot10 = ViewBindings.findChildViewById(rootView, id);
      if (imageSlot10 == null) {
        break missingId;
      }

      id = R.id.U5;
      ImageView imageSlot11 = ViewBindings.findChildViewById(rootView, id);
      if (imageSlot11 == null) {
        break missingId;
      }

      id = R.id.V5;
      ImageView imageSlot12 = ViewBindings.findChildViewById(rootView, id);
      if (imageSlot12 == null) {
        break missingId;
      }

      id = R.id.W5;
      ImageView imageSlot13 = ViewBindings.findChildViewById(rootView, id);
      if (imageSlot13 == null) {
        break missingId;
      }

      id = R.id.i6;
      ImageView imageSlot14 = ViewBindings.findChildViewById(rootView, id);
      if (imageSlot14 == null) {
        break missingId;
      }

      // This view also backs ownerStatusImage, so removing it from the layout breaks both fields
      // by making bind throw.
      id = R.id.j6;
      ImageView imageSlot15 = ViewBindings.findChildViewById(rootView, id);
      if (imageSlot15 == null) {
        break missingId;
      }

      // Expected to be a CircleImageView, the only lookup in this run that is not plain
      // ImageView-typed.
      id = R.id.o6;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.F6;
      ImageView imageSlot16 = ViewBindings.findChildViewById(rootView, id);
      if (imageSlot16 == null) {
        break missingId;
      }

      id = R.id.R7;
      ImageView imageSlot17 = ViewBindings.findChildViewById(rootView, id);
      if (imageSlot17 == null) {
        break missingId;
      }

      id = R.id.S7;
      ImageView imageSlot18 = ViewBindings.findChildViewById(rootView, id);
      if (imageSlot18 == null) {
        break missingId;
      }

      // The animation, background, layout-container and stub views are all required. A layout
      // variant that lacks any of them cannot be bound by this class.
      id = R.id.U7;
      AnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.V7;
      RoomBackgroundView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.n8;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.z8;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.A8;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // The two BaseViewStub fields are resolved like any other view. bind checks only that they
      // exist and does not inflate them.
      id = R.id.Sa;
      BaseViewStub viewStub1 = ViewBindings.findChildViewById(rootView, id);
      if (viewStub1 == null) {
        break missingId;
      }

      id = R.id.Ta;
      BaseViewStub viewStub2 = ViewBindings.findChildViewById(rootView, id);
      if (viewStub2 == null) {
        break missingId;
      }

      id = R.id.Xa;
      SVGAImageView svgaImageView = ViewBindings.findChildViewById(rootView, id);
      if (svgaImageView == null) {
        break missingId;
      }

      id = R.id.xb;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.Pc;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.td;
      MarqueeTextView marqueeTextView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeTextView == null) {
        break missingId;
      }

      id = R.id.Md;
      MyMulTextView multiTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (multiTextView1 == null) {
        break missingId;
      }

      id = R.id.Nd;
      MyMulTextView multiTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (multiTextView2 == null) {
        break missingId;
      }

      id = R.id.Gf;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.Hf;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.Nf;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.Of;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The remaining lookups, from the bullet-screen view through viewPager, use the same set-id,
      // search, break-on-null sequence.
      id = R.id.Yf;
      RoomBulletScreenView bulletScreenView = ViewBindings.findChildViewById(rootView, id);
      if (bulletScreenView == null) {
        break missingId;
      }

      id = R.id.jg;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.lg;
      RoomJoinView joinView2 = ViewBindings.findChildViewById(rootView, id);
      if (joinView2 == null) {
        break missingId;
      }

      id = R.id.ng;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.og;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.pg;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.rg;
      LiveModeView liveModeView = ViewBindings.findChildViewById(rootView, id);
      if (liveModeView == null) {
        break missingId;
      }

      id = R.id.Ej;
      RoomVipProActivateView vipProActivateView = ViewBindings.findChildViewById(rootView, id);
      if (vipProActivateView == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below means every earlier null check passed.
      id = R.id.Qg;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameter list. rootView is cast again here,
      // the same cast already applied for frameSlot13.
      return new RoomFragmentLiveBinding((FrameLayout) rootView, levelAnimView, tipContainer,
          binding_playTipBinding, medalBadgeLeft, medalBadgeRight, liveGuideView, joinView,
          viewStub, charmView, charmViewAlt, frameSlot1, frameSlot2, frameSlot3, frameSlot4,
          frameSlot5, frameSlot6, frameSlot7, frameSlot8, frameSlot9, frameSlot10, frameSlot11,
          frameSlot12, frameSlot13, imageSlot1, imageSlot2, imageSlot3, imageSlot4, imageSlot5,
          imageSlot6, imageSlot7, imageSlot8, imageSlot9, imageSlot10, imageSlot11, imageSlot12,
          imageSlot13, imageSlot14, imageSlot15, avatarImage, imageSlot16, imageSlot17, imageSlot18,
          animView, backgroundView, linearLayout1, linearLayout2, linearLayout3, viewStub1,
          viewStub2, svgaImageView, textView1, textView2, marqueeTextView, multiTextView1,
          multiTextView2, textView3, textView4, textView5, textView6, bulletScreenView, divider1,
          joinView2, divider2, divider3, divider4, liveModeView, vipProActivateView, viewPager);
    }
    // Reached only through a break. It turns the numeric id into its resource name, in the form
    // package:type/entry, so the message shows which layout entry was missing. This local variable
    // shares the label's name, which Java allows because labels and variables live in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with the resolved name appended to a fixed prefix. No binding object is created
    // for a layout missing any required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
