/*
 * Runs the voice-room screen. It inflates one binding, places lazily created gift, PK, game,
 * entrance, extra and music views into stub containers, and implements the IRoomView callbacks
 * through which RoomPresenter drives the screen. Most callbacks either read room state from the
 * presenter and open a dialog fragment, or call applyRoomStyle, which moves the chair and owner
 * views between frames for the normal or game layouts. onCreate registers LiveDataBus channels for
 * PK events, and onDestroy removes six of them and clears every handler callback. The draft chat
 * text lives in inputText. The input field's focus listener swaps that draft in and out of the
 * field, and the draft is stored under "input_file" between visits.
 */
package com.jaldavia.room.audio;

import android.app.ActivityManager;
import android.app.ComponentCaller;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.base.core.BaseApp;
import com.base.core.Constants;
import com.base.core.WebUrl;
import com.base.core.base.LiveDataBus;
import com.base.core.bean.IMChatRoomMember;
import com.base.core.im.custom.bean.RoomMessage;
import com.base.core.im.custom.bean.message.RoomDanmuInfo;
import com.base.core.language.LanguageHelper;
import com.base.core.listener.OnSingleClickListener;
import com.base.core.room.talk.RoomTalkEvent;
import com.base.core.utils.BellToast;
import com.base.core.utils.DeviceUtils;
import com.base.core.utils.ResUtils;
import com.base.core.utils.ViewExtKt;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.common.dialog.BaseDialog;
import com.jaldavia.mobile.common.dialog.BaseProgressDialog;
import com.jaldavia.mobile.common.dialog.report.ReportBean;
import com.jaldavia.mobile.common.dialog.report.ReportDialog;
import com.jaldavia.mobile.gift.api.GiftOptions;
import com.jaldavia.mobile.gift.api.IGiftModuleSvr;
import com.jaldavia.mobile.gift.api.IGiftModuleView;
import com.jaldavia.mobile.prize.api.IPrizeModuleSvr;
import com.jaldavia.mobile.room.RoomEffectSwitchHelper;
import com.jaldavia.mobile.room.api.IRoomModulesSvr;
import com.jaldavia.mobile.room.audio.widget.MusicPlayerView;
import com.jaldavia.mobile.room.avroom.fragment.InputPwdDialog;
import com.jaldavia.mobile.room.chat.RoomPrivateMsgNewDialog;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.ui.ExchangeAwardNoticeDialog;
import com.jaldavia.mobile.ui.common.permission.StatusBarCompat;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.ui.widget.dialog.RewardDialog;
import com.jaldavia.mobile.ui.widget.marqueeview.Utils;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.mobile.utils.keyboard.KeyboardVisibleEvent;
import com.jaldavia.room.R;
import com.jaldavia.room.RoomAction;
import com.jaldavia.room.RoomEventManager;
import com.jaldavia.room.RoomLightDialog;
import com.jaldavia.room.audio.chair.FrameAnimation;
import com.jaldavia.room.audio.chair.mode.RoomMicMoreDialog;
import com.jaldavia.room.audio.cover.RoomCoverDialog;
import com.jaldavia.room.audio.pk.MatchDialogFragment;
import com.jaldavia.room.audio.pk.RoomPkView;
import com.jaldavia.room.audio.pk.wait.RoomPkWaitDialog;
import com.jaldavia.room.audio.theme.RoomBgSettingDialog;
import com.jaldavia.room.audio.tip.RoomInviteTipView;
import com.jaldavia.room.boss.RoomBossView;
import com.jaldavia.room.box.RoomBoxDialogFragment;
import com.jaldavia.room.danmu.GlobalDanmuRuleDialog;
import com.jaldavia.room.danmu.GlobalDanmuSendDialog;
import com.jaldavia.room.danmu.RoomDanmuManager;
import com.jaldavia.room.databinding.RoomActivityBinding;
import com.jaldavia.room.entrance.RoomEntranceView;
import com.jaldavia.room.extra.RoomExtraView;
import com.jaldavia.room.function.RoomShareDialog;
import com.jaldavia.room.fungame.FunGameView;
import com.jaldavia.room.fungame.football.FootBallGuideDialogFragment;
import com.jaldavia.room.fungame.football.FootballSettlementDialogFragment;
import com.jaldavia.room.sudgame.SudGameView;
import com.jaldavia.room.widget.RoomLayerUnderGiftContainer;
import com.jaldavia.room.widget.RoomWarningDialog;
import com.jaldavia.room.widget.danmu.RoomDanmuView;
import com.jaldavia.service.api.MgUserLocalDataManager;
import com.jaldavia.service.api.app.ExchangeAwardNotice;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.game.GameUrlData;
import com.jaldavia.service.api.app.stat.StatHelper;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.home.bean.TpGameRoute;
import com.jaldavia.service.api.room.RoomChairMode;
import com.jaldavia.service.api.room.RoomConstants;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.VoiceRoomStyle;
import com.jaldavia.service.api.room.bean.AudioPkState;
import com.jaldavia.service.api.room.bean.GameSettlementBean;
import com.jaldavia.service.api.room.bean.ModuleRouteViewInfo;
import com.jaldavia.service.api.room.bean.RoomBossBullet;
import com.jaldavia.service.api.room.bean.RoomBoxValue;
import com.jaldavia.service.api.room.bean.RoomExpandInfo;
import com.jaldavia.service.api.room.bean.RoomFirstOnSeatAwardInfo;
import com.jaldavia.service.api.room.bean.RoomFirstSendGiftAwardInfo;
import com.jaldavia.service.api.room.bean.RoomPkState;
import com.jaldavia.service.api.room.info.AnimInfo;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.jaldavia.service.api.room.session.RoomTicket;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.AnimationUtils;
import com.dalvenix.core.util.Config;
import com.dalvenix.core.util.DensityUtil;
import com.dalvenix.core.util.LimitClickUtils;
import com.pelridor.erban.libcommon.widget.ButtonItem;
import com.pelridor.xchat_framework.util.ListUtils;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import org.jetbrains.annotations.Nullable;

/**
 * Implements the IRoomView callbacks on top of MVPBaseActivity, which provides the mPresenter and
 * mHandler used throughout. Several callbacks act on views other than the ones their names
 * mention, so read each body before relying on a name.
 */
public class RoomActivity extends MVPBaseActivity<IRoomView, RoomPresenter> implements IRoomView {
    /**
     * Room module log label.
     * 房间模块日志Tag.
     */
    private String logTag = RoomActivity.class.getSimpleName();

    /**
     * Whether the turntable view has already been created.
     */
    private boolean turntableCreated = false;
    /**
     * Whether the entrance animation of a joining player is currently playing.
     */
    private boolean playerIntoShowing = false;
    /**
     * Caches only a true result of checkAudioGuide, so the user module is queried again on every
     * call until it reports the guide as done.
     */
    private boolean audioGuideShown;
    /**
     * Set by showAwardView. Once it is true, showSeatAwardDialog returns before it builds another
     * seat award tip.
     */
    private boolean awardTipShown;
    /**
     * While true, updateGuideState returns at once. onCreate and initView set it to the negation
     * of checkAudioGuide, and updateAudioPk clears it.
     */
    private boolean needAudioGuide;
    /**
     * Holds the tip flag from the last seat award info. onSitChairSucceeded requests award info
     * only while it is true, and showSeatAwardDialog clears it when follow-up info has no tip.
     */
    private boolean firstOnSeat;
    /**
     * RoomLayerUnderGiftContainer placed in giftStub. It stays null until showRouteInfo first
     * needs it.
     */
    private View layerUnderGiftView;
    /**
     * View returned by the gift module for micStub. Every use casts it to IGiftModuleView and
     * skips the work while it is null.
     */
    private View giftView;
    /**
     * Throttles updateMemberOnSeat under the key showGiftView with an 800 window.
     */
    private final LimitClickUtils clickLimiter = new LimitClickUtils();
    /**
     * Created once in onCreate, then released and set to null in onDestroy.
     */
    private RoomEventManager eventManager;
    /**
     * Draft chat text kept while the input field is unfocused. onCreate loads it from the Config
     * key input_file, and onDestroy writes it back.
     */
    private String inputText = "";
    /**
     * Built once and reused by showNoticeBar. onDestroy dismisses it if it is still showing.
     */
    private BaseDialog tipDialog = null;

    /**
     * Set by getContentView. Most methods dereference it without a null check, so it must exist
     * before any of them runs.
     */
    private RoomActivityBinding binding;

    /**
     * Placed in leftStub by initView. applyRoomStyle makes it invisible in game styles and visible
     * again in NORMAL.
     */
    private RoomEntranceView entranceView;

    private RoomExtraView extraView;

    private FrameAnimation frameAnimation;

    /**
     * Current layout style. It starts null, so the first applyRoomStyle call always gets past its
     * equality check.
     */
    private VoiceRoomStyle roomStyle;

    /**
     * Placed in effectStub by ensurePkView. The PK callbacks do nothing while it is null.
     */
    private RoomPkView pkView;

    /**
     * Tracks the PK wait dialog so that it is updated instead of stacked. It is set to null
     * whenever the dialog is dismissed through this activity.
     */
    private RoomPkWaitDialog pkWaitDialog;

    /**
     * Present only while the presenter reports the boss seat as open. hideGiftPanel adds it to
     * frameTop and removes it from there.
     */
    private RoomBossView bossView;

    /**
     * Built once with five items by createTipButtons. Later calls only rebind their click
     * listener.
     */
    private List<ButtonItem> reportButtons;

    private FunGameView funGameView;

    private SudGameView sudGameView;

    /**
     * Created on demand by showRedPacketRain, then dismissed and set to null by dismissPwdDialog.
     */
    private InputPwdDialog inputPwdDialog;
    private BaseProgressDialog progressDialog;
    /**
     * Created only when setChatInputEnabled is called with true. Pause and resume skip it while it
     * is null.
     */
    private MusicPlayerView musicPlayerView;

    /**
     * Opens the room screen, passing the optional bundle under "keyBundle".
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, RoomActivity.class);
        // A null bundle leaves the keyBundle extra absent. handleIntentExtras then gets null from
        // getBundleExtra and opens no gift dialog.
        if (bundle != null) {
            intent.putExtra("keyBundle", bundle);
        }
        context.startActivity(intent);
    }

    public static void reportChooseResume(Context context) {
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings a running instance forward instead of stacking a
        // new one. The reportFlag extra tells onNewIntent to also raise the task.
        Intent intent = new Intent(context, RoomActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("reportFlag", true);
        context.startActivity(intent);
    }

    @Override
    public void clearMessages() {
        // Only shows a toast. No message list is touched here.
        BellToast.showToast(ResUtils.getText(R.string.f4));
    }

    @Override
    public void onNewIntent(@NonNull Intent intent, @NonNull ComponentCaller caller) {
        super.onNewIntent(intent, caller);
        // Only intents carrying reportFlag do anything here. Any exception is printed and
        // swallowed, so a failed task move leaves the activity as it is.
        try {
            // Coming back from the report page: bring this task to the front.
            if (intent.getBooleanExtra("reportFlag", false)) {
                int flag = intent.getFlags() | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
                if (flag > 0) {
                    // When this activity is not the root of its task, moveTaskToFront raises the
                    // whole task with MOVE_TASK_NO_USER_ACTION, not just this activity.
                    if (!isTaskRoot()) {
                        ActivityManager mActivityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
                        mActivityManager.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_NO_USER_ACTION);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showPayGuide() {
        // The finishing and destroyed checks keep the private message dialog from being shown on
        // an activity that is going away. The dialog receives RoomConstants.maxLevel.
        if (!isFinishing() && !isDestroyed() && !isActivityDestroyed()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            WeakReference<FragmentManager> reference = new WeakReference<>(fragmentManager);
            RoomPrivateMsgNewDialog.newInstance(RoomConstants.maxLevel)
                    .show(reference.get(), "RoomPrivateNewMsgDialog");
        } else {
            L.error(logTag, "onChatMsgClicked: isActivityDestroyed");
        }
    }

    public void requestKeyboard() {
        // The 100 delay gives the focus request made just before it by showRoomSettings time to
        // take effect before showKeyboard2 asks the input method to show.
        mHandler.postDelayed(this::showKeyboard2, 100);
    }

    /**
     * Posted 800 after the current user's own seat succeeds, when onSitChairSucceeded finds the
     * first-seat conditions met.
     */
    private void requestFirstOnSeatAward() {
        mPresenter.getFirstOnSeatAwardInfo();
    }

