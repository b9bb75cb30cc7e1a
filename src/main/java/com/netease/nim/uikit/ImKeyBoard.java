/*
 * Implements a chat input bar as an auto-height layout. It holds a text box with a send button, a
 * function area (lyKvml) that swaps between voice, emoticon and album panels, and tabs that start
 * camera, gift and CP actions from the actions list. Text passes through messageEditTextWatcher
 * and is sent through core or chat services, whose callbacks build the IM message. Voice has two
 * separate flows: hold-to-record with one recorder, and a tap-driven state machine (normal,
 * recording, success, testing) with a chronometer and an SVGA animation. initLayout reads the
 * session type and page type, so their setters must run before it; the recording, sending and
 * camera paths dereference container. In half-screen pages, keyboard and panel changes are posted
 * as IMInputLayoutPopEvent, and onDestroy tears down recorders, players and timers.
 */
package com.netease.nim.uikit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.model.BGAPhotoFolderModel;
import cn.bingoogolapple.photopicker.util.BGAAsyncTask;
import cn.bingoogolapple.photopicker.util.BGALoadPhotoTask;

import com.alibaba.fastjson.JSONObject;
import com.base.core.BaseApp;
import com.base.core.Constants;
import com.base.core.audio.AudioPlayAndRecordManager;
import com.base.core.file.IFileCore;
import com.base.core.gift.ChatGiftReceiverInfo;
import com.base.core.im.custom.bean.InviteToEnterRoomAttachment;
import com.base.core.im.message.IIMMessageCore;
import com.base.core.listener.OnSingleClickListener;
import com.base.core.user.bean.UserInfo;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.base.core.utils.StrUtils;
import com.base.core.utils.ViewExtKt;
import com.base.core.utils.keyboard.SoftKeyboardStateHelper;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.family.api.IFamilyModuleSvr;
import com.jaldavia.mobile.utils.album.PhotoPicker;
import com.jaldavia.service.api.chat.IChatSvr;
import com.jaldavia.service.api.family.IFamilyService;
import com.jaldavia.service.api.family.bean.FamilyConfigInfo;
import com.jaldavia.service.api.gift.IGiftService;
import com.jaldavia.service.api.gift.IGiftSession;
import com.jaldavia.service.api.im.IMInputLayoutPopEvent;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.jaldavia.service.api.user.IUserService;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.netease.nim.uikit.ait.AitTextChangeListener;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.actions.ImageAction;
import com.netease.nim.uikit.session.emoji.EmoticonPickerView;
import com.netease.nim.uikit.session.emoji.IEmoticonSelectedListener;
import com.netease.nim.uikit.session.emoji.MoonUtil;
import com.netease.nim.uikit.session.module.list.AlbumAdapter;
import com.netease.nim.uikit.utils.CircleProgressBar;
import com.netease.nim.uikit.utils.MGIMMsgUtils;
import com.netease.nim.uikit.utils.TempAudioPlayAndRecordManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.LimitClickUtils;
import com.pelridor.xchat_framework.common.BaseAction;
import com.pelridor.xchat_framework.common.Container;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.ListUtils;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.ImeUtil;
import com.pelridor.xchat_framework.util.util.TempCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.AutoHeightLayout;
import sj.keyboard.widget.FuncLayout;

/**
 * The class implements many listener interfaces so one instance can be handed to the function
 * layout, emoticon picker, album adapter, photo loader task, recorder and player, and record
 * chronometer. The IAudioRecordCallback methods serve the hold-to-record recorder created in
 * initAudioRecord. The OnPlayListener methods serve mAudioPlayer from the tap flow. The hold
 * flow's player reports to the separate onPlayListener field, and the tap flow's recorder reports
 * to onRecordCallback.
 */
