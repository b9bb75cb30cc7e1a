/*
 * Runs the room module: it opens audio and live rooms, opens the create, cover and finish screens,
 * and turns room, connection and payment events into dialogs, toasts, routes and leave-room
 * broadcasts. Nearly every decision reads live state through
 * SC.get(IRoomService.class).getRoomSession(). State shared across calls is the cached password,
 * pay and pay-countdown dialogs, the ticket whose countdown an EasyTimer decrements once a second,
 * and the web-view flags that hold back a fruit-machine route until the web view closes. onStart
 * must run before any @Subscribe handler can receive events.
 */
package com.jaldavia.room;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;

import com.base.core.BaseAction;
import com.base.core.BaseApp;
import com.base.core.Constants;
import com.base.core.common.CommonEvent;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.base.core.utils.ext.MapExtKt;
import com.jaldavia.core.service.AbsXService;
import com.jaldavia.core.service.IXService;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.common.dialog.BaseDialog;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.room.api.IRoomModulesSvr;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.audio.talk.manager.TalkFactoryManager;
import com.jaldavia.room.audio.talk.manager.TalkManager;
import com.jaldavia.room.boss.RoomBossInviteDialog;
import com.jaldavia.room.boss.RoomBossTipDialog;
import com.jaldavia.room.create.RoomCreateActivity;
import com.jaldavia.room.create.video.cover.LiveCoverActivity;
import com.jaldavia.room.finish.LiveFinishActivity;
import com.jaldavia.room.rank.RoomRankingDialogFragment;
import com.jaldavia.room.record.RoomRecordDialog;
import com.jaldavia.room.video.LiveActivity;
import com.jaldavia.room.video.dialog.LivePayDialog;
import com.jaldavia.room.video.dialog.LivePayFailedDialog;
import com.jaldavia.room.video.dialog.LivePayTimeDialog;
import com.jaldavia.room.video.dialog.LivePwdDialog;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.FruitShowAction;
import com.jaldavia.service.api.app.log.LogRoomEnterAction;
import com.jaldavia.service.api.app.log.LogRoomEnterSuccessAction;
import com.jaldavia.service.api.app.stat.StatHelper;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.room.EnterRoomTicketNeedEvent;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.OnRoomLeaveCommentEvent;
import com.jaldavia.service.api.room.RoomConstants;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.RoomVideoTicketPaidEvent;
import com.jaldavia.service.api.room.bean.LiveFinishInfo;
import com.jaldavia.service.api.room.bean.LiveTicket;
import com.jaldavia.service.api.room.bean.RoomFruitMachine;
import com.jaldavia.service.api.room.bean.RoomInviteUpMic;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.jaldavia.service.api.room.session.RoomTicket;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.bean.RechargeWelfare;
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.EasyTimer;
import com.dalvenix.core.util.JsonParserUtil;
import com.dalvenix.core.util.LimitClickUtils;

import java.lang.ref.WeakReference;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Stays alive across activities, so each dialog is built on whatever BaseApp.gStack reports as the
 * top activity when it is shown.
 */
public class RoomModulesSvr extends AbsXService implements IRoomModulesSvr {

    private static final String TAG = "RoomModulesSvr";
    /**
     * enterAudioRoom and enterLiveRoom pass the same key to this throttle, so both share one 800
     * ms window, while startFinishView uses a key of its own.
     */
    private final LimitClickUtils mLimitClickUtils = new LimitClickUtils();

    /**
     * Both dialogs are built lazily and cached. Each dismiss method sets its field back to null,
     * so the next show builds a fresh dialog with current data.
     */
    private AppCompatDialog mLivePwdDialog;
    private AppCompatDialog mLivePayDialog;

    /**
     * A non-null value means a countdown dialog exists, and showPayTimeDialog only builds one when
     * this is null.
     */
    private LivePayTimeDialog mLivePayTimeDialog;
    /**
     * One timer is created lazily and kept. stopCountdownTimer stops it but leaves it here for
     * reuse.
     */
    private EasyTimer mEasyTimer;
    /**
     * The ticket being counted down. onCountdownTick decrements its countdownTime in place and
     * does nothing while this is null, which is how dismissPayTimeDialog silences a timer that is
     * still running.
     */
    private LiveTicket mLiveTicket;

    /**
     * Held weakly so this long-lived service does not keep the registered game container, and the
     * views it holds, alive.
     */
    private WeakReference<FrameLayout> mReference;

    /**
     * mIsShowWeb follows the OnShowWebView and OnCloseWebView events. While it is true, a
     * fruit-machine route is stored in mRoute and mType with mIsShowFruitMachine set, and it is
     * replayed on close.
     */
    private boolean mIsShowWeb = false;
    private boolean mIsShowFruitMachine = false;
    private String mRoute;
    private int mType;

    /**
     * Runs when the invite dialog is cancelled rather than answered. It reports choice 0 with the
     * current time for the room captured when the dialog opened.
     */
    private static void reportInviteCancel(RoomInfo room, String roomTypeLabel, RoomInviteUpMic t, DialogInterface dialogInterface) {
        StatHelper.INSTANCE.reportBeInvitedToMic(room.getRoomId(), roomTypeLabel, t.getFromUser().getUid(), 0, System.currentTimeMillis());
    }