    private void dismissPwdDialog() {
        // Setting the field to null after dismissing means showRedPacketRain builds a fresh
        // InputPwdDialog the next time it runs.
        if (inputPwdDialog != null) {
            inputPwdDialog.dismiss();
            inputPwdDialog = null;
        }
    }

    @Override
    public void addMemberEntry(IMChatRoomMember member) {
        // Skips null input, a missing presenter or binding, and entries for the current user's own
        // uid. Only other members are bound to joinView.
        if (binding == null || member == null || mPresenter == null
                || mPresenter.getUid() == (member.getUid())) {
            return;
        }

        ViewExtKt.vg(binding.joinView, true);
        binding.joinView.bindMember(member, true);
    }

    @Override
    public void showInviteDialog(final String valance, final int state, final String name, final String number, final long receiveBeanNum, final long uid) {
        // Builds a report menu that depends on state. State 1 gives codes 3, 9 and 10 with page
        // type 3. State 2 gives codes 2 and 6 with type 4. State 3 gives codes 1, 2 and 11 with
        // type 5. Any other state gives an empty list with type 3. The chosen code is handed to
        // openReportPage.
        try {
            // Prepares the shared report buttons, using valance as the name. applyReportText later
            // turns that name into an @mention when state is 2.
            createTipButtons(valance, state);
            L.debug(logTag, "showReportDialog type:" + state);
            ArrayList<ReportBean> beans = new ArrayList<>();
            final int type;
            if (state == 1) {
                type = 3;
                beans.add(new ReportBean(ResUtils.getText(R.string.o3), 3));
                beans.add(new ReportBean(ResUtils.getText(R.string.p3), 9));
                RoomInfo roomInfo = mPresenter.getRoomInfo();
                String title = "";
                if (roomInfo != null && roomInfo.getTitle() != null) {
                    title = roomInfo.getTitle();
                }
                // The room title replaces the XXX placeholder. A null room info or null title puts
                // an empty string in its place.
                String name2 = ResUtils.getText(R.string.v3) + ResUtils.getText(R.string.n3).replace("XXX", title);
                //room name
                beans.add(new ReportBean(name2, 10));
            } else if (state == 2) {
                type = 4;
                beans.add(new ReportBean(ResUtils.getText(R.string.i3), 2));
                beans.add(new ReportBean(ResUtils.getText(R.string.m3), 6));
            } else if (state == 3) {
                type = 5;
                beans.add(new ReportBean(ResUtils.getText(R.string.k3), 1));
                beans.add(new ReportBean(ResUtils.getText(R.string.i3), 2));
                // A null number becomes an empty string, so replace never receives null.
                String targetName = number == null ? "" : number;
                String name2 = ResUtils.getText(R.string.v3) + ResUtils.getText(R.string.w3).replace("XXX", targetName);
                beans.add(new ReportBean(name2, 11));  //跳转举报
            } else {
                type = 3;
            }
            String reportName = number == null ? "" : number;
            // type, uid, reportName, receiveBeanNum and name are captured by the listener, which
            // runs later when the user picks an entry.
            ReportDialog.Companion.showReportDialog(getSupportFragmentManager(), ResUtils.getText(R.string.r3), beans)
                    .setOnTypeSelectedListener(type1 -> RoomActivity.this.openReportPage(type, uid, reportName, receiveBeanNum, name, type1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameters are filled positionally by showInviteDialog: state is the page type, number
     * the uid, type the number text, number2 the bean count and roomTitle the name. Each selection
     * code picks one ReportDialog JSON builder. A code without a branch, or 6 with a null
     * roomTitle, leaves url null and opens nothing. Returning null satisfies the Unit-returning
     * listener.
     */
    private Unit openReportPage(int state, long number, String type, long number2, String roomTitle, Integer roomTypeSelectedListener) {
        try {
            String url = null;
            if (1 == roomTypeSelectedListener) {
                url = ReportDialog.Companion.simpleReportJson(roomTypeSelectedListener, state, number, mPresenter.getRoomInfo().getRoomId());
            } else if (2 == roomTypeSelectedListener) {
                url = ReportDialog.Companion.roomBehaviorReportJson(roomTypeSelectedListener, state, number, type, number2, mPresenter.getRoomInfo().getRoomId());
            } else if (9 == roomTypeSelectedListener) {
                RoomInfo roomInfo = mPresenter.getRoomInfo();
                url = ReportDialog.Companion.roomNameOnlyReportJson(roomTypeSelectedListener, state, mPresenter.getRoomInfo().getUid(), roomInfo.getRoomId(), roomInfo.getTitle());
            } else if (3 == roomTypeSelectedListener) {
                RoomInfo roomInfo = mPresenter.getRoomInfo();
                String coverId = roomInfo.getCoverId();
                String cover = roomInfo.getCover();
                // An empty or null cover id is sent as "0", so the cover report always carries an
                // id.
                if (TextUtils.isEmpty(coverId)) {
                    coverId = "0";
                }
                url = ReportDialog.Companion.roomCoverReportJson(roomTypeSelectedListener, state, mPresenter.getRoomInfo().getUid(), roomInfo.getRoomId(), cover, coverId);
            } else if (6 == roomTypeSelectedListener && roomTitle != null) {
                url = ReportDialog.Companion.roomScreenReportJson(roomTypeSelectedListener, state, number, mPresenter.getRoomInfo().getRoomId(), roomTitle, type, number2);
            } else if (10 == roomTypeSelectedListener) {
                url = ReportDialog.Companion.roomNameOwnerReportJson(roomTypeSelectedListener, state, mPresenter.getRoomInfo().getUid(), mPresenter.getRoomInfo().getRoomId(), mPresenter.getRoomInfo().getTitle(), mPresenter.getRoomInfo().getNick(), mPresenter.getRoomInfo().getUserNo());
            } else if (11 == roomTypeSelectedListener) {
                url = ReportDialog.Companion.roomReportJson(roomTypeSelectedListener, state, number, mPresenter.getRoomInfo().getRoomId(), type, number2);
            }
            // The report page is opened with the content that WebUrl.getReportContent gives for
            // the same selection code.
            if (url != null) {
                CommonWebViewActivity.startWithReport(RoomActivity.this, WebUrl.getReportContent(roomTypeSelectedListener), url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 处理举报信息
     */
    private void createTipButtons(String name, int pos) {
        // The listener captures pos and name from this call. It is rebuilt on every call, so
        // existing buttons act on the latest values.
        ButtonItem.OnClickListener listener = () -> applyReportText(pos, name);
        if (!ListUtils.isEmpty(reportButtons)) {
            // When buttons already exist, only their listener is replaced. The first button's
            // label keeps whatever pos chose on the first call.
            reportButtons.forEach(buttonItem -> bindButton(listener, buttonItem));
            return;
        }
        // Capacity 5 matches the five buttons added below. Only the first one's label depends on
        // pos == 2.
        reportButtons = new ArrayList<>(5);
        ButtonItem buttonItem6 = new ButtonItem(ResUtils.getText(pos == 2 ? R.string.h3
                : R.string.q3), listener);

        ButtonItem buttonItem2 = new ButtonItem(ResUtils.getText(R.string.s3), listener);
        ButtonItem buttonItem3 = new ButtonItem(ResUtils.getText(R.string.l3), listener);
        ButtonItem buttonItem4 = new ButtonItem(ResUtils.getText(R.string.f3), listener);
        ButtonItem buttonItem5 = new ButtonItem(ResUtils.getText(R.string.j3), listener);
        reportButtons.add(buttonItem6);
        reportButtons.add(buttonItem2);
        reportButtons.add(buttonItem3);
        reportButtons.add(buttonItem4);
        reportButtons.add(buttonItem5);
    }

    //更新所有布局引导
    private void updateGuideState() {
        // Traced outcomes: guide not done in a non-NORMAL style gives state 3. Guide not done in
        // NORMAL or a null style shows audioGuideView, gives state 1 and persists the guide as
        // shown. Guide done gives state 2. All of this is skipped while needAudioGuide is true.
        if (needAudioGuide) {
            return;
        }
        if (!checkAudioGuide()) { //新手引导
            // A null roomStyle takes the normal branch, because only a non-null style other than
            // NORMAL leads to state 3.
            if (roomStyle != null && roomStyle != VoiceRoomStyle.NORMAL) {
                setGuideState(3);
            } else {
                binding.audioGuideView.setVisibility(View.VISIBLE);
                setGuideState(1);
                markAudioGuideShown();
            }
        } else {
            setGuideState(2);
        }
    }

    @Override
    public void dismissCountdown() {
        // Returns the layout to NORMAL. applyRoomStyle does nothing if the style already is
        // NORMAL.
        applyRoomStyle(VoiceRoomStyle.NORMAL);
    }

    @Override
    public void showBossBullet2() {
        // Opens the background settings dialog with 0 and the current room id. No bullet is shown
        // here.
        new RoomBgSettingDialog(this, 0, mPresenter.getRoomId()).show();
    }

    private void handlePkCancel(Object o) {
        // Cancel and reject events both close the wait dialog. Only cancel also shows a toast. The
        // event payload is ignored.
        dismissWaitDialog();
        BellToast.showToast(ResUtils.getText(R.string.H2));
    }

    private void handlePkReject(Object o) {
        dismissWaitDialog();
    }

    private static void showInviteSuccessToast(Object o) {
        BellToast.showToast(ResUtils.getText(R.string.L1));
    }

    private void hidePkRandomTip() {
        // The null checks let the hide delayed by showPkRandomTip run without failing if the view
        // is gone.
        if (binding != null && binding.subtitleText != null)
            binding.subtitleText.setVisibility(View.GONE);
    }

    private void showPkRandomTip(Object o) {
        if (binding != null && binding.subtitleText != null) {
            binding.subtitleText.setVisibility(View.VISIBLE);
            if (mHandler != null) {
                // The subtitle hides 10000 after each show. Showing it again before then queues
                // another hide, so the first pending hide still closes it early.
                mHandler.postDelayed(() -> hidePkRandomTip(), 10000);
            }
        }
    }

    private void refreshGoldSkin(Object o) {
        // Redraws the seat adapter when the gold mic skin event arrives. The payload is ignored.
        binding.chairView.notifyAdapterChanged();
    }

    private void showFootballGuide(Boolean show) {
        // The Boolean payload is ignored, so every event shows the football guide dialog.
        FootBallGuideDialogFragment.Companion.show3(getSupportFragmentManager());
    }

    /**
     * Remembers the box level reached by the current user.
     */
    private void saveBoxLevel(RoomBoxValue roomBoxValue) {
        // The key is "level" followed by the signed-in user's uid, so each account keeps its own
        // value. For example, uid 1001 stores the box level under level1001.
        Config.getInstance(this).setInt(
                "level" + SC.get(IUserService.class).getProfile().getUserInfo().getUid(), roomBoxValue.getBoxLevel());
    }

    private void positionAwardView(int x) {
        // Center the view horizontally on position x.
        if (binding.relativeFooter != null) {
            ViewGroup.LayoutParams lp = binding.relativeFooter.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                // The margin start is x minus half the footer width. For example, x 500 and width
                // 200 give 400. When isAr is true the start is measured from the right screen
                // edge, so a 1080 wide screen gives 1080 - 500 - 100 = 480.
                int left = binding.relativeFooter.getMeasuredWidth() / 2;
                if (LanguageHelper.Companion.isAr()) {
                    left = getResources().getDisplayMetrics().widthPixels - x - left;
                } else {
                    left = x - left;
                }
                ((ViewGroup.MarginLayoutParams) lp).setMarginStart(left);
            }
            // setLayoutParams runs even when the params are not margin params, which still
            // requests a new layout.
            binding.relativeFooter.setLayoutParams(lp);
        }
    }

    /**
     * Marks the tip as shown and makes the footer visible. The positioning is posted so that it
     * runs after the visibility change has been processed and the footer can report a measured
     * width.
     */
    private void showAwardView(int x) {
        binding.contentView.invalidate();
        awardTipShown = true;
        ViewExtKt.vg(binding.relativeFooter, true);
        mHandler.post(() -> positionAwardView(x));
    }

    /**
     * Keeps the entrance view in place for a while, then slides it out.
     */
    private void playEnterAnimation() {
        // A zero-distance TranslateAnimation works as a 2000 timer that holds the banner still.
        // Its end starts slideOutEnterView.
        Animation inAnimation = new TranslateAnimation(0, 0, 0, 0);
        inAnimation.setDuration(2000);
        inAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                binding.secondJoinView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                slideOutEnterView();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.secondJoinView.startAnimation(inAnimation);
    }


    /**
     * Slides the entrance view out to the left and then shows the next entering player.
     */
    private void slideOutEnterView() {
        // Slides left by exactly the view's width, so the banner ends just beyond its own left
        // edge.
        Animation outAnimation = new TranslateAnimation(0, -binding.secondJoinView.getWidth(), 0, 0);
        outAnimation.setDuration(300);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                binding.secondJoinView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // playerIntoShowing is cleared before hideBossEntry runs, because hideBossEntry
                // would otherwise return at once. This chains the next entering player if the
                // presenter has one.
                binding.secondJoinView.setVisibility(View.GONE);
                playerIntoShowing = false;
                hideBossEntry();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        binding.secondJoinView.startAnimation(outAnimation);
    }

    public void sendChatInputText() {
        // Blocked while public chat is switched off. Otherwise the field is trimmed, and blank
        // text is refused with a toast before anything is sent.
        if (checkPublicChatDisabled()) {
            return;
        }
        String text = binding.inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            BellToast.showToast(ResUtils.getText(R.string.p6));
            return;
        }
        // sendChatMessage checks the same public chat switch again before handing the text to the
        // presenter.
        sendChatMessage(text);
    }

    private void handleIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Reads the bundle nested by start. The gift board opens only when
            // default_gift_board_tab_index is present, using player 0, type 0, no notify, and the
            // gift id, which Bundle.getInt returns as 0 when it is absent.
            Bundle intentArgs = intent.getBundleExtra("keyBundle");
            if (intentArgs != null && intentArgs.containsKey("default_gift_board_tab_index")) {
                int giftBoardTabIndex = intentArgs.getInt("default_gift_board_tab_index");
                int giftId = intentArgs.getInt("default_gift_board_gift_id");
                updateMemberOnSeat(0, giftBoardTabIndex, 0, false, giftId);
            }
        }

        // Runs whether or not the intent carried any extras.
        showBackgroundDialogIfNeeded();
    }

    private void showBackgroundDialogIfNeeded() {
        // The flag is stored before the dialog shows, so the prompt appears at most once while the
        // stored flag remains. It only appears on devices that pass the DeviceUtils device check.
        if (!Config.getInstance(BaseApp.getContext()).getBoolean(CommonConstant.showBackgroundSettingsKey, false)
                && DeviceUtils.isHuaweiDevice(BaseApp.gContext)) {
            Config.getInstance(BaseApp.getContext()).setBoolean(CommonConstant.showBackgroundSettingsKey, true);
            new BaseDialog(this, ResUtils.getString(R.string.x1), new BaseDialog.OnDialogClickListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onOk() {
                    // OK opens this app's system details page through a package: URI. Cancel does
                    // nothing.
                    openAppSettings();
                }
            }).show();
        }
    }

    private void applyRoomStyle(VoiceRoomStyle style) {
        // An equal style returns at once, so layout, presenter and guide updates only happen on a
        // change. Any style outside the listed cases changes no views, but it is still stored and
        // sent to the presenter.
        if (roomStyle == style) {
            return;
        }

        try {
            // roomStyle is assigned before the switch. Even if the layout work throws, the new
            // style is what the presenter receives below.
            roomStyle = style;
            switch (style) {
                case NORMAL -> {
                    // NORMAL gives talkView full height. Its gravity and bottom margin from a game
                    // layout are not reset here.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.talkView.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    binding.talkView.setLayoutParams(layoutParams);

                    // A view can have only one parent, so chairView is detached from frameRight
                    // before it is added to frameLeft. The child-count checks stop repeated calls
                    // from adding it twice.
                    if (binding.frameRight.getChildCount() > 0) {
                        binding.frameRight.removeAllViews();
                    }
                    if (binding.frameLeft.getChildCount() == 0) {
                        binding.frameLeft.addView(binding.chairView);
                        binding.chairView.refreshSeats();
                        binding.chairView.setChairLayoutChanged(0);
                    }
                    if (binding.bottomSheetFrame.getChildCount() == 0) {
                        binding.bottomSheetFrame.addView(binding.ownerView);
                        binding.ownerView.setSimpleMode(false);
                        binding.ownerView.refreshOwnerButtons();
                        // ownerView goes back into bottomSheetFrame at full width and wrapped
                        // height, in full mode with its owner buttons refreshed.
                        ViewGroup.LayoutParams ownerViewLayoutParams = binding.ownerView.getLayoutParams();
                        if (ownerViewLayoutParams != null) {
                            ownerViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            ownerViewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                        binding.ownerView.setLayoutParams(ownerViewLayoutParams);
                    }
                    entranceView.setVisibility(View.VISIBLE);
                }
                // The three game styles share one layout: talkView becomes a bottom strip of
                // height dimen d with bottom margin dimen c, chairView moves to frameRight, and
                // entranceView is made invisible.
                case FUN_GAME_PLAY, SUD_GAME, HM_SDK_GAME -> {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.talkView.getLayoutParams();
                    layoutParams.height = getResources().getDimensionPixelSize(R.dimen.d);
                    layoutParams.gravity = Gravity.BOTTOM;
                    layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.c);
                    binding.talkView.setLayoutParams(layoutParams);

                    // Clearing frameLeft and bottomSheetFrame detaches chairView and ownerView. In
                    // game styles ownerView is not re-added anywhere, only switched to simple
                    // mode.
                    if (binding.frameLeft.getChildCount() > 0) {
                        binding.frameLeft.removeAllViews();
                    }
                    if (binding.bottomSheetFrame.getChildCount() > 0) {
                        binding.bottomSheetFrame.removeAllViews();
                    }
                    if (binding.frameRight.getChildCount() == 0) {
                        binding.ownerView.setSimpleMode(true);
                        binding.frameRight.addView(binding.chairView);
                        binding.chairView.refreshSeats();
                        binding.chairView.setChairLayoutChanged(1);
                    }
                    // Announces that chairView has been attached in its game position, with seat
                    // layout type 1.
                    CoreUtils.send(new RoomAction.OnAttachChairView());
                    entranceView.setVisibility(View.INVISIBLE);
                }
                default -> {
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The presenter keeps the style, and initView reads it back through getAudioRoomStyle.
        mPresenter.setAudioRoomStyle(roomStyle);
        updateGuideState();
    }

    @Override
    public void updatePkState(RoomPkState pkState) {
        // PK states 1 and 2 dismiss the progress dialog and open or update the wait dialog with
        // content 0. State 3 opens the match dialog with type 0. Other states do nothing.
        if (pkState.getState() == 1 || pkState.getState() == 2) {
            showRoomLoading();
            showPkWait();
        } else if (pkState.getState() == 3) {
            setPkDialogStyle(0);
        }
    }

    @Override
    public void showRoomLoading() {
        // Dismisses the progress dialog if one exists. The instance is kept so showProgressDialog
        // can reuse it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showProgressDialog() {
        // Created once and reused on later calls.
        if (progressDialog == null) {
            progressDialog = new BaseProgressDialog(this);
        }
        progressDialog.show();
    }

    private void dismissWaitDialog() {
        if (pkWaitDialog != null) {
            // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss
            // throws after the activity has saved its state.
            pkWaitDialog.dismissAllowingStateLoss();
        }
        pkWaitDialog = null;
    }

    public void pauseMusicPlayer() {
        if (musicPlayerView != null) {
            musicPlayerView.pause();
        }
    }

    @Override
    public void showBossBullet(RoomBossBullet bossBullet) {
        binding.bulletScreenView.showBulletScreenView(bossBullet.getMessage(), bossBullet.getTitle());
    }

    @Override
    public void showBossEffect() {
        // Plays only when the room's boss switch is 1, the gift view exists and the room config is
        // present. isAr chooses the Ae URL, and an empty URL plays nothing.
        if (mPresenter.getRoomInfo().getBossSwitch() == 1 && giftView != null
                && SC.get(IAppSvr.class).getConfigCtrl().getRoomConf() != null) {
            String effectUrl;
            if (LanguageHelper.Companion.isAr()) {
                effectUrl = SC.get(IAppSvr.class).getConfigCtrl().getRoomConf().getAeBossSpecialEffectsUrl();
            } else {
                effectUrl = SC.get(IAppSvr.class).getConfigCtrl().getRoomConf().getBossSpecialEffectsUrl();
            }
            if (!TextUtils.isEmpty(effectUrl)) {
                ((IGiftModuleView) giftView).showGiftMessage(effectUrl);
            }
        }
    }

    public void resumeMusicPlayer() {
        if (musicPlayerView != null) {
            musicPlayerView.resume();
        }
    }

    @Override
    public void showRoomMode(int roomMode) {
        // The counter is stored per uid under InviteTip. At 0 the tip view is built and shown.
        // While the counter is below 5 it is incremented and titleText is shown. For example, 0
        // shows the tip and title and stores 1, 3 shows only the title and stores 4, and 5 does
        // nothing.
        int shownCount = Config.getInstance(this).getInt("InviteTip" + mPresenter.getUid(), 0);
        if (shownCount <= 0) {
            RoomInviteTipView inviteTipView = new RoomInviteTipView(this);
            ConstraintLayout.LayoutParams layoutParam = new ConstraintLayout.LayoutParams((int) getResources().getDimension(R.dimen.l), (int) getResources().getDimension(R.dimen.W0));
            layoutParam.topToTop = R.id.fg;
            L.debug(logTag, "showInviteTip pos = " + roomMode + ", height = " + binding.chairView.getHeight());
            // Margin for modes 4 to 7: half the chair view height plus dimen c. A 600 tall chair
            // view gives 300 plus c. A chair view that is not laid out yet contributes 0.
            final int three_line_top_margin = binding.chairView.getHeight() / 2 + (int) getResources().getDimension(R.dimen.c);
            // Modes 0 to 3 use dimen c as the top margin, and modes 4 to 7 use the three-line
            // margin. Within each group the mode picks start or end anchoring to Gi, the
            // background, and any side margin. Other modes keep only the top anchor.
            if (roomMode == 0) {
                inviteTipView.setBackgroundResource(R.drawable.p0);
                layoutParam.startToStart = R.id.Gi;
                layoutParam.topMargin = (int) getResources().getDimension(R.dimen.c);
            } else if (roomMode == 1) {
                layoutParam.leftMargin = (int) getResources().getDimension(R.dimen.m1);
                inviteTipView.setBackgroundResource(R.drawable.o0);
                layoutParam.startToStart = R.id.Gi;
                layoutParam.topMargin = (int) getResources().getDimension(R.dimen.c);
            } else if (roomMode == 2) {
                inviteTipView.setBackgroundResource(R.drawable.o0);
                layoutParam.endToEnd = R.id.Gi;
                layoutParam.rightMargin = (int) getResources().getDimension(R.dimen.m1);
                layoutParam.topMargin = (int) getResources().getDimension(R.dimen.c);
            } else if (roomMode == 3) {
                inviteTipView.setBackgroundResource(R.drawable.q0);
                layoutParam.endToEnd = R.id.Gi;
                layoutParam.topMargin = (int) getResources().getDimension(R.dimen.c);
            } else if (roomMode == 4) {
                inviteTipView.setBackgroundResource(R.drawable.p0);
                layoutParam.startToStart = R.id.Gi;
                layoutParam.topMargin = three_line_top_margin;
            } else if (roomMode == 5) {
                layoutParam.leftMargin = (int) getResources().getDimension(R.dimen.m1);
                inviteTipView.setBackgroundResource(R.drawable.o0);
                layoutParam.startToStart = R.id.Gi;
                layoutParam.topMargin = three_line_top_margin;
            } else if (roomMode == 6) {
                inviteTipView.setBackgroundResource(R.drawable.o0);
                layoutParam.endToEnd = R.id.Gi;
                layoutParam.rightMargin = (int) getResources().getDimension(R.dimen.m1);
                layoutParam.topMargin = three_line_top_margin;
            } else if (roomMode == 7) {
                inviteTipView.setBackgroundResource(R.drawable.q0);
                layoutParam.endToEnd = R.id.Gi;
                layoutParam.topMargin = three_line_top_margin;
            }
            inviteTipView.setLayoutParams(layoutParam);

            binding.constraintContainer.addView(inviteTipView);
            inviteTipView.setOnClickListener(view -> {
                removeInviteTip(inviteTipView, view);
            });
            // The tip view itself is the callback token, so removeInviteTip can cancel this
            // pending removal with removeCallbacksAndMessages(view). The removal runs 3000 after
            // posting.
            mHandler.postAtTime(() -> removeInviteTipSafely(inviteTipView), inviteTipView, SystemClock.uptimeMillis() + 3000);
            // The blink fades alpha from 0 to 1 over 1000 and repeats 3 times in reverse, which
            // makes four passes of about 4000. The removal at 3000 normally cuts it short.
            blinkView(inviteTipView);
        }
        if (shownCount < 5) {
            Config.getInstance(this).setInt("InviteTip" + mPresenter.getUid(), shownCount + 1);
            binding.titleText.setVisibility(View.VISIBLE);
        }
    }

    private void removeInviteTip(RoomInviteTipView view, View clickedView) {
        // Clears the blink before removing the view, then cancels the timed removal tied to this
        // view so it cannot run again.
        view.clearAnimation();
        binding.constraintContainer.removeView(view);
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(view);
    }

    private void removeInviteTipSafely(RoomInviteTipView view) {
        // Guards the delayed removal in case the container is gone. removeView on a view that is
        // no longer a child does nothing.
        if (binding.constraintContainer == null) {
            return;
        }
        view.clearAnimation();
        binding.constraintContainer.removeView(view);
    }

    private void blinkView(View view) {
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(1000); //You can manage the blinking time with this parameter
        animation.setRepeatCount(3);//you can decide the repeat number
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    @Override
    public void showKeyboard() {
        // Opens the room cover dialog with an empty argument bundle. No keyboard is shown here.
        RoomCoverDialog coverDialog = new RoomCoverDialog();
        Bundle bundle = new Bundle();
        coverDialog.setArguments(bundle);
        coverDialog.show(getSupportFragmentManager(), "RoomCoverDialog");
    }

    @Override
    public void showRoomBoxDialog() {
        RoomBoxDialogFragment boxDialog = new RoomBoxDialogFragment();
        boxDialog.setArguments(new Bundle());
        boxDialog.show(getSupportFragmentManager(), "RoomBoxFragmentDialog");
    }

    private boolean checkPublicChatDisabled() {
        // A public chat switch of 1 blocks sending: a toast is shown and true is returned so
        // sendChatInputText stops.
        if (mPresenter.getRoomInfo().getPublicChatSwitch() == 1) {
            BellToast.showToast(getResources().getString(R.string.G6));
            return true;
        }
        return false;
    }

    private void openAppSettings() {
        // Failures such as no activity handling the settings intent are swallowed, so the dialog
        // simply closes.
        try {
            Intent appSettingsIntent = new Intent();
            appSettingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            appSettingsIntent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(appSettingsIntent);
        } catch (Exception ex) {

        }
    }

    @Override
    public void showSeatPromotion(int uid, int curPos, long firstGiftAward) {
        // Shows the clover coin view for the seat 500 later.
        mHandler.postDelayed(() -> showGiftCoinView(uid, curPos, firstGiftAward), 500);
    }

    private void showGiftCoinView(int uid, int curPos, long firstGiftAward) {
        // The dismiss callback does nothing. The view keeps the uid, seat position and coin amount
        // set here.
        binding.cloverView.setVisibility(View.VISIBLE);
        binding.cloverView.setOnDismiss(() -> emptyDismiss());
        binding.cloverView.setPosition(uid, curPos);
        binding.cloverView.setCoin(firstGiftAward);
    }

    @Override
    public void updateGiftCount(long addTime, long giftNum) {
        // Forwards the time and gift count to the user module's added-fans view.
        SC.get(IUserModuleSvr.class).showAddedFansView(
                getSupportFragmentManager(), addTime, giftNum);
    }

    /**
     * Switches to the fun game style and starts the fun game view.
     */
    @Override
    public void showGuideMask() {
        // Switches to FUN_GAME_PLAY first, then starts the fun game view with the permission flag,
        // room id and game id. A switchGame failure is logged with the game id and swallowed.
        applyRoomStyle(VoiceRoomStyle.FUN_GAME_PLAY);
        L.debug(logTag, "onRoomPlayStyleRefresh >>> show fun game play");
        try {
            if (null != funGameView) {
                funGameView.switchGame(this, mPresenter.hadOpenFunGamePermission(), mPresenter.getRoomId(), mPresenter.getGameId());
            }
        } catch (Exception e) {
            L.error(logTag, "showFunGame gameId=" + mPresenter.getGameId());
        }
    }

    @Override
    public void refreshSeats() {
        // Switches to SUD_GAME and starts the SUD game view with the presenter's permission flag,
        // room id and game id. Errors are logged and swallowed.
        applyRoomStyle(VoiceRoomStyle.SUD_GAME);
        if (sudGameView != null) {
            try {
                sudGameView.switchGame(this, mPresenter.hasOpenSudGamePermission(), mPresenter.getRoomId(), mPresenter.getGameId());
            } catch (Exception e) {
                L.error(logTag, "showSudGameView gameId=" + mPresenter.getGameId());
            }
        }
    }

    @Override
    public boolean isInRoom(long rId) {
        return mPresenter.getRoomId() == rId;
    }

    @Override
    public void openGameWebView(final GameUrlData url) {
    }

    @Override
    public void handleRoomExpandInfo(RoomExpandInfo expandInfo) {
        if (mPresenter != null) {
            mPresenter.handleRoomExpandInfo(this, expandInfo);
        }
    }

    @Override
    public void showSeatAwardDialog(int position, int giftNum, RoomFirstOnSeatAwardInfo awardInfo) {
        // tip is true when getEnable() is 1 and getFirst() is 0. If an earlier call left
        // firstOnSeat true and this info has no tip, the footer hides and any positive gold shows
        // in a RewardDialog, which ends the flow. Otherwise firstOnSeat takes the value of tip,
        // and unless the tip was already shown, the ROOM_ON_SIT_MIC flag is stored for this uid.
        if (awardInfo == null) {
            return;
        }
        boolean tip = awardInfo.getEnable() == 1 && 0 == awardInfo.getFirst();
        if (firstOnSeat && !tip) {
            firstOnSeat = false;
            ViewExtKt.vg(binding.relativeFooter, false);
            if (awardInfo.getGoldNum() > 0) {
                new RewardDialog(this, awardInfo.getGoldNum()).show();
            }
            return;
        }

        firstOnSeat = tip;
        if (awardTipShown) {
            return;
        }

        String content = null;
        // A tip is shown only when isBelongCNArea is false. In that case the gold text is set and
        // the footer is positioned at position. Any other case hides the footer.
        if (tip && !mPresenter.isBelongCNArea()) {
            // Locale.ENGLISH keeps the formatted gold number in Western digits whatever the UI
            // language is.
            content = String.format(Locale.ENGLISH, ResUtils.getString(R.string.j1), awardInfo.getGoldNum());
            binding.countText.setText(content);
            mHandler.post(() -> showAwardView(position));
        } else {
            ViewExtKt.vg(binding.relativeFooter, false);
        }
        Config.getInstance(this).setBoolean("ROOM_ON_SIT_MIC" + mPresenter.getUid(), true);
    }

    @Override
    public void onSitChairSucceeded(RoomEvent.OnSitChairSucceedEvent event) {
        // Reacts only to the current user's own seat event. The award request waits 800 and needs
        // both firstOnSeat and the ROOM_ON_SIT_MIC flag that showSeatAwardDialog stored.
        if (mPresenter.getUid() == event.getUserId()) {
            if (firstOnSeat && mHandler != null && Config.getInstance(this).getBoolean("ROOM_ON_SIT_MIC" + mPresenter.getUid(), false)) {
                mHandler.postDelayed(this::requestFirstOnSeatAward, 800);
            }
            resumeSudGameSeat();
        }
    }

    private void resumeSudGameSeat() {
        // Applies once: after moving the SUD game view to the user's own chair index, it clears
        // the ticket's isGame flag so later seat events skip this step.
        if (mPresenter.getRoomTicKet().isGame() && sudGameView != null && mPresenter.isSelfOnMic()) {
            sudGameView.switchIndex(mPresenter.findSelfPositionByChair());
            mPresenter.getRoomTicKet().setIsGame(false);
        }
    }

    @Override
    public void playAnimation(AnimInfo info) {
        // Visibility is set before enqueueing, so the queued level animation is drawn as soon as
        // it plays.
        binding.levelAnimView.setVisibility(View.VISIBLE);
        binding.levelAnimView.enqueue(info);
    }

    @Override
    public void clearChatList() {
        // frameLeft gets a top margin of 0 in compact-top chair mode and dimen j0 otherwise, and
        // PK margins are then refreshed. The cast requires frameLeft to have ConstraintLayout
        // params.
        ViewGroup.MarginLayoutParams lParams = (ConstraintLayout.LayoutParams) binding.frameLeft.getLayoutParams();
        if (RoomChairMode.INSTANCE.isCompactTop()) {
            lParams.topMargin = 0;
        } else {
            lParams.topMargin = ResUtils.getDimen(R.dimen.j0);
        }
        binding.frameLeft.setLayoutParams(lParams);
        hideGuideStep();
    }

    @Override
    public void hideGuideStep() {
        // Refreshes the PK view's top margin and frameMiddle's PK margin. It does nothing until
        // ensurePkView has run.
        if (pkView != null) {
            pkView.updateTopMargin();
            updatePkMargin();
        }
    }

    @Override
    public void hideMicWaveAnim() {
        if (pkView != null) {
            // Refreshes PK data. This is a no-op before the PK view exists.
            pkView.refreshPkData();
        }
    }

    @Override
    public void hideSeats() {
        if (pkView != null) {
            pkView.resetPk();
        }
    }

    @Override
    public void hideBossEntry() {
        // Shows the next entering player. It returns during SUD_GAME, while a banner is animating,
        // or when the presenter has no player. A car effect plays when the room's car switch is 0
        // and the player's car effects flag is set. Play type 1 selects the MP4 URL and mode.
        if (roomStyle == VoiceRoomStyle.SUD_GAME || playerIntoShowing) {
            return;
        }
        IMChatRoomMember player = mPresenter.getRoomIntoPlayer();
        if (player == null) {
            return;
        }
        // Boolean.TRUE.equals treats a null switch as off, so no banner slides in.
        boolean enableEffect = Boolean.TRUE.equals(RoomEffectSwitchHelper.INSTANCE.getEntranceEnable());
        if (mPresenter.getRoomInfo().getGiftCarSwitch() == 0 && player.isCarEffectsIsShow()) {
            String effectUrl = player.getCarPlayType() == 1 ? player.getCarMpFourUrl() : player.getCar_url();
            if (!TextUtils.isEmpty(effectUrl)) {
                // ensureGiftView can still leave giftView null if the gift module returns null,
                // hence the second check.
                ensureGiftView();
                if (giftView != null) {
                    // Couple car infos take priority, then an admission broadcast with avatar,
                    // nick and car name, then a plain effect.
                    if (!ListUtils.isEmpty(player.getCpCarInfos())) {
                        ((IGiftModuleView) giftView).showGiftEffects(effectUrl,
                                player.getCarPlayType() == 1, player.getCpCarInfos());
                    } else if (player.getIs_admission() == 1) {
                        ((IGiftModuleView) giftView).showGiftBroadcast(effectUrl,
                                player.getAvatar(), player.getNick(),
                                player.getCar_name(), player.getCarPlayType() == 1);
                    } else {
                        ((IGiftModuleView) giftView).setGiftEnabled(effectUrl,
                                player.getCarPlayType() == 1);
                    }
                }
            }
        }
        if (enableEffect) {
            try {
                // Set before animating so that concurrent calls return early. The catch resets it
                // so a failed start does not block later entries.
                playerIntoShowing = true;
                player.getExperLevel();
                binding.secondJoinView.setVisibility(View.VISIBLE);
                binding.secondJoinView.bindMember(player, false);
                int screenWidth = DensityUtil.getScreenWidth(this);
                // Starts off screen to the right by the screen width plus the view width, for
                // example 1080 + 400 = 1480, and slides to 0 over 700. playEnterAnimation then
                // holds for 2000 and slideOutEnterView exits over 300, about 3000 in total.
                Animation inAnimation = new TranslateAnimation(screenWidth + binding.secondJoinView.getWidth(), 0, 0, 0);
                inAnimation.setDuration(700);
                inAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        binding.secondJoinView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playEnterAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                binding.secondJoinView.startAnimation(inAnimation);
            } catch (Exception e) {
                L.errorWithCause(logTag, "showPlayerIntoView exception: ", e);
                playerIntoShowing = false;
            }
        }
    }

    @Override
    public void showGiftTip(String effectUrl, int giftId) {
        // Passes the effect URL and gift id to the gift view's updateGiftCount. The call is
        // ignored until the gift view exists.
        if (giftView != null) {
            ((IGiftModuleView) giftView).updateGiftCount(effectUrl, giftId);
        }
    }

    @Override
    public void showShareDialog() {
        // The dialog is built for the room owner's uid, not the current user's.
        RoomShareDialog shareDialog = new RoomShareDialog(mPresenter.getRoomUid());
        Bundle bundle = new Bundle();
        shareDialog.setArguments(bundle);
        shareDialog.show(getSupportFragmentManager(), "RoomShareDialog");
    }

    @Override
    public void updateOnlineCount(int pos) {
        // findChairPosition(pos) must return a seat. An empty seat at pos -1 is replaced by a
        // placeholder member carrying the room's avatar and owner uid, and other empty seats
        // return. The member's nick is then added to the chat input as an @mention.
        IMChatRoomMember member = mPresenter.findChairPosition(pos).getRoomQueue().getMember();

        if (member == null) {
            if (pos == -1) {
                member = new IMChatRoomMember();
                member.setNick(ResUtils.getText(R.string.v6));
                member.setAvatar(mPresenter.getRoomInfo().getAvatar());
                member.setAccount(String.valueOf(mPresenter.getRoomInfo().getUid()));
            }
        }
        if (member == null) {
            return;
        }

        showErrorMessage(member.getNick());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hiding the banner and clearing playerIntoShowing lets the next hideBossEntry run even if
        // an entrance animation was cut off while the activity was paused.
        resumeMusicPlayer();
        if (binding.secondJoinView != null) {
            binding.secondJoinView.setVisibility(View.INVISIBLE);
        }
        playerIntoShowing = false;
    }

    @Override
    protected void onDestroy() {
        // Bus observers, the event manager and pending handler work are cleared before
        // super.onDestroy, so no posted step runs against views that are being torn down.
        removeLiveDataObservers();

        if (eventManager != null) {
            eventManager.release();
            eventManager = null;
        }

        // A null token removes every pending callback and message, including the invite tip
        // removal and the delayed enter steps.
        mHandler.removeCallbacksAndMessages(null);

        // clearFocus runs before the listener is removed, so the focus listener copies the field's
        // current text into inputText, which is saved below.
        binding.inputEdit.clearFocus();
        binding.inputEdit.setOnFocusChangeListener(null);
        binding.levelAnimView.reset();

        super.onDestroy();

        // The binding is still referenced after super.onDestroy, so these calls still reach the
        // views to stop animations and empty frameBottom.
        binding.secondJoinView.clearAnimation();

        binding.frameBottom.clearAnimation();
        binding.frameBottom.removeAllViews();
        pauseMusicPlayer();

        // hideBoxAnimation only fades avatar and badge if the entry frame animation is still set.
        hideBoxAnimation();
        dismissPwdDialog();

        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }

        if (binding.levelAnimView.isRunning()) {
            binding.levelAnimView.stopPlay();
            binding.levelAnimView.setAnimListener(null);
            binding.levelAnimView.clearAnimation();
        }

        // Saves the draft for the next visit. onCreate reads it back under the same key.
        Config.getInstance(this).setString("input_file", inputText);

        if (sudGameView != null) {
            sudGameView.onDestroy();
        }

        L.info("RoomActivity", "onDestroy: ");
    }

    private void removeLiveDataObservers() {
        // Removes these six channels by key from the shared bus.
        LiveDataBus.INSTANCE.remove("ROOM_AUDIO_INVITE_PK_SUCCESS");
        LiveDataBus.INSTANCE.remove("ROOM_PK_RECEIVE_INVITE");
        LiveDataBus.INSTANCE.remove("ROOM_PK_REJECT_INVITE");
        LiveDataBus.INSTANCE.remove("ROOM_PK_CANCEL");
        LiveDataBus.INSTANCE.remove("ROOM_PK_RANDOM_TIP");
        LiveDataBus.INSTANCE.remove("ROOM_PK_REJECT");
    }

    private void hideBoxAnimation() {
        // Stops and drops the entry frame animation, then hides avatar and badge over 200. A
        // second call does nothing because frameAnimation is already null.
        if (frameAnimation != null) {
            frameAnimation.stop();
            frameAnimation = null;

            AnimationUtils.AnimationState state = AnimationUtils.AnimationState.STATE_HIDDEN;
            AnimationUtils.animateState(binding.avatarImage, state, 200L);
            AnimationUtils.animateState(binding.badgeImage, state, 200L);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // binding must already be set when super.onCreate returns, because every step below
        // dereferences it.
        if (savedInstanceState != null) {
            L.info(logTag, "savedInstanceState not null");
        }
        super.onCreate(savedInstanceState);
        // Keep the screen on while in the room.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The entering animation runs only while the presenter reports that the room has not yet
        // been entered.
        if (!mPresenter.isEnterRoom()) {
            startFrameAnimation();
        }

        StatusBarCompat.setHeightToStatusBar(this, binding.footerView);

        // Computed here so that updateGuideState stays idle until initView rechecks the guide or
        // updateAudioPk clears the flag.
        needAudioGuide = !checkAudioGuide();
        SC.get(IRoomModulesSvr.class).registerGameView(binding.frameBottom);
        // Restores the draft saved in onDestroy. It is empty when nothing was stored.
        inputText = Config.getInstance(this).getString("input_file", "");

        LiveDataBus bus = LiveDataBus.INSTANCE;
        // Observers are bound to this activity as their owner. Invite success and invite received
        // both open or update the wait dialog with content 0, and a rejected invite updates it
        // with 1.
        bus.with("ROOM_AUDIO_INVITE_PK_SUCCESS").observe(this, this::onPkInviteSuccess);
        bus.with("ROOM_PK_RECEIVE_INVITE").observe(this, this::onPkInviteReceived);
        bus.with("ROOM_PK_REJECT_INVITE").observe(this, this::onPkInviteRejected);
        bus.with("ROOM_PK_CANCEL").observe(this, this::handlePkCancel);
        bus.with("ROOM_PK_REJECT").observe(this, this::handlePkReject);
        bus.with("ROOM_INVITE_SUCCESS").observe(this, RoomActivity::showInviteSuccessToast);
        bus.with("ROOM_PK_RANDOM_TIP").observe(this, this::showPkRandomTip);
        // A failed search carries a String payload that is shown as a toast unchanged.
        bus.with("ROOM_SEARCH_PK_FAIL", String.class).observe(this, BellToast::showToast);
        bus.with("ROOM_MIC_GOLD_SKIN_CHANGE").observe(this, this::refreshGoldSkin);
        bus.with("SHOW_FOOTBALL_GAME_GUIDE", Boolean.class).observe(this, this::showFootballGuide);

        binding.talkView.bindTranslation(this);

        if (eventManager == null) {
            eventManager = new RoomEventManager(this);
        }

        BaseApp.queryAllThread();
    }

    @NonNull
    @Override
    protected RoomPresenter createPresenter() {
        return new RoomPresenter();
    }

    @Override
    public View getContentView() {
        // Inflates and stores the binding and returns its root. Nothing that touches binding can
        // run before this.
        binding = RoomActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void findView() {
    }

    @Override
    public void finish() {
        // Marks the room as minimized after finishing. The next initView reads this flag, logs it
        // and resets it.
        super.finish();
        mPresenter.getRoomEnterInfo().setIsRoomMini(true);
    }

    @Override
    public void initView() {
        // The entrance and extra views are created once. Reruns of initView keep the existing
        // instances in their stubs.
        if (entranceView == null) {
            entranceView = new RoomEntranceView(this);
            binding.leftStub.setStubView(entranceView);
        }
        if (extraView == null) {
            extraView = new RoomExtraView(this);
            binding.centerStub.setStubView(extraView);
        }
        // Check to see if we return from the minimized status update the view
        boolean isRoomMini = mPresenter.getRoomEnterInfo().isRoomMini();
        L.info(logTag, "is room minied? : " + isRoomMini);
        // Resetting right after reading means only the first initView after a finish sees true.
        mPresenter.getRoomEnterInfo().setIsRoomMini(false);
        ensureGiftView();
        ensurePkView();
        ensureSudGameView();
        ensureFunGameView();
        // clearChatList also refreshes PK margins through hideGuideStep, so it has to follow
        // ensurePkView.
        clearChatList();
        // When a PK is running, stopPkView calls startPk on the PK view and updates the PK
        // margins.
        if (mPresenter.isAudioPkRunning()) {
            stopPkView();
        }
        // The music player is shown only while the current user is on a mic.
        setChatInputEnabled(mPresenter.isSelfOnMic());
        showGiftPanel();
        hideBoxAnimation();
        dismissPwdDialog();
        hideBossEntry();

        // Room owners skip the guide. Other users recheck it and update the guide state.
        if (!mPresenter.isRoomOwner()) {
            needAudioGuide = !checkAudioGuide();
            updateGuideState();
        }

        if (mHandler != null) {
            // onAfterEnter runs 300 later and joins the room's game if the room info names one.
            mHandler.postDelayed(this::onAfterEnter, 300);
        }

        // One-shot flag: it is cleared before the gift dialog opens for the room owner.
        if (Config.getInstance(this).getBoolean("showRoomGiftView", false)) {
            Config.getInstance(this).setBoolean("showRoomGiftView", false);
            updateMemberOnSeat(mPresenter.getRoomUid(), 0, 0, false, 0);
        }

        TpGameRoute roomGamInfo = mPresenter.getRoomGameInfo();
        // canPlay1 becomes true when the game route carries a version notice. The notice is sent
        // as a tip, and the stored style is not applied, so no game view starts.
        boolean canPlay1 = false;
        if (roomGamInfo != null) {
            if (!StringUtils.isEmpty(roomGamInfo.getVersionNotice())) {
                CoreUtils.send(new ConnectEvent.OnShowRoomTipView(roomGamInfo.getVersionNotice()));
                canPlay1 = true;
            }
            String sudGameNotice = roomGamInfo.getPublicScreenNotice();
            // A non-null public screen notice is posted as a chat message of talk type 9.
            if (sudGameNotice != null) {
                RoomMessage message = new RoomMessage();
                message.setTalkType(9);
                message.setContent(sudGameNotice);
                CoreUtils.send(new RoomTalkEvent.OnChatMessageAccept(message));
            }
        }

        if (!canPlay1) {
            // This local variable hides the field. The field only changes through applyRoomStyle.
            VoiceRoomStyle roomStyle = mPresenter.getAudioRoomStyle();
            if (roomStyle != null) {
                // Applies the stored style, then starts the matching game view. Each starter calls
                // applyRoomStyle again, which returns at once because the style is already set.
                applyRoomStyle(roomStyle);
                if (roomStyle == VoiceRoomStyle.SUD_GAME) {
                    refreshSeats();
                } else if (roomStyle == VoiceRoomStyle.FUN_GAME_PLAY) {
                    showGuideMask();
                } else if (roomStyle == VoiceRoomStyle.HM_SDK_GAME) {
                    showGuideStep();
                }
            }
        }

        if (mPresenter != null) {
            // Requests the enter award, the expand info, the online list and the on-mic CP info
            // from the presenter.
            mPresenter.getEnterRoomUserAwardInfo();
            mPresenter.getEnterRoomExpandInfo();
            mPresenter.getOnlineUserList();
            mPresenter.queryOnMicUserCPInfo();
        }
        if (mHandler != null) {
            // Intent extras are handled 300 later, after the views above exist.
            mHandler.postDelayed(this::handleIntentExtras, 300);
        }

        resumeSudGameSeat();
        // Turntable creation is skipped while Constants.isAuditMode() is true. Otherwise it is
        // posted to run after this method returns.
        if (!Constants.isAuditMode()) {
            mHandler.post(this::initExtras);
        }

        // hideGiftPanel adds or removes the boss view according to the boss seat state and
        // refreshes PK margins.
        hideGiftPanel();

    }

    @Override
    public void setView() {

    }

    public void hideKeyboard3() {
        // Hides the soft keyboard for the input field's window. A null input method service is
        // ignored.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(binding.inputEdit.getWindowToken(), 0);
    }

    /**
     * Shows the chat input area and requests the soft keyboard.
     */
    @Override
    public void showRoomSettings() {
        // Focusing the field triggers the focus listener, which loads inputText into it.
        // requestKeyboard then asks for the keyboard 100 later.
        binding.relativeContainer.setVisibility(View.VISIBLE);
        CoreUtils.send(new KeyboardVisibleEvent(true));
        binding.inputEdit.setFocusableInTouchMode(true);
        binding.inputEdit.setEnabled(true);
        binding.inputEdit.setFocusable(true);
        binding.inputEdit.requestFocus();
        requestKeyboard();
    }

    /**
     * Returns false so that, as a touch listener, it never consumes the event. Clearing focus
     * first saves the draft through the focus listener.
     */
    public boolean hideInputPanel() {
        binding.inputEdit.clearFocus();
        binding.relativeContainer.setVisibility(View.GONE);
        hideKeyboard3();
        CoreUtils.send(new KeyboardVisibleEvent(false));
        return false;
    }

    @Override
    public void showMessageDialog(String message) {
        // The draft saved into inputText by clearFocus survives, but the field itself is emptied
        // before the single-button, start-aligned dialog shows.
        hideInputPanel();
        binding.inputEdit.setText("");
        BaseDialog dialog = new BaseDialog(this, message);
        dialog.setSingleButton(true);
        dialog.setMessageGravity(Gravity.START);
        dialog.show();
    }

    @Override
    public long getCurrentRoomId() {
        return mPresenter.getRoomId();
    }

    /**
     * Applies the room background from the current room info.
     */
    @Override
    public void showGiftPanel() {
        // Passes the room's background id, picture, valid URL, dynamic flag and custom background
        // flag to showRoomOwnerChange. No gift panel is involved.
        L.debugf(logTag, "updateView url: %s", mPresenter.getRoomInfo().getBackPic());
        showRoomOwnerChange(mPresenter.getRoomInfo().getBgId(), mPresenter.getRoomInfo().getBackPic(),
                mPresenter.getRoomInfo().getValidBgUrl(), mPresenter.getRoomInfo().isDynamicType(), mPresenter.getRoomInfo().getCustomizeBg());
    }

    @Override
    public void hideGiftPanel() {
        // The boss view is created once when the boss seat opens and filled from the enter info's
        // boss data when present. It is removed when the seat closes. PK margins are refreshed in
        // both cases.
        if (mPresenter.isBossSeatOpen()) {
            if (bossView == null) {
                bossView = new RoomBossView(this);
                binding.frameTop.addView(bossView);
                bossView.refreshView();
                if (mPresenter.getRoomEnterInfo().getBossInfo() != null) {
                    bossView.updateView(mPresenter.getRoomEnterInfo().getBossInfo());
                }
            }
        } else {
            if (bossView != null) {
                binding.frameTop.removeView(bossView);
                bossView = null;
            }
        }
        hideGuideStep();
    }

    // Creates the turntable view once.
    private void initExtras() {
        // The flag makes later initView runs skip the turntable creation.
        if (!turntableCreated) {
            turntableCreated = true;
            SC.get(IPrizeModuleSvr.class).createTurntableView(this, binding.emojiStub);
        }
    }

    /**
     * 显示原始背景或动画背景
     */
    @Override
    public void showRoomOwnerChange(long bgId, String imgUrl, String bgUrl, boolean bgDynamic, long isSetBg) {
        // Only a custom background (isSetBg 1) that is also dynamic goes to backgroundView. Every
        // other case goes to vapBackground. The view not in use is hidden, stopped or released,
        // and its background id is reset.
        if (isSetBg == 1 && bgDynamic) {
            binding.vapBackground.setVisibility(View.GONE);
            binding.vapBackground.stopAnim();
            binding.vapBackground.resetBgId();

            binding.backgroundView.setVisibility(View.VISIBLE);
            binding.backgroundView.updateBackground(bgId, imgUrl, bgUrl, bgDynamic);
        } else {
            binding.backgroundView.setVisibility(View.GONE);
            binding.backgroundView.release();
            binding.backgroundView.resetBgId();

            binding.vapBackground.setVisibility(View.VISIBLE);
            binding.vapBackground.updateBackground(bgId, imgUrl, bgUrl, bgDynamic);
        }
    }

    /**
     * Shows the route info view in the layer under the gift effects.
     */
    @Override
    public void showInfoViewUnderGift(RoomEvent.ShowInfoViewUnderGiftEffectLayerInRoom event) {
        if (binding != null) {
            showRouteInfo(event.getData());
        }
    }

    /**
     * 显示更多信息
     */
    @Override
    public void showBannerText(String detail) {
        // A null or empty detail hides the play tip bar. Any other text is shown in it.
        if (TextUtils.isEmpty(detail)) {
            binding.playTipBinding.container.setVisibility(View.GONE);
        } else {
            binding.playTipBinding.container.setVisibility(View.VISIBLE);
            binding.playTipBinding.text.setText(detail);
        }
    }

    @Override
    public void hideBanner() {
        // Shows the PK result on the PK view.
        if (pkView != null) {
            pkView.showPkResult();
        }
    }

    @Override
    public void setAudioGuideEnabled(boolean enabled) {
        binding.audioGuideView.setToggleState(enabled);
    }

    /**
     * Plays the treasure box effect and stores the box level once it is done.
     */
    @Override
    public void showTreasureBox(RoomBoxValue roomBoxValue) {
        // The box level is saved only in the completion callback, so a missing gift view also
        // means nothing is saved.
        if (giftView != null) {
            ((IGiftModuleView) giftView).showGiftAction(roomBoxValue.getSpecialUrl(), roomBoxValue.getSpecialType(), () -> {
                saveBoxLevel(roomBoxValue);
            });
        }
    }

    @Override
    public void showFirstGiftAward(RoomFirstSendGiftAwardInfo awardInfo) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        SC.get(IGiftModuleSvr.class).showCloverDialog(getSupportFragmentManager(), awardInfo);
    }

    @Override
    public void showGameSettlement(GameSettlementBean settlement) {
        // Settlements for any other room id are ignored.
        if (mPresenter.getRoomId() != settlement.getRoomId()) {
            return;
        }
        FootballSettlementDialogFragment dialog = FootballSettlementDialogFragment.newInstance(null);
        dialog.setSettlement(settlement);
        dialog.show(getSupportFragmentManager(), FootballSettlementDialogFragment.class.getSimpleName());
    }

    @Override
    public void onBackPressedSupport() {
        // When the visitor tips check returns true, it takes over the back press with the account
        // view. Otherwise back proceeds and the activity finishes, which also marks it minimized.
        if (MgUserLocalDataManager.INSTANCE.showVisitorTips(activity -> showAccountView(activity))) {
            return;
        }
        super.onBackPressedSupport();
        finish();
    }

    /**
     * Returns null to satisfy the Unit-returning callback.
     */
    private static Unit showAccountView(FragmentActivity activity) {
        SC.get(IUserModuleSvr.class).showAccountView(activity.getSupportFragmentManager());
        return null;
    }

    /**
     * This room opened as a video room: its live (LiveActivity; the session, told the room's new type, stays in it), as
     * the create screen hands on a room it opened; this screen closes.
     */
    @Override
    public void onRoomChanged(long roomId) {
        // Builds a ticket with the new room id and the current room owner's uid, enters the live
        // room, then finishes this screen, which also marks it minimized.
        RoomTicket ticket = new RoomTicket();
        ticket.setRoomId(roomId);
        ticket.setRoomUid(mPresenter.getRoomUid());
        SC.get(IRoomModulesSvr.class).enterLiveRoom(this, ticket);
        finish();
    }

    @Override
    public void dismissDialogs() {
        // Only finishes the screen. No individual dialog is closed here.
        L.info(logTag, "closeRoomUI 1");
        finish();
    }

    @Override
    public void showExchangeAward(ExchangeAwardNotice notice) {
        if (notice != null) {
            ExchangeAwardNoticeDialog.Companion.newInstance(notice).show(getSupportFragmentManager(),
                    "ExchangeAwardNoticeDialog");
        }
    }

    @Override
    public void hideExchangeAward() {
        // Opens the mic more dialog with empty arguments.
        RoomMicMoreDialog more = new RoomMicMoreDialog();
        Bundle bundle = new Bundle();
        more.setArguments(bundle);
        more.show(getSupportFragmentManager(), "RoomMicMoreDialog");
    }

    @Override
    public void updateRoomTheme(int theme) {
        if (pkView != null) {
            // Forwards the value to the PK view's countdown.
            pkView.updateCountdown(theme);
        }
    }

    @Override
    public void showEmptyRoom() {
        // Clears only the field's text. inputText keeps the draft.
        binding.inputEdit.setText("");
    }

    @Override
    public void updateRoomHot(long uid) {
        SC.get(IUserModuleSvr.class).showFansView(
                getSupportFragmentManager(), uid);
    }

    @Override
    public void showBackground(String message) {
        try {
            // Shows the warning dialog with the message unless the activity is finishing.
            // Exceptions are printed and swallowed.
            if (!isFinishing()) {
                RoomWarningDialog.Companion.show(getSupportFragmentManager(), message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showToast(String showText) {
        // Shows the text in a RoomLightDialog.
        new RoomLightDialog(this, showText).show();
    }

    @Override
    public void hideGuideStep2() {
        // Starts the PK view through stopPkView and closes the wait dialog.
        L.info("pkdebug", "onAudioPkStart");
        stopPkView();
        dismissWaitDialog();
    }

    /**
     * Shows the match dialog for the given type with a matching top offset.
     */
    @Override
    public void setPkDialogStyle(int roomTheme) {
        // Dismisses the progress dialog, then shows a match dialog tagged with its type. Height by
        // type: 0 is K, 1 is k0, 2 is f0, 3 is u0, 5 is J0, and 4 or any other value is 0. Each
        // call shows a new fragment even if one with the same tag exists.
        showRoomLoading();
        String tag = "MatchDialogFragment_" + roomTheme;
        MatchDialogFragment fragment = new MatchDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", roomTheme);
        fragment.setArguments(bundle);
        fragment.setHeight(roomTheme == 0 ? getResources().getDimensionPixelOffset(R.dimen.K)
                : roomTheme == 1 ? getResources().getDimensionPixelOffset(R.dimen.k0)
                : roomTheme == 2 ? getResources().getDimensionPixelOffset(R.dimen.f0)
                : roomTheme == 3 ? getResources().getDimensionPixelOffset(R.dimen.u0)
                : roomTheme == 5 ? getResources().getDimensionPixelOffset(R.dimen.J0) : 0);
        fragment.show(getSupportFragmentManager(), tag);
    }

    private void showPkWait() {
        // Uses content 0, the same value that the invite success and invite received events pass.
        showPkWaitDialog(0);
    }

    private void showPkWaitDialog(int ret) {
        // An existing dialog is updated only while it is visible. Without a reference, a fragment
        // found under the RoomPkWaitDialog tag is adopted without an update. Otherwise a new
        // dialog is shown with ret as its type.
        if (pkWaitDialog != null) {
            if (pkWaitDialog.isVisible()) {
                pkWaitDialog.updateContent(ret);
            }
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("RoomPkWaitDialog");
            if (fragment instanceof RoomPkWaitDialog) {
                pkWaitDialog = (RoomPkWaitDialog) fragment;
            } else {
                pkWaitDialog = new RoomPkWaitDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("type", ret);
                pkWaitDialog.setArguments(bundle);

                pkWaitDialog.show(getSupportFragmentManager(), "RoomPkWaitDialog");
            }
        }
    }

    private void stopPkView() {
        // Calls startPk on the PK view and then adjusts the PK margins.
        if (pkView != null) {
            pkView.startPk();
            updatePkMargin();
        }
    }

    @Override
    public void updateAudioPk(AudioPkState event) {
        // Game flags come only from a route with a non-empty game id. A version notice skips the
        // style switch. Otherwise fun game wins over SUD, which wins over HM SDK. With no game the
        // current style is kept.
        boolean sudGame = false;
        boolean funGame = false;
        boolean hmSdkGame = false;

        boolean canPlay = false;
        if (event != null) {
            TpGameRoute roomGameInfo = event.getRoomGameInfo();
            if (roomGameInfo != null && !TextUtils.isEmpty(roomGameInfo.getGameId())) {
                sudGame = roomGameInfo.isSudGame();
                funGame = roomGameInfo.isFunGame();
                hmSdkGame = roomGameInfo.isHmSdkGame();
                if (!StringUtils.isEmpty(roomGameInfo.getVersionNotice())) {
                    canPlay = true;
                }
                String sudGameNotice = roomGameInfo.getPublicScreenNotice();
                if (sudGameNotice != null) {
                    RoomMessage message = new RoomMessage();
                    message.setTalkType(9);
                    message.setContent(sudGameNotice);
                    CoreUtils.send(new RoomTalkEvent.OnChatMessageAccept(message));
                }
            }
        }
        if (!canPlay) {
            if (funGame) {
                applyRoomStyle(VoiceRoomStyle.FUN_GAME_PLAY);
            } else if (sudGame) {
                applyRoomStyle(VoiceRoomStyle.SUD_GAME);
            } else if (hmSdkGame) {
                applyRoomStyle(VoiceRoomStyle.HM_SDK_GAME);
            }
        }

        // Clearing needAudioGuide lets updateGuideState act on the guide status after any style
        // change.
        needAudioGuide = false;
        updateGuideState();
    }

    private void updatePkMargin() {
        // PK states 4 and 5, combined with a chair mode that needs a PK top margin, give
        // frameMiddle a top margin of dimen n1. Any other combination resets the margin to 0.
        int state = mPresenter.getAudioPkInfo().getState();
        boolean pkState = state == 4 || state == 5;
        boolean showTheme6 = RoomChairMode.INSTANCE.needPkTopMargin();

        ViewGroup.LayoutParams params = binding.frameMiddle.getLayoutParams();
        int topMargin = 0;
        if (pkState && showTheme6) {
            topMargin = ResUtils.getDimen(R.dimen.n1);
        }

        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = topMargin;
            binding.frameMiddle.setLayoutParams(params);
        }
    }

    private void ensurePkView() {
        // Created once and placed in effectStub. Later calls return early.
        if (pkView != null) {
            return;
        }

        pkView = new RoomPkView(this);
        binding.effectStub.setStubView(pkView);
    }

    private void onPkInviteSuccess(Object o) {
        showPkWait();
    }

    private void onPkInviteReceived(Object o) {
        showPkWait();
    }

    private void onPkInviteRejected(Object o) {
        showPkWaitDialog(1);
    }

    private void ensureSudGameView() {
        // Created once and placed in extraStub. resumeSudGameSeat and refreshSeats skip their work
        // while it is null.
        if (sudGameView != null) {
            return;
        }

        sudGameView = new SudGameView(this);
        binding.extraStub.setStubView(sudGameView);
    }

    private void ensureGiftView() {
        // The gift module builds the view inside micStub. Its result may be null, and every caller
        // checks for that.
        if (giftView != null) {
            return;
        }

        IGiftModuleSvr giftModuleSvr = SC.get(IGiftModuleSvr.class);
        giftView = giftModuleSvr.createGiftView(this, binding.micStub);
    }

    private void showRouteInfo(ModuleRouteViewInfo moduleRouteViewInfo) {
        ensureLayerUnderGift();

        // Route info is shown only when the layer is a RoomLayerUnderGiftContainer and the info is
        // non-null.
        if (layerUnderGiftView instanceof RoomLayerUnderGiftContainer && moduleRouteViewInfo != null) {
            ((RoomLayerUnderGiftContainer) layerUnderGiftView).showRouteView(moduleRouteViewInfo);
        }
    }

    private void ensureLayerUnderGift() {
        // Created on first use and placed in giftStub.
        if (layerUnderGiftView != null) {
            return;
        }

        layerUnderGiftView = new RoomLayerUnderGiftContainer(this);
        binding.giftStub.setStubView(layerUnderGiftView);
    }

    private void ensureFunGameView() {
        // Created once and placed in seatStub.
        if (funGameView != null) {
            return;
        }

        funGameView = new FunGameView(this);
        binding.seatStub.setStubView(funGameView);
    }

    /**
     * Switches to the HM SDK game style and starts the game container.
     */
    @Override
    public void showGuideStep() {
        // Updates the chair header item type, switches to HM_SDK_GAME, then shows the game
        // container and starts it with the room and game ids. hideRoomMenu undoes this.
        mPresenter.updateChairHeaderItemType();
        applyRoomStyle(VoiceRoomStyle.HM_SDK_GAME);
        L.debug(logTag, "onRoomPlayStyleRefresh >>> show HMSDK game play");
        binding.gameContainer.setVisibility(View.VISIBLE);
        binding.gameContainer.switchGame(this, mPresenter.getRoomId(), mPresenter.getGameId());
    }

    @Override
    public void hideRoomOwnerMenu() {
        // Same steps as dismissWaitDialog: state-loss-tolerant dismissal, then the reference is
        // dropped.
        if (pkWaitDialog != null) {
            pkWaitDialog.dismissAllowingStateLoss();
        }
        pkWaitDialog = null;
    }

    @Override
    public void showRoomOwnerMenu() {
        // Opens a routed dialog at two thirds of the screen height, so 2400 gives 1600, loading
        // the warning URL for this room. Nothing shows without room info or when the route does
        // not resolve to a DialogFragment.
        Map<String, Object> params = new HashMap<>();
        RoomInfo roomInfo = mPresenter.getRoomInfo();
        if (roomInfo != null) {
            params.put("height", (Utils.getScreenHeight(this) * 2 / 3));
            params.put("url", WebUrl.getWarning(roomInfo.getRoomId()));
            Fragment roomTreasureFragment = RouterManager.INSTANCE.resolveFragment("/MGGlobal/GameFragmentDialog", params);
            if (roomTreasureFragment instanceof DialogFragment) {
                ((DialogFragment) roomTreasureFragment).show(getSupportFragmentManager(), "RoomGameDialogFragment");
            }

        }
    }

    @Override
    public void showEmpty() {
        applyRoomStyle(VoiceRoomStyle.NORMAL);
    }

    @Override
    public void showWishDialog() {
        SC.get(IPrizeModuleSvr.class).showWishDialog(this);
    }

    @Override
    public void onLiveNoticeSuccess(RoomEvent.OnLiveNoticeSuccess event) {
        // Both buttons do nothing. The single-button dialog only informs.
        BaseDialog dialog = new BaseDialog(this, new BaseDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onOk() {
            }
        });
        dialog.setTitleText(ResUtils.getText(R.string.b2));
        dialog.setSingleButton(true);
        dialog.setMessage(ResUtils.getText(R.string.a2));
        dialog.show();
    }

    @Override
    public void updateMemberOnSeat(long playerId, int tabIndex, int type, boolean needNotify, int giftId) {
        // Opens the gift dialog with the given tab, player, type, notify flag and default gift. A
        // call that clickLimiter reports as limited for showGiftView within 800 returns without
        // opening another dialog.
        if (!isDestroyed() && !isFinishing()) {
            if (clickLimiter.isLimited("showGiftView", 800)) {
                return;
            }
            GiftOptions options = new GiftOptions();
            options.setDefaultTab(tabIndex);
            options.setPlayerId(playerId);
            options.setType(type);
            options.setNeedNotify(needNotify);
            options.setDefaultGiftId(giftId);
            SC.get(IGiftModuleSvr.class).showGiftDialog(getSupportFragmentManager(), options);
        }
    }

    @Override
    public void setChatInputEnabled(boolean show) {
        // Controls the music player. It is created in rightStub on the first true call and shown
        // or hidden on later calls.
        if (show && musicPlayerView == null) {
            musicPlayerView = new MusicPlayerView(this);
            binding.rightStub.setStubView(musicPlayerView);
        }
        if (musicPlayerView != null) {
            musicPlayerView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onRoomMessage(RoomMessage message) {
    }

    @Override
    public void showUserInfo(long uid, boolean isOwner) {
        // Owners get the owner info dialog for the current room info. Everyone else gets the user
        // info dialog for uid.
        if (isOwner) {
            SC.get(IUserModuleSvr.class).showOwnerInfoDialog(getSupportFragmentManager(), mPresenter.getRoomInfo());
        } else {
            SC.get(IUserModuleSvr.class).showUserInfoDialog(this, uid);
        }
    }

    @Override
    public void setGuideStep2Location(RoomEvent.OnGuideStep2Location location) {
        binding.audioGuideView.setStep2Location(location);
    }

    private void sendChatInput(View iconView) {
        sendChatInputText();
    }

    /**
     * Sends the chat message unless public chat is switched off.
     */
    private void sendChatMessage(String msg) {
        // Checks the public chat switch again, with its own toast, before handing the text to the
        // presenter.
        if (mPresenter.getRoomInfo().getPublicChatSwitch() == 1) {
            BellToast.showToast(ResUtils.getText(R.string.H6));
            return;
        }
        mPresenter.sendMsg(msg);
    }

    private void showKeyboard2() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // SHOW_FORCED asks for the keyboard to stay open until it is explicitly hidden, which
        // hideKeyboard3 does.
        imm.showSoftInput(binding.inputEdit, InputMethodManager.SHOW_FORCED);
    }


    private void initListener() {
    }

    @Override
    public void refreshRoomHeader() {

    }

    /**
     * Hides the game container and returns to the normal room style.
     */
    @Override
    public void hideRoomMenu() {
        binding.gameContainer.setVisibility(View.GONE);
        applyRoomStyle(VoiceRoomStyle.NORMAL);
    }

    @Override
    public void setListener() {
        initListener();

        // Gaining focus replaces the field's text with the draft in inputText. Losing focus copies
        // the field back into inputText. Any change made to inputText while the field is unfocused
        // therefore appears on the next focus.
        binding.inputEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!(v instanceof EditText)) {
                return;
            }
            if (hasFocus) {
                EditText editText = (EditText) v;
                editText.setText(inputText);
                // Posted so the cursor moves to the end after setText has been applied.
                binding.inputEdit.post(() -> {
                    moveCursorToEnd(v);
                });
            } else {
                inputText = ((EditText) v).getText().toString();
            }
        });
        binding.playTipBinding.icon.setOnClickListener(this::hideNoticeBar);
        binding.iconImage.setOnClickListener(this::sendChatInput);
        // hideInputPanel returns false, so the touch is not consumed after the panel closes.
        binding.relativeContainer.setOnTouchListener((v, event) -> onInputAreaTouch(v, event));

        binding.titleText.setOnClickListener(this::hideTipView);

        binding.subtitleText.setOnClickListener(this::hideNoticeTip);
        binding.relativeFooter.setOnClickListener(RoomActivity::hideAwardView);

        binding.danmuView.observeLifecycle(this);

        binding.danmuView.setOnDanmuClickListener(new RoomDanmuView.OnDanmuClickListener() {

            @Override
            public void onDanmuClick(@Nullable Object data) {
                // A danmu from this room is ignored. One from another room asks for confirmation,
                // reports the click, then enters that room as a live room when its type equals
                // RoomConstants.startLevel and as an audio room otherwise.
                if (data instanceof RoomDanmuInfo) {
                    RoomDanmuInfo danmuInfo = (RoomDanmuInfo) data;
                    if (getCurrentRoomId() == danmuInfo.getRoomId()) {
                        return;
                    }
                    BaseDialog baseDialog = new BaseDialog(RoomActivity.this, ResUtils.getText(R.string.k1), new BaseDialog.OnDialogClickListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onOk() {
                            StatHelper.INSTANCE.reportAllServerClick(danmuInfo.getRoomId(), SC.get(IUserService.class).getProfile().getArea(), 1);
                            RoomTicket ticket = new RoomTicket();
                            ticket.setRoomId(danmuInfo.getRoomId());
                            if (danmuInfo.getRoomType() == RoomConstants.startLevel) {
                                SC.get(IRoomModulesSvr.class).enterLiveRoom(RoomActivity.this, ticket);
                            } else {
                                SC.get(IRoomModulesSvr.class).enterAudioRoom(RoomActivity.this, ticket);
                            }
                        }
                    });
                    baseDialog.show();
                }
            }

            @Override
            public boolean onDanmuLongClick(@Nullable Object data) {
                //for report&room speak forbid
                if (data instanceof RoomDanmuInfo) {
                    RoomDanmuInfo danmuInfo = (RoomDanmuInfo) data;
                    // Long-pressing one's own danmu returns false. Any other danmu opens the
                    // report dialog with resumeDanmuView as its callback and returns true.
                    if (danmuInfo.getSendUid() == SC.get(IUserService.class)
                            .getProfile().getUserInfo().getUid()) {
                        return false;
                    }
                    RoomDanmuManager.INSTANCE.showReportDialog(getSupportFragmentManager(), RoomActivity.this,
                            danmuInfo, getCurrentRoomId(), this::resumeDanmuView);
                    return true;
                }
                return false;
            }

            private Unit resumeDanmuView() {
                binding.danmuView.resumePressedView();
                // Resumes the pressed danmu item and returns Unit.INSTANCE for the function type.
                return Unit.INSTANCE;
            }
        });

        // The tab indicator's offset, width, height and drawable all come from resources.
        binding.tabLayout.getTabIndicator().setIndicatorYOffset(getResources().getDimensionPixelOffset(R.dimen.G0));
        binding.tabLayout.getTabIndicator().setIndicatorWidth(getResources().getDimensionPixelOffset(R.dimen.c));
        binding.tabLayout.getTabIndicator().setIndicatorHeight(getResources().getDimensionPixelOffset(R.dimen.W));
        binding.tabLayout.getTabIndicator().setIndicatorDrawable(getResources().getDrawable(R.drawable.O));
        binding.tabLayout.getDslSelector().getDslSelectorConfig().setOnSelectItemView(new Function4<View, Integer, Boolean, Boolean, Boolean>() {
            @Override
            public Boolean invoke(View view, Integer index, Boolean aBoolean, Boolean aBoolean2) {
                // Selecting tab 1 closes the input and opens the global danmu send dialog. The
                // return is true only for index 1 and false for every other index.
                boolean selected = true;
                if (index == 1) {
                    hideInputPanel();
                    GlobalDanmuSendDialog.Companion.show(getSupportFragmentManager());
                }
                return index == 1 ? selected : false;
            }
        });

        binding.coverImage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(@Nullable View v) {
                GlobalDanmuRuleDialog.Companion.show(getSupportFragmentManager());
            }
        });
    }

    @Override
    public boolean statusMode() {
        return false;
    }

    private static void hideAwardView(View footerV) {
        ViewExtKt.vg(footerV, false);
    }

    private void hideNoticeBar(View tipV) {
        binding.playTipBinding.container.setVisibility(View.GONE);
    }

    private void hideTipView(View titleV) {
        binding.titleText.setVisibility(View.GONE);
    }

    private void hideNoticeTip(View subV) {
        binding.subtitleText.setVisibility(View.GONE);
    }

    @Override
    public void showRedPacketRain() {
        // Creates the password dialog once and reuses it until dismissPwdDialog clears it. Nothing
        // happens while the activity is going away.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (inputPwdDialog == null) {
            inputPwdDialog = new InputPwdDialog(this);
        }
        inputPwdDialog.show();
    }

    /**
     * Hides the seat award tip on any touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs before any child sees the touch, so the award tip hides on the first touch
        // anywhere, including a tap on the tip itself. The event is then dispatched as usual.
        if (binding.relativeFooter.getVisibility() == View.VISIBLE) {
            ViewExtKt.vg(binding.relativeFooter, false);
        }
        return super.dispatchTouchEvent(event);
    }

    private static Unit emptyDismiss() {
        // Returns null for the Unit-returning dismiss callback of the clover view.
        return null;
    }

    private boolean onInputAreaTouch(View v, MotionEvent event) {
        return hideInputPanel();
    }

    private void onAfterEnter() {
        // Joins the game named in the room info, if any, then lets the user module show its
        // account view for new users.
        if (!TextUtils.isEmpty(mPresenter.getRoomInfo().getGameId())) {
            mPresenter.joinGame(mPresenter.getRoomInfo().getGameId(), mPresenter.getRoomId(), mPresenter.getUid());
        }
        SC.get(IUserModuleSvr.class).showAccountViewForNewUser(this, getSupportFragmentManager());
    }

    @Override
    public void showNoticeBar() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (tipDialog == null) {
            // Built once with a null listener and the cancel button hidden, then reused on later
            // calls.
            tipDialog = new BaseDialog(this, getString(R.string.F6), null);
            tipDialog.setCancelHidden(true);
        }
        tipDialog.show();
    }

    public boolean checkAudioGuide() {
        // Returns true once the user module reports the guide as done and caches that answer. A
        // false answer is queried again on every call.
        if (audioGuideShown) {
            return true;
        }

        boolean enabled = SC.get(IUserModuleSvr.class).hasAudioGuide();
        if (enabled) {
            audioGuideShown = true;
        }

        return enabled;
    }

    public void markAudioGuideShown() {
        // Persists the guide as done in the user module. audioGuideShown is not set here, only by
        // checkAudioGuide.
        SC.get(IUserModuleSvr.class).setAudioGuide(true);
    }

    public void setGuideState(int state) {
        // The same state goes to the guide, bottom and chair views so they change together.
        // updateGuideState passes 1, 2 or 3.
        binding.audioGuideView.setGuideState(state);
        binding.bottomView.setGuideType(state);
        binding.chairView.setGuideType(state);
    }

    private void startFrameAnimation() {
        // Runs only while no frame animation exists. It shows avatar and badge and animates
        // avatarImage through the frames from array a until hideBoxAnimation stops it.
        if (frameAnimation != null) {
            return;
        }

        binding.avatarImage.setVisibility(View.VISIBLE);
        binding.badgeImage.setVisibility(View.VISIBLE);

        int[] resIds = loadFrameResIds();
        frameAnimation = new FrameAnimation(binding.avatarImage, resIds, 50, true);
        frameAnimation.start();
    }

    private int[] loadFrameResIds() {
        // Copies the resource ids out of the typed array, and entries that are not resources
        // become -1. recycle releases the array, so it must come after the loop.
        TypedArray array = getResources().obtainTypedArray(R.array.a);
        int length = array.length();
        int[] resIds = new int[length];
        for (int i = 0; i < length; i++) {
            resIds[i] = array.getResourceId(i, -1);
        }
        array.recycle();
        return resIds;
    }

    /**
     * Appends an @mention of the given name to the pending chat input.
     */
    @Override
    public void showErrorMessage(String name) {
        // Builds "@name ". With the input visible, it appends to the field and syncs inputText.
        // Otherwise it appends to the draft and opens the input, where the focus listener loads
        // the draft. For example, draft "hi " and name ab give "hi @ab ".
        String insertText = "@" + name + " ";
        L.debug(logTag, "showFindHe: str = " + insertText);
        if (binding.relativeContainer.getVisibility() == View.VISIBLE) {
            if (binding.inputEdit.getText() != null) {
                binding.inputEdit.append(insertText);
                inputText = binding.inputEdit.getText().toString();
            }
        } else {
            inputText = inputText + insertText;
            showRoomSettings();
        }
    }

    private static void moveCursorToEnd(View v) {
        EditText editText = (EditText) v;
        // Puts the cursor after the last character.
        editText.setSelection(editText.length());
    }

    private void applyReportText(int pos, String name) {
        // Only pos 2 does anything: it adds an @mention of name to the chat input. Other positions
        // are ignored.
        if (pos == 2) {
            showErrorMessage(name);
        }
    }

    private static void bindButton(ButtonItem.OnClickListener listener, ButtonItem button) {
        // Replaces the button's click listener so that existing buttons use the listener from the
        // latest createTipButtons call.
        button.setOnClickListener(listener);
    }

}
