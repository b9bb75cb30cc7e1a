/*
 * Drives the bottom toolbar of an audio room: it shows message, mic, face, audio-function, more,
 * gift and seat buttons and turns taps into presenter calls or events posted through
 * CoreUtils.send. It follows an MVP split where RoomBottomPresenter holds room and seat data and
 * calls back into the IRoomBottomView methods here to redraw icons, badges and the message hint.
 * Every listener routes through onClick, which dispatches on view id to one handler per button,
 * and most handlers return early when a per-key click limiter fires. Sitting down and toggling the
 * mic first pass through an audio-recording permission request, and a progress dialog shown for
 * level-up tips is closed by a delayed runnable or by hideLoading.
 */
package com.jaldavia.room.audio.bottom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.core.BaseAction;
import com.base.core.BaseApp;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.common.dialog.BaseDialog;
import com.jaldavia.mobile.common.dialog.BaseProgressDialog;
import com.jaldavia.mobile.room.face.DynamicFaceDialog;
import com.jaldavia.room.DaemonService;
import com.jaldavia.room.R;
import com.jaldavia.room.RoomAction;
import com.jaldavia.room.audio.function.RoomAudioFuncDialog;
import com.jaldavia.room.boss.RoomBossTipDialog;
import com.jaldavia.room.databinding.RoomViewBottomBinding;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.BaseLogAction;
import com.jaldavia.service.api.app.metrics.EventHelper;
import com.jaldavia.service.api.live.LiveEvent;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.bean.RoomFirstOnSeatAwardInfo;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.BaseToast;
import com.jaldavia.ui.baseview.BaseFrameLayout;
import com.jaldavia.ui.mvp.MVPBaseFrameLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.JsonParserUtil;
import com.dalvenix.core.util.LimitClickUtils;

import java.util.List;

import kotlin.Unit;

public class RoomBottomView extends MVPBaseFrameLayout<IRoomBottomView, RoomBottomPresenter> implements IRoomBottomView, View.OnClickListener {
    /**
     * Set only through setGuideType and read only in setSeatedState, where the values 0 and 1
     * cause an OnGuideChairChange event to be sent.
     */
    private int guideType;
    /**
     * Holds the last count passed to setUnreadCount, which also decides the badge text.
     */
    private int unreadCount = 0;

    private RoomViewBottomBinding binding;
    /**
     * Built on the first showProgressDialog call and reused after that, so it stays null until
     * then and hideLoading has to check for null.
     */
    private BaseProgressDialog progressDialog;
    /**
     * One limiter shared by all click handlers, each passing its own string key and interval to
     * isFastClick.
     */
    private LimitClickUtils limitClickUtils = new LimitClickUtils();


    /**
     * Only asks the presenter; the count comes back through updateUnreadCount.
     */
    private void queryUnread() {
        presenter.queryUnreadMsg();
    }