    //==============================================================================================
    // 1. 倒计时：
    // 主要是倒计时逻辑
    //==============================================================================================
    private void onCountdownTick() {
        // Each one-second tick decrements the stored countdown and keeps the dialog in sync. For
        // example, a countdown of 3 becomes 2, 1 and then 0, and on that last tick the timer
        // stops, an unpaid viewer is sent out of the room, and the dialog is dismissed.
        if (mLiveTicket != null) {
            // Read once per tick, so a payment made between ticks takes effect on the next tick.
            boolean isHasPayment = SC.get(IRoomService.class).getRoomSession().getRoomInfo().isHasPayment();
            int countdownTime = mLiveTicket.getCountdownTime() - 1;
            mLiveTicket.setCountdownTime(countdownTime);
            if (mLivePayTimeDialog != null) {
                // Re-shows a dialog that was hidden, for example when its window was closed, as
                // long as the viewer has not paid.
                if (!isHasPayment && !mLivePayTimeDialog.isShowing()) {
                    mLivePayTimeDialog.show();
                }
                mLivePayTimeDialog.showTime(countdownTime);
            } else {
                // With no dialog yet, one is built only while the app is in the foreground.
                // showPayTimeDialog also recomputes the countdown from the end time, and its call
                // to startCountdownTimer returns at once because this timer is already running.
                if (BaseApp.gIsAppActive) {
                    showPayTimeDialog(mLiveTicket);
                }
            }
            // Uses <= so a countdown that starts at 0 or below finishes on the first tick instead
            // of going negative.
            if (countdownTime <= 0) {
                stopCountdownTimer();
                if (!isHasPayment) {
                    L.info("RoomModulesSvr", "RoomAction.OnLeaveRoom 4");
                    // Both the room-level and the common leave actions are posted, so listeners in
                    // either scope see the exit.
                    CoreUtils.send(new RoomAction.OnLeaveRoom());
                    CoreUtils.send(new CommonAction.OnLeaveRoom());
                }
                // This also clears mLiveTicket, so any tick that is already queued does nothing.
                dismissPayTimeDialog();
            }
        }
    }

    //==============================================================================================
    // 2. 密码弹窗：
    // 主要是密码弹窗逻辑
    //==============================================================================================
    private void showPwdDialogIfNeeded() {
        // The need-password flag is cleared before the dialog is shown, so each request opens the
        // dialog at most once, even if several events ask for it.
        if (SC.get(IRoomService.class).getRoomSession().getRoomEnterInfo().isNeedPwd()) {
            SC.get(IRoomService.class).getRoomSession().getRoomEnterInfo().setIsNeedPwd(false);
            showPwdDialog(SC.get(IRoomService.class).getRoomSession().getRoomEnterInfo().getTicket());
        }
    }

    private void showPwdDialog(String ticket) {
        if (mLivePwdDialog == null) {
            // Built on the current top activity once, then reused until dismissPwdDialog clears
            // it.
            mLivePwdDialog = new LivePwdDialog(this.unwrapContext(BaseApp.gStack.getTopActivity()));
        }
        mLivePwdDialog.show();
    }

    //==============================================================================================
    // 3. 门票倒计时弹窗：
    // 主要是门票倒计时弹窗逻辑
    //==============================================================================================
    private void showPayTimeDialog(LiveTicket ticket) {
        // The remaining time is taken from the ticket's end timestamp when that is usable. A
        // difference of zero or less, or one above Integer.MAX_VALUE milliseconds, falls back to
        // the ticket's own countdownTime. For example, an end time 45,500 ms away gives 45
        // seconds, since the integer division truncates.
        if (mLivePayTimeDialog == null) {
            long remain = ticket.getCountdownEndTime() - System.currentTimeMillis();
            long remainSeconds =
                (remain > Integer.MAX_VALUE || remain <= 0) ? ticket.getCountdownTime() : remain / 1000;
            mLiveTicket.setCountdownTime((int) remainSeconds);
            // The timer starts before the dialog exists. The first tick comes one interval later
            // and then updates the dialog through showTime.
            startCountdownTimer();
            mLivePayTimeDialog =
                new LivePayTimeDialog(BaseApp.gStack.getTopActivity(), ticket.getTicket() + "", (int) remainSeconds);
            mLivePayTimeDialog.show();
        }
    }

    //==============================================================================================
    // 5. 倒计时控制：
    // 主要是倒计时启动停止
    //==============================================================================================
    private void startCountdownTimer() {
        // The isRunning check keeps a single tick task, so repeated calls cannot speed up the
        // countdown.
        if (mEasyTimer == null) {
            mEasyTimer = new EasyTimer();
        }
        if (mEasyTimer.isRunning()) return;
        mEasyTimer.setInterval(1000);
        mEasyTimer.setTask(this::onCountdownTick);
        mEasyTimer.start();
    }

    private void stopCountdownTimer() {
        if (mEasyTimer != null) {
            mEasyTimer.stop();
        }
    }

    //==============================================================================================
    // 6. 弹窗控制：
    // 主要是私有弹窗管理方法
    //==============================================================================================
    private void dismissPayDialog() {
        // OnHidePayDialog is posted only when a pay dialog was actually open, so listeners are not
        // told about a dialog that never existed.
        if (mLivePayDialog != null) {
            mLivePayDialog.dismiss();
            mLivePayDialog = null;
            CoreUtils.send(new RoomEvent.OnHidePayDialog());
        }
    }

    private void dismissPayTimeDialog() {
        if (mLivePayTimeDialog != null) {
            mLivePayTimeDialog.dismiss();
            mLivePayTimeDialog = null;
        }
        // Cleared even when no dialog exists. This does not stop the timer: later ticks become
        // no-ops until a new ticket is stored.
        mLiveTicket = null;
    }

    private void dismissPwdDialog() {
        if (mLivePwdDialog != null) {
            mLivePwdDialog.dismiss();
            mLivePwdDialog = null;
        }
    }

