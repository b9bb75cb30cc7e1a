/*
 * Runs one chat session, either one-to-one (P2P) or team, in a screen that hosts a MessageFragment
 * and fills a title bar with the partner's name, badges, titles, medals, CP level and online
 * state. The static start helpers pack intent extras. preParseIntent reads them, initView wires
 * the toolbar, observers and one-shot gift prompts, and a ChatVM delivers medals and disturb info
 * through LiveData. Many @Subscribe handlers refresh the title, change the report state or finish
 * the page. A report-selection mode held in isReport hides the title decorations, and the *Show
 * flags remember which ones closeReport must bring back.
 */
package com.netease.nim.uikit.session.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.base.core.WebUrl;
import com.base.core.common.CommonEvent;
import com.base.core.gift.ChatGiftReceiverInfo;
import com.base.core.im.custom.bean.message.ChatDisturbSiteData;
import com.base.core.im.message.ImMessageEvent;
import com.base.core.im_cache.NimUserInfoCache;
import com.base.core.listener.OnSingleClickListener;
import com.base.core.pay.PayEvent;
import com.base.core.title.Title;
import com.base.core.user.CoreUserEvent;
import com.base.core.user.IUserCore;
import com.base.core.user.bean.ColorTextItem;
import com.base.core.user.bean.MedalsMap;
import com.base.core.user.bean.UserInfo;
import com.base.core.utils.BellToast;
import com.base.core.utils.StrUtils;
import com.base.core.utils.ViewExtKt;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.common.dialog.BaseDialog;
import com.jaldavia.mobile.common.dialog.report.ReportDialog;
import com.jaldavia.mobile.event.ReportChatMsgSucceedEvent;
import com.jaldavia.mobile.gift.api.GiftOptions;
import com.jaldavia.mobile.gift.api.IGiftModuleSvr;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.ui.svip.SvipLabelView;
import com.jaldavia.mobile.ui.title.UserSubInfoListView;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.ui.widget.MyMulTextView;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.service.api.app.AppEvent;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.LogUserInfo;
import com.jaldavia.service.api.app.log.LogUserInfoAction;
import com.jaldavia.service.api.couple.CoupleConstant;
import com.jaldavia.service.api.couple.CoupleUpdateData;
import com.jaldavia.service.api.gift.IGiftService;
import com.jaldavia.service.api.gift.IGiftSession;
import com.jaldavia.service.api.im.UpdateTeamChatInfoNotificationEvent;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.bean.NewExpandUserInfo;
import com.jaldavia.service.api.user.bean.UserSubInfoWrapper;
import com.netease.nim.uikit.ChatVM;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.OnlineStateChangeListener;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.fragment.MessageFragment;
import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nim.uikit.uinfo.UserInfoObservable;
import com.netease.nim.uikit.utils.MGIMMsgUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Config;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.event.ImEvent;
import com.pelridor.xchat_framework.util.util.JavaUtil;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * sessionId, messageFragment, mUserInfo and the fragment helpers used below are not declared here
 * and come from BaseMessageActivity.
 */
public class ChatPageActivity extends BaseMessageActivity {
    private static final String TAG = "ChatPageActivity";
    /**
     * True from onResume until onStop, so it stays true while the page is paused but still
     * visible. showCommandMessage uses it to show typing toasts only while the page is in front.
     */
    private boolean isResume = false;
    private TextView tvReport, tvReportTitle;
    private TextView tvCpLevel;
    /**
     * isChatTvOfficialShow, isCPLevelShow and isChatIvRsellerShow record whether each badge should
     * be visible even while report mode keeps it hidden, so closeReport can restore exactly those
     * badges.
     */
    private boolean isChatTvOfficialShow;
    private boolean isCPLevelShow;
    private boolean isChatIvRsellerShow;
    private SvipLabelView mSvipLabel;
    private MyMulTextView tvName;
    private ImageView ivGoBack;
    private ImageView homePage;
    private UserSubInfoListView mRvUserSubInfo;
    /**
     * Set once a non-empty medal list arrives. closeReport uses it to decide whether the sub-info
     * list comes back.
     */
    private boolean isMedalListShow;
    /**
     * Keeps updateView from inserting the partner's titles twice when it runs more than once.
     * onNewIntent resets it when the session changes.
     */
    private boolean mIsUserTitleDataAdded;
    /**
     * Holds titles as type 0 entries at the front and medals as type 1 entries appended at the
     * end. The list is rebuilt from empty on each new session.
     */
    private List<UserSubInfoWrapper> mUserSubInfoList = new ArrayList<>();
    /**
     * Message ids sent in the last private-chat report. When the success event arrives, these
     * messages are marked as reported.
     */
    private List<String> mReportingMsgIdList;
    private ChatVM mViewModel;
    /**
     * 被举报选择状态
     */
    private boolean isReport;