    public RoomBottomView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RoomBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RoomBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this, so binding is set by the time the constructor returns; the
     * inflated layout is attached to this view.
     */
    private void initView(Context context) {
        binding = RoomViewBottomBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    protected void onBeforeInit() {

    }

    /**
     * All ten views share this class as listener, so the tap behaviour for each one lives in
     * onClick and its per-id branches.
     */
    @Override
    protected void initListeners() {
        binding.imageFourth.setOnClickListener(this);
        binding.imageFirst.setOnClickListener(this);
        binding.imageThird.setOnClickListener(this);
        binding.imageSecond.setOnClickListener(this);
        binding.svgaImage.setOnClickListener(this);
        binding.imageSixth.setOnClickListener(this);
        binding.linearContent.setOnClickListener(this);
        binding.imageFifth.setOnClickListener(this);
        binding.textSecond.setOnClickListener(this);
        binding.viewFirst.setOnClickListener(this);

        //礼物入口svga动画
        SVGAParser parser = new SVGAParser(binding.svgaImage.getContext());
        // The gift entry animation is decoded asynchronously; on success it is bound and started,
        // and on error the view is left without an animation.
        parser.decodeFromAssets("room_gift_page.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                binding.svgaImage.setVideoItem(videoItem);
                binding.svgaImage.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Treats a null, finishing or destroyed activity as unusable, so callers skip showing dialogs
     * or fragments on it.
     */
    private boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    @Override
    @NonNull
    protected RoomBottomPresenter createPresenter() {
        return new RoomBottomPresenter();
    }

    @Override
    protected void onAfterInit() {

    }

    private void updateSudGameIcon(boolean show) {
    }

    @Override
    public void showSudGameIcon() {
        updateSudGameIcon(true);
    }

    @Override
    public void hideSudGameIcon() {
        updateSudGameIcon(false);
    }

    @Override
    public void showGameOpenIcon() {
        updateSudGameIcon(true);
    }

    @Override
    public void hideGameEntry() {
        updateSudGameIcon(false);
    }

    @Override
    public void refreshCaptainState() {
        updateSudGameIcon(presenter.shouldShowCloseSudGameIcon());
    }

    /**
     * Switches between two layouts: visible means imageFirst and linearContent shown with
     * background b0 and viewFirst gone; hidden means imageFirst INVISIBLE (keeping its space),
     * linearContent GONE with no background, and viewFirst shown.
     */
    @Override
    public void setFaceViewVisible(boolean isVisible) {
        L.debug(BaseFrameLayout.TAG, "setFaceViewVisible:" + isVisible);
        if (isVisible) {
            binding.imageFirst.setVisibility(VISIBLE);
            binding.linearContent.setVisibility(VISIBLE);
            binding.viewFirst.setVisibility(GONE);
            binding.linearContent.setBackgroundResource(R.drawable.b0);
        } else {
            binding.imageFirst.setVisibility(INVISIBLE);
            binding.linearContent.setVisibility(GONE);
            binding.viewFirst.setVisibility(VISIBLE);
            binding.linearContent.setBackground(null);
        }
    }

    @Override
    public void setMicVisible(boolean isVisible) {
        if (isVisible) {
            binding.imageFourth.setVisibility(VISIBLE);
        } else {
            binding.imageFourth.setVisibility(GONE);
        }
    }

    /**
     * When isEnable is true the button gets g1 and is disabled whatever isOpen says; otherwise it
     * is enabled and shows j1 for open, g1 for closed. refreshSeatView passes isBanSpeak as
     * isEnable.
     */
    @Override
    public void updateMicState(boolean isOpen, boolean isEnable) {
        L.infoFormat(BaseFrameLayout.TAG, "setMicBtnOpen isOpen: %b,  isEnable: %b", isOpen, isEnable);
        if (isEnable) {
            binding.imageFourth.setImageResource(R.drawable.g1);
            binding.imageFourth.setEnabled(false);
        } else {
            binding.imageFourth.setEnabled(true);
            if (isOpen) {
                binding.imageFourth.setImageResource(R.drawable.j1);
            } else {
                binding.imageFourth.setImageResource(R.drawable.g1);
            }
        }
    }

    /**
     * Only logs the flag; nothing in the view changes.
     */
    public void setRemoteMuteOpen(boolean isMute) {
        L.info(BaseFrameLayout.TAG, "setRemoteMuteOpen isMute = " + isMute);
    }

    /**
     * The seat button is hidden in the CN area or while on the boss mic. Otherwise it shows U when
     * seated and V when not, and for guideType 0 or 1 the guide event is sent before the image is
     * set.
     */
    @Override
    public void setSeatedState(boolean isSeated) {
        if (presenter.isBelongCNArea() || presenter.isSelfOnBossMic()) {
            binding.imageFifth.setVisibility(GONE);
        } else {
            binding.imageFifth.setVisibility(VISIBLE);
            int resId = R.drawable.V;//去坐下
            if (isSeated) {
                resId = R.drawable.U;//离座
            }
            if (guideType == 0 || guideType == 1) {
                CoreUtils.send(new RoomEvent.OnGuideChairChange(isSeated));
            }
            binding.imageFifth.setImageResource(resId);
        }
    }

    @Override
    public void showFirstOnSeatAward(final RoomFirstOnSeatAwardInfo event) {
        // Posting to imageFifth delays the tip until the queued layout work has run, so its
        // location and measured width are readable there.
        binding.imageFifth.post(() -> {
            showFirstOnSeatAwardTips(event);
        });
    }

    /**
     * Shows the progress dialog, which showProgressDialog closes on its own after 2000 ms, then
     * opens DynamicFaceDialog with empty arguments.
     */
    @Override
    public void showLevelUpTip() {
        if (isActivityInvalid(getActivity())) return;
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            showProgressDialog();

            DynamicFaceDialog mDynamicFaceDialog = new DynamicFaceDialog();
            Bundle args = new Bundle();
            mDynamicFaceDialog.setArguments(args);
            mDynamicFaceDialog.show(getActivity().getSupportFragmentManager(), "DynamicFaceDialog");

        }
    }

    @Override
    public void updateUnreadCount(int count) {
        // The badge is updated from a runnable on handler rather than directly in the caller.
        handler.post(() -> {
            setUnreadCount(count);
        });
    }

    /**
     * Returns 1 only when the room is not muted and getPublicChatSwitch() is 0; for example muted
     * false with switch 0 gives 1, and switch 2 gives 0.
     */
    private int isEnableSend() {
        return !(presenter.getRoomInfo().isMute() || presenter.getRoomInfo().getPublicChatSwitch() != 0) ? 1 : 0;
    }

    /**
     * With sending allowed it shows the "Hi..." hint in colour H over background c1; otherwise it
     * hides the hint, shows viewSecond and uses colour o with background d1.
     */
    @Override
    public void refreshMessageView() {
        int status = isEnableSend();
        if (status == 1) {
            binding.textSecond.setText("Hi...");
            binding.textSecond.setVisibility(VISIBLE);
            binding.viewSecond.setVisibility(GONE);
            binding.textSecond.setTextColor(BaseApp.getContext().getResources().getColor(R.color.H));
            binding.viewFirst.setBackgroundResource(R.drawable.c1);
        } else {
            binding.textSecond.setVisibility(GONE);
            binding.viewSecond.setVisibility(VISIBLE);
            binding.textSecond.setTextColor(BaseApp.getContext().getResources().getColor(R.color.o));
            binding.viewFirst.setBackgroundResource(R.drawable.d1);
        }
    }

    /**
     * Rebuilds every seat-related part from presenter state. The message hint is refreshed 200 ms
     * later through handler, while the unread query and seat icon run right away.
     */
    @Override
    public void refreshSeatView() {
        setMicVisible(presenter.isSelfOnMic());
        setFaceViewVisible(presenter.isSelfOnMic());
        updateMicState(presenter.getMasterInfo().isSpeakOnOff(), presenter.getMasterInfo().isBanSpeak());
        setRemoteMuteOpen(presenter.getMasterInfo().isMuteVoice());
        handler.postDelayed(() -> {
            refreshMessageView();
        }, 200);
        queryUnread();
        setSeatedState(presenter.isSelfOnMic());
        updateSudGameIcon(presenter.shouldShowCloseSudGameIcon());
    }

    /**
     * The action runs only if every requested permission is granted, after which DaemonService is
     * started. If the activity is null or finishing nothing happens and the action never runs;
     * exceptions are printed and swallowed.
     */
    public void requestRecordPermission(final BaseAction action) {
        try {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                XXPermissions.with(activity).permission("android.permission.RECORD_AUDIO")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (all) {
                            action.call();
                            DaemonService.start(BaseApp.gContext);
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        // Only a permanent denial opens the dialog, whose OK button leads to the
                        // permission settings screen; a plain denial does nothing.
                        if (never) {
                            BaseDialog mBaseDialog = new BaseDialog(getActivity(), BaseApp.getContext().getResources().getString(R.string.G2),
                                new BaseDialog.OnDialogClickListener() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onOk() {
                                        XXPermissions.startPermissionActivity(getActivity(), permissions);
                                    }
                                });
                            mBaseDialog.setOkText(BaseApp.getContext().getResources().getString(R.string.E0));
                            mBaseDialog.setCancelText(BaseApp.getContext().getResources().getString(R.string.w0));
                            mBaseDialog.show();
                        }
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Passed to requestRecordPermission from onClick, so the sit request and its "47" log only
     * happen after the recording permission is granted.
     */
    private void applyToSitChairWithLog() {
        //去坐下
        presenter.applyToSitChair();
        SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(new BaseLogAction("47")));
    }

    /**
     * Returns Unit so it fits as the Kotlin function reference given to
     * RoomBossTipDialog.setConfirmCallback in onClick.
     */
    private Unit leaveBossSeat() {
        presenter.leaveBossSeat();
        return null;
    }

    /**
     * Computes the horizontal centre and top of the seat button in window coordinates; for example
     * a left edge of 300 and width 80 give x = 300 + 40 = 340, and y is the top edge.
     */
    private void showFirstOnSeatAwardTips(RoomFirstOnSeatAwardInfo event) {
        int[] locat = new int[2];
        binding.imageFifth.getLocationInWindow(locat);
        int centerOffset = binding.imageFifth.getMeasuredWidth() / 2;
        int x = locat[0] + centerOffset;
        int y = locat[1];
        CoreUtils.send(new RoomEvent.OnShowFirstOnSeatAwardTipsEvent(x, y, event));
    }

    /**
     * Values above 99 show "99+", 1 to 99 show the number, and zero or negative hide the badge;
     * for example 150 gives "99+" and 5 gives "5".
     */
    private void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
        if (unreadCount > 0) {
            if (unreadCount > 99) {
                binding.textFirst.setText("99+");
            } else {
                binding.textFirst.setText(unreadCount + "");
            }
            binding.textFirst.setVisibility(VISIBLE);
        } else {
            binding.textFirst.setVisibility(GONE);
        }
    }

    /**
     * Each call posts another dismiss 2000 ms later even when the dialog is already showing.
     * Failures such as a null activity are logged and ignored.
     */
    public void showProgressDialog() {
        try {
            if (progressDialog == null) {
                progressDialog = new BaseProgressDialog(getActivity());
            }
            if (!progressDialog.isShowing()) {
                progressDialog.showWithMessage(getResources().getString(R.string.S2));
            }
            handler.postDelayed(dismissProgressRunnable, 2000);
        } catch (Exception e) {
            L.error("error:"+e);
        }
    }

    /**
     * Removing the pending dismiss first keeps a stale runnable from closing a dialog shown later;
     * the dismiss itself only runs when the dialog exists and is showing.
     */
    @Override
    public void hideLoading() {
        handler.removeCallbacks(dismissProgressRunnable);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void setGuideType(int guideType) {
        this.guideType = guideType;
    }

    @Override
    public void onClick(View view) {
        // Three different ids all open the message input through the same handler.
        if (view.getId() == R.id.Ik || view.getId() == R.id.om || view.getId() == R.id.Nm) {
            onSendMsgClick();
        } else if (view.getId() == R.id.d0) {
            onMicClick();
        } else if (view.getId() == R.id.a0) {
            onFaceClick();
        } else if (view.getId() == R.id.c0) {
            onAudioFuncClick();
        } else if (view.getId() == R.id.b0) {
            onMoreClick();
        } else if (view.getId() == R.id.ai) {
           onGiftClick();
        } else if (view.getId() == R.id.e5) {
        } else if (view.getId() == R.id.i0) {
            // Leaving from the boss mic needs confirmation in RoomBossTipDialog, while any other
            // seat is left straight away; the "48" event is logged in both cases.
            if (presenter.isSelfOnMic()) {
               if(presenter.isSelfOnBossMic()) {
                    RoomBossTipDialog mBossTipDialog = new RoomBossTipDialog();
                    Bundle args = new Bundle();
                    args.putString("content", ResUtils.getString(R.string.b0));
                    mBossTipDialog.setArguments(args);
                    mBossTipDialog.setConfirmCallback(this::leaveBossSeat);
                    mBossTipDialog.show(getActivity().getSupportFragmentManager(), "RoomBossTipDialog");
                } else {
                    presenter.applyToLeaveChair();
                }
                SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(new BaseLogAction("48")));
            } else {
               // A result of -2 from findEmptyChairPos ends the tap with a toast before any
               // permission request is made.
               if(presenter.findEmptyChairPos() == -2) {
                    BaseToast.show(ResUtils.getText(R.string.r2));
                   return;
               }

               //去坐下
                requestRecordPermission(this::applyToSitChairWithLog);
            }
        }
    }

    /**
     * Everything is gated on CommonConstant.isEnabled(). The "30" log and metric fire before the
     * mute check, so they are recorded even when a muted room shows nothing. An unmuted room with
     * a non-zero chat switch gets a toast instead of the input view.
     */
    public void onSendMsgClick() {
        if (limitClickUtils.isFastClick("onSendMsgClicked", 500)) return;
        if (CommonConstant.isEnabled()) {
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(new BaseLogAction("30")));
            EventHelper.INSTANCE.logRoomMsgClick();
            if (!presenter.getRoomInfo().isMute()) {
                if (presenter.getRoomInfo().getPublicChatSwitch() == 0) {
                    CoreUtils.send(new RoomAction.OnShowInputView());
                } else {
                    BellToast.showToast(ResUtils.getText(R.string.w6));
                }
            }
        }
    }

    /**
     * Toggles the user's own mic after the recording permission is granted; users off the mic only
     * get a toast.
     */
    public void onMicClick() {
        if (limitClickUtils.isFastClick("onMicClicked", 500)) return;
        XXPermissions.with(getActivity()).permission("android.permission.RECORD_AUDIO")
        .request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    if (presenter.isSelfOnMic()) {
                        // The mic state is read before setMicState toggles it, so turning the mic
                        // off schedules sendVolume 300 ms later to report volume 0.
                        if (presenter.getMasterInfo().isMicOnOff()) {//开启音量回显
                            handler.postDelayed(RoomBottomView.this::sendVolume, 300);
                        }
                        presenter.setMicState();
                        DaemonService.start(BaseApp.gContext);
                    } else {
                        BellToast.showToast(ResUtils.getText(R.string.r6));
                    }
                }
            }

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean never) {
                if (never) {
                    BaseDialog builder = new BaseDialog(getActivity(),
                        BaseApp.getContext().getResources().getString(com.jaldavia.app.R.string.y1),
                        new BaseDialog.OnDialogClickListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onOk() {
                                // The activity can be gone by the time the dialog's OK is tapped,
                                // so the settings screen is only opened if one is still attached.
                                if (getActivity() != null) {
                                    XXPermissions.startPermissionActivity(getActivity(), permissions);
                                }
                            }
                        });
                    builder.setOkText(BaseApp.getContext().getResources().getString(com.jaldavia.app.R.string.D));
                    builder.setCancelText(BaseApp.getContext().getResources().getString(com.jaldavia.app.R.string.x));
                    builder.show();
                }
            }
        });
    }

    /**
     * Posts a speaker-volume event of 0 for the current user's uid.
     */
    private void sendVolume() {
        CoreUtils.send(new LiveEvent.OnSpeakerVolume(presenter.getUid(), 0));
    }

    /**
     * Allowed for users on the mic or the room owner. The tap only starts queryUserLevel(true); no
     * dialog is opened here.
     */
    public void onFaceClick() {
        if (limitClickUtils.isFastClick("onFaceClicked", 500)) return;
        if (isActivityInvalid(getActivity())) return;
        if (CommonConstant.isEnabled()) {
            if (presenter.isSelfOnMic() || presenter.isRoomOwner()) {
                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    SC.get(IUserService.class).getMgr().queryUserLevel(true);
                }
            } else {
                BellToast.showToast(ResUtils.getText(R.string.t6));
            }
        }
    }

    public void onAudioFuncClick() {
        // Uses the key "onMoreClicked", the same key onMoreClick uses, so the two buttons share
        // one limiter entry.
        if (limitClickUtils.isFastClick("onMoreClicked", 500)) return;
        if (isActivityInvalid(getActivity())) return;
        SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(new BaseLogAction("92")));

        RoomAudioFuncDialog mRoomBaseDialog = new RoomAudioFuncDialog();
        Bundle args = new Bundle();
        mRoomBaseDialog.setArguments(args);
        mRoomBaseDialog.show(getActivity().getSupportFragmentManager(), "RoomAudioFuncDialog");
    }
    /**
     * Has a 1000 ms limit, twice that of the other buttons, and only sends the show-gift action
     * when CommonConstant.isEnabled().
     */
    public void onGiftClick(){
        if (limitClickUtils.isFastClick("onGiftClicked", 1000)) return;
        if (CommonConstant.isEnabled()) {
            CoreUtils.send(new RoomAction.OnShowGiftView(0));
        }
    }
    /**
     * Opens the message view by event rather than a dialog, after the same activity and isEnabled
     * checks as the other handlers.
     */
    public void onMoreClick(){
        if (limitClickUtils.isFastClick("onMoreClicked", 500)) return;
        if (isActivityInvalid(getActivity())) return;
        if (CommonConstant.isEnabled()) {
            CoreUtils.send(new RoomAction.OnShowMsgView());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the pending dismiss and closing the dialog here keeps neither outliving the
        // view.
        hideLoading();
    }

    /**
     * A single shared instance, so handler.removeCallbacks in hideLoading can remove every copy
     * posted by showProgressDialog.
     */
    private final Runnable dismissProgressRunnable = this::hideLoading;
}