    //==============================================================================================
    // 7. 工具方法：
    // 主要是基础工具方法
    //==============================================================================================
    private Context unwrapContext(Context context) {
        // Returns whatever a fresh WeakReference to the argument holds. Because the caller still
        // holds the context, that is the same context.
        WeakReference<Context> weakReference = new WeakReference<Context>(context);
        return (Context)weakReference.get();
    }

    //==============================================================================================
    // 8. 房间流程：
    // 主要是房间服务接口的回调处理流程
    //==============================================================================================
    private void onJoinRoomFailed(int code, String message) {
        // Leaves the room before showing the server's message, so a failed join does not keep a
        // half-entered session.
        L.infoFormat("RoomModulesSvr", "joinRoomFail code: %d, message: %s", code, message);
        SC.get(IRoomService.class).getRoomBasicMgr().leaveRoom();
        BellToast.showToast(message);
    }

    /**
     * The pay dialog appears only for a viewer who is not the room owner, has not paid, and faces
     * a ticket above 0. Every other case goes through dismissDialog, which also closes the
     * password and countdown dialogs. A cached dialog keeps the price, room id and password it was
     * built with.
     */
    private void showPayDialogIfNeeded() {
        if (!SC.get(IRoomService.class).getRoomSession().getMasterInfo().isRoomOwner() && !SC.get(
            IRoomService.class).getRoomSession().getRoomInfo().isHasPayment()) {
            if (SC.get(IRoomService.class).getRoomSession().getRoomInfo().getTicket() > 0) {
                if (mLivePayDialog == null) {
                    mLivePayDialog = new LivePayDialog(this.unwrapContext(BaseApp.gStack.getTopActivity()),
                        SC.get(IRoomService.class).getRoomSession().getRoomInfo().getTicket() + "",
                        SC.get(IRoomService.class).getRoomSession().getRoomInfo().getRoomId(),
                        SC.get(IRoomService.class).getRoomSession().getRoomTicket().getPassword());
                }
                mLivePayDialog.show();
            } else {
                dismissDialog();
            }
            return;
        }
        dismissDialog();
    }

    /**
     * Confirm callback for the boss-down tip. It logs action 118 and then opens recharge from the
     * top activity. The Unit return type lets it serve as a Kotlin function value.
     */
    private static Unit startChargeForBossDown() {
        SC.get(IAppSvr.class).getLogCtrl().logAction("100006", 118);
        SC.get(IUserModuleSvr.class).startCharge(BaseApp.gStack.getTopActivity());
        return null;
    }

    /**
     * Same behaviour as startChargeForBossDown, used as the confirm callback of the boss-shortfall
     * tip.
     */
    private static Unit startChargeForBossTip() {
        SC.get(IAppSvr.class).getLogCtrl().logAction("100006", 118);
        SC.get(IUserModuleSvr.class).startCharge(BaseApp.gStack.getTopActivity());
        return null;
    }

    private void navigateToPendingRoute() {
        // Reads mRoute when it runs, not when it was scheduled, so a route stored during the 300
        // ms delay is the one used.
        RouterManager.INSTANCE.routeTo(mRoute);
    }

    private void navigateToPendingRouteFallback() {
        RouterManager.INSTANCE.routeTo(mRoute);
    }

    private static void showLiveRecordDialog(RoomEvent.OnLiveFinishEvent onLiveFinishEvent) {
        // The dialog is shown only when the top activity can host fragments. Its arguments are the
        // room id and the event's message as the live id.
        if (BaseApp.gStack.getTopActivity() instanceof FragmentActivity) {
            RoomRecordDialog roomRecordDialog = new RoomRecordDialog();
            Bundle bundle = new Bundle();
            bundle.putLong("roomId", onLiveFinishEvent.getRoomId());
            bundle.putString("liveId", onLiveFinishEvent.getMessage());
            roomRecordDialog.setArguments(bundle);
            roomRecordDialog.show(((FragmentActivity)BaseApp.gStack.getTopActivity()).getSupportFragmentManager(),
                "RoomRecordDialog");
        }
    }

    private static void showKickedDialog(CommonEvent.OnMemberKicked onMemberKicked) {
        // The kick message is skipped on the live-finish screen. It is cancelable, and its second
        // argument is null.
        if (!(BaseApp.gStack.getTopActivity() instanceof LiveFinishActivity)) {
            DialogManager dialogManager = new DialogManager(BaseApp.gStack.getTopActivity());
            dialogManager.setCancelable(true);
            dialogManager.showMessage(onMemberKicked.getMsg(), null);
        }
    }

    private static void showRechargeWelfareDialog2(RechargeWelfare t) {
        // Runs 300 ms after the welfare message. The room check is repeated here, so a user who
        // left during the delay gets no dialog.
        if (BaseApp.gStack.getTopActivity() instanceof FragmentActivity) {
            if (SC.get(IRoomService.class).getRoomSession().getRoomEnterInfo().isEnterRoom()) {
                SC.get(IUserModuleSvr.class).showRechargeWelfareDialog(
                    ((FragmentActivity)BaseApp.gStack.getTopActivity()).getSupportFragmentManager(), t);
            }
        }
    }

    /**
     * If a web view is open, the route and show type are stored for onCloseWebView to replay.
     * Otherwise the route is opened straight away. Both type handlers run the same steps.
     */
    private void handleFruitMachineType4(RoomFruitMachine roomFruitMachine) {
        if (mIsShowWeb) {
            mIsShowFruitMachine = true;
            mRoute = roomFruitMachine.getSchemeRoute();
            mType = roomFruitMachine.getShowType();
        } else {
            RouterManager.INSTANCE.routeTo(roomFruitMachine.getSchemeRoute());
        }
    }