    /****************************** UI ******************************/

    private void initView() {
        // initView runs from onCreate, onNewIntent and onIMLoginSuccess, so views, listeners and
        // observers are bound again on each call.
        mSvipLabel = findView(R.id.svip_label);
        tvName = (MyMulTextView) findViewById(R.id.tv_name);
        tvCpLevel = (TextView) findViewById(R.id.chatTvCpLevel);
        ivGoBack = findViewById(R.id.iv_go_back);
        mRvUserSubInfo = (UserSubInfoListView) findViewById(R.id.userSubInfoRv);
        homePage = findViewById(R.id.iv_home_page);
        tvReport = findViewById(R.id.tvReport);
        tvReportTitle = findViewById(R.id.tvReportTitle);

        // toolbar
        if (mSessionType == SessionTypeEnum.Team) {
            homePage.setImageResource(R.drawable.common_icon_more_grey);
        } else {
            homePage.setImageResource(R.drawable.chat_btn_home_page);
        }
        ViewExtKt.vg(homePage, mMsgType == 0);
        // Opens the report page with the messages currently selected in the fragment (isClose
        // false).
        tvReport.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(@Nullable View view) {
                startReport(false);
            }
        });

        // In report mode the back arrow cancels the selection and opens the report page with no
        // payload, the same as onBackPressed. Otherwise it leaves the page.
        ivGoBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(@Nullable View view) {
                if (isReport) {
                    if (messageFragment != null) {
                        messageFragment.reportChooseCancel();
                    }
                    startReport(true);
                } else {
                    onBackPressed();
                }
            }
        });
        // Profile opening needs mUserId, which is 0 until updateSessionInfo or updateView has
        // resolved the partner. A tap before that does nothing. Each profile opening is also
        // logged as an event.
        homePage.setOnClickListener((View v) -> {
            if (mSessionType == SessionTypeEnum.Team) {
                RouterManager.INSTANCE.openPage("/MGFamily/FamilyChannelSetting", null);
            } else {
                if (mUserId > 0) {
                    IUserModuleSvr iUserModuleSvr = SC.get(IUserModuleSvr.class);
                    iUserModuleSvr.showUserInfo(this, mUserId);
                    SC.get(IAppSvr.class).getLogCtrl().logEvents("100004", JsonParserUtil.toJson(new LogUserInfoAction("22", new LogUserInfo(mUserId, ""))));
                }
            }
        });
        // Loads the title and online state, then registers for user-info changes, custom
        // notifications and online-state changes, so that later updates refresh the same views.
        updateSessionInfo();
        displayOnlineState();
        registerObservers(true);
        registerOnlineStateChangeListener(true);
        // showChatGiftView is a one-shot stored flag. It is cleared before use, so the gift view
        // opens only on the first page that sees it set.
        if (Config.getInstance(this).getBoolean("showChatGiftView", false)) {
            Config.getInstance(this).setBoolean("showChatGiftView", false);
            IGiftSession iGiftSession = SC.get(IGiftService.class).getGiftSession();
            if (iGiftSession != null) {
                ChatGiftReceiverInfo info = iGiftSession.getReceiver();
                String receiverUid = info.getReceiverUid();
                // A gift session aimed at another receiver, or at none, is cleared before being
                // retargeted to this session. This way a selection made for someone else is not
                // carried over.
                if (receiverUid == null || !receiverUid.equals(sessionId)) {
                    iGiftSession.clearSession();
                }
                info.setReceiverUid(sessionId);
            }

            CoreUtils.send(new CommonEvent.OnShowBaseGiftView(JavaUtil.toLong(sessionId), 1));
        }
        // Reads the CP level from the user's own profile. showCpView may then open the gift dialog
        // once.
        updateCpLevelView();
        showCpView();
    }

    /**
     * Does nothing when online state is disabled. Otherwise the subtitle shows the provider's
     * detail text for this session's account.
     */
    private void displayOnlineState() {
        if (!NimUIKit.enableOnlineState()) {
            return;
        }
        String detailContent = NimUIKit.getOnlineStateContentProvider().getDetailDisplay(sessionId);
        setSubTitle(detailContent);
    }

    /**
     * Adds or removes the same listener instance. Removal only works because the identical object
     * is passed both times. Both calls are no-ops while online state is disabled.
     */
    private void registerOnlineStateChangeListener(boolean register) {
        if (!NimUIKit.enableOnlineState()) {
            return;
        }

        if (register) {
            NimUIKit.addOnlineStateChangeListeners(onlineStateChangeListener);
        } else {
            NimUIKit.removeOnlineStateChangeListeners(onlineStateChangeListener);
        }
    }

    /**
     * Reacts only when the changed accounts include this session. Changes for other accounts are
     * ignored.
     */
    OnlineStateChangeListener onlineStateChangeListener = new OnlineStateChangeListener() {
        @Override
        public void onChange(Set<String> accounts) {
            if (accounts.contains(sessionId)) {
                // 如果是当前会话的帐号，则更新显示状态
                displayOnlineState();
            }
        }
    };

    /**
     * true registers both the user-info observer and the custom-notification observer, and false
     * removes both. The SDK needs the same commandObserver instance for removal.
     */
    private void registerObservers(boolean register) {
        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);
    }

    /**
     * Only notifications for this session's account that arrive as P2P are passed on. Team
     * notifications and other chats are dropped.
     */
    Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            if (!sessionId.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }

            showCommandMessage(message);
        }
    };

    /**
     * The content is parsed as JSON, and only id 1 produces a toast. For example, {"id":1} shows
     * the typing hint unless report mode is on, and {"id":2} does nothing. Malformed content
     * throws inside the try and is only printed.
     */
    protected void showCommandMessage(CustomNotification message) {
        if (!isResume) {
            return;
        }

        String content = message.getContent();
        try {
            com.alibaba.fastjson.JSONObject json = JSON.parseObject(content);
            int id = json.getIntValue("id");
            if (id == 1) {
                if (!isReport) {
                    BellToast.showToast(NimUIKit.getText(R.string.chat_inputing_text));
                } else {
                    L.info(TAG, "current is report!!!");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created once and kept, so unregisterUserInfoObserver removes the very instance that was
     * registered.
     */
    private UserInfoObservable.UserInfoObserver uinfoObserver;

    private void registerUserInfoObserver() {
        if (uinfoObserver == null) {
            uinfoObserver = new UserInfoObservable.UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    // Only changes to this session's account reload the title.
                    if (accounts.contains(sessionId)) {
                        updateSessionInfo();
                    }
                }
            };
        }

        UserInfoHelper.registerObserver(uinfoObserver);
    }

    /**
     * Does nothing when the observer was never created.
     */
    private void unregisterUserInfoObserver() {
        if (uinfoObserver != null) {
            UserInfoHelper.unregisterObserver(uinfoObserver);
        }
    }

    /**
     * ***************************************** 启动/停止 *******************************************
     */

    private long mUserId = 0;

    /**
     * Returns without starting anything when context is null. The extras set here are read by
     * preParseIntent, and fragment() hands them to MessageFragment as its arguments.
     * showGiftWindow is copied only when its value is non-null.
     */
    public static void start(Context context, String contactId, SessionCustomization customization,
                             SessionTypeEnum sessionType, IMMessage anchor, int mMsgType, Map<String, Object> params) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ChatPageActivity.class);
        intent.putExtra("account", contactId);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.putExtra("type", sessionType);
        intent.putExtra("msgSubType", mMsgType);
        if (params != null) {
            if (params.containsKey("chatFromHello")) {
                boolean chatFromHello = (boolean) params.get("chatFromHello");
                intent.putExtra("chatFromHello", chatFromHello);
            }
            if (params.containsKey("showGiftWindow")) {
                Object shows = params.get("showGiftWindow");
                if (shows != null) {
                    boolean showGiftWindow = (boolean) shows;
                    intent.putExtra("showGiftWindow", showGiftWindow);
                }
            }
        }
        // For subtype 0, CLEAR_TOP with SINGLE_TOP reuses an existing instance, which gets
        // onNewIntent instead of a second page being stacked.
        if (mMsgType == 0) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        context.startActivity(intent);
    }

    /**
     * Same as start without params, plus isReport true. onCreate reads that flag so the page opens
     * in report-selection mode.
     */
    public static void reportStart(Context context, String contactId, SessionCustomization customization,
                                   SessionTypeEnum sessionType, IMMessage anchor, int mMsgType) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ChatPageActivity.class);
        intent.putExtra("account", contactId);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.putExtra("type", sessionType);
        intent.putExtra("msgSubType", mMsgType);
        intent.putExtra("isReport", true);
        if (mMsgType == 0) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        context.startActivity(intent);
    }

    /**
     * 直接回到举报页面
     */
    public static void reportChooseResume(Context context) {
        // The intent carries no account or type. It only brings an existing instance forward, and
        // reportFlag tells onNewIntent to restore the report selection instead of loading a new
        // session.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ChatPageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        //reportFlag标志，识别是否恢复页面
        intent.putExtra("reportFlag", true);
        context.startActivity(intent);
    }

    /**
     * Keeps the P2P default when the type extra is missing or is not a SessionTypeEnum. It keeps
     * the current mMsgType when msgSubType is absent.
     */
    private void preParseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Serializable sessionTypeSerializable = intent.getSerializableExtra("type");
            if (sessionTypeSerializable instanceof SessionTypeEnum) {
                mSessionType = (SessionTypeEnum) sessionTypeSerializable;
            }
            mMsgType = intent.getIntExtra("msgSubType", mMsgType);
        }
    }

    /**
     * Defaults used until preParseIntent runs: a P2P session with subtype 0.
     */
    private SessionTypeEnum mSessionType = SessionTypeEnum.P2P;
    private int mMsgType = 0;


    /**
     * ***************************************** 生命周期 *******************************************
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // preParseIntent runs before super.onCreate, so session type and subtype are already set
        // when the base class's onCreate runs. isReport is read only at the end, so the isReport
        // checks inside initView see false on first creation.
        L.info(TAG, "-ChatPage-onCreate:" + this);
        preParseIntent();
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        // Registers the @Subscribe handlers below. This is paired with CoreUtils.unregister in
        // onDestroy.
        CoreUtils.register(this);
        initView();

        mViewModel = new ViewModelProvider(this).get(ChatVM.class);
        // Each medal becomes a type 1 wrapper appended after any titles. In report mode the list
        // stays hidden, but isMedalListShow still records it for closeReport. A null or empty list
        // changes nothing.
        mViewModel.getUserWearMedalsLiveData().observe(this, medalList -> {
            if (medalList != null && !medalList.isEmpty()) {
                medalList.forEach(medal -> {
                    UserSubInfoWrapper bean = new UserSubInfoWrapper();
                    bean.setUserMedal(medal);
                    bean.setType(1);
                    mUserSubInfoList.add(bean);
                });
                mRvUserSubInfo.setData(mUserSubInfoList);
                if (!isReport) {
                    mRvUserSubInfo.setVisibility(View.VISIBLE);
                }
                isMedalListShow = true;
            }
        });
        // The partner's uid comes from sessionId and is stored in MGIMMsgUtils as the receiver.
        // Disturb info for this uid is stored there too.
        long uid = JavaUtil.toLong(sessionId);
        MGIMMsgUtils.INSTANCE.setReceiverUid(uid);
        // Non-null disturb info is stored first and then the fragment is told, so the fragment
        // finds the new value when it reacts.
        mViewModel.getDisturbInfoLiveData().observe(this, disturbInfo -> {
            L.info(TAG, "disturbInfo:" + disturbInfo);
            if (disturbInfo != null) {
                MGIMMsgUtils.INSTANCE.setDisturb(disturbInfo);
                if (messageFragment != null) {
                    messageFragment.onDisturbInfo();
                }
            }
        });
        // Both requests are sent after their observers are attached. Their results are handled by
        // the LiveData callbacks above.
        mViewModel.getUseWearMedals(uid);
        mViewModel.disturbInfo(uid, false);

        Intent intent = getIntent();
        if (intent != null) {
            isReport = intent.getBooleanExtra("isReport", false);
            L.info(TAG, "isReport:" + isReport);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        L.info(TAG, "-ChatPage-onNewIntent:" + this);
        // Two paths. If the page is already in report mode and the intent comes from
        // reportChooseResume, the selection is restored. Any other intent is treated as a new
        // session.
        boolean reportFlag = intent.getBooleanExtra("reportFlag", false);
        if (isReport && reportFlag) {
            //属于恢复状态
            try {
                // Brings this task to the front when the activity is not the task root. Exceptions
                // from the system service are caught and only printed.
                if ((intent.getFlags() | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) > 0 && !isTaskRoot()) {
                    final ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                    am.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_NO_USER_ACTION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (reportFlag) {
                if (messageFragment != null) {
                    // The fragment restores the saved report selections and returns how many there
                    // are. For example, 2 restored messages give the selected button background,
                    // and 0 gives the normal one.
                    int size = messageFragment.resaveOldReportMaps();
                    updateReportButton(size > 0);
                }
            }
        } else {
            // setIntent must come first so that preParseIntent, parseIntent and fragment() read
            // the new extras, not the old ones.
            setIntent(intent);
            preParseIntent();
            parseIntent();
            // Titles and medals are cleared before initView so that updateView and the medal
            // observer can refill the list for the new partner.
            mIsUserTitleDataAdded = false;
            isMedalListShow = false;
            mUserSubInfoList.clear();
            mRvUserSubInfo.setData(mUserSubInfoList);
            initView();
            long newUid = JavaUtil.toLong(sessionId);
            MGIMMsgUtils.INSTANCE.setReceiverUid(newUid);
            mViewModel.getUseWearMedals(newUid);
            mViewModel.disturbInfo(newUid, false);
            // Replaces the old fragment with one built from the new intent's extras.
            this.messageFragment = (MessageFragment) switchContent(fragment());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isResume = false;
    }

    /**
     * 修改举报按钮
     */
    private void updateReportButton(boolean isReport) {
        if (isReport) {
            tvReport.setBackgroundResource(R.drawable.common_report_bg_shape_select);
        } else {
            tvReport.setBackgroundResource(R.drawable.common_report_bg_shape_normal);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters event handling, observers and the online-state listener. Exceptions during
        // removal are printed and do not stop destruction.
        super.onDestroy();
        CoreUtils.unregister(this);
        try {
            registerObservers(false);
            registerOnlineStateChangeListener(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 聊天消息举报成功回调
     * 更新之前显示的消息，更新状态：举报后消息会有不同的显示效果
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventReportChatMsgSucceed(ReportChatMsgSucceedEvent messageEvent) {
        L.warn(TAG, "onEventReportChatMsgSucceed " + "type: " + messageEvent.getContentType() + " ,report size: " + (mReportingMsgIdList != null ? mReportingMsgIdList.size() : 0));
        if (messageEvent.getContentType() == 7) { //私信举报
            if (mReportingMsgIdList != null && mReportingMsgIdList.size() > 0) {
                updateMsgReportStatus(mReportingMsgIdList);
            }
        } else if (messageEvent.getContentType() == 8) {
            // 公屏举报
            String chatMsgId = messageFragment.getReportingGroupChatMsgId();
            if (StrUtils.isEmpty(chatMsgId)) {
                return;
            }
            List<String> listChatMsgId = new ArrayList<>();
            listChatMsgId.add(chatMsgId);
            updateMsgReportStatus(listChatMsgId);
        }
    }

    /**
     * Static, so it uses no page state. Each message found by uuid gets report_status 1 in its
     * local extension, and existing keys are kept. A map is created when the message has none, and
     * the message is saved. A null result or null entries are skipped.
     */
    private static void updateMsgReportStatus(List<String> updateMsgList) {
        List<IMMessage> imMessages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(updateMsgList);
        if (imMessages != null) {
            int size = imMessages.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    IMMessage msg = imMessages.get(i);
                    if (msg != null) {
                        Map<String, Object> localExtension = msg.getLocalExtension();
                        if (localExtension == null) {
                            localExtension = new HashMap<>();
                        }
                        localExtension.put("report_status", 1);
                        msg.setLocalExtension(localExtension);
                        NIMClient.getService(MsgService.class).updateIMMessage(msg);
                    }
                }
            }
        }
    }

    /**
     * ***************************************** 加载 *******************************************
     */

    @Override
    public int getContentViewId() {
        return R.layout.nim_message_activity;
    }

    /**
     * Left empty because the toolbar is set up in initView.
     */
    @Override
    protected void initToolBar() {

    }

    @Override
    protected MessageFragment fragment() {
        // The fragment gets the intent extras as its arguments, with type overwritten by
        // mSessionType so it sees the parsed or default value. With no extras the arguments are
        // null and no type is passed.
        MessageFragment fragment = new MessageFragment();
        Bundle arg = getIntent().getExtras();
        if (arg != null) {
            arg.putSerializable("type", mSessionType);
        }
        fragment.setArguments(arg);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    /**
     * *************************** 加载标题的地方 ******************************
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserNickColor(AppEvent.OnUsersColorEvent onUsersColorEvent) {
        // Handles only replies tagged "1", the tag getNickColor sends. The partner's entry is
        // looked up by uid as a decimal string, so mUserId 12345 uses key "12345", and its
        // colorNick is applied to the name view.
        if (!onUsersColorEvent.getColorText().equals("1")) {
            return;
        }
        try {
            if (onUsersColorEvent.getColor() != null && onUsersColorEvent.getColor().getVoMap() != null) {
                if (mUserId > 0) {
                    if (onUsersColorEvent.getColor().getVoMap().containsKey("" + mUserId)) {
                        MedalsMap medalsMap = onUsersColorEvent.getColor().getVoMap().get("" + mUserId);
                        if (medalsMap != null) {
                            ColorTextItem colorNick = medalsMap.getColorNick();
                            tvName.setEffect(colorNick);
                        }
                    }
                }
            }
        } catch (Exception e) {
            L.exception(TAG, e);
        }
    }

    /**
     * Requests the partner's nick color once mUserId is known. The result arrives through
     * onUserNickColor.
     */
    private void getNickColor() {
        if (mUserId > 0) {
            SC.get(IUserService.class).getMgr().getUserCtrl().requestUsersColor("1", "0", "" + mUserId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamInfoUpdateEvent(UpdateTeamChatInfoNotificationEvent event) {
        updateSessionInfo();
    }

    /**
     * 开启拉取用户信息
     */
    private void updateSessionInfo() {
        if (tvName == null) {
            return;
        }
        WeakReference<ChatPageActivity> weakActivity = new WeakReference<>(this);
        if (mSessionType == SessionTypeEnum.P2P) {
            // P2P loads the NIM user remotely. It prefers the app's cached UserInfo and sends it
            // to updateView. Otherwise it falls back to the NIM name and avatar, sets mUserId,
            // requests the nick color and builds a minimal mUserInfo that startReport can use.
            NimUserInfoCache.getInstance().getUserInfoFromRemote(sessionId, new RequestCallback<NimUserInfo>() {

                @Override
                public void onSuccess(NimUserInfo nimUserInfo) {
                    if (weakActivity.get() != null && !weakActivity.get().isFinishing()) {
                        if (nimUserInfo != null) {
                            UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(JavaUtil.toLong(nimUserInfo.getAccount()), true);
                            if (userInfo != null) {
                                updateView(userInfo);
                            } else {
                                tvName.setText(nimUserInfo.getName());
                                mUserId = JavaUtil.toLong(nimUserInfo.getAccount());
                                getNickColor();
                                mUserInfo = new UserInfo();
                                mUserInfo.setAvatar(nimUserInfo.getAvatar());
                                mUserInfo.setNick(nimUserInfo.getName());
                            }
                        }
                    } else {
                        L.warn(TAG, "getUserInfoFromRemoteonSuccess weakActivity is null or isFinishing");
                    }

                }

                @Override
                public void onFailed(int i) {
                    L.warn(TAG, "getUserInfoFromRemoteonFailed: " + i);
                    if (weakActivity.get() != null && !weakActivity.get().isFinishing()) {
                        // On failure the title falls back to the name UserInfoHelper gives for
                        // this account.
                        setTittle();
                    } else {
                        L.warn("getUserInfoFromRemote", "onFailed weakActivity is null or isFinishing");
                    }
                }

                @Override
                public void onException(Throwable throwable) {
                    L.error(TAG, "getUserInfoFromRemote onException " + throwable.getMessage());
                    if (weakActivity.get() != null && !weakActivity.get().isFinishing()) {
                        setTittle();
                    } else {
                        L.warn(TAG, "getUserInfoFromRemoteonException weakActivity is null or isFinishing");
                    }
                }
            });
        } else if (mSessionType == SessionTypeEnum.Team) {
            // A team session has no partner profile, so mUserInfo is cleared and only the team
            // name is shown.
            mUserInfo = null;
            NIMClient.getService(TeamService.class).searchTeam(sessionId).setCallback(new RequestCallback<Team>() {
                @Override
                public void onSuccess(Team team) {
                    if (weakActivity.get() != null && !weakActivity.get().isFinishing()) {
                        if (team != null) {
                            tvName.setText(team.getName());
                        }
                    } else {
                        L.warn(TAG, "searchTeamonSuccess weakActivity is null or isFinishing");
                    }
                }

                @Override
                public void onFailed(int i) {
                    L.warn(TAG, "searchTeam failed, code=" + i);
                    if (weakActivity.get() != null && !weakActivity.get().isFinishing()) {
                    } else {
                        L.warn(TAG, "searchTeam weakActivity is null or isFinishing");
                    }
                }

                @Override
                public void onException(Throwable throwable) {
                    L.errorWithCause(TAG, "searchTeam exception:  ", throwable);
                    if (weakActivity.get() != null && !weakActivity.get().isFinishing()) {
                    } else {
                        L.warn(TAG, "searchTeamonException weakActivity is null or isFinishing");
                    }
                }
            });
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowP2PView(CommonEvent.OnShowP2PView onShowP2PView) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowP2PView(CommonEvent.OnCloseP2PView onCloseP2PView) {
        finish();
    }

    /**
     * Always asks for the P2P title. An empty result leaves the current title unchanged.
     */
    private void setTittle() {
        String titleName = UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P);
        if (StringUtils.isNotEmpty(titleName)) {
            tvName.setText(titleName);
        }
    }

    @Subscribe
    public void chatDisturbSiteRoute(ChatDisturbSiteData data) {
        try {
            if (data.getUid() != null) {
                L.info(TAG, "chatDisturbSiteData:" + data.getUid());
                mViewModel.disturbInfo(data.getUid(), true);
            }
        } catch (Exception e) {
            L.exception(TAG, e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseReport(CommonEvent.OnCloseReport onCloseReport) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseWeb(CommonAction.OnCloseGameView onCloseGameView) {
        try {
            if (isReport) {
                isReport = false;
                L.info(TAG, "onCloseWeb");
                closeReport();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoupleUpdateData(CoupleUpdateData coupleUpdateData) {
        // Acts only when the update concerns this chat's partner. Types 2 and 100 show the level,
        // for example cpUid equal to the chat uid with type 2 and level 5 shows "5", though it
        // stays hidden in report mode. Any other type hides it.
        long chatUid = JavaUtil.toLong(sessionId);
        if (chatUid > 0) {
            if (chatUid == coupleUpdateData.getCpUid()) {
                if (coupleUpdateData.getType() == 2 || coupleUpdateData.getType() == 100) {
                    if (!isReport) {
                        tvCpLevel.setVisibility(View.VISIBLE);
                    }
                    isCPLevelShow = true;
                    tvCpLevel.setText(coupleUpdateData.getCpLevel() + "");
                } else {
                    tvCpLevel.setVisibility(View.GONE);
                    isCPLevelShow = false;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserSuccess(CoreUserEvent.OnGetUserSuccess onGetUserSuccess) {
        long chatUid = JavaUtil.toLong(sessionId);
        if (chatUid > 0) {
            if (onGetUserSuccess.getUserInfo() != null) {
                if (chatUid == onGetUserSuccess.getUserInfo().getUid()) {
                    updateView(onGetUserSuccess.getUserInfo());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMLoginSuccess(ImEvent.OnImLoginSuccess onImLoginSuccess) {
        L.warn(TAG, "refresh data view after relogin im");
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportHistory(ImMessageEvent.OnHistoryReport onHistoryReport) {
        try {
            isReport = onHistoryReport.isShow();
            if (onHistoryReport.isShow()) {
                messageFragment.reportHistoryShow(true);
                tvReportTitle.setVisibility(View.VISIBLE);
                tvCpLevel.setVisibility(View.GONE);
                findViewById(R.id.chatTvOfficial).setVisibility(View.GONE);
                findViewById(R.id.chatIvRseller).setVisibility(View.GONE);
                homePage.setVisibility(View.GONE);
                mRvUserSubInfo.setVisibility(View.GONE);
                tvReport.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.GONE);
                updateReportButton(onHistoryReport.isSelect());
            } else {
                L.info(TAG, "closeReport");
                closeReport();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendMsgMute(ImMessageEvent.OnSendMsgMute onSendMsgMute) {
        // Shows the mute message start-aligned, with the event's scheme route attached. The dialog
        // closes itself.
        BaseDialog dialog = new BaseDialog(this, onSendMsgMute.getMsg());
        dialog.setSchemeRoute(onSendMsgMute.getSchemeRoute());
        dialog.setAutoDismiss(true);
        dialog.setMessageGravity(Gravity.START);
        dialog.show();
    }

    /**
     * Does not reset isReport; callers set or clear it before calling. Only the decorations whose
     * *Show flags are true come back, while the report title and button are hidden and the name is
     * shown.
     */
    public void closeReport() {
        try {
            messageFragment.reportHistoryShow(false);
            if (isCPLevelShow) {
                tvCpLevel.setVisibility(View.VISIBLE);
            }
            if (isChatTvOfficialShow) {
                findViewById(R.id.chatTvOfficial).setVisibility(View.VISIBLE);
            }
            if (isChatIvRsellerShow) {
                findViewById(R.id.chatIvRseller).setVisibility(View.VISIBLE);
            }
            ViewExtKt.vg(homePage, mMsgType == 0);

            if (isMedalListShow) {
                mRvUserSubInfo.setVisibility(View.VISIBLE);
            }
            tvReport.setVisibility(View.GONE);
            tvReportTitle.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The level shows only when the partner is the user's own CP in the profile data. A chat uid
     * of 0, a missing profile or missing CP info hides it and clears isCPLevelShow.
     */
    private void updateCpLevelView() {
        long chatUid = JavaUtil.toLong(sessionId);
        NewExpandUserInfo expandUserInfo = SC.get(IUserService.class).getProfile().getNewExpandUserInfo();
        if (chatUid > 0 && expandUserInfo != null && expandUserInfo.getCpInfo() != null) {
            if (chatUid == expandUserInfo.getCpInfo().getCpUid()) {
                if (!isReport) {
                    tvCpLevel.setVisibility(View.VISIBLE);
                }
                isCPLevelShow = true;
                tvCpLevel.setText(expandUserInfo.getCpInfo().getCpLevel() + "");
            } else {
                tvCpLevel.setVisibility(View.GONE);
                isCPLevelShow = false;
            }
        } else {
            tvCpLevel.setVisibility(View.GONE);
            isCPLevelShow = false;
        }
    }

    /**
     * CoupleConstant.enabled is a shared one-shot flag and is cleared before scheduling. 300 ms
     * later the gift dialog opens aimed at this chat's partner.
     */
    private void showCpView() {
        if (CoupleConstant.enabled) {
            CoupleConstant.enabled = false;
            CoreUtils.runInMainThreadDelay(() -> {
                GiftOptions giftOptions = new GiftOptions();
                giftOptions.setPlayerId(JavaUtil.toLong(sessionId));
                giftOptions.setType(1);
                SC.get(IGiftModuleSvr.class).showGiftDialog(getSupportFragmentManager(), giftOptions);
            }, 300L);
        }
    }

    /**
     * Records the partner as mUserId and mUserInfo, sets the name and requests the nick color. In
     * report mode the reseller and official badges stay hidden, but their flags still record
     * whether closeReport should show them.
     */
    private void updateView(UserInfo userInfo) {
        mUserId = userInfo.getUid();
        getNickColor();
        tvName.setText(userInfo.getNick());
        L.info(TAG, "mUserId:" + mUserId + " nick:" + userInfo.getNick());
        mUserInfo = userInfo;
        if (userInfo.isReseller()) {
            if (!isReport) {
                findViewById(R.id.chatIvRseller).setVisibility(View.VISIBLE);
            }
            isChatIvRsellerShow = true;
        } else {
            findViewById(R.id.chatIvRseller).setVisibility(View.GONE);
            isChatIvRsellerShow = false;
        }
        if (userInfo.getDefUer() == 1) {
            if (!isReport) {
                findViewById(R.id.chatTvOfficial).setVisibility(View.VISIBLE);
            }
            isChatTvOfficialShow = true;
        } else {
            findViewById(R.id.chatTvOfficial).setVisibility(View.GONE);
            isChatTvOfficialShow = false;
        }

        List<Title> settingUserTitleList = userInfo.getDressTitleVoList();
        // Titles are read from the end and each is inserted at index 0, so they keep their list
        // order ahead of the medals. For example, titles [A,B] with medals [M] give [B,M] and then
        // [A,B,M]. The guard flag stops a second insertion.
        if (null != settingUserTitleList && settingUserTitleList.size() > 0 && !mIsUserTitleDataAdded) {
            mIsUserTitleDataAdded = true;
            ListIterator<Title> listIterator = settingUserTitleList.listIterator(settingUserTitleList.size());
            while (listIterator.hasPrevious()) {
                Title previous = listIterator.previous();
                UserSubInfoWrapper wrapper = new UserSubInfoWrapper();
                wrapper.setUserTitle(previous);
                wrapper.setType(0);
                mUserSubInfoList.add(0, wrapper);
            }
            mRvUserSubInfo.setData(mUserSubInfoList);
        }
        // The SVIP label shows only for SVIP users, with their level and level name. Otherwise it
        // is hidden.
        if (userInfo.isSVip()) {
            mSvipLabel.setVisibility(View.VISIBLE);
            mSvipLabel.setLevel(userInfo.getSvipLevel(), userInfo.getSvipLevelName());
        } else {
            mSvipLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // In report mode, back cancels the selection and opens the report page with no payload
        // instead of leaving the page.
        if (isReport) {
            if (messageFragment != null) {
                messageFragment.reportChooseCancel();
            }
            startReport(true);
        } else {
            super.onBackPressed();
        }
    }

    public boolean isReport() {
        return isReport;
    }

    /**
     * Needs both the fragment and the partner's UserInfo, otherwise nothing happens. isClose true
     * opens the report page with an empty payload. Otherwise the fragment's report JSON is turned
     * into a url, the chatList msgIds are recorded, the page opens with that url and a PayEvent
     * carries it. Exceptions are only printed.
     */
    private void startReport(boolean isClose) {
        try {
            L.info(TAG, "report");
            if (messageFragment != null) {
                UserInfo userInfo = getUserInfo();
                if (userInfo != null) {
                    // Null nick or avatar become empty strings before the fragment builds the
                    // report content.
                    String nick = userInfo.getNick() == null ? "" : userInfo.getNick();
                    String avatar = userInfo.getAvatar() == null ? "" : userInfo.getAvatar();
                    JSONObject jsonObject = messageFragment.getReportContent(nick, avatar);
                    if (isClose) {
                        CommonWebViewActivity.startRoomChatReport(this, false, 0, WebUrl.getReportContent(7), "", true, "");
                    } else {
                        if (jsonObject != null) {
                            String url = ReportDialog.Companion.userChatReportJson(
                                    7,
                                    7,
                                    userInfo.getUid(),
                                    jsonObject);
                            if (url != null) {
                                //1需要存储上次的消息id
                                JSONArray array = jsonObject.getJSONArray("chatList");
                                if (array != null) { //chatList
                                    int length = array.length();
                                    if (length > 0) {
                                        if (mReportingMsgIdList == null) {
                                            mReportingMsgIdList = new ArrayList<>();
                                        } else {
                                            mReportingMsgIdList.clear();
                                        }
                                        for (int i = 0; i < length; i++) {
                                            JSONObject transferItem = array.getJSONObject(i);
                                            if (transferItem != null) {
                                                Object msgId = transferItem.get("msgId");
                                                if (msgId instanceof String) {
                                                    mReportingMsgIdList.add(msgId.toString());
                                                }
                                            }
                                        }
                                    }
                                }

                                //跳转携带参数数据
                                CommonWebViewActivity.startRoomChatReport(this, false, 0, WebUrl.getReportContent(7), url, true, "");
                                CoreUtils.send(new PayEvent.OnReportChatMsg(url, 1));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