public class ImKeyBoard extends AutoHeightLayout implements
        FuncLayout.OnFuncChangeListener, IEmoticonSelectedListener, AitTextChangeListener, View.OnClickListener,
        AlbumAdapter.CallbackListener, BGAAsyncTask.Callback<ArrayList<BGAPhotoFolderModel>>,
        IAudioRecordCallback, OnPlayListener, Chronometer.OnChronometerTickListener {

    // 功能区类别
    public static final int FUNC_TYPE_VOICE = 1;
    /**
     * Keys under which initFuncView registers panels in lyKvml; toggleFuncView passes the same key
     * back to switch panels.
     */
    public static final int FUNC_TYPE_EMOTICON = 2;
    public static final int FUNC_TYPE_ALBUM = 3;
    /**
     * 功能区默认高度, 单位px
     */
    public static int APPS_HEIGHT = ResUtils.getDimen(R.dimen.qb_px_253);
    /**
     * 显示布局延时
     */
    private static final int SHOW_LAYOUT_DELAY = 200;
    private static final String TAG = "ImKeyBoard";
    // State
    protected boolean mDispatchKeyEventPreImeLock = false;
    // other
    private View mInputContainer;
    protected EmoticonPickerView emoticonPickerView;
    /**
     * The function area hosting the voice, emoticon and album panels. The constructor assigns it
     * and initView assigns it again from the same inflated view; most panel show, hide and height
     * changes go through it.
     */
    private FuncLayout lyKvml;
    private TextView buttonSendMessage;
    /**
     * Supplies the activity, account, session type and message proxy. Recording, sending, camera
     * and keyboard code dereference it, so it must be set before those run; onDetachedFromWindow
     * releases it and sets it to null.
     */
    private Container container;
    /**
     * The only secondary watcher; messageEditTextWatcher forwards each callback to it, and a later
     * addAitTextWatcher call replaces it.
     */
    private TextWatcher aitTextWatcher;
    private SessionCustomization customization;
    private List<BaseAction> actions;
    private EditText messageEditText;
    private TextView tvHint;
    private ImageView ivPlay;
    private ImageView ivDelete;
    private ImageView ivRecord;
    private TextView tvSendVoice;
    private TextView tvCancelVoice;
    private ImageView ivPlayState;
    private CircleProgressBar circleProgressBar;
    /**
     * Recorder for the hold-to-record flow. initAudioRecord creates it lazily on the first press
     * with this view as callback, and onDestroy destroys it and sets it to null.
     */
    private AudioRecorder audioMessageHelper;
    /**
     * Player manager for previewing a hold-to-record clip, obtained in initAudioPlayer and stopped
     * and released in onDestroy.
     */
    private TempAudioPlayAndRecordManager audioManager;
    private AudioPlayer audioPlayer;
    /**
     * The last recorded clip. The hold-flow onRecordSuccess and the tap-flow onRecordCallback both
     * write it, so whichever flow finished last decides what is previewed or sent.
     */
    private File audioFile;
    /**
     * Clip duration in milliseconds, as reported by the hold-flow recorder. It is the countdown
     * length for preview, and sendVoiceMessagenNew overwrites it with the MediaPlayer duration.
     */
    private long audioLength;
    /**
     * Current state of the tap-to-record flow, one of the STATE_RECORD_ constants. record() and
     * the recorder and player callbacks change it, and showByState draws it.
     */
    private int audioState = STATE_RECORD_NORMAL;

    private BGALoadPhotoTask mLoadPhotoTask;

    private Chronometer playVoiceTime;

    // state
    private static final int STATE_RECORD_NORMAL = 0;
    /**
     * Tap flow transitions: NORMAL to RECORDING on the first tap, RECORDING to SUCCESS when
     * stopped with mTime at least 5, SUCCESS and TESTING toggling preview, and any state back to
     * NORMAL through recordRestart or a recorder failure or cancel.
     */
    private static final int STATE_RECORD_RECORDING = 1;
    private static final int STATE_RECORD_SUCCESS = 2;
    private static final int STATE_RECORD_TESTING = 3;

    /**
     * The show methods toggle these constraint groups together: restart and submit appear in the
     * success state, and the total-time group appears while testing.
     */
    private Group mGpRecordRestart;
    private Group mGpRecordSubmit;
    private Group mGpRecordTimeTotal;

    private TextView tvSendPicture;
    private TextView tvSelectedPicture;
    private AlbumAdapter albumAdapter;
    private List<String> selectedPictureList;

    private TextView mTvRecordHint;
    private Chronometer mTvRecordTimeCurrent;
    private TextView mTvRecordTimeTotal;
    private SVGAImageView mSvgaRecord;

    /**
     * Tick counter for the tap flow, in seconds. startChronometer sets it to -2 so that the next
     * tick seeds it from the chronometer base, and showNormal resets it to 0.
     */
    private long mValue = -1L;
    /**
     * Recorded length in seconds, captured by showSuccess on the first success after showNormal.
     * -1 means not yet captured, and showNormal restores -1.
     */
    private long mOriginValue = -1L;
    ImageView mIvRecordRestart;
    ImageView mIvRecordSubmit;

    /**
     * Tick count copied by syncTime while not testing; record() refuses to stop a recording while
     * it is below 5.
     */
    private long mTime;
    /**
     * Record and play manager for the tap flow, separate from audioManager. Its player,
     * mAudioPlayer, reports to this view's OnPlayListener methods.
     */
    private AudioPlayAndRecordManager mAudioManager;
    /**
     * Guard that stops playSVGA from starting a second decode; stopSVGA or a decode error clears
     * it.
     */
    private boolean mIsPlaySvga;
    private View view;
    /**
     * Recorder handed out by mAudioManager in startVoice; recordRestart destroys it and sets it to
     * null.
     */
    private AudioRecorder mRecorder;
    protected LayoutInflater mInflater;
    /**
     * Whether this view opened a panel. A tab handler skips toggling when its tab is already
     * selected and this is true, and reset clears it.
     */
    private boolean mIsShow = false;

    /**
     * Peer or group id passed to the send, upload and gift calls; it stays empty until setUserId.
     */
    private String mSessionId = "";

    private ProgressBar loadingProgressBar;
    private RecyclerView recyclerViewAlbum;
    private FrameLayout flAlbumBottom;
    /**
     * Throttles the send button: a click within 2000 ms of the previous accepted one is dropped.
     */
    private LimitClickUtils mLimitClickUtils = new LimitClickUtils();

    // 聊天页面类型  0 ：全屏  1 ： 半身
    private int mPagerType = 0;
    // 聊天页面类型
    private SessionTypeEnum mSessionType = SessionTypeEnum.P2P;
    /**
     * Drives preview progress in the hold flow. Each preview start replaces it, and stopping
     * preview or onDestroy cancels it.
     */
    private CountDownTimerImpl countDownTimer;

    private View rbAlbum;
    private View rbVoice;
    private View rbCamera;
    private View rbEmoji;
    private RadioGroup radioGroup;
    private View rbCp;
    private View rbGift;
    private AudioPlayer mAudioPlayer;
    private RelativeLayout rlRecordLayout;
    private RelativeLayout rlTryListenerLayout;

    private Chronometer time;
    private TextView tvPicCount;

    /**
     * Set by initViewStatus when the group config mutes the user; while it is true the watcher
     * keeps the send button hidden even with text.
     */
    private boolean mIsSelfBanned = false;
    /**
     * Last soft keyboard state reported by the half-screen helper. It goes into func-area events
     * and decides whether setFuncViewHeight flags a configuration change.
     */
    private boolean mIsSoftKBOpened = false;

    /**
     * Main watcher on the input. It converts emoticon codes in the changed span, caps the text
     * length, forwards to aitTextWatcher, triggers a typing notice, and shows the send button for
     * non-empty text when not muted.
     */
    private final TextWatcher messageEditTextWatcher = new TextWatcher() {
        // Range of the latest change, saved in onTextChanged because afterTextChanged receives no
        // range and needs it to replace emoticons only in the inserted span.
        private int start;
        private int count;

        @Override
        public void afterTextChanged(Editable editable) {
            MoonUtil.replaceEmoticons(BaseApp.gContext, editable, start, count);

            int editEnd = messageEditText.getSelectionEnd();
            // The watcher detaches itself before trimming so the deletes below do not re-enter
            // afterTextChanged recursively; it is re-added after the cursor is restored.
            messageEditText.removeTextChangedListener(this);
            // Deletes the character just before the cursor, one at a time, until
            // StringUtil.counterChars reports at most 5000 or the cursor reaches 0. For example, a
            // paste that brings the count to 5003 removes three characters ahead of the cursor
            // when each one lowers the count by one.
            while (StringUtil.counterChars(editable.toString()) > 5000 && editEnd > 0) {
                editable.delete(editEnd - 1, editEnd);
                editEnd--;
            }
            messageEditText.setSelection(editEnd);
            messageEditText.addTextChangedListener(this);

            if (aitTextWatcher != null) {
                aitTextWatcher.afterTextChanged(editable);
            }

            // Runs on every edit; sendTypingCommand limits how often a notice actually goes out.
            sendTypingCommand();
            // The visibility checks before each call avoid redundant updates. Non-empty text shows
            // the button only when not muted, and empty text always hides it.
            if (editable.length() > 0) {
                if (mIsSelfBanned) {
                    if(buttonSendMessage.getVisibility() != GONE){
                        ViewExtKt.vg(buttonSendMessage, false);
                    }
                } else {
                    if(buttonSendMessage.getVisibility() != VISIBLE){
                        ViewExtKt.vg(buttonSendMessage, true);
                    }
                }
            } else {
                if(buttonSendMessage.getVisibility() != GONE){
                    ViewExtKt.vg(buttonSendMessage, false);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (aitTextWatcher != null) {
                aitTextWatcher.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Stored for afterTextChanged, which needs the inserted span for emoticon replacement.
            this.start = start;
            this.count = count;

            if (aitTextWatcher != null) {
                aitTextWatcher.onTextChanged(s, start, before, count);
            }
        }
    };
    /**
     * Wall-clock time in ms of the last typing notice; a new one goes out only after more than
     * 5000 ms have passed.
     */
    private long typingTime = 0;
    /**
     * 语音播放回调
     */
    OnPlayListener onPlayListener = new OnPlayListener() {

        // Keeps the hold-flow preview icon in step with the player: the pause icon while prepared,
        // playing or interrupted, and the play icon on completion or error.
        @Override
        public void onPrepared() {
            ivPlayState.setImageResource(R.drawable.ic_try_listener_voice_pause);
        }

        @Override
        public void onCompletion() {
            ivPlayState.setImageResource(R.drawable.ic_try_listener_voice_play);
        }

        @Override
        public void onInterrupt() {
            ivPlayState.setImageResource(R.drawable.ic_try_listener_voice_pause);
        }

        @Override
        public void onError(String error) {
            ivPlayState.setImageResource(R.drawable.ic_try_listener_voice_play);
        }

        @Override
        public void onPlaying(long curPosition) {
            ivPlayState.setImageResource(R.drawable.ic_try_listener_voice_pause);
        }
    };
    /**
     * Set when a touch moves or lifts over ivPlay, and cleared at the start of every touch event.
     * onRecordSuccess reads it to choose between preview and immediate sending.
     */
    private boolean isTryListenerFlag = false;

    /**
     * Inflates the bar into this view and finds lyKvml; panels, views and listeners are wired
     * later by initLayout.
     */
    public ImKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mInflater.inflate(R.layout.nim_message_activity_text_layout_new, this);
        lyKvml = view.findViewById(R.id.ly_kvml);
    }

    private SoftKeyboardStateHelper mSoftKeyboardStateHelper;

    /**
     * If only the keyboard was showing, and this is not a half-screen page without a panel opened
     * here, the whole bar resets. Otherwise the current panel key is passed to onFuncChange, which
     * does nothing in this class. For example, a full-screen page with just the keyboard up
     * resets.
     */
    @Override
    public void OnSoftClose() {
        super.OnSoftClose();
        // 软键盘被手动关闭
        boolean isShowing = isPartScreenPageType() && !mIsShow;

        if (lyKvml.isOnlyShowSoftKeyboard() && !isShowing) {
            reset();
        } else {
            onFuncChange(lyKvml.getCurrentFuncKey());
        }
    }


    /**
     * Full-screen pages react to a keyboard pop by making the func layout visible and calling
     * onFuncChange with Integer.MIN_VALUE. Half-screen pages get keyboard state from the helper
     * set up in setListener instead. Both hide the group more panel.
     */
    @Override
    public void OnSoftPop(int height) {
        super.OnSoftPop(height);
        if (!isPartScreenPageType()) {
            lyKvml.setVisibility(true);
            onFuncChange(Integer.MIN_VALUE);
        }

        hideTeamChatFuncView();
    }

    public void addAitTextWatcher(TextWatcher watcher) {
        aitTextWatcher = watcher;
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        lyKvml.addOnKeyBoardListener(listener);
    }

    /**
     * Hold-to-record touch handling. A press creates the recorder if needed and starts recording.
     * Moving over ivPlay shows the listen hint, and moving over ivDelete shows the cancel hint and
     * marks the recording cancelled. Lifting completes it, cancelled only when over ivDelete. The
     * handler returns false, leaving the events to the view's own handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initAudioRecordButton() {
        ivRecord.setOnTouchListener((v, event) -> {
            // Reset on every event so only the latest move or lift position decides preview mode.
            isTryListenerFlag = false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touched = true;
                // 开始录音
                initAudioRecord();
                onStartAudioRecord();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                touched = true;
                if (isTryListener(event)) {
                    isTryListenerFlag = true;
                    tvHint.setVisibility(VISIBLE);
                    tvHint.setText(R.string.chat_let_go_listen);
                    time.setVisibility(GONE);
                    ivPlay.setImageResource(R.drawable.ic_private_chat_voice_play_selected);
                } else if (isDeleteVoice(event)) {
                    tvHint.setVisibility(VISIBLE);
                    tvHint.setText(R.string.chat_let_go_cancel);
                    time.setVisibility(GONE);
                    ivDelete.setImageResource(R.drawable.ic_private_chat_voice_delete_selected);
                    // Takes effect only after onRecordStart has set started, and repeated moves
                    // over ivDelete change nothing further.
                    cancelAudioRecord(true);
                } else {
                    time.setVisibility(VISIBLE);
                    tvHint.setVisibility(INVISIBLE);
                    ivPlay.setImageResource(R.drawable.ic_private_chat_voice_play_normal);
                    ivDelete.setImageResource(R.drawable.ic_private_chat_voice_delete_normal);
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                touched = false;
                if (isTryListener(event)) {
                    isTryListenerFlag = true;
                    tvHint.setVisibility(VISIBLE);
                    tvHint.setText(R.string.chat_let_go_listen);
                    time.setVisibility(GONE);
                    ivPlay.setImageResource(R.drawable.ic_private_chat_voice_play_selected);
                    // A lift over ivPlay completes without cancelling; onRecordSuccess then sees
                    // isTryListenerFlag and opens the preview panel instead of sending.
                    onEndAudioRecord(false);
                } else if (isDeleteVoice(event)) {
                    tvHint.setVisibility(VISIBLE);
                    tvHint.setText(R.string.chat_let_go_cancel);
                    time.setVisibility(GONE);
                    ivDelete.setImageResource(R.drawable.ic_private_chat_voice_delete_selected);
                    // A lift over ivDelete completes with cancel true, so the clip is discarded.
                    onEndAudioRecord(true);
                } else {
                    onEndAudioRecord(false);
                }
            }
            return false;
        });
    }

    /**
     * Toggles hold-flow preview. When idle and the file exists, it plays the clip and starts a
     * countdown of audioLength ms ticking every 10 ms, which drives the progress ring and time
     * label. When already playing, it cancels the countdown and stops.
     */
    private void onTryListener() {
        if (!audioManager.isPlaying()) {
            if (audioFile != null && audioFile.exists()) {
                audioPlayer.setDataSource(audioFile.getPath());
                audioManager.play();
                countDownTimer = new CountDownTimerImpl(audioLength, 10);
                countDownTimer.start();
                ivPlayState.setImageResource(R.drawable.ic_try_listener_voice_pause);
            }
        } else {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            audioManager.stopPlay();
            ivPlayState.setImageResource(R.drawable.ic_try_listener_voice_play);
        }
    }

    /**
     * Only group sessions get a remote extension. The map always starts with type 1. When the
     * family config has a positive id it is attached, with the sender's level, bubble and headwear
     * fields added if a user profile is loaded; with no family id nothing is attached.
     */
    public void addTeamChatExtension(IMMessage message) {
        if (isTeamChat()) {
            Map<String, Object> map = new HashMap<>();
            map.put("type", 1);
            //获取家族消息类型
            FamilyConfigInfo familyInfo = SC.getService(IFamilyService.class).getFamilyProfile().getFamilyConfigInfo();
            if (familyInfo != null && familyInfo.getId() > 0) {
                UserInfo userInfo = SC.getService(IUserService.class).getProfile().getUserInfo();
                if (userInfo != null) {
                    int nobleLevel = userInfo.getNobleLevel();
                    String bubbleEdgeInsets = userInfo.getBubbleEdgeInsets();
                    String bubbleUrl = userInfo.getBubbleUrl();
                    int charmLevel = userInfo.getCharmLevel();
                    long svipLevel = userInfo.getSvipLevel();
                    String headwearUrl = userInfo.getHeadwearUrl();
                    int experLevel = userInfo.getExperLevel();
                    map.put("vipLevel", nobleLevel); // 等级
                    map.put("svipLevel", svipLevel);
                    map.put("wealthLevel", experLevel);
                    map.put("charmLevel", charmLevel);
                    map.put("bubbleUrl", bubbleUrl);// 气泡
                    map.put("bubbleTextColor", userInfo.getBubbleTextColor());// 气泡
                    map.put("bubbleEdgeInsets", bubbleEdgeInsets);
                    map.put("headwearUrl", headwearUrl);// 头饰
                }
                message.setRemoteExtension(map);
            }
        }
    }

    /**
     * Returns the result of the microphone probe in isVoicePermission; no permission request is
     * made here.
     */
    public boolean checkOrRequestPermission() {
        boolean voicePermission = isVoicePermission();
        if (!voicePermission) {
            return false;
        }
        return true;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    @Override
    public void chooseMaxHint() {
        BellToast.showToast(ResUtils.getString(R.string.chat_select_9_photo));
    }

    /**
     * Clears the tab selection only on full-screen pages; half-screen pages keep it.
     */
    public void clearAllCheckState() {
        if (isFullScreenPageType()) {
            if (radioGroup != null) {
                radioGroup.clearCheck();
            }
        } else if (isPartScreenPageType()) {
        }
    }


    public void setCustomization(SessionCustomization customization) {
        this.customization = customization;
    }

    public void setActions(List<BaseAction> actions) {
        this.actions = actions;
    }

    /**
     * Ends the hold-flow session as cancelled whenever its recorder has been created, so leaving
     * the page discards an unfinished clip.
     */
    public void onPause() {
        if (audioMessageHelper != null) {
            onEndAudioRecord(true);
        }

    }


    /**
     * Recording UI: shows the preview and delete targets, hides the hint, and restarts the timer
     * display from zero.
     */
    private void playAudioRecordAnim() {
        ivPlay.setVisibility(View.VISIBLE);
        ivDelete.setVisibility(View.VISIBLE);

        tvHint.setVisibility(INVISIBLE);
        time.setVisibility(View.VISIBLE);
        time.setBase(SystemClock.elapsedRealtime());
        time.start();
    }

    /**
     * Idle UI: hides the targets, shows the record hint, and stops the timer with its base reset
     * to now.
     */
    private void stopAudioRecordAnim() {
        ivPlay.setVisibility(View.GONE);
        ivDelete.setVisibility(View.GONE);

        tvHint.setVisibility(View.VISIBLE);
        tvHint.setText(ResUtils.getString(R.string.record_audio));

        time.setVisibility(GONE);
        time.stop();
        time.setBase(SystemClock.elapsedRealtime());
    }

    /**
     * 开始语音录制
     */
    private void onStartAudioRecord() {
        // Keeps the screen on during recording; onEndAudioRecord clears the flag.
        container.activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioMessageHelper.startRecord();
        // A new recording starts out not cancelled.
        cancelled = false;
    }

    /**
     * Set by onRecordStart and cleared by onEndAudioRecord; cancelAudioRecord and onRecordFail act
     * only while it is true.
     */
    private boolean started = false;
    private boolean cancelled = false;

    /**
     * Records the cancel intent while a recording is running; a call with the value already held
     * changes nothing.
     */
    private void cancelAudioRecord(boolean isCancelled) {
        if (!started) {
            return;
        }
        // no change
        if (cancelled == isCancelled) {
            return;
        }

        cancelled = isCancelled;
    }

    /**
     * True while a finger is down on the record button. onRecordStart shows the recording UI only
     * if it is still true, so a tap that lifts before the start callback leaves the UI idle.
     */
    private boolean touched = false; // 是否按着



    /**
     * 结束语音录制
     *
     * @param cancel 是否是取消状态
     */
    public void onEndAudioRecord(boolean cancel) {
        // Cleared first, so an onRecordFail arriving after this point shows no toast.
        started = false;
        // setFlags with value 0 and the keep-screen-on mask clears only that flag.
        container.activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // cancel true discards the clip; otherwise the recorder reports the result through
        // onRecordSuccess.
        audioMessageHelper.completeRecord(cancel);
        stopAudioRecordAnim();
    }

    /**
     * onTextAdd and onTextDelete post this with a 200 ms delay to focus the input and show the
     * keyboard.
     */
    private Runnable showTextRunnable = new Runnable() {
        @Override
        public void run() {
            showInputMethod(messageEditText);
        }
    };

    /**
     * Addressed to the container's account and session type, so container must be set.
     */
    protected IMMessage createTextMessage(String text) {
        return MessageBuilder.createTextMessage(container.account, container.sessionType, text);
    }

    /**
     * Clears the input only when asked; false leaves the text in place.
     */
    private void restoreText(boolean clear) {
        if (clear) {
            messageEditText.setText("");
        }
    }

    /**
     * Voice and album panels and the tap-record views are added only for private chats; every
     * session type gets the emoticon panel.
     */
    protected void initFuncView() {
        if (isPrivateChat()) {
            initVoiceFunView();
            initNewView();
            initAlbumFunView();
        }
        initEmoticonFuncView();
    }


    // 语音布局
    private void initVoiceFunView() {
        // Registers the voice panel under FUNC_TYPE_VOICE. Cancel stops preview and returns to the
        // record layout, send stops preview, sends the clip and returns, and the play icon toggles
        // preview.
        View rootView = mInflater.inflate(R.layout.layout_voice, null);
        lyKvml.addFuncView(FUNC_TYPE_VOICE, rootView);
        circleProgressBar = rootView.findViewById(R.id.progress_bar);
        tvCancelVoice = rootView.findViewById(R.id.tv_cancel_voice);
        tvCancelVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audioManager.isPlaying()) {
                    audioManager.stopPlay();
                }
                isShowTryListenerUI(false);
            }
        });
        tvSendVoice = rootView.findViewById(R.id.tv_send_voice);
        tvSendVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audioManager.isPlaying()) {
                    audioManager.stopPlay();
                }
                sendVoiceMessage();
                isShowTryListenerUI(false);
            }
        });
        ivPlayState = rootView.findViewById(R.id.iv_play_state);
        ivPlayState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                onTryListener();
            }
        });
        playVoiceTime = rootView.findViewById(R.id.play_voice_time);

        rlRecordLayout = rootView.findViewById(R.id.rl_record_layout);
        rlTryListenerLayout = rootView.findViewById(R.id.rl_try_listener_layout);
        ivRecord = rootView.findViewById(R.id.iv_record);
        ivDelete = rootView.findViewById(R.id.iv_delete);
        tvHint = rootView.findViewById(R.id.tv_hint);
        ivPlay = rootView.findViewById(R.id.iv_play); // 也就是 ivTry
        time = rootView.findViewById(R.id.timer);
        // 录音按钮触摸监听
        initAudioRecordButton();
    }

    /**
     * Sends the tap-flow clip using a duration measured by a MediaPlayer rather than the
     * recorder's value. For example, a 4200 ms file sets audioLength to 4200. A zero duration or a
     * missing container shows a toast instead, and any exception is only logged.
     */
    private void sendVoiceMessagenNew() {
        MediaPlayer create = new MediaPlayer();
        try {
            create.setDataSource(audioFile.getPath());
            create.prepare();
            long minutes = create.getDuration();
            audioLength = minutes;
            // The message is built only with a positive length and a container.
            if (audioFile != null && audioLength > 0 && container != null) {
                IMMessage audioMessage = MessageBuilder.createAudioMessage(container.account, container.sessionType, audioFile, audioLength);
                container.proxy.sendMessage(audioMessage);
            } else {
                BellToast.showToast(ResUtils.getString(R.string.chat_record_voice));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            create.release();
        }
    }

    // 发送语音消息
    private void sendVoiceMessage() {
        // Needs a clip, a positive length and a container; otherwise the chat_record_voice toast
        // is shown and nothing is sent.
        if (audioFile != null && audioLength > 0 && container != null) {
            IMMessage audioMessage = MessageBuilder.createAudioMessage(container.account, container.sessionType, audioFile, audioLength);
            container.proxy.sendMessage(audioMessage);
        } else {
            BellToast.showToast(ResUtils.getString(R.string.chat_record_voice));
        }
    }

    /**
     * 开启定时器
     */
    private void startChronometer() {
        // Blank format, then mValue -2 and base -1, so the first tick seeds mValue from the base
        // before counting starts.
        mTvRecordTimeCurrent.setFormat("");
        mValue = -2L;
        mTvRecordTimeCurrent.setOnChronometerTickListener(this);
        mTvRecordTimeCurrent.setBase(-1L);
        mTvRecordTimeCurrent.start();
    }

    /**
     * 读秒，每次调用读秒方法，就会回调一次，根据回调秒数展示时间
     *
     * @param chronometer
     */
    @Override
    public void onChronometerTick(Chronometer chronometer) {

        // The first tick copies the base, -1, and returns without drawing. Each later tick adds
        // one, so the second tick shows 00:00, the third 00:01, and so on.
        if (mValue == -2) {
            mValue = chronometer.getBase();
        } else {
            mValue++;
        }

        // Skips the seeding tick and any other negative count.
        if (mValue < 0) {
            return;
        }

        // Once the count reaches 60, mAudioManager is asked to stop and keep the recording.
        if (mValue >= 60) {
            //  Send message and stop recording synchronously
            stopRecord(false);

        }

        // Sync time
        syncTime(mValue);

        String format = parseTime(mValue);
        L.log("onChronometerTick -> " + format);
        chronometer.setText(format);
    }

    /**
     * Formats a second count for the 0 to 59 range: below 10 pads one zero (7 gives 00:07), 10 to
     * 58 prints directly (42 gives 00:42), and 59 or more prints 01:00.
     */
    @NotNull
    public String parseTime(long seconds) {
        String result = "00:00";
        if (seconds < 10) {
            result = "00:0" + seconds;
        } else if (seconds < 59) {
            result = "00:" + seconds;
        } else {
            result = "01:00";
        }
        return result;
    }

    /**
     * Time synchronization every second based on time passed in
     *
     * @param time second value
     */
    public void syncTime(long time) {
        // While testing, playback ticks leave mTime at the recorded value.
        if (audioState == STATE_RECORD_TESTING) {
            return;
        }
        mTime = time;
    }

    /**
     * 发送录音文件按钮操作事件
     */
    public void recordSubmit() {

        // Preview playback is stopped before sending.
        stopAudioPlay();

        if (audioFile != null) {
            // Goes through the IM message core with type 3 and flag "0"; the clip is built and
            // sent only when the core invokes the sendVoiceMessagenNew callback.
            CoreManager.getCore(IIMMessageCore.class).sendMessage("", mSessionId, 3, () -> sendVoiceMessagenNew(), "0");
        } else {
            BellToast.showToast(NimUIKit.getText(R.string.chat_record_limit_error));
        }
    }

    private void stopAudioPlay() {
        if (mAudioManager != null && mAudioManager.isPlaying()) {
            mAudioManager.stopPlay();
        }
    }

    /**
     * Passes isCanceled to the tap-flow manager; it does nothing before initNewView has created
     * it.
     */
    public void stopRecord(boolean isCanceled) {
        if (mAudioManager != null) {
            mAudioManager.stopRecord(isCanceled);
        }
    }

    /**
     * 重新开始录音按钮操作事件
     */
    public void recordRestart() {

        // Returns to normal, which resets counters and redraws, then destroys the tap-flow
        // recorder and ignores any error from destroying it.
        audioState = STATE_RECORD_NORMAL;

        showByState(audioState);

        if (mRecorder != null) {
            try {
                mRecorder.destroyAudioRecorder();
            } catch (Exception ignored) {

            }
            mRecorder = null;
        }
    }

    /**
     * 录音按钮操作事件
     */
    public void record() {
        // The single record button advances the state machine. Normal starts recording, recording
        // stops it, success starts preview, and testing returns to success.
        if (audioState == STATE_RECORD_NORMAL) {
            // 点准备录制
            startVoice();
        } else if (audioState == STATE_RECORD_RECORDING) {
            // For example, a tap at mTime 3 shows the too-short toast and cancels back to normal,
            // while a tap at mTime 5 keeps the clip.
            if (mTime < 5) {
                BellToast.showToast(NimUIKit.getText(R.string.chat_record_limit_time));
                audioState = STATE_RECORD_NORMAL;
                // The success UI is drawn later by onRecordCallback.onRecordSuccess, not by this
                // branch.
                mAudioManager.stopRecord(true);
                return;
            }
            // 录制完毕自动切换至录制完成状态
            audioState = STATE_RECORD_SUCCESS;
            // 停止录制，保存至本地
            mAudioManager.stopRecord(false);
        } else if (audioState == STATE_RECORD_SUCCESS) {
            // testListen starts playback first; showTesting then updates the labels, and the
            // chronometer restarts once the player reports onPrepared.
            audioState = STATE_RECORD_TESTING;
            testListen();
            // 切换试听状态
            showByState(audioState);
        } else if (audioState == STATE_RECORD_TESTING) {
            // Going back through showByState with SUCCESS runs stopAudioPlay, which ends any
            // preview still playing.
            audioState = STATE_RECORD_SUCCESS;
            showByState(audioState);
        }
    }

    /**
     * Plays audioFile through mAudioPlayer when idle and the file exists, otherwise stops
     * playback. Playback end arrives at onCompletion, onInterrupt or onError, which all call
     * playerFinish.
     */
    private void testListen() {

        if (!mAudioManager.isPlaying()) {
            if (audioFile != null && audioFile.exists()) {
                mAudioPlayer.setDataSource(audioFile.getPath());
                mAudioManager.play();
            }
        } else {
            mAudioManager.stopPlay();
        }
    }

    // 点击开始录音
    public void startVoice() {
        // Works only from normal. It switches to recording, draws that state, starts the
        // chronometer, then gets a recorder bound to onRecordCallback and starts it. A call while
        // already recording shows a toast.
        if (audioState == STATE_RECORD_RECORDING) {
            BellToast.showToast(NimUIKit.getText(R.string.chat_is_recording));
        } else if (audioState == STATE_RECORD_NORMAL) {
            audioState = STATE_RECORD_RECORDING;
            showByState(audioState);
            onStartTicker();
            // The recorder is kept so recordRestart can destroy it.
            mRecorder = mAudioManager.getAudioRecorder(BasicConfig.INSTANCE.getAppContext(), onRecordCallback);
            mAudioManager.startRecord();
        }
    }

    /**
     * Callbacks for the tap-flow recorder. Success stores the file and shows the success state;
     * failure and cancel return to normal.
     */
    private IAudioRecordCallback onRecordCallback = new IAudioRecordCallback() {
        @Override
        public void onRecordReady() {
            Log.e("ImKeyBoard.class", "onRecordReady");
        }

        @Override
        public void onRecordStart(File audioFile, RecordType recordType) {
            Log.e("ImKeyBoard.class", "onRecordStart : " + audioFile.getPath() + "type: " + recordType.name());
        }

        @Override
        public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
            ImKeyBoard.this.audioFile = audioFile;
            audioState = STATE_RECORD_SUCCESS;
            showByState(audioState);
        }

        @Override
        public void onRecordFail() {
            // The failure toast appears only when the microphone probe succeeds, so a blocked
            // microphone produces no toast here.
            if (checkOrRequestPermission()){
                BellToast.showToast(NimUIKit.getText(R.string.chat_recording_failed));
            }
            audioState = STATE_RECORD_NORMAL;
            showByState(audioState);
        }

        @Override
        public void onRecordCancel() {
            audioState = STATE_RECORD_NORMAL;
            showByState(audioState);
        }

        @Override
        public void onRecordReachedMaxTime(int i) {
            int MAX_DURATION = (int) Math.round(i / 1000.0);
            BellToast.showToast(NimUIKit.getText(R.string.chat_recording_time_too_long));
        }
    };

    /**
     * Player callbacks for mAudioPlayer in the tap flow: completion, interruption and error all
     * end preview the same way.
     */
    @Override
    public void onCompletion() {
        // 录音播放结束
        playerFinish();
    }

    @Override
    public void onInterrupt() {
        // 录音播放被打断
        playerFinish();
    }

    @Override
    public void onError(String error) {
        // 录音播放出错
        playerFinish();
    }

    @Override
    public void onPlaying(long curPosition) {

    }

    @Override
    public void onRecordReady() {
    }

    /**
     * Hold flow: marks started so cancel and failure handling apply, then shows the recording UI
     * only if the finger is still down.
     */
    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        started = true;
        if (!touched) {
            return;
        }
        time.setVisibility(VISIBLE);
        playAudioRecordAnim();
    }

    /**
     * Hold-flow result: stores the file and length. If the finger lifted over ivPlay, it opens the
     * preview panel with the time reset to 00:00; otherwise it sends at once and keeps the record
     * layout.
     */
    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        this.audioFile = audioFile;
        this.audioLength = audioLength;
        if (isTryListenerFlag) {
            playVoiceTime.setText("00:00");
            isShowTryListenerUI(true);
        } else {
            sendVoiceMessage();
            isShowTryListenerUI(false);
        }
    }

    @Override
    public void onRecordFail() {
        // The toast appears only while started is true; failures after onEndAudioRecord cleared it
        // are silent.
        if (started) {
            BellToast.showToast(NimUIKit.getText(R.string.recording_error));
        }
    }

    @Override
    public void onRecordCancel() {
    }

    /**
     * The hold flow reached its limit. The recording UI stops and, when an activity is available,
     * a confirm dialog appears: OK passes maxTime to handleEndRecord, and cancel does nothing.
     */
    @Override
    public void onRecordReachedMaxTime(final int maxTime) {
        stopAudioRecordAnim();
        if (container != null && container.activity != null) {
            EasyAlertDialogHelper.createOkCancelDiolag(container.activity, "", ResUtils.getString(R.string.recording_max_time), false,
                    new EasyAlertDialogHelper.OnDialogActionListener() {
                        @Override
                        public void doCancelAction() {
                        }

                        @Override
                        public void doOkAction() {
                            audioMessageHelper.handleEndRecord(true, maxTime);
                        }
                    }).show();
        }
    }

    /**
     * Tap-flow preview is ready: the chronometer restarts from zero to show playback time, and the
     * animation plays; syncTime ignores these ticks because the state is testing.
     */
    @Override
    public void onPrepared() {
        // 播放准备完毕，开始播放
        startChronometer();
        playSVGA();
    }

    /**
     * 开始播放svga
     */
    private void playSVGA() {

        // Returns while an animation is already started or being decoded; the flag is set before
        // decoding so a second call during decoding also returns.
        if (mIsPlaySvga) {
            return;
        }

        mIsPlaySvga = true;
        SVGAParser parser = new SVGAParser(getContext());
        try {
            parser.decodeFromAssets("home_voice_recording.svga",
                    new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                            L.log("start voice svga");
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            mSvgaRecord.setImageDrawable(drawable);
                            mSvgaRecord.startAnimation();
                        }

                        @Override
                        public void onError() {
                            // Clearing the flag on a decode error lets the next call try again.
                            mIsPlaySvga = false;
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
            mIsPlaySvga = false;
        }
    }

    /**
     * 播放完毕
     */
    private void playerFinish() {
        // Preview ended: back to the success state, which also stops playback and the animation,
        // and the current-time label shows the recorded length.
        audioState = STATE_RECORD_SUCCESS;
        showByState(audioState);
        stopSVGA();
        // mOriginValue still holds the recorded seconds, while mValue counted playback ticks.
        mTvRecordTimeCurrent.setText(parseTime(mOriginValue));
    }

    // 根据状态显示UI
    private void showByState(int state) {
        // Normal and success stop any tap-flow playback before drawing; recording and testing only
        // draw.
        if (state == STATE_RECORD_NORMAL) {
            // 默认状态
            showNormal();
            stopAudioPlay();
        } else if (state == STATE_RECORD_RECORDING) {
            // 录音状态
            showRecording();
        } else if (state == STATE_RECORD_SUCCESS) {
            // 录音完成状态
            stopAudioPlay();
            showSuccess();
        } else if (state == STATE_RECORD_TESTING) {
            // 录音试听状态
            showTesting();
        }
    }

    /**
     * 录音试听状态
     */
    public void showTesting() {
        mTvRecordHint.setText(R.string.chat_stop_listen);
        // An uncaptured length, -1, is shown as 0, so the total reads 00:00.
        if (mOriginValue < 0) {
            mOriginValue = 0;
        }
        mTvRecordTimeTotal.setText(parseTime(mOriginValue));
        mTvRecordTimeCurrent.setText("00:00");
        // 显示进度
        mGpRecordTimeTotal.setVisibility(View.VISIBLE);
        mGpRecordRestart.setVisibility(View.GONE);
        mGpRecordSubmit.setVisibility(View.GONE);
    }

    /**
     * 录音完成状态
     */
    public void showSuccess() {
        // Captures the recorded length once. The first success after showNormal copies mValue, and
        // later returns from preview keep it even though preview ticks have changed mValue.
        if (mOriginValue == -1L) {
            mOriginValue = mValue;
        }
        // svga播放结束
        stopSVGA();
        // 计时器结束
        mTvRecordTimeCurrent.stop();
        // 录音提示规则
        mTvRecordHint.setText(R.string.chat_start_listen);
        // 隐藏录制完成进度条
        mGpRecordTimeTotal.setVisibility(View.GONE);
        // 显示重录按钮
        mGpRecordRestart.setVisibility(View.VISIBLE);
        mGpRecordSubmit.setVisibility(View.VISIBLE);
        // 显示录制完成动画按钮
        mSvgaRecord.setImageResource(R.drawable.home_record_complete);
    }

    /**
     * Pauses rather than stops, and clears the guard so playSVGA can run again.
     */
    private void stopSVGA() {
        mSvgaRecord.pauseAnimation();
        mIsPlaySvga = false;
    }

    /**
     * 录音状态
     */
    public void showRecording() {
        // 提示规则替换
        mTvRecordHint.setText(R.string.chat_stop_recording);
        // 隐藏重录按钮
        mGpRecordRestart.setVisibility(View.GONE);
        mGpRecordRestart.setVisibility(View.GONE);
        playSVGA();
    }

    /**
     * 初始化正常状态
     */
    public void showNormal() {
        // mOriginValue goes back to -1 so the next success captures the length again, and mValue
        // starts from 0.
        mOriginValue = -1;
        mValue = 0;
        // 提示规则恢复
        mTvRecordHint.setText(R.string.chat_hold_record);
        mTvRecordTimeCurrent.setText("00:00");
        mTvRecordTimeTotal.setText("00:00");
        // 停止播放
        stopSVGA();
        // 隐藏重录按钮
        mGpRecordRestart.setVisibility(View.GONE);
        mGpRecordSubmit.setVisibility(View.GONE);
        mTvRecordTimeTotal.setVisibility(View.GONE);
        // 显示录制按钮
        mSvgaRecord.setImageResource(R.drawable.chat_btn_record_normal);
        // 停止
        mTvRecordTimeCurrent.stop();
    }

    /**
     * 开始计时
     */
    public void onStartTicker() {
        startChronometer();
    }


    /**
     * Goes through the IM message core with type 1, passing sendAction as the callback and s as
     * the disturb flag built in sendMessageContent.
     */
    private void sendPrivateChat(String str, com.base.core.BaseAction sendAction, String s) {

        CoreManager.getCore(IIMMessageCore.class).sendMessage(str, mSessionId, 1, sendAction,s );
    }

    /**
     * Group sessions go through the chat service with a callback that builds the message with type
     * -1. Other sessions first ask MGIMMsgUtils.canSendChat, then send with a disturb flag, or
     * save the text locally as a failed message when sending is not allowed.
     */
    private void sendMessageContent(String str) {

        if (isTeamChat()) { // 家族聊天
            SC.getService(IChatSvr.class).sendGroupChatTxt(str, mSessionId, 1, () -> {
                sendTextContent(str, -1);
            });
        } else {
            final MGIMMsgUtils utils = MGIMMsgUtils.INSTANCE;
            final boolean canSendPrivateChat = utils.canSendChat(true);

            if (canSendPrivateChat) {
                int type = utils.getDisturbType();
                // Disturb type 2 maps to flag "1", and any other type maps to "0"; the type itself
                // is also passed on to sendTextContent.
                String disturbFlag = (type == 2) ? "1" : "0";
                sendPrivateChat(str, () -> {
                    sendTextContent(str, type);
                }, disturbFlag);
            } else {
                // 不能发送时只保存为本地失败消息
                sndVipBanChat(str);
            }
        }
    }

    // 发送图片
    private void sendPicture() {

        // Does nothing when nothing is selected or no actions are set. Each path goes to the first
        // action, which must be an ImageAction for the cast to succeed, and the selection is then
        // cleared.
        if (!ListUtils.isEmpty(selectedPictureList) && !ListUtils.isEmpty(actions)) {
            for (int i = 0; i < selectedPictureList.size(); i++) {
                ((ImageAction) actions.get(0)).onPicked(new File(selectedPictureList.get(i)));
            }

            clearAlbumChooseState();
        }
    }

    // 清除相册选择状态
    private void clearAlbumChooseState() {
        // Empties the adapter's selection, redraws it, and hides the bottom bar through
        // showChooseUI(null).
        if (albumAdapter != null) {
            albumAdapter.clearListData();
            albumAdapter.notifyDataSetChanged();
        }

        showChooseUI(null);
    }

    /**
     * Builds the text message and adds the group extension. The input is cleared only when the
     * proxy reports the send succeeded.
     */
    private void sendTextContent(String str, int type) {
        IMMessage textMessage = createTextMessage(str);

        addTeamChatExtension(textMessage);
        // With type 2, remind_msg holds the local disturb message count when positive (3 gives
        // Integer 3) and an empty string otherwise. It is put only into a freshly created map,
        // used when the message has no local extension.
        if (type == 2) {
            int localMsgNum = MGIMMsgUtils.INSTANCE.getDisturbLocalMsgNum();
            Object remindMsg = (localMsgNum > 0) ? Integer.valueOf(localMsgNum) : "";
            Map<String, Object> map = textMessage.getLocalExtension();
            if (map == null) {
                map = new HashMap<>();
                map.put("remind_msg", remindMsg);
            }
            textMessage.setLocalExtension(map);
        }
        if (container.proxy.sendMessage(textMessage)) {
            restoreText(true);
        }
    }

    // 发送"正在输入"通知，同一会话5秒内最多一次
    private void sendTypingCommand() {
        // Sends a custom notification with content {"id":"1"} to the peer, without push or unread
        // count, at most once per 5000 ms. It is skipped for Team and ChatRoom sessions, for one's
        // own account, and when there is no container or account.
        if (container != null) {
            String account = container.account;
            if (account != null && !account.equals(NimUIKit.getAccount())) {
                SessionTypeEnum sessionType = container.sessionType;
                if (sessionType != SessionTypeEnum.Team && sessionType != SessionTypeEnum.ChatRoom
                        && System.currentTimeMillis() - typingTime > 5000L) {
                    typingTime = System.currentTimeMillis();
                    CustomNotification command = new CustomNotification();
                    command.setSessionId(container.account);
                    command.setSessionType(container.sessionType);
                    CustomNotificationConfig config = new CustomNotificationConfig();
                    config.enablePush = false;
                    config.enableUnreadCount = false;
                    command.setConfig(config);
                    JSONObject json = new JSONObject();
                    json.put("id", "1");
                    command.setContent(json.toString());
                    NIMClient.getService(MsgService.class).sendCustomNotification(command);
                }
            }
        }
    }

    // 文本发送按钮
    private void onTextMessageSendButtonPressed() {
        // Empty text is ignored; otherwise the input is cleared right after handing off, whatever
        // the send outcome.
        String text = messageEditText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }

        sendMessageContent(text);

        // Reset text field to empty string
        messageEditText.setText("");
    }

    /**
     * Stores the text locally as a failed message instead of sending it, with the group extension
     * when one applies, and clears the input.
     */
    private void sndVipBanChat(final String message) {

        IMMessage im = createTextMessage(message);

        addTeamChatExtension(im);

        // The fail status marks the saved message as unsent.
        im.setStatus(MsgStatusEnum.fail);

        // 以发送失败状态保存到本地
        Map<String, Object> map = im.getLocalExtension();
        if (map == null) {
            map = new HashMap<>();
            map.put("remind_msg", "");
        }
        im.setLocalExtension(map);

        // Saved through the message service only; nothing is sent to the peer.
        NIMClient.getService(MsgService.class).saveMessageToLocal(im, true);
        restoreText(true);
    }


    /**
     * False until the hold-flow recorder has been created.
     */
    public boolean isRecording() {
        return audioMessageHelper != null && audioMessageHelper.isRecording();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    private boolean isKeyboardShowed = true;

    /**
     * Focuses the field, shows the soft keyboard through InputMethodManager, and notifies the
     * container proxy that the input panel expanded; container must be set.
     */
    private void showInputMethod(EditText showEditText) {
        showEditText.requestFocus();
        if (!isKeyboardShowed) {
            showEditText.setSelection(showEditText.getText().length());
            isKeyboardShowed = true;
        }

        InputMethodManager imm = (InputMethodManager) container.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(showEditText, 0);
        container.proxy.onInputPanelExpand();
    }

    /**
     * Recycles the keyboard helper, releases each action, and releases and drops the container;
     * code that needs container after a re-attach needs setContainer again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mSoftKeyboardStateHelper != null) {
            // 删除listener
            mSoftKeyboardStateHelper.recycle();
            mSoftKeyboardStateHelper = null;
        }
        if (!ListUtils.isEmpty(actions)) {
            for (BaseAction action : actions) {
                if (action != null) {
                    action.release();
                }
            }
        }
        if (container != null) {
            container.release();
            container = null;
        }
    }

    /**
     * Re-enables local audio, calls CoreUtils.unregister(this), and tears down both recorders, the
     * watcher, the emoticon picker listener, both player managers and the countdown, setting each
     * field to null so a second call skips it.
     */
    public void onDestroy() {
        setEnableLocalAudio(true);
        CoreUtils.unregister(this);

        if (audioMessageHelper != null) {
            try {
                audioMessageHelper.destroyAudioRecorder();
            } catch (Exception e) {
                // record fail
            }
            audioMessageHelper = null;
        }

        if (messageEditText != null) {
            messageEditText.removeTextChangedListener(messageEditTextWatcher);
        }

        if (emoticonPickerView != null) {
            emoticonPickerView.setListener(null);
            emoticonPickerView.removeHandlerCallback();
        }

        if (audioPlayer != null) {
            audioPlayer.setOnPlayListener(null);
            audioPlayer = null;
        }

        if (audioManager != null) {
            if (audioManager.isPlaying()) {
                audioManager.stopPlay();
            }
            audioManager.release();
            audioManager = null;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (mAudioManager != null) {
            mAudioManager.release();
            mAudioManager = null;
        }
    }

    /**
     * Closes the keyboard and every panel, clears mIsShow, flags a configuration change on
     * half-screen pages, and hides the group more panel.
     */
    public void reset() {
        EmoticonsKeyboardUtils.closeSoftKeyboard(getContext());
        lyKvml.hideAllFuncView();
        mIsShow = false;
        if (isPartScreenPageType()){
            setConfigurationChanged(true);
        }
        hideTeamChatFuncView();
    }


    @Override
    public void onFuncChange(int key) {
    }

    /**
     * Back key handling: a pending pre-IME lock swallows one back press and clears itself.
     * Otherwise, when the function layout is shown, back resets the bar and is consumed instead of
     * reaching the page.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 返回键时隐藏当前显示的功能区
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mDispatchKeyEventPreImeLock) {
                mDispatchKeyEventPreImeLock = false;
                return true;
            }

            if (lyKvml.isShown()) {
                reset();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public int getEditSelectionStart() {
        return messageEditText.getSelectionStart();
    }

    /**
     * True when the input accepts focus; initViewStatus makes it unfocusable while the user is
     * muted.
     */
    public boolean isMessageEditText() {
        if (messageEditText.isFocusable()) {
            return true;
        }
        return false;
    }

    /**
     * ************************************* 表情控件 ***************************************
     */

    private void initEmoticonFuncView() {
        // Registers the emoticon panel under FUNC_TYPE_EMOTICON with stickers enabled and this
        // view as the listener for emoji and sticker picks.
        View rootView = mInflater.inflate(R.layout.layout_emoji, null);
        lyKvml.addFuncView(FUNC_TYPE_EMOTICON, rootView);
        emoticonPickerView = rootView.findViewById(R.id.emoticon_picker_view);
        emoticonPickerView.setWithSticker(true);
        emoticonPickerView.show(this);
    }


    /**
     * "/DEL" sends a delete key event to the input; any other key replaces the current selection
     * range, so a collapsed cursor becomes an insert.
     */
    @Override
    public void onEmojiSelected(String key) {
        Editable mEditable = messageEditText.getText();
        if (key.equals("/DEL")) {
            messageEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int curIndex = messageEditText.getSelectionStart();
            int endIndex = messageEditText.getSelectionEnd();
            int start = curIndex < 0 ? 0 : curIndex;
            int end = start < 0 ? 0 : endIndex;
            mEditable.replace(start, end, key);
        }
    }

    /**
     * Sends the sticker as a custom message whose attachment comes from the customization; both
     * customization and container must be set, or nothing is sent.
     */
    @Override
    public void onStickerSelected(String categoryName, String stickerName) {
        if (customization != null && container != null) {
            MsgAttachment attachment = customization.createStickerAttachment(categoryName, stickerName);
            IMMessage message = MessageBuilder.createCustomMessage(container.account, container.sessionType, ResUtils.getString(R.string.chat_photo_msg), attachment);
            container.proxy.sendMessage(message);
        }
    }


    /**
     * ************************************* 音频控件 ***************************************
     */


    private void initAudioRecord() {
        // Created once, with AAC, a 60 limit and this view as callback; onDestroy destroys it and
        // sets it to null.
        if (audioMessageHelper == null) {
            audioMessageHelper = new AudioRecorder(container.activity, RecordType.AAC, 60, this);
        }
    }

    /**
     * The player reports to onPlayListener, which only updates the preview icon.
     */
    private void initAudioPlayer() {
        audioManager = TempAudioPlayAndRecordManager.getInstance();
        audioPlayer = audioManager.getAudioPlayer(BasicConfig.INSTANCE.getAppContext(), null, onPlayListener);
    }

    /**
     * 判断是否开始试听
     */
    private boolean isTryListener(MotionEvent event) {
        // Hit test in screen coordinates: the raw touch point against ivPlay's on-screen box,
        // edges included. For example, ivPlay at (100, 800) sized 60 by 60 matches raw x from 100
        // to 160 and y from 800 to 860.
        int location[] = new int[2];
        ivPlay.getLocationOnScreen(location);
        return event.getRawX() >= location[0] && event.getRawX() <= location[0] + ivPlay.getWidth()
                && event.getRawY() >= location[1] && event.getRawY() <= location[1] + ivPlay.getHeight();
    }

    /**
     * 判断是否删除录音
     */
    private boolean isDeleteVoice(MotionEvent event) {
        // The same screen-coordinate box test as isTryListener, applied to ivDelete.
        int location[] = new int[2];
        ivDelete.getLocationOnScreen(location);
        return event.getRawX() >= location[0] && event.getRawX() <= location[0] + ivDelete.getWidth()
                && event.getRawY() >= location[1] && event.getRawY() <= location[1] + ivDelete.getHeight();
    }

    // 是否显示语音试听UI
    private void isShowTryListenerUI(boolean isShowTryListenerUI) {
        // Preview and record layouts are mutually exclusive; exactly one is visible after each
        // call.
        if (isShowTryListenerUI) {
            rlTryListenerLayout.setVisibility(VISIBLE);
            rlRecordLayout.setVisibility(GONE);
        } else {
            rlTryListenerLayout.setVisibility(GONE);
            rlRecordLayout.setVisibility(VISIBLE);
        }
    }

    // 是否显示相册加载中
    private void isShowAlbumLoading(boolean isLoading) {
        // The spinner and album grid swap visibility, so the grid stays hidden until loading ends.
        if (isLoading) {
            loadingProgressBar.setVisibility(VISIBLE);
            recyclerViewAlbum.setVisibility(GONE);
        } else {
            loadingProgressBar.setVisibility(GONE);
            recyclerViewAlbum.setVisibility(VISIBLE);
        }
    }


    /**
     * Inserts text reported by the mention watcher at start; when the input is visible, the
     * keyboard is shown again after a 200 ms delay.
     */
    @Override
    public void onTextAdd(String key, int start, int length) {
        if (messageEditText.getVisibility() != VISIBLE) {
            switchToTextLayout(true);
        } else {
            uiHandler.postDelayed(showTextRunnable, SHOW_LAYOUT_DELAY);
        }

        Editable editable = messageEditText.getEditableText();
        editable.insert(start, key);
    }

    /**
     * Removes text reported by the mention watcher, re-showing the keyboard after the same delay
     * when the input is visible.
     */
    @Override
    public void onTextDelete(int start, int count) {
        if (messageEditText.getVisibility() != VISIBLE) {
            switchToTextLayout(true);
        } else {
            uiHandler.postDelayed(showTextRunnable, SHOW_LAYOUT_DELAY);
        }
        Editable mEditable = messageEditText.getEditableText();
        mEditable.replace(start, start + count - 1, "");
    }


    /**
     * Bound to the looper of the thread that constructs the view, and used only for the delayed
     * keyboard runnable.
     */
    private Handler uiHandler = new Handler();

    public boolean isShow() {
        return mIsShow;
    }


    /**
     * Runs after camera permissions are granted: hides the keyboard, panels and focus, and then
     * runs the first action's onClick.
     */
    private void onCameraClicked(View v) {
        hideInputView();

        v.setSelected(true);   // 设置点击态
        setEnableLocalAudio(true); // 释放麦克风
        messageEditText.clearFocus(); // 释放输入框焦点
        reset(); //  重置,功能区消失
        setFuncViewHeight(APPS_HEIGHT);
        if (!ListUtils.isEmpty(actions)) {
            actions.get(0).onClick();
        }
    }

    private void switchToTextLayout(boolean needShowInput) {
    }

    private boolean isInputShow = true;

    /**
     * No effect until initView has found the input container.
     */
    public void initInputContainerVis(boolean isShow) {
        if (mInputContainer != null) {
            if (isShow) {
                mInputContainer.setVisibility(View.VISIBLE);
            } else {
                mInputContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds the input, send button and tabs from the inflated layouts and routes their clicks to
     * onClick. Tabs absent from the chosen layout are null and skipped, and the CP tab is hidden
     * in audit mode.
     */
    protected void initView() {
        mInputContainer = view.findViewById(R.id.rl_input);
        buttonSendMessage = view.findViewById(R.id.buttonSendMessage);
        messageEditText = view.findViewById(R.id.editTextMessage);

        //禁用emoji
        final MGIMMsgUtils utils = MGIMMsgUtils.INSTANCE;
        // MGIMMsgUtils.disableEmoji is applied to the input before any watcher is attached.
        utils.disableEmoji(messageEditText);

        tvPicCount = view.findViewById(R.id.tv_pic_count);
        radioGroup = view.findViewById(R.id.rg);
        rbVoice = view.findViewById(R.id.rb_voice); //音频
        rbAlbum = view.findViewById(R.id.rb_album); //相册
        rbCamera = view.findViewById(R.id.rb_camera);//相机
        rbEmoji = view.findViewById(R.id.rb_emoji); //表情图片
        rbCp = view.findViewById(R.id.rb_cp); //CP
        rbGift = view.findViewById(R.id.rb_gift); //Gift
        lyKvml = view.findViewById(R.id.ly_kvml); //功能区

        if (buttonSendMessage != null) {
            buttonSendMessage.setOnClickListener(this);
        }
        if (rbAlbum != null) {
            rbAlbum.setOnClickListener(this);
        }
        if (rbVoice != null) {
            rbVoice.setOnClickListener(this);
        }
        if (rbCamera != null) {
            rbCamera.setOnClickListener(this);
        }
        if (rbEmoji != null) {
            rbEmoji.setOnClickListener(this);
        }
        if (rbGift != null) {
            rbGift.setOnClickListener(this);
        }
        if (rbCp != null) {
            rbCp.setOnClickListener(this);
            if (Constants.isAuditMode()) {
                rbCp.setVisibility(View.GONE);
            }
        }
        // This view receives function-area changes through onFuncChange.
        lyKvml.setOnFuncChangeListener(this);
    }

    /**
     * Group chats read the family config to show or hide the input area and apply muting; other
     * sessions just set up the text field. With a group but no config, the field is left
     * unconfigured here.
     */
    public void initViewStatus() {
        if (isTeamChat()) {
            View redEnvelope = view.findViewById(R.id.chatRedEnvelopeIv);
            // When APP_VERSION_STATE is 2, the red envelope button is hidden.
            if (Constants.APP_VERSION_STATE == 2 && redEnvelope != null) {
                ViewExtKt.vg(redEnvelope, false);
            }
            //根据家族配置 显示和隐藏底部输入栏
            IFamilyService service = SC.getService(IFamilyService.class);
            FamilyConfigInfo configInfo = service.getFamilyProfile().getFamilyConfigInfo();
            if (configInfo != null) {
                View more = view.findViewById(R.id.moreIv);
                FrameLayout bottomFL = (FrameLayout) view.findViewById(R.id.funcOptionContainer);
                FrameLayout bottomIL = (FrameLayout) view.findViewById(R.id.inputContainer);
                // An isMsg of 1 shows the input area; the flag is also kept in isInputShow for
                // reportHistoryShow.
                boolean msg = configInfo.isMsg() == 1;
                isInputShow = msg;
                ViewExtKt.vg(bottomFL, msg);
                ViewExtKt.vg(bottomIL, msg);
                ViewExtKt.vg(lyKvml, msg);
                if (msg) { //开启输入框
                    int muteType = configInfo.getMuteType();
                    boolean isMute = configInfo.isMute() == 1;

                    String text = isMute ? ResUtils.getString(R.string.nim_you_are_muted) : "";
                    boolean isShow = false;
                    // Banner choice: muteType 0 or 1 shows it when the member is muted, 2 shows it
                    // to roles other than 1 and 2, and 3 always shows it. A muted member also sees
                    // the banner under any type, through the isMute check below.
                    if (muteType == 0 || muteType == 1) {//成员禁言
                        if (isMute) {
                            isShow = true;
                            text = ResUtils.getString(R.string.nim_you_are_muted);
                        }
                    } else if (muteType == 2) {
                        int role = configInfo.getRoleType();
                        boolean isHind = (role == 1 || role == 2) ? false : true;
                        if (isHind) { //房主和管理员是可以发消息的
                            isShow = true;
                            text = ResUtils.getString(R.string.nim_only_admin_not_muted);
                        }
                    } else if (muteType == 3) {
                        isShow = true;
                        text = ResUtils.getString(R.string.nim_all_muted);
                    }
                    View chatCall = view.findViewById(R.id.chatCallIv);
                    View chatRedEnvelope = view.findViewById(R.id.chatRedEnvelopeIv);
                    // Muted: detaches the emoji, call, red envelope and more handlers, makes the
                    // field unfocusable, drops the watcher, and shows the banner text centred in
                    // the field.
                    if (isShow || isMute) { //禁言
                        mIsSelfBanned = true;
                        // 去除emoji点击
                        if (rbEmoji != null) {
                            rbEmoji.setOnClickListener(null);
                        }

                        if (chatCall != null){
                            chatCall.setOnClickListener(null);
                        }
                        if (chatRedEnvelope != null){
                            chatRedEnvelope.setOnClickListener(null);
                        }
                        // more框点击事件
                        if (more != null) {
                            more.setOnClickListener(null);
                        }
                        // 输入框
                        messageEditText.setFocusable(false);
                        messageEditText.setFocusableInTouchMode(false);
                        messageEditText.setOnFocusChangeListener(null);
                        // Removing the watcher stops emoticon conversion and send-button updates
                        // while the banner text sits in the field.
                        messageEditText.removeTextChangedListener(messageEditTextWatcher);
                        messageEditText.setBackgroundResource(R.drawable.nim_bg_msg_input_banned);
                        messageEditText.setTextColor(ResUtils.getColor(R.color.color_C1CEE8));
                        messageEditText.setText(text);
                        messageEditText.setGravity(Gravity.CENTER);
                    } else {
                        // Not muted: restores the emoji tab and the text field and rebuilds the
                        // call, red envelope and more handlers.
                        mIsSelfBanned = false;
                        // 恢复emoji点击
                        if (rbEmoji != null) {
                            rbEmoji.setOnClickListener(this);
                        }

                        // 恢复输入框
                        initTextEdit();
                        // 恢复点击事件
                        if (chatCall != null) {
                            chatCall.setOnClickListener(
                                    new OnSingleClickListener() { //通话按钮
                                @Override
                                public void onSingleClick(@Nullable View v) {
                                    // The call button sends a room invite built from the current
                                    // room info, with the group extension; nothing is sent when no
                                    // room info exists.
                                    RoomInfo info = SC.getService(IRoomService.class).getRoomSession().getRoomInfo();
                                    if (info != null) {
                                        String avatar = info.getAvatar();
                                        String nick = info.getNick();
                                        long roomId = info.getRoomId();
                                        InviteToEnterRoomAttachment attachment = new InviteToEnterRoomAttachment(14, 0);
                                        attachment.setAvatar(avatar);
                                        attachment.setName(nick);
                                        attachment.setRoomId(roomId);
                                        IMMessage message = MessageBuilder.createCustomMessage(container.account, container.sessionType, ResUtils.getString(R.string.chat_photo_msg), attachment);
                                        addTeamChatExtension(message);
                                        container.proxy.sendMessage(message);
                                    }
                                }
                            });
                        }

                        if (chatRedEnvelope != null) {
                            chatRedEnvelope.setOnClickListener(
                                    new OnSingleClickListener() { //红包按钮
                                @Override
                                public void onSingleClick(@Nullable View v) {
                                    SC.getService(IFamilyModuleSvr.class).startRedEnvelopeDialog(getContext());
                                }
                            });
                        }
                        if (more != null) { //显示功能框
                            more.setOnClickListener(
                                    new OnSingleClickListener() {
                                @Override
                                public void onSingleClick(@Nullable View v) {
                                    // Toggles funcContainerV and this button's selected state.
                                    hideInputView();
                                    boolean isSelected = v.isSelected();
                                    v.setSelected(!isSelected);
                                    View vFuncContainer = view.findViewById(R.id.funcContainerV);
                                    if (vFuncContainer != null) {
                                        boolean isShow = ViewExtKt.isVisible(vFuncContainer);
                                        ViewExtKt.vg(vFuncContainer, !isShow);
                                        // Closing the container while a panel opened here is
                                        // showing ends any hold recording and resets the bar.
                                        if (isShow && isShow()) {
                                            onPause();
                                            reset();
                                        }
                                    }
                                    // Selecting the button hides all panels but sets mIsShow to
                                    // true; deselecting clears it.
                                    if (!isSelected) {
                                        lyKvml.hideAllFuncView();
                                        mIsShow = true;
                                        if (rbEmoji != null) {
                                            rbEmoji.setSelected(false);
                                        }
                                    } else {
                                        mIsShow = false;
                                    }
                                }
                            });
                        }
                    }
                    // Muted users also lose any recording, panels, keyboard and the send button;
                    // otherwise the button follows whether the field has text.
                    if (mIsSelfBanned) {
                        onPause();
                        reset();
                        hideInputView();
                        ViewExtKt.vg(buttonSendMessage, false);
                    } else {
                        StrUtils strUtil = StrUtils.INSTANCE;
                        boolean show = !(StrUtils.isEmpty(messageEditText.getText().toString())) && !mIsSelfBanned;
                        ViewExtKt.vg(buttonSendMessage, show);
                    }
                }
            }
        } else {
            initTextEdit();
        }
    }

    /**
     * Restores the normal input. It clears the field only when it holds one of the three mute
     * banners, resets style, focusability and input type, adds the watcher, and on focus
     * re-enables local audio and clears the tab selection.
     */
    private void initTextEdit() {
        if (messageEditText == null) return;
        String text = messageEditText.getText().toString();
        if (text != null) {
            String muteStr = ResUtils.getString(R.string.nim_you_are_muted);
            String noMuteStr = ResUtils.getString(R.string.nim_only_admin_not_muted);
            String allMuteStr = ResUtils.getString(R.string.nim_all_muted);
            // The comparison uses the current resource strings, so a banner set by initViewStatus
            // is recognised and removed.
            if (text.equals(muteStr) || text.equals(noMuteStr) || text.equals(allMuteStr)) {
                messageEditText.setText("");
            }
        }
        messageEditText.setGravity(Gravity.CENTER_VERTICAL);
        messageEditText.setTextColor(ResUtils.getColor(R.color.font_1));
        messageEditText.setBackgroundResource(R.drawable.nim_msg_input_bg);
        messageEditText.setFocusable(true);
        messageEditText.setFocusableInTouchMode(true);
        messageEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        messageEditText.addTextChangedListener(messageEditTextWatcher);
        messageEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    setEnableLocalAudio(true);
                    clearAllCheckState(); // 将功能区选中消失
                }
            }
        });
    }

    /**
     * Every click first clears the album selection before the clicked id is handled.
     */
    @Override
    public void onClick(View v) {
        clearAlbumChooseState();

        if (v.getId() == R.id.rb_voice) {
            final MGIMMsgUtils utils = MGIMMsgUtils.INSTANCE;

            // Voice, emoji, album and camera are refused with a toast when a disturb setting is on
            // with a type other than 1.
            if (utils.hasDisturb() && utils.getDisturbType() != 1) {
                L.logWithTag(TAG, "has disturb has open");
                BellToast.showToast(ResUtils.getString(R.string.common_setting_private_permission_remind));
                return;
            }
            if (getContext() instanceof FragmentActivity) {
                XXPermissions.with(getContext())
                        .permission(Manifest.permission.RECORD_AUDIO)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Continues only when every requested permission is granted.
                                if (all) {
                                    onVoiceClicked();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // A permanent denial opens the permission settings screen; a plain
                                // denial does nothing.
                                if (never) {
                                    XXPermissions.startPermissionActivity(getContext(), permissions);
                                }
                            }
                        });
            }
        } else if (v.getId() == R.id.rb_emoji) {
            final MGIMMsgUtils utils = MGIMMsgUtils.INSTANCE;
            if (utils.hasDisturb() && utils.getDisturbType() != 1) {
                L.logWithTag(TAG, "has disturb has open");
                BellToast.showToast(ResUtils.getString(R.string.common_setting_private_permission_remind));
                return;
            }
            hideInputView();
            // Tapping emoji again while its panel is open only reselects the tab; otherwise the
            // panel opens at APPS_HEIGHT.
            if (rbEmoji.isSelected() && mIsShow) { // 相反

            } else {
                setEnableLocalAudio(true);
                messageEditText.clearFocus();
                toggleFuncView(FUNC_TYPE_EMOTICON);
                setFuncViewHeight(APPS_HEIGHT);
                mIsShow = true;
            }
            if (rbVoice != null) {
                rbVoice.setSelected(false);
            }
            if (rbEmoji != null) {
                rbEmoji.setSelected(true);
            }
            if (rbAlbum != null) {
                rbAlbum.setSelected(false);
            }
            hideTeamChatFuncView();
        } else if (v.getId() == R.id.rb_album) {
            final MGIMMsgUtils utils = MGIMMsgUtils.INSTANCE;
            if (utils.hasDisturb() && utils.getDisturbType() != 1) {
                L.logWithTag(TAG, "has disturb has open");
                BellToast.showToast(ResUtils.getString(R.string.common_setting_private_permission_remind));
                return;
            }
            // The album tab opens the photo picker instead of the album panel.
            takePhoto();
        } else if (v.getId() == R.id.rb_camera) {
            final MGIMMsgUtils utils = MGIMMsgUtils.INSTANCE;
            if (utils.hasDisturb() && utils.getDisturbType() != 1) {
                L.logWithTag(TAG, "has disturb has open");
                BellToast.showToast(ResUtils.getString(R.string.common_setting_private_permission_remind));
                return;
            }
            if (getContext() instanceof FragmentActivity) {
                XXPermissions.with(getContext())
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    // The camera flow continues only when both storage and camera
                                    // permissions are granted.
                                    onCameraClicked(v);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    XXPermissions.startPermissionActivity(getContext(), permissions);
                                }
                            }
                        });
            }
        } else if (v.getId() == R.id.rb_cp) {

            // The CP tab closes the keyboard and panels, then runs the third action, so actions
            // must hold at least three entries.
            hideInputView();

            v.setSelected(true);   // 设置点击态
            setEnableLocalAudio(true); // 释放麦克风
            messageEditText.clearFocus(); // 释放输入框焦点
            reset(); //  重置,功能区消失
            setFuncViewHeight(APPS_HEIGHT);// 设置功能区高度
            if (!ListUtils.isEmpty(actions)) {
                actions.get(2).onClick();
            }
        } else if (v.getId() == R.id.rb_gift) {

            // The gift tab runs showGiftWindow, which uses the second action.
            showGiftWindow();
        } else if (v.getId() == R.id.buttonSendMessage) {
            // Clicks within 2000 ms of the last accepted one are dropped.
            if (mLimitClickUtils.isLimitClick(R.id.buttonSendMessage, 2000)) {
                return;
            }
            onTextMessageSendButtonPressed();
        }
    }

    /**
     * For group chats only, deselects the more button and hides its panel.
     */
    private void hideTeamChatFuncView(){
        if (isTeamChat()){
            View more = view.findViewById(R.id.moreIv);
            if (more != null){
                more.setSelected(false);
            }
            View vFuncContainer = view.findViewById(R.id.funcContainerV);
            if (vFuncContainer != null){
                ViewExtKt.vg(vFuncContainer, false);
            }
        }

    }

    /**
     * Opens the photo picker for one item and uploads the first result's path with the session id
     * and session type value; cancel and loading callbacks do nothing.
     */
    private void takePhoto() {
        if (getContext() instanceof FragmentActivity) {
            PhotoPicker.INSTANCE.openPhotoPickerForActivity(container.activity, false, false, null, new PhotoPicker.OnResultCallbackListener() {
                @Override
                public void onResult(@Nullable List<PhotoPicker.MediaData> result) {
                    // An empty result or an empty path is ignored.
                    if (result != null && !result.isEmpty() && !StrUtils.isEmpty(result.get(0).availablePath())) {
                        File file = new File(result.get(0).availablePath());
                        CoreManager.getCore(IFileCore.class).uploadPhoto(file,mSessionId,mSessionType.getValue());
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void showLoading(boolean isShow) {

                }
            }, 1,true);
        }
    }


    /**
     * Opens the voice panel after hiding the keyboard, or refuses with a toast when a room rule
     * applies.
     */
    private void onVoiceClicked() {
        // 点击语音，隐藏键盘
        hideInputView();
        // Refused while in a room on SDK_INT below 29, or when the room master info reports speak
        // on.
        if (SC.getService(IRoomService.class).getRoomSession().getRoomEnterInfo().isEnterRoom() && Build.VERSION.SDK_INT < 29) {
            BellToast.showToast(NimUIKit.getText(R.string.chat_record_failed_tip));
        } else if (SC.getService(IRoomService.class).getRoomSession().getMasterInfo().isSpeakOnOff()) {
            BellToast.showToast(NimUIKit.getText(R.string.chat_record_failed_tip));
        } else {
            // When the voice tab is already selected and a panel is open, only the tab selection
            // is updated.
            if (rbVoice.isSelected() && mIsShow) {

            } else {

                // Local audio is disabled before the voice panel opens, the reverse of the other
                // tabs.
                setEnableLocalAudio(false);
                messageEditText.clearFocus();//  释放输入框焦点
                toggleFuncView(FUNC_TYPE_VOICE);
                setFuncViewHeight(APPS_HEIGHT);// 设置功能区高度
                if (getContext() instanceof Activity) {
                    ImeUtil.hideKeyboard((Activity) getContext(), messageEditText);
                }
                mIsShow = true;
            }
            if (rbVoice != null) {
                rbVoice.setSelected(true);
            }
            if (rbEmoji != null) {
                rbEmoji.setSelected(false);
            }
            if (rbAlbum != null) {
                rbAlbum.setSelected(false);
            }
        }
    }


    /**
     * Album selection callback: stores the list and updates the counters, so one pick shows 1/1
     * and a send label ending in (1). An empty or null list hides the bar, and nothing happens
     * before the album panel exists.
     */
    @Override
    public void showChooseUI(List<String> listData) {
        if (flAlbumBottom == null) return;
        selectedPictureList = listData;
        if (!ListUtils.isEmpty(listData)) {
            if (tvPicCount != null) {
                tvPicCount.setVisibility(View.VISIBLE);
                tvPicCount.setText(String.valueOf(listData.size()));
            }
            tvSelectedPicture.setText(ResUtils.getString(R.string.chat_is_select) + listData.size() + "/1");
            tvSendPicture.setText(ResUtils.getString(R.string.picker_image_send) + "(" + listData.size() + ")");
            flAlbumBottom.setVisibility(View.VISIBLE);
        } else {
            if (tvPicCount != null) {
                tvPicCount.setVisibility(View.GONE);
            }
            flAlbumBottom.setVisibility(View.GONE);
        }
    }

    /**
     * A cancelled load clears the task and shows the grid without new data.
     */
    @Override
    public void onTaskCancelled() {
        mLoadPhotoTask = null;
        isShowAlbumLoading(false);
    }

    /**
     * Passes the first folder's c() list to the adapter, then clears the task and hides loading;
     * result must hold at least one folder.
     */
    @Override
    public void onPostExecute(ArrayList<BGAPhotoFolderModel> result) {
        albumAdapter.setNewData(result.get(0).c());
        mLoadPhotoTask = null;
        isShowAlbumLoading(false);
    }

    /**
     * While true, keyboard and panel events are logged but not posted.
     */
    private boolean mIsCurPagePause;

    private boolean mConfigurationChangedFlag;

    private void onPictureClicked() {
        // 点击图片，隐藏键盘
        hideInputView();

        mLoadPhotoTask = new BGALoadPhotoTask(this, mContext, false).d();

        if (rbAlbum.isSelected() && mIsShow) {

        } else {
            setEnableLocalAudio(true);
            messageEditText.clearFocus();//  释放输入框焦点
            isShowAlbumLoading(true);
            toggleFuncView(FUNC_TYPE_ALBUM);
            setFuncViewHeight(APPS_HEIGHT);// 设置功能区高度
            hideInputView();
            mIsShow = true;
        }

        if (rbVoice != null) {
            rbVoice.setSelected(false);
        }
        if (rbEmoji != null) {
            rbEmoji.setSelected(false);
        }
        if (rbAlbum != null) {
            rbAlbum.setSelected(true);
        }
    }


    /**
     * 录音试听倒计时，刷新试听进度和时间
     */
    public class CountDownTimerImpl extends CountDownTimer {

        private int value = 0;
        private long positiveNumber = 0;

        /**
         * Creates a new CountDownTimer that will count down from the initial
         * value {@code millisInFuture} in steps of {@code countDownInterval}.
         *
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is
         *                          done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CountDownTimerImpl(long millisInFuture, long countDownInterval) {
            // millisInFuture is the clip length and countDownInterval 10 ms, as passed by
            // onTryListener.
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Elapsed time is the clip length minus the time remaining. For example, audioLength
            // 4000 with 2500 left gives 1500 ms, value 1, label 00:01, and the ring at 1500 of
            // 4000.
            positiveNumber = audioLength - millisUntilFinished;
            value = (int) (positiveNumber / 1000);

            if (circleProgressBar != null) {
                circleProgressBar.refreshUI(positiveNumber, audioLength);
            }

            String countValue;
            // Same formatting as parseTime: 59 seconds or more shows 01:00.
            if (value < 10) {
                countValue = "00:0" + value;
            } else if (value < 59) {
                countValue = "00:" + value;
            } else {
                countValue = "01:00";
            }

            playVoiceTime.setText(countValue);
        }

        @Override
        public void onFinish() {
        }
    }

    /**
     * Builds the bar for the current session and page type, then sets up views, status, panels,
     * player and listeners in that order; initViewStatus reads views bound by initView.
     */
    public void initLayout() {
        if (view != null) {
            FrameLayout optionLayout = view.findViewById(R.id.funcOptionContainer);
            FrameLayout inputLayout = view.findViewById(R.id.inputContainer);

            if (optionLayout != null) {
                // Private chats get content and option layout set 1, half-screen pages or group
                // chats set 2, and any other case adds neither.
                if (isPrivateChat()) {
                    // 底部输入布局分成2块，一块是底部选项，一块是输入框。
                    inputLayout.addView(mInflater.inflate(R.layout.nim_message_input_content1, null));
                    optionLayout.addView(mInflater.inflate(R.layout.nim_message_input_func_option1, null));
                } else if (isPartScreenPageType() || isTeamChat()) {
                    inputLayout.addView(mInflater.inflate(R.layout.nim_message_input_content2, null));
                    optionLayout.addView(mInflater.inflate(R.layout.nim_message_input_func_option2, null));
                }
            }
            initView();
            initViewStatus();
            initFuncView();
            initAudioPlayer();
            setListener();
        }
    }

    /**
     * Half-screen pages only: watches the soft keyboard and function-area pop and close, posting
     * IMInputLayoutPopEvent with keyboard state, panel state and height unless the page is paused.
     */
    private void setListener() {

        if (isPartScreenPageType()) {

            // 半屏时监听软键盘状态
            if (getContext() instanceof Activity) {
                // Created once; onDetachedFromWindow recycles it and sets it back to null.
                if (mSoftKeyboardStateHelper == null) {
                    mSoftKeyboardStateHelper = new SoftKeyboardStateHelper(((Activity) getContext()).getWindow().getDecorView(), ResUtils.getDimen(R.dimen.qb_px_100), false);
                    mSoftKeyboardStateHelper.listenState((isOpen, heightSoft) -> {
                        // Returns null because the listener is a Kotlin lambda returning Unit.
                        if (lyKvml == null) return null;
                        mIsSoftKBOpened = isOpen;
                        boolean isHandle = false;
                        if (isOpen) { //打开键盘
                            // Keyboard opened while a panel is active: its height becomes
                            // APPS_HEIGHT for all bars, lyKvml is resized, and the current panel
                            // is shown again.
                            if (!lyKvml.isOnlyShowSoftKeyboard()) {
                                // 1. 记录键盘高度
                                setKeyboardHeight(heightSoft);
                                onSoftKeyboardHeightChanged(heightSoft);
                                // 2. 显示当前功能区
                                FuncLayout layout1 = lyKvml;
                                layout1.showFuncView(layout1.getCurrentFuncKey());
                            }
                            isHandle = true;
                        } else { // 关闭软键盘
                            // On close, an event is posted only when the keyboard alone was
                            // showing; with a panel up, no event is posted from here.
                            if (!lyKvml.isOnlyShowSoftKeyboard()) {
                                isHandle = false;
                            } else {
                                isHandle = true;
                            }
                        }

                        // Both operands are boolean, so the non-short-circuit & gives the same
                        // result as &&.
                        if (isHandle & !mIsCurPagePause) {
                            CoreUtils.send(new IMInputLayoutPopEvent(isOpen, !lyKvml.isOnlyShowSoftKeyboard(), heightSoft));
                        }
                        L.logWithTag(TAG, "sessionId: " + mSessionId + ", isPause: " + mIsCurPagePause + ",soft key board status: " + isOpen + " ,h: " + heightSoft + " ,only: " + lyKvml.isOnlyShowSoftKeyboard());
                        return null;
                    });
                }
            }

            // Func Keyboard 功能区的状态监听
            addOnFuncKeyBoardListener(new FuncLayout.OnFuncKeyBoardListener() {
                @Override
                public void OnFuncPop(int height) {
                    // Panel pops report the last known keyboard state with the panel flag true and
                    // the panel height.
                    if (!mIsCurPagePause) {
                        CoreUtils.send(new IMInputLayoutPopEvent(mIsSoftKBOpened, true, height));
                    }
                    L.logWithTag(TAG, "func open:  ,h: " + height + " ,only: " + lyKvml.isOnlyShowSoftKeyboard());
                }

                @Override
                public void OnFuncClose() {
                    // Panel closes report the keyboard state with the panel flag false and height
                    // 0.
                    if (!mIsCurPagePause) {
                        CoreUtils.send(new IMInputLayoutPopEvent(mIsSoftKBOpened, false, 0));
                    }
                    L.logWithTag(TAG, "func closed:  ,only: " + lyKvml.isOnlyShowSoftKeyboard());
                }

            });
        }
    }

    // 当前聊天页面是否是全屏模式
    private boolean isFullScreenPageType() {
        return mPagerType == 0;
    }

    // 当前聊天页面是否是半屏模式
    private boolean isPartScreenPageType() {
        return mPagerType == 1;
    }

    // 当前聊天是不是P2P模式
    private boolean isPrivateChat() {
        return mSessionType == SessionTypeEnum.P2P;
    }

    // 当前聊天是不是群聊模式
    private boolean isTeamChat() {
        return mSessionType == SessionTypeEnum.Team;
    }


    /**
     * Forwards to the global TempCallback only when one is registered; otherwise nothing happens.
     */
    private void setEnableLocalAudio(boolean b) {
        TempCallback.ITempCallback callback = TempCallback.getCallback();
        if (callback != null) {
            callback.enableLocalAudio(b);
        }
    }

    /**
     * Static, so the last measured keyboard height becomes the default panel height for every
     * instance.
     */
    public static void setKeyboardHeight(int h) {
        APPS_HEIGHT = h;
    }


    /**
     * Sets the lyKvml height; its layout params must be LinearLayout.LayoutParams for the cast to
     * succeed.
     */
    protected void setFuncViewHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lyKvml.getLayoutParams();
        params.height = height;
        lyKvml.setLayoutParams(params);
        // Calls the parent OnSoftPop directly, skipping this class's override and its onFuncChange
        // and panel-hiding steps.
        super.OnSoftPop(height);

        // 半屏 && 键盘收起时 需要刷新当前页面
        if (isPartScreenPageType() && !mIsSoftKBOpened) {
            // On half-screen pages with the keyboard closed, a configuration change is flagged.
            setConfigurationChanged(true);
        }
    }

    /**
     * On half-screen pages the panel is first resized to APPS_HEIGHT; lyKvml then toggles the
     * keyed panel, given whether the keyboard is up.
     */
    protected void toggleFuncView(int key) {
        if (isPartScreenPageType()) {
            onSoftKeyboardHeightChanged(APPS_HEIGHT);
        }
        lyKvml.toggleFuncView(key, isSoftKeyboardPop(), messageEditText);
    }

    // 设置聊天页面类型
    public void setPagerType(int pagerType) {
        // Read by initLayout and setListener, so it must be set before initLayout.
        mPagerType = pagerType;
    }

    public void setSessionType(SessionTypeEnum sessionType) {
        mSessionType = sessionType;
    }

    /**
     * Becomes mSessionId for sends, uploads and the gift receiver.
     */
    public void setUserId(String id) {
        mSessionId = id;
    }


    /**
     *  当前页面是否处于暂停状态
     * @param mIsCurPagePause
     */
    public void setCurPagePause(boolean mIsCurPagePause) {
        // Set from the page lifecycle; it suppresses event posting from setListener.
        this.mIsCurPagePause = mIsCurPagePause;
    }

    public void setConfigurationChanged(boolean mConfigurationChangedFlag) {
        this.mConfigurationChangedFlag = mConfigurationChangedFlag;
    }

    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        lyKvml.updateHeight(height);
    }



    /**
     * Resets the gift receiver if needed, closes keyboard and panels, and runs the second action;
     * actions must hold at least two entries.
     */
    public void showGiftWindow() {
        releaseGiftInfo();
        hideInputView();
        rbGift.setSelected(true);   // 设置点击态
        setEnableLocalAudio(true); // 释放麦克风
        messageEditText.clearFocus(); // 释放输入框焦点
        reset(); //  重置,功能区消失
        setFuncViewHeight(APPS_HEIGHT);// 设置功能区高度
        if (!ListUtils.isEmpty(actions)) {
            // Nothing opens when no actions are set.
            actions.get(1).onClick();
        }

    }


    /**
     * Clears the gift session when its receiver is not this session, then sets the receiver to
     * mSessionId either way; getReceiver must return non-null.
     */
    private void releaseGiftInfo() {
        IGiftSession giftSession = SC.getService(IGiftService.class).getGiftSession();
        if (giftSession != null) {

            ChatGiftReceiverInfo userInfo = giftSession.getReceiver();

            // A null receiver uid counts as a different session, so the session is cleared.
            String curRecvUid = userInfo.getReceiverUid();
            if (curRecvUid == null || !curRecvUid.equals(mSessionId)) {
                // 接收者不是当前会话，释放
                giftSession.clearSession();
            }

            userInfo.setReceiverUid(mSessionId);
        }
    }

    /**
     * Only hides the keyboard when the context is an Activity.
     */
    public void hideInputView() {
        if (getContext() instanceof Activity) {
            ImeUtil.hideKeyboard((Activity) getContext(), messageEditText);
        }
    }

    /**
     * History mode hides the input and option containers. Leaving it restores them only when group
     * config allowed input. Any exception, such as a container missing from the layout, is only
     * logged.
     */
    public void reportHistoryShow(boolean isHistory) {
        try {
            if (isHistory){
                ((View)(view.findViewById(R.id.inputContainer))).setVisibility(View.GONE);
                ((View)(view.findViewById(R.id.funcOptionContainer))).setVisibility(View.GONE);
            }else {
                if (isInputShow){
                    ((View)(view.findViewById(R.id.inputContainer))).setVisibility(View.VISIBLE);
                    ((View)(view.findViewById(R.id.funcOptionContainer))).setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Binds the tap-to-record views from this layout, wires the record, restart and submit
     * buttons, and gets the shared manager's player with this view as its listener.
     */
    private void initNewView() {
        mSvgaRecord = findViewById(R.id.svga_record);
        mTvRecordHint = findViewById(R.id.tv_record_hint);
        mTvRecordTimeCurrent = findViewById(R.id.tv_record_time_current);
        mTvRecordTimeTotal = findViewById(R.id.tv_record_time_total);
        mGpRecordRestart = findViewById(R.id.gp_record_restart);
        mGpRecordSubmit = findViewById(R.id.gp_record_submit);
        mGpRecordTimeTotal = findViewById(R.id.gp_record_time_total);
        mIvRecordRestart = findViewById(R.id.iv_record_restart);
        mIvRecordSubmit = findViewById(R.id.iv_record_submit);

        // Each tap advances the tap-flow state machine through record().
        findViewById(R.id.im_view_record).setOnClickListener(view -> {
            record();
        });
        mIvRecordRestart.setOnClickListener(view -> {
            recordRestart();
        });
        // Submit sends, then restarts at once, so the UI is back to normal while the send callback
        // may still be pending.
        mIvRecordSubmit.setOnClickListener(view -> {
            recordSubmit();
            recordRestart();
        });

        // Shared singleton manager; onDestroy releases it.
        mAudioManager = AudioPlayAndRecordManager.getInstance();
        mAudioPlayer = mAudioManager.getAudioPlayer(BasicConfig.INSTANCE.getAppContext(), null, this);
    }



    /**
     * Registers the album panel under FUNC_TYPE_ALBUM with a send button and a 4-column grid, with
     * this view as the adapter callback for selection changes.
     */
    private void initAlbumFunView() {
        View rootView = mInflater.inflate(R.layout.layout_album, null);
        lyKvml.addFuncView(FUNC_TYPE_ALBUM, rootView);
        loadingProgressBar = rootView.findViewById(R.id.loading_progress);
        recyclerViewAlbum = rootView.findViewById(R.id.recycler_view_album);
        flAlbumBottom = rootView.findViewById(R.id.fl_album_bottom);

        tvSendPicture = rootView.findViewById(R.id.tv_send_picture);
        tvSendPicture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPicture();
            }
        });

        tvSelectedPicture = rootView.findViewById(R.id.tv_selected_picture);
        recyclerViewAlbum.setLayoutManager(new GridLayoutManager(mContext, 4));
        albumAdapter = new AlbumAdapter(recyclerViewAlbum, R.layout.item_ablum, null);
        albumAdapter.setCallbackListener(this);
        recyclerViewAlbum.setAdapter(albumAdapter);
    }



    // 检测录音权限
    public boolean isVoicePermission() {
        // Probes the microphone by opening and starting an AudioRecord: a stopped state or any
        // exception counts as no access.
        AudioRecord audioRecord = null;
        try {
            // 22050 Hz, mono, 16-bit PCM with the minimum buffer size for that format.
            int bufferSize = AudioRecord.getMinBufferSize(22050, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 22050,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            audioRecord.startRecording();
            // Recording that fails to start without throwing leaves the state stopped, which
            // counts as no access.
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // Released in finally so the probe never keeps the microphone open.
            if (audioRecord != null) {
                audioRecord.release();
            }
        }
    }
}
