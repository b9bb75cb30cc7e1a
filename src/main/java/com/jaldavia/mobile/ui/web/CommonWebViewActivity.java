/*
 * Hosts a BaseWebViewFragment in one activity, with static launchers that pack the URL and flag
 * extras into the intent. setView builds the fragment from the launch intent's extras. onNewIntent
 * passes new extras to the fragment unless the isResume flag is set. The back key goes through the
 * fragment first: game release, then page takeover, then in-page history, before the system
 * default. Report flags in the intent decide which close events are sent through CoreUtils on
 * back. finish and finishWithResult set the result code returned to callers.
 */
package com.jaldavia.mobile.ui.web;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.base.core.common.CommonEvent;
import com.base.core.im.message.ImMessageEvent;
import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.baseview.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;

import java.util.Map;

import org.json.JSONObject;

/**
 * 通用WebViewActivity
 */
public class CommonWebViewActivity extends BaseActivity {

    //是否是游戏
    private static final String KEY_IS_GAME = "isGame";
    //地址
    private static final String KEY_URL = "url";
    //是否来自房间聊天举报
    private static final String KEY_REPORT_CHAT_FROM = "reportRoomChatFrom";
    //举报内容
    private static final String KEY_REPORT_CONTENT = "reportContent";
    //房间类型
    private static final String KEY_ROOM_TYPE = "roomType";
    //是否聊天举报
    private static final String KEY_IS_Report_Chat = "reportChat";
    //是否复用
    private static final String KEY_IS_RESUME = "isResume";
    //用户id
    private static final String KEY_CHAT_UID = "chatUid";

    /**
     * Read only in finish(); none of the launchers here sets it, so it is present only when a
     * caller supplies it, for example through the bundle of startWithOptions.
     */
    private static final String KEY_IS_TELEGRAM_AUTH = "isTelegramAuth";

    /**
     * Result code set by finishWithResult, and by finish() when the intent carries the Telegram
     * auth flag.
     */
    private static final int WEB_RESULT = 112;

    //onActivityResult请求码
    public static final int CHOOSE_FILE = 4000;

    /**
     * CHOOSE_FILE and VIDEO_REQUEST are the request codes onActivityResult dispatches on.
     */
    public static final int VIDEO_REQUEST = 4001;

    /**
     * 启动游戏Activity
     */
    public static void startGame(@NonNull Context context, @NonNull String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        // Like every extra here, this reaches the fragment because setView passes the whole extras
        // bundle to BaseWebViewFragment.newInstance.
        intent.putExtra(KEY_IS_GAME, true);
        context.startActivity(intent);
    }