    private void handleFruitMachineType3(RoomFruitMachine roomFruitMachine) {
        if (mIsShowWeb) {
            mIsShowFruitMachine = true;
            mRoute = roomFruitMachine.getSchemeRoute();
            mType = roomFruitMachine.getShowType();
        } else {
            RouterManager.INSTANCE.routeTo(roomFruitMachine.getSchemeRoute());
        }
    }

    //==============================================================================================
    // 9. IRoomModulesSvr 实现：
    // 主要是房间对外提供的业务接口
    //==============================================================================================
    @Override
    public void dismissDialog() {
        // Closes all three cached dialogs. The countdown timer keeps running, but with mLiveTicket
        // cleared its ticks do nothing until a new ticket arrives.
        dismissPayDialog();
        dismissPwdDialog();
        dismissPayTimeDialog();
    }

    @Override
    public void enterAudioRoom(Context context, RoomTicket roomTicket) {
        // Throttled first, so a double tap inside 800 ms is ignored. When the user is already in a
        // room, its UI is closed. Only a different room id clears the entered flag and logs a new
        // entry, so re-entering the same room is not logged again.
        if (mLimitClickUtils.isFastClick("RoomModulesSvr", 800)) {
            return;
        }
        L.infoFormat("RoomModulesSvr", "enterRoom roomId: %d, followId: %d", roomTicket.getRoomId(), roomTicket.getFollowId());
        if (SC.get(IRoomService.class).getRoomSession().getRoomEnterInfo().isEnterRoom()) {
            CoreUtils.send(new RoomAction.OnCloseRoomUI());
            L.info("RoomModulesSvr", "RoomAction.OnCloseRoomUI 2");
            if (roomTicket.getRoomId() != SC.get(IRoomService.class).getRoomSession().getRoomInfo().getRoomId()) {
                SC.get(IRoomService.class).getRoomSession().getRoomEnterInfo().setIsEnterRoom(false);
                SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(
                    new LogRoomEnterAction("1", roomTicket.getSourceType(), roomTicket.getRoomId())));
            }
        } else {
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(
                new LogRoomEnterAction("1", roomTicket.getSourceType(), roomTicket.getRoomId())));
        }
        // The session is asked to enter with the ticket before the activity starts, and the
        // ticket's bundle params are converted into extras when present.
        SC.get(IRoomService.class).getRoomBasicMgr().enterRoomWithTicket(roomTicket);
        RoomActivity.start(context, roomTicket.getBundleParams() != null ? MapExtKt.toSimpleBundle(roomTicket.getBundleParams()) : null);
    }

    @Override
    public void enterLiveRoom(Context context, RoomTicket roomTicket) {
        // Switching from one room to another leaves the old room, closes its UI and logs the
        // entry. Choosing the room already joined skips all three and only restarts LiveActivity.
        // Unlike the audio path, joining is left to LiveActivity, which gets the ticket as an
        // extra.
        if (mLimitClickUtils.isFastClick("RoomModulesSvr", 800)) {
            return;
        }
        if (SC.get(IRoomService.class).getRoomSession().getRoomEnterInfo().isEnterRoom()) {
            if (roomTicket.getRoomId() != SC.get(IRoomService.class).getRoomSession().getRoomInfo().getRoomId()) {
                SC.get(IRoomService.class).getRoomBasicMgr().leaveRoom();
                CoreUtils.send(new RoomAction.OnCloseRoomUI());
                L.info("RoomModulesSvr", "RoomAction.OnCloseRoomUI 3");
                SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(
                    new LogRoomEnterAction("1", roomTicket.getSourceType(), roomTicket.getRoomId())));
            }
        } else {
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(
                new LogRoomEnterAction("1", roomTicket.getSourceType(), roomTicket.getRoomId())));
        }
        L.infoFormat("RoomModulesSvr", "enterLiveRoom roomId: %d", roomTicket.getRoomId());
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("ticket", roomTicket);
        context.startActivity(intent);
    }

    @Override
    public void exitRoom() {
        // Leaves through the room manager first, then posts OnLeaveRoom and closes the dialogs. A
        // second dismissDialog from the onLeaveRoom subscriber finds every field already null.
        L.info("RoomModulesSvr", "RoomAction.OnLeaveRoom 2");
        SC.get(IRoomService.class).getRoomBasicMgr().leaveRoom();
        CoreUtils.send(new RoomAction.OnLeaveRoom());
        dismissDialog();
    }

    @Override
    public FrameLayout getGameRootView() {
        // Returns null before any registration, or once the registered container has been
        // garbage-collected.
        if (mReference == null) {
            return null;
        }
        return mReference.get();
    }

    @Override
    public void registerGameView(FrameLayout frameLayout) {
        mReference = new WeakReference<>(frameLayout);
    }

    @Override
    public void registerTalkItem(int i, AbsBaseViewHolder.ViewHolderFactory viewHolderFactory) {
        // The int is the talk item's view type, mapped to the factory that builds its view holder.
        TalkManager.getInstance().registerFactory(i, viewHolderFactory);
    }

    public void resumeReportRoom(Context context, int roomId) {
        // The id is compared against two RoomConstants values, which pick the live or the audio
        // activity report. Any other value does nothing.
        if (RoomConstants.startLevel == roomId) {
            LiveActivity.reportChooseResume(context);
        } else if (RoomConstants.maxLevel == roomId) {
            RoomActivity.reportChooseResume(context);
        }
    }

    @Override
    public void showEnterRoomTipDialog(Context context, long roomUid, BaseAction baseAction) {
        // The room id is read once and captured by both callbacks. Events 89, 90 and 91 are logged
        // for shown, confirmed and cancelled, and baseAction runs only on confirm.
        long roomId = SC.get(IRoomService.class).getRoomSession().getRoomInfo().getRoomId();
        SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(
            new LogRoomEnterSuccessAction("89", roomId)));
        new BaseDialog(context, ResUtils.getText(R.string.room_enter_tip), new BaseDialog.OnDialogClickListener() {

            @Override
            public void onCancel() {
                SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(
                    new LogRoomEnterSuccessAction("91", roomId)));
            }

            @Override
            public void onOk() {
                SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(
                    new LogRoomEnterSuccessAction("90", roomId)));
                baseAction.call();
            }
        }).show();
    }

    public void showInviteView(long bossPrice, String nick) {
        // Needs a FragmentActivity on top. Note that onShowBossInvite passes the event's user id
        // as bossPrice and its invite message as nick.
        if (BaseApp.gStack.getTopActivity() instanceof FragmentActivity) {
            RoomBossInviteDialog roomBossInviteDialog = new RoomBossInviteDialog();
            Bundle bundle = new Bundle();
            bundle.putLong("boss_price", bossPrice);
            bundle.putBoolean("is_video", SC.get(IRoomService.class).getRoomSession().getRoomInfo().isVideoRoom());
            bundle.putString("nick", nick);
            roomBossInviteDialog.setArguments(bundle);
            roomBossInviteDialog.show(
                ((FragmentActivity)BaseApp.gStack.getTopActivity()).getSupportFragmentManager(),
                "RoomBossInviteDialog");
        }
    }

    @Override
    public void showPlayerInfo(long uid) {
        CoreUtils.send(new RoomAction.OnShowUserInfo(uid));
    }

    @Override
    public void startCoverActivity(Context context, int liveId, int coverId, int type) {
        // Extras are filled as written: "coverId" gets liveId, "type" gets coverId, and "callType"
        // gets type.
        Intent intent = new Intent(context, LiveCoverActivity.class);
        intent.putExtra("coverId", liveId);
        intent.putExtra("type", coverId);
        intent.putExtra("callType", type);
        context.startActivity(intent);
    }

    @Override
    public void startCreate(Context context, int type) {
        RoomCreateActivity.Companion.start(context, type);
    }

    @Override
    public void startFinishView(Context context, LiveFinishInfo liveFinishInfo) {
        // The log line comes before the throttle check, so it is written even for a throttled
        // call. This throttle key is separate from the room-entry key.
        L.info("RoomModulesSvr", "RoomAction.OnCloseRoomUI 4");
        if (mLimitClickUtils.isFastClick("startFinishView", 800)) {
            return;
        }
        CoreUtils.send(new RoomAction.OnCloseRoomUI());
        Intent intent = new Intent(context, LiveFinishActivity.class);
        intent.putExtra("uid", liveFinishInfo.getAnchorInfos().getUid());
        // The follow flag comes from the current session's room info, not from liveFinishInfo.
        intent.putExtra("attention", SC.get(IRoomService.class).getRoomSession().getRoomInfo().isWhetherFollow());
        intent.putExtra("avatar", liveFinishInfo.getAnchorInfos().getAvatar());
        intent.putExtra("audience", liveFinishInfo.getAudience());
        intent.putExtra("nick", liveFinishInfo.getAnchorInfos().getNick());
        context.startActivity(intent);
    }

    //==============================================================================================
    // 10. EventBus 订阅：
    // 主要是房间内部 EventBus 消息处理回调
    //==============================================================================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBossInsufficientDown(RoomEvent.OnBossInsufficientDown onBossInsufficientDown) {
        // Acts only when the event's amount value equals the current user's uid and the top
        // activity can host fragments. Confirming starts recharge.
        if (onBossInsufficientDown.getAmount() == SC.get(IUserService.class).getProfile().getUser().getUid() && (
            BaseApp.gStack.getTopActivity() instanceof FragmentActivity)) {
            RoomBossTipDialog roomBossTipDialog = new RoomBossTipDialog();
            roomBossTipDialog.setConfirmCallback(() -> startChargeForBossDown());
            Bundle bundle = new Bundle();
            bundle.putString("content", ResUtils.getString(R.string.room_boss_insufficient_down));
            bundle.putString("confirm", ResUtils.getString(R.string.room_go_recharge));
            roomBossTipDialog.setArguments(bundle);
            roomBossTipDialog.show(((FragmentActivity)BaseApp.gStack.getTopActivity()).getSupportFragmentManager(),
                "RoomBossTipDialog");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBossInsufficientTip(RoomEvent.OnBossInsufficientTip onBossInsufficientTip) {
        if (BaseApp.gStack.getTopActivity() instanceof FragmentActivity) {
            RoomBossTipDialog roomBossTipDialog = new RoomBossTipDialog();
            roomBossTipDialog.setConfirmCallback(() -> startChargeForBossTip());
            Bundle bundle = new Bundle();
            // Placeholders are filled in order, xxx with the amount and yyy with the count. For
            // example, amount 50 and count 2 turn "... xxx ... yyy" into "... 50 ... 2".
            bundle.putString("content",
                ResUtils.getString(R.string.room_boss_insufficient_tip).replace("xxx", String.valueOf(onBossInsufficientTip.getAmount()))
                    .replace("yyy", String.valueOf(onBossInsufficientTip.getCount())));
            bundle.putString("confirm", ResUtils.getString(R.string.room_go_recharge));
            roomBossTipDialog.setArguments(bundle);
            roomBossTipDialog.show(((FragmentActivity)BaseApp.gStack.getTopActivity()).getSupportFragmentManager(),
                "RoomBossTipDialog");
            // Action 117 is logged only when the tip was actually shown, pairing with action 118
            // logged on confirm.
            SC.get(IAppSvr.class).getLogCtrl().logAction("100006", 117);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBossKickEvent(RoomEvent.OnBossKickEvent onBossKickEvent) {
        // Acts only when the event's duration value equals the current user's uid. The dialog
        // shows the confirm button but has no confirm callback.
        if (onBossKickEvent.getDuration() == SC.get(IUserService.class).getProfile().getUser().getUid() && (
            BaseApp.gStack.getTopActivity() instanceof FragmentActivity)) {
            RoomBossTipDialog roomBossTipDialog = new RoomBossTipDialog();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isShowConfirm", true);
            bundle.putString("content",
                ResUtils.getString(R.string.room_boss_kicked).replace("xxx", onBossKickEvent.getUserId()));
            roomBossTipDialog.setArguments(bundle);
            roomBossTipDialog.show(((FragmentActivity)BaseApp.gStack.getTopActivity()).getSupportFragmentManager(),
                "RoomBossTipDialog");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBossRejectEvent(RoomEvent.OnBossRejectEvent onBossRejectEvent) {
        if (BaseApp.gStack.getTopActivity() instanceof FragmentActivity) {
            RoomBossTipDialog roomBossTipDialog = new RoomBossTipDialog();
            Bundle bundle = new Bundle();
            // The reject reason replaces xxx in the template.
            bundle.putString("content",
                ResUtils.getString(R.string.room_boss_rejected).replace("xxx", onBossRejectEvent.getReason()));
            roomBossTipDialog.setArguments(bundle);
            roomBossTipDialog.show(((FragmentActivity)BaseApp.gStack.getTopActivity()).getSupportFragmentManager(),
                "RoomBossTipDialog");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseWebView(CommonAction.OnCloseWebView onCloseWebView) {
        // Clears the web flag and replays any stored fruit-machine route after 300 ms. Type 3 is
        // replayed only if the user is not in a room by then, while any other stored type is
        // always replayed.
        mIsShowWeb = false;
        if (mIsShowFruitMachine) {
            mIsShowFruitMachine = false;
            if (mType == 3) {
                if (!SC.get(IRoomService.class).getRoomSession().getRoomEnterInfo().isEnterRoom()) {
                    CoreUtils.runInMainThreadDelay(this::navigateToPendingRoute, 300L);
                }
            } else {
                CoreUtils.runInMainThreadDelay(this::navigateToPendingRouteFallback, 300L);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEnterRoomTicketNeed(EnterRoomTicketNeedEvent enterRoomTicketNeedEvent) {
        // Builds a new pay dialog that is not cached in mLivePayDialog, so dismissDialog does not
        // close it. Nothing is shown when there is no top activity.
        Activity topActivity = BaseApp.gStack.getTopActivity();
        if (topActivity != null) {
            new LivePayDialog(topActivity, enterRoomTicketNeedEvent.getTicket(), enterRoomTicketNeedEvent.getRoomId(),
                enterRoomTicketNeedEvent.getPwd()).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomLeaveCommon(OnRoomLeaveCommentEvent onRoomLeaveCommentEvent) {
        L.info("RoomModulesSvr", "onEventRoomLeaveCommon");
        CoreUtils.send(new RoomAction.OnLeaveRoom());
        CoreUtils.send(new CommonAction.OnLeaveRoom());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomVideoTicketPaid(RoomVideoTicketPaidEvent roomVideoTicketPaidEvent) {
        // Payment ends the countdown. The timer is stopped before the dialog is dismissed, so no
        // further tick runs.
        stopCountdownTimer();
        dismissPayTimeDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLeaveRoom(RoomAction.OnLeaveRoom onLeaveRoom) {
        L.info("RoomModulesSvr", "RoomAction.OnLeaveRoom 3");
        // Covers every path that posts RoomAction.OnLeaveRoom, including the countdown expiry and
        // exitRoom.
        dismissDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFinishEvent(RoomEvent.OnLiveFinishEvent onLiveFinishEvent) {
        // Delayed 500 ms before showing the record dialog. The top activity is checked when the
        // delay ends.
        CoreUtils.runInMainThreadDelay(() -> showLiveRecordDialog(onLiveFinishEvent), 500L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveUpdateTicketMsg(ConnectEvent.OnLiveUpdateTicketMsg onLiveUpdateTicketMsg) {
        // Ignored for other rooms and for the room owner. A ticket above 0 replaces mLiveTicket.
        // If a countdown dialog already exists, showPayTimeDialog does nothing, and the running
        // timer carries on from the new ticket's raw countdownTime. A ticket of 0 or less ends the
        // countdown.
        if (onLiveUpdateTicketMsg.getLiveTicket().getRoomId() == SC.get(IRoomService.class).getRoomSession().getRoomInfo().getRoomId() && !SC.get(
            IRoomService.class).getRoomSession().getMasterInfo().isRoomOwner()) {
            if (onLiveUpdateTicketMsg.getLiveTicket().getTicket() > 0) {
                mLiveTicket = onLiveUpdateTicketMsg.getLiveTicket();
                showPayTimeDialog(onLiveUpdateTicketMsg.getLiveTicket());
                return;
            }
            stopCountdownTimer();
            dismissPayTimeDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberKicked(CommonEvent.OnMemberKicked onMemberKicked) {
        L.debugFormat("RoomModulesSvr", "onMemberKicked msg: %s", onMemberKicked.getMsg());
        // Acts only on the current user's own kick. Leaving runs after 50 ms, and the message
        // after 700 ms, so the message lands on the activity that is on top after the exit.
        if (onMemberKicked.getPlayerId() == SC.get(IUserService.class).getProfile().getUser().getUid()) {
            L.info("RoomModulesSvr", "exitRoom 4");
            CoreUtils.runInMainThreadDelay(this::exitRoom, 50L);
            CoreUtils.runInMainThreadDelay(() -> showKickedDialog(onMemberKicked), 700L);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMovedChair(RoomEvent.OnMovedChair onMovedChair) {
        BellToast.showToast(ResUtils.getText(R.string.room_moved_chair));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayTicketFailed(RoomEvent.OnPayTicketFailed onPayTicketFailed) {
        // A new failure dialog is built on each event and is not cached.
        new LivePayFailedDialog(this.unwrapContext(BaseApp.gStack.getTopActivity())).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayTicketSuccess(RoomEvent.OnPayTicketSuccess onPayTicketSuccess) {
        // Clears the ticket and closes the countdown dialog. The timer keeps running, but its
        // ticks are no-ops while no ticket is stored.
        dismissPayTimeDialog();
        BellToast.showToast(ResUtils.getText(R.string.room_pay_ticket_success));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayVideoRoomSuccess(RoomEvent.OnPayVideoRoomSuccess onPayVideoRoomSuccess) {
        // Closes all three cached dialogs once a video room has been paid for.
        dismissDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeWelfareMsg(RechargeWelfare t) {
        // Inside a room, the welfare is stored on the session and the room is asked to show its
        // recharge view. The delayed dialog is scheduled in every case and checks the room again
        // itself.
        if (SC.get(IRoomService.class).getRoomSession().getRoomEnterInfo().isEnterRoom()) {
            SC.get(IRoomService.class).getRoomSession().getRoomEnterInfo().setRechargeWelfare(t);
            CoreUtils.send(new RoomAction.OnShowRechargeView());
        }
        CoreUtils.runInMainThreadDelay(() -> showRechargeWelfareDialog2(t), 300L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomFruitMachineMsg(RoomFruitMachine roomFruitMachine) {
        // When the version state is 2, the message is only logged.
        if (Constants.APP_VERSION_STATE == 2) {
            L.info("RoomModulesSvr", "onRoomFruitMachineMsg--审核模式");
        } else if (roomFruitMachine.getUid() > 0 && roomFruitMachine.getUid() == SC.get(
            IUserService.class).getProfile().getUserInfo().getUid()) {
            // Show type 4 is handled whether or not the user is in a room. Its delay is in
            // seconds, and multiplying by 1000L keeps the result in long arithmetic, so 5 gives
            // 5000 ms.
            if (roomFruitMachine.getShowType() == 4) {
                SC.get(IAppSvr.class).getLogCtrl().logEvents("200000", JsonParserUtil.toJson(
                    new FruitShowAction("10", roomFruitMachine.getShowType(), roomFruitMachine.getSchemeRoute(),
                        roomFruitMachine.getRoomId())));
                CoreUtils.runInMainThreadDelay(() -> handleFruitMachineType4(roomFruitMachine),
                    roomFruitMachine.getDelaySecond() * 1000L);
            } else if (SC.get(IRoomService.class).getRoomSession().getRoomEnterInfo().isEnterRoom()) {
                if (roomFruitMachine.getShowType() == 1) {
                    SC.get(IAppSvr.class).getLogCtrl().logEvents("200000", JsonParserUtil.toJson(
                        new FruitShowAction("10", roomFruitMachine.getShowType(), roomFruitMachine.getSchemeRoute(),
                            roomFruitMachine.getRoomId())));
                    CoreUtils.send(new RoomAction.OnShowFrameView(roomFruitMachine.getSchemeRoute(),
                        roomFruitMachine.getDelaySecond()));
                } else if (roomFruitMachine.getShowType() == 2 && roomFruitMachine.getRoomId() == SC.get(
                    IRoomService.class).getRoomSession().getRoomTicket().getRoomId()) {
                    SC.get(IAppSvr.class).getLogCtrl().logEvents("200000", JsonParserUtil.toJson(
                        new FruitShowAction("10", roomFruitMachine.getShowType(), roomFruitMachine.getSchemeRoute(),
                            roomFruitMachine.getRoomId())));
                    CoreUtils.send(new RoomAction.OnShowFrameView(roomFruitMachine.getSchemeRoute(),
                        roomFruitMachine.getDelaySecond()));
                }
            } else if (roomFruitMachine.getShowType() == 3) {
                SC.get(IAppSvr.class).getLogCtrl().logEvents("200000", JsonParserUtil.toJson(
                    new FruitShowAction("10", roomFruitMachine.getShowType(), roomFruitMachine.getSchemeRoute(),
                        roomFruitMachine.getRoomId())));
                CoreUtils.runInMainThreadDelay(() -> handleFruitMachineType3(roomFruitMachine),
                    roomFruitMachine.getDelaySecond() * 1000L);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomInviteUpMic(RoomInviteUpMic roomInviteUpMic) {
        if (BaseApp.gStack.getTopActivity() instanceof FragmentActivity) {
            // The room info and label are captured when the invite appears, so later reports use
            // that room even if the session changes.
            RoomInfo room = SC.get(IRoomService.class).getRoomSession().getRoomInfo();
            String roomTypeLabel = room.isVideoRoom() ? "\u89c6\u9891" : "\u8bed\u97f3";
            BaseDialog baseDialog = new BaseDialog(BaseApp.gStack.getTopActivity(),
                ResUtils.getText(R.string.room_invite_up_mic).replace("{XXX}", roomInviteUpMic.getFromUser().getNick()));
            RoomInviteUpMic t = roomInviteUpMic;
            baseDialog.setOnDialogClickListener(new BaseDialog.OnDialogClickListener() {
                @Override
                public void onCancel() {
                    // Declining sends 0 to the chair controller with the invite id, the inviter
                    // and the mic position, then reports the same choice.
                    SC.get(IRoomService.class).getRoomBasicMgr().getChairCtrl()
                            .confirmInviteUpMic(t.getInviteId(), t.getFromUser().getUid(), 0,
                                    t.getMicPosition());
                    StatHelper.INSTANCE.reportBeInvitedToMic(room.getRoomId(),
                            roomTypeLabel, t.getFromUser().getUid(), 0, System.currentTimeMillis());
                }

                @Override
                public void onOk() {
                    // Accepting sends 1 and reports it.
                    SC.get(IRoomService.class).getRoomBasicMgr().getChairCtrl()
                            .confirmInviteUpMic(t.getInviteId(), t.getFromUser().getUid(), 1,
                                    t.getMicPosition());
                    StatHelper.INSTANCE.reportBeInvitedToMic(room.getRoomId(), roomTypeLabel,
                            t.getFromUser().getUid(), 1, System.currentTimeMillis());
                }
            });
            // A dialog cancelled without either button only reports choice 0, and
            // confirmInviteUpMic is not called.
            baseDialog.setOnCancelListener(dialog -> reportInviteCancel(room, roomTypeLabel, t, dialog));
            baseDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomJoinSuccess(RoomEvent.OnEnterRoomSuccess onEnterRoomSuccess) {
        // The daemon service starts only when entry succeeded, and onRoomLeave stops it.
        if (SC.get(IRoomService.class).getRoomSession().getRoomEnterInfo().isEnterRoom()) {
            DaemonService.start(BaseApp.gContext);
        }
        // Only video rooms continue past this point. A successful entry checks whether a ticket
        // must be paid. Otherwise a positive error code with a message leaves the room and shows
        // that message. Failing that, a pending password request opens the one-shot password
        // dialog.
        if (SC.get(IRoomService.class).getRoomSession().getRoomInfo().isVideoRoom()) {
            dismissPwdDialog();
            if (SC.get(IRoomService.class).getRoomSession().getRoomEnterInfo().isEnterRoom()) {
                showPayDialogIfNeeded();
            } else if (SC.get(IRoomService.class).getRoomSession().getRoomEnterInfo().getErrorCode() > 0 && !TextUtils.isEmpty(
                SC.get(IRoomService.class).getRoomSession().getRoomEnterInfo().getErrorMessage())) {
                onJoinRoomFailed(SC.get(IRoomService.class).getRoomSession().getRoomEnterInfo().getErrorCode(),
                    SC.get(IRoomService.class).getRoomSession().getRoomEnterInfo().getErrorMessage());
            } else if (SC.get(IRoomService.class).getRoomSession().getRoomEnterInfo().isNeedPwd()) {
                showPwdDialogIfNeeded();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomLeave(RoomEvent.OnRoomLeave onRoomLeave) {
        // Stops the daemon service on every room-leave event.
        DaemonService.stop(BaseApp.gContext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowBossInvite(RoomEvent.OnShowBossInvite onShowBossInvite) {
        // Ignored unless the user is in a room.
        if (SC.get(IRoomService.class).getRoomSession().getRoomEnterInfo().isEnterRoom()) {
            showInviteView(onShowBossInvite.getUserId(), onShowBossInvite.getInviteMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPwdDialog(RoomEvent.OnShowPwdDialog onShowPwdDialog) {
        // The video check reads the session ticket rather than the room info, so it works before
        // the room info arrives.
        if (SC.get(IRoomService.class).getRoomSession().getRoomTicket().isVideoRoom()) {
            showPwdDialogIfNeeded();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPwdTicketDialog(RoomEvent.OnShowPwdTicketDialog onShowPwdTicketDialog) {
        // Shows, or re-shows, the cached password dialog.
        showPwdDialog(onShowPwdTicketDialog.getPassword());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowRankings(HomeEvent.OnShowRankings onShowRankings) {
        // The arguments are built first, but the dialog is shown only when the top activity can
        // host fragments.
        RoomRankingDialogFragment roomRankingDialogFragment = new RoomRankingDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", onShowRankings.getRank());
        bundle.putString("area", onShowRankings.getRankingType());
        bundle.putLong("roomId", onShowRankings.getRoomId());
        roomRankingDialogFragment.setArguments(bundle);
        if (BaseApp.gStack.getTopActivity() instanceof FragmentActivity) {
            roomRankingDialogFragment.show(
                ((FragmentActivity)BaseApp.gStack.getTopActivity()).getSupportFragmentManager(),
                "RoomRankingDialogFragment");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowWebView(CommonAction.OnShowWebView onShowWebView) {
        // Marks a web view as open so that fruit-machine routes wait for onCloseWebView.
        mIsShowWeb = true;
    }

    @Override
    public void onStart(IXService... iXServiceArr) {
        // Registration with the event bus is what enables every @Subscribe method here, and the
        // talk item factories are registered once the service starts.
        super.onStart(iXServiceArr);
        CoreUtils.register(this);
        TalkFactoryManager.registerFactories();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateRoomInfoFailed(RoomEvent.OnUpdateRoomInfoFailed onUpdateRoomInfoFailed) {
        // Shows the failure reason from the event as a toast.
        BellToast.showToast(onUpdateRoomInfoFailed.getReason());
    }
}