    /**
     * 启动webviewActivity并带上举报内容
     */
    public static void startWithReport(
            @NonNull Context context, @NonNull String url, @NonNull String reportType) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_REPORT_CONTENT, reportType);

        // An Application context has no task of its own, so NEW_TASK is added before starting from
        // it.
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startRoomChatReport(
            @NonNull Context context, boolean reportRoomChatFrom, int roomType, @NonNull String url, @NonNull String reportType, boolean isResume, String chatUid) {

        L.info(KEY_REPORT_CHAT_FROM, "" + reportRoomChatFrom);
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        // REORDER_TO_FRONT brings an existing instance forward instead of creating one, so the
        // intent then arrives in onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_REPORT_CONTENT, reportType);
        intent.putExtra(KEY_IS_Report_Chat, true);
        intent.putExtra(KEY_REPORT_CHAT_FROM, reportRoomChatFrom);
        intent.putExtra(KEY_ROOM_TYPE, roomType);
        intent.putExtra(KEY_IS_RESUME, isResume);
        intent.putExtra(KEY_CHAT_UID, chatUid);
        if (context instanceof Application) {
            // addFlags rather than setFlags, so REORDER_TO_FRONT set above is kept.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startForResult(Context context, String url, int requestCode) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Only an Activity can receive a result; any other context falls back to a plain start,
        // and requestCode is not used.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    private void closeReport() {
        // Sends OnCloseReport only when reportRoomChatFrom was true; the history event below
        // depends on the separate reportChat flag.
        sendReportCloseEvent();
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getBooleanExtra(KEY_IS_Report_Chat, false)) { //聊天举报
                CoreUtils.send(new ImMessageEvent.OnHistoryReport(false, false));
            }
        }

    }

    public static void start(@NonNull Context context, @NonNull String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startWithOptions(Context context, String url, boolean clearTop, Bundle bundle) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (clearTop) {
            // CLEAR_TOP with SINGLE_TOP reuses an instance already on top of the stack, so it gets
            // onNewIntent instead of being recreated.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        if (bundle != null) {
            // Added after the URL, so a "url" key in the bundle replaces the url argument.
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    private BaseWebViewFragment webViewFragment;

    private String chatUid;

    @Override
    public int getContentViewId() {
        return R.layout.activity_common_web_view;
    }

    @Override
    public void findView() {

    }

    @Override
    public void finish() {
        // RESULT_OK is the default; for Telegram auth intents it is replaced by WEB_RESULT with
        // the launch intent as data.
        setResult(RESULT_OK);
        Intent intent = getIntent();
        if (intent != null && intent.getBooleanExtra(KEY_IS_TELEGRAM_AUTH, false)) {
            setResult(WEB_RESULT, intent);
        }
        super.finish();
    }

    public void sendReportCloseEvent() {
        if (isReportRoomChat()) {
            CoreUtils.send(new CommonEvent.OnCloseReport());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_FILE) {
            // Both request codes are handed to the user service's activity result controller; the
            // video branch passes no data.
            SC.get(IUserService.class).getMgr().getActivityResultCtrl().handleChooseFileResult(data, this);
        } else if (requestCode == VIDEO_REQUEST) {
            SC.get(IUserService.class).getMgr().getActivityResultCtrl().handleVideoRequestResult(this, null);
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // Runs after the default back handling, so the report close events are sent even though
        // the activity is already finishing.
        closeReport();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // savedInstanceState不为空时打印提示
            L.warn("CommonWebViewActivity", "savedInstanceState not null");
        }
        super.onCreate(savedInstanceState);
        // Called after super.onCreate so the window exists when the immersion bar is set up.
        ImmersionBar.with(this).init();
    }

    @Override
    protected void onDestroy() {
        // With the reference cleared, later calls such as getToolBar, onKeyDown and
        // updateFragmentResult take their null branches.
        webViewFragment = null;
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The order of these checks sets the order of precedence: no fragment, game mode, H5
        // takeover, URL type one with isLeZero, then in-page history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webViewFragment == null) {
                return super.onKeyDown(keyCode, event);
            }
            //游戏时直接释放
            if (webViewFragment.isGameMode()) {
                webViewFragment.releaseGameJs();
                return true;
            }
            //允许h5接管返回自动处理返回
            if (webViewFragment.isTakeoverGoBack()) {
                webViewFragment.notifyKeyGoBack();
                return true;
            }
            //url类型为1且isLeZero时交给系统处理返回
            if (webViewFragment.isUrlTypeOne() && webViewFragment.isLeZero()) {
                return super.onKeyDown(keyCode, event);
            }
            // If the page has no history, the key falls through to the default handling and closes
            // the activity.
            if (webViewFragment.getWebView() != null && webViewFragment.getWebView().canGoBack()) {
                webViewFragment.getWebView().goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new chat uid replaces the cached one only when the new intent carries the key.
        if (intent != null && intent.hasExtra(KEY_CHAT_UID)) {
            chatUid = intent.getStringExtra(KEY_CHAT_UID);
        }
        boolean isResume = false;
        try {
            //isResume标记是否为复用的页面
            isResume = intent.getBooleanExtra(KEY_IS_RESUME, false);
            // The mask is non-zero only when REORDER_TO_FRONT is set; the task is then moved to
            // the front if this activity is not its root.
            int flag = intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
            if (flag > 0 && !isTaskRoot()) {
                ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
                am.moveTaskToFront(this.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
            }
        } catch (Exception e) {
            // A null intent throws here and is caught, so isResume stays false.
            e.printStackTrace();
        }

        L.info("CommonWebViewActivity", "isResume:" + isResume);
        // When isResume is true, the fragment keeps its current page and the new extras are
        // ignored, apart from chatUid above.
        if (!isResume) {
            if (intent != null && webViewFragment != null) {
                webViewFragment.loadArguments(intent.getExtras());
            }
            if (webViewFragment != null) {
                webViewFragment.onNewIntent(intent);
            }
        }
    }

    @Override
    protected void onStop() {
        // Pairs with the OnShowWebView event sent from setListener.
        CoreUtils.send(new CommonAction.OnCloseWebView());
        super.onStop();
    }

    public void finishWithResult(@Nullable Map<String, Object> result) {
        Intent intent = new Intent();
        if (result != null) {
            try {
                // The map is sent as a JSON string under the key "actionPramas"; if conversion
                // fails, the result is still set, without the extra.
                intent.putExtra("actionPramas", new JSONObject(result).toString());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        setResult(WEB_RESULT, intent);
        // Calls super.finish directly, so this class's finish() cannot overwrite WEB_RESULT with
        // RESULT_OK.
        super.finish();
    }

    public String getChatUid() {
        // The first non-empty value read from the intent is cached in the field; a new intent
        // carrying a chat uid replaces it.
        if (TextUtils.isEmpty(chatUid)) {
            try {
                Intent intent = getIntent();
                if (intent != null) {
                    chatUid = intent.getStringExtra(KEY_CHAT_UID);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return chatUid;
    }

    public String getReportContent() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                // Null when the intent has no report content or the activity has no intent.
                return intent.getStringExtra(KEY_REPORT_CONTENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public BaseToolBar getToolBar() {
        return webViewFragment != null ? webViewFragment.getToolBar() : null;
    }

    @Override
    public void setListener() {
        CoreUtils.send(new CommonAction.OnShowWebView());
    }

    @Override
    public void setView() {
        // The fragment gets the launch intent's extras; later intents reach it only through
        // onNewIntent.
        webViewFragment = BaseWebViewFragment.newInstance(getIntent().getExtras());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, webViewFragment);
        // Commits even after state has been saved, accepting that the transaction may be lost on
        // restore.
        transaction.commitAllowingStateLoss();
    }

    public String getCurrentUrl() {
        if (webViewFragment != null) {
            return webViewFragment.getUrl();
        }
        // Empty string rather than null when there is no fragment.
        return "";
    }

    public boolean isWebViewReady() {
        // True only when a fragment exists and it reports URL type one.
        return webViewFragment != null && webViewFragment.isUrlTypeOne();
    }

    public boolean isReportRoomChat() {
        boolean isReportRoomChat = false;
        try {
            Intent intent = getIntent();
            if (intent != null) {
                // Reads reportRoomChatFrom, not reportChat; startRoomChatReport sets both, and
                // closeReport reads the latter.
                isReportRoomChat = intent.getBooleanExtra(KEY_REPORT_CHAT_FROM, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        L.info(KEY_REPORT_CHAT_FROM, "" + isReportRoomChat);
        return isReportRoomChat;
    }

    public void updateFragmentResult(@Nullable String data, boolean isVideo, int result) {
        if (webViewFragment != null) {
            // Forwarded to the fragment; ignored once onDestroy has cleared it.
            webViewFragment.showUploadConfirm(data, isVideo, result);
        }
    }

    public void updateFragmentState(int state) {
        if (webViewFragment != null) {
            // Same forwarding rule: no fragment means no effect.
            webViewFragment.pickVideoForUpload(state);
        }
    }
}
