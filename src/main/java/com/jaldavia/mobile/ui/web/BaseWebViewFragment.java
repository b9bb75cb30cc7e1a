/*
 * Shows a web page inside a fragment and links it to native features. The launch Bundle is read in
 * handleArguments, and parseUrlParams turns the URL's query values into mode flags and layout
 * changes. configureWebSettings and initWebView then prepare the view, and the processed URL is
 * loaded. initWebView attaches one of four JavaScript bridges, chosen by the "partner" query
 * value. App events such as payment results, upload results, face-video results, headset changes
 * and report events arrive through @Subscribe methods and are forwarded to the page as
 * evaluateJavascript calls. Page messages from the bridge restyle the toolbar and status bar. The
 * main-thread handler, webView and jsInterface are shared by all of these paths, and onDestroyView
 * releases them and unregisters the fragment from the event bus.
 */
package com.jaldavia.mobile.ui.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.base.core.BaseApp;
import com.base.core.WebUrl;
import com.base.core.auth.OldLoginEvent;
import com.base.core.channel.ChannelCoreManager;
import com.base.core.channel.ChannelPayCtrl;
import com.base.core.channel.ChannelServiceProvider;
import com.base.core.file.IFileCore;
import com.base.core.im.message.ImMessageEvent;
import com.base.core.language.LanguageHelper;
import com.base.core.pay.PayEvent;
import com.base.core.redpacket.bean.WebViewInfo;
import com.base.core.utils.BellToast;
import com.base.core.utils.CorWrapUtils;
import com.base.core.utils.ResUtils;
import com.base.core.utils.StrUtils;
import com.base.core.utils.ViewExtKt;
import com.base.core.utils.ext.FileExtKt;
import com.jaldavia.app.R;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.common.dialog.BaseProgressDialog;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.event.RecordFaceVideoResultEvent;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.ui.common.permission.StatusBarCompat;
import com.jaldavia.mobile.ui.web.js.GameJsInterFace;
import com.jaldavia.mobile.ui.web.js.IJsInterFace;
import com.jaldavia.mobile.ui.web.js.JSInterface;
import com.jaldavia.mobile.ui.web.js.JoyGameJsInterface;
import com.jaldavia.mobile.ui.web.js.LingXianGameJsInterface;
import com.jaldavia.mobile.utils.DeviceLevel;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.mobile.utils.ImageUtil;
import com.jaldavia.mobile.utils.album.MediaType;
import com.jaldavia.mobile.utils.album.PhotoPicker;
import com.jaldavia.mobile.utils.sys.statusBar.StatusBarUtils;
import com.jaldavia.service.api.app.stat.StatHelper;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.prize.bean.InputRankShowInfo;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.baseview.BaseFragment;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Config;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.erban.libcommon.widget.ButtonItem;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.DisplayUtils;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Overrides the BaseFragment hooks findView, getContentViewId, setView and setListener.
 * setListener uses toolBar and webView, so it relies on findView having already looked up the
 * views.
 */
public class BaseWebViewFragment extends BaseFragment {
    private static final String TAG = "BaseWebViewFragment";

    private BaseToolBar toolBar;
    private WebView webView;
    /**
     * Time of the last ACTION_DOWN on the rank banner. ACTION_UP compares against it to tell a tap
     * (under 150 ms) from a drag.
     */
    private long touchDownTime;
    /**
     * Distance from the finger to the banner's left margin at ACTION_DOWN. Subtracting it during
     * ACTION_MOVE keeps the banner under the finger at the same relative spot.
     */
    private int touchOffsetX;
    private int touchOffsetY;
    /**
     * Screen size captured in showInputRankBanner and used as the right and bottom bounds when the
     * banner is dragged.
     */
    private int mWidthPixels;
    private int mHeightPixels;
    private FrameLayout bannerLayout;
    private SVGAImageView svgaImage;
    private View bannerHint;
    private View contentView;
    private ProgressBar progressBar;
    /**
     * URL after handleArguments and parseUrlParams have processed it. It is the value loaded,
     * passed to GameJsInterFace and returned by getUrl.
     */
    private String currentUrl;
    private WebViewInfo webViewInfo = null;
    /**
     * Read from the Bundle only for non-game pages. For game modes it keeps its previous value,
     * but the toolbar is hidden before pageType is checked.
     */
    private int pageType = 0;

    /**
     * Bundle "position" plus one, handed to jsInterface.onPageChanged when the bridge is created.
     * A Bundle position of 0 becomes 1.
     */
    private int position;


    /**
     * When set, handleExit triggers this event instead of finishing the host activity, so an
     * embedding screen can decide what closing means.
     */
    private WebViewEvent webViewEvent;

    private WebChromeClient webChromeClient;

    /**
     * Set when the URL has urlType=1. Together with leZero it makes the toolbar back button exit
     * the page without stepping back through web history.
     */
    private boolean urlTypeOne;
    /**
     * Set when the URL has le=0. It is never reset to false by this class once set.
     */
    private boolean leZero;
    /**
     * Called from the page through BackJsInterface.onBack. It is cleared in onDestroyView.
     */
    private OnBackListener backListener;

    /**
     * Bound to the main looper, so runnables posted from bus threads, bridge threads or background
     * tasks run on the UI thread. It is set to null in onDestroyView.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Simulated load progress driven by progressRunnable. It is separate from the real WebView
     * progress.
     */
    private int progress;
    /**
     * At most one of the three mode flags is true, because parseUrlParams sets each by comparing
     * the same "partner" value with a different constant.
     */
    private boolean gameMode = false;
    private boolean joyGameMode = false;
    private boolean lingXianGameMode = false;
    private DialogManager dialogManager;
    private BaseProgressDialog progressDialog;

    /**
     * Bridge object chosen in initWebView. Its concrete type decides behavior elsewhere:
     * JavaScript is disabled in onPause, and image results and web messages are routed, only when
     * it is a JSInterface.
     */
    private IJsInterFace jsInterface;
    /**
     * The channel pay listener may call back off the main thread. postValue hands results here,
     * and the observer receives them on the main thread only while the view lifecycle is active.
     */
    private MutableLiveData<PayEvent.PayResult> payResultLiveData = new MutableLiveData<>();


    private boolean pageFinished;
    /**
     * Advances the bar by 3 every 10 ms until it reaches 96, then hides it. Starting from 0, 32
     * runs bring it to 96 in about 320 ms, and the 33rd run sets the bar to GONE. onPageFinished
     * sets the bar to 100 but does not change the progress field.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (progress < 96) {
                progress += 3;
                progressBar.setProgress(progress);
                handler.postDelayed(progressRunnable, 10);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    };

    /**
     * True when currentUrl exactly equals WebUrl.getChargeUrl(). The toolbar back button then
     * always exits instead of going back in history.
     */
    private boolean chargeUrl;

    /**
     * Factory that only stores the Bundle. The "url", "type", "isGame", "queryUid", "position" and
     * "reportChat" keys are read later in handleArguments and finishPage.
     */
    public static BaseWebViewFragment newInstance(Bundle args) {
        BaseWebViewFragment webViewFragment = new BaseWebViewFragment();
        webViewFragment.setArguments(args);
        return webViewFragment;
    }

    @Override
    public void findView() {
        // Registers this fragment with the event bus so the @Subscribe methods receive events.
        // onDestroyView pairs it with CoreUtils.unregister.
        CoreUtils.register(this);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        toolBar = (BaseToolBar) findViewById(R.id.tool_bar);
        toolBar.setRightBtnImage(0);
        contentView = findViewById(R.id.fl_web_content);
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        bannerLayout = (FrameLayout) findViewById(R.id.fl_rank_banner);
        svgaImage = (SVGAImageView) findViewById(R.id.svga_rank_banner);
        bannerHint = findViewById(R.id.view_rank_dot);
        // 设置web语言
        if (!LanguageHelper.Companion.getWebLanguageInit()) {
            LanguageHelper.Companion.setWebLanguageInit(true);
            LanguageHelper languageHelper = new LanguageHelper();
            languageHelper.setAppLanguage(BaseApp.getContext());
            if (getActivity() != null) {
                languageHelper.setAppLanguage(getActivity());
            }
        }
    }

    /**
     * When the Bundle flag "reportChat" is true, it notifies the CommonWebViewActivity host and
     * posts OnHistoryReport before finishing. A detached fragment (null activity) does nothing.
     */
    private void finishPage() {
        if (getActivity() != null) {
            Bundle data = getArguments();
            if (data != null && data.getBoolean("reportChat")) {
                Activity activity = getActivity();
                if (activity instanceof CommonWebViewActivity) {
                    ((CommonWebViewActivity) activity).sendReportCloseEvent();
                }
                CoreUtils.send(new ImMessageEvent.OnHistoryReport(false, false));
            }
            getActivity().finish();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void setView() {

    }

    @Override
    public void setListener() {
        toolBar.setOnBackBtnListener(this::onBackClick);
        toolBar.setOnRightBtnClickListener(BaseWebViewFragment::onRightButtonClick);
        // The pay control is null when no channel provider is current. In that case only the
        // event-bus subscriptions onPaySuccess and onPayFailed deliver results.
        ChannelPayCtrl channelPayCtrl = getPayCtrl();
        if (channelPayCtrl != null) {
            channelPayCtrl.setOnPayListener(new ChannelPayCtrl.OnPayListener() {

                @Override
                public void onPayFailed(int code, @Nullable String msg, int payType) {
                    L.info(TAG, "call onPayFailed()  fragment ");
                    payResultLiveData.postValue(new PayEvent.OnPayFailed(code, msg, payType));
                }

                @Override
                public void onPaySuccess(int payType) {
                    L.info(TAG, "call onPaySuccess()  fragment ");
                    payResultLiveData.postValue(new PayEvent.OnPaySuccess(payType));
                }
            });
        }

        // Observing with the view lifecycle owner stops delivery after onDestroyView, when webView
        // has been destroyed.
        payResultLiveData.observe(getViewLifecycleOwner(), new Observer<PayEvent.PayResult>() {
            @Override
            public void onChanged(PayEvent.PayResult result) {
                // JavaScript is switched back on first because onPause turns it off for
                // JSInterface bridges, and the page must be able to run the response function.
                webView.getSettings().setJavaScriptEnabled(true);
                if (result instanceof PayEvent.OnPaySuccess) {
                    // The 500 ms delay lets the page settle after returning from the payment
                    // screen before the callback function is called.
                    webView.postDelayed(() -> handlePaySuccess(result), 500);
                } else if (result instanceof PayEvent.OnPayFailed) {
                    webView.postDelayed(() -> handlePayFailed(result), 500);
                }
            }

            private void handlePaySuccess(PayEvent.PayResult result) {
                dismissProgressDialog();
                // A success reply always uses code 0 and the localized success text. A failure
                // passes through the provider's code and message.
                sendPayResponse(0, ResUtils.getString(R.string.pay_success), ((PayEvent.OnPaySuccess) result).getPayType());
            }

            private void handlePayFailed(PayEvent.PayResult result) {
                dismissProgressDialog();
                PayEvent.OnPayFailed event = ((PayEvent.OnPayFailed) result);
                sendPayResponse(event.getCode(), event.getMsg(), event.getPayType());
            }
        });
    }

    /**
     * Looks up the current channel provider on each call rather than caching it, so setListener,
     * onNewIntent and onDestroyView each act on whichever provider is current at that moment.
     */
    private @Nullable
    ChannelPayCtrl getPayCtrl() {
        ChannelCoreManager channelProvider = ChannelServiceProvider.INSTANCE.getCurrentChannelProvider();
        if (channelProvider != null) {
            return channelProvider.payCtrl();
        }
        return null;
    }

    private static void onRightButtonClick(View v) {
    }


    /**
     * Web的点击返回，或者从别的页面进来的返回
     */
    private void onBackClick(View v) {
        // Order of checks: the charge page exits at once. Otherwise a URL with both urlType=1 and
        // le=0 exits. Otherwise the view steps back in history and exits only when there is no
        // history left.
        if (chargeUrl) {
            handleExit();
        } else {
            if (isUrlTypeOne() && isLeZero()) {
                handleExit();
                return;
            }
            if (!webView.canGoBack()) {
                handleExit();
                return;
            }
            webView.goBack();
        }
    }

    /**
     * 退出当前Web页面
     */
    private void handleExit() {
        // An embedding screen that set webViewEvent takes over closing. Otherwise the activity is
        // finished through finishPage, which also sends the report-close notifications.
        if (webViewEvent != null) {
            webViewEvent.trigger();
        } else {
            finishPage();
        }
    }

    private void configureWebSettings() {
        boolean isDebuggable = BasicConfig.INSTANCE.isDebuggable();
        WebView.setWebContentsDebuggingEnabled(isDebuggable);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        String dbPath;
        // getExternalFilesDir returns null when external storage is unavailable, so the cache
        // directory falls back to the internal cache dir. Both paths end in a "webCache"
        // subfolder, which is created if missing.
        File externalDir = BaseApp.getContext().getExternalFilesDir(null);
        if (externalDir != null) {
            dbPath = externalDir.getPath() + File.separator + "webCache";
        } else {
            dbPath = BaseApp.getContext().getCacheDir().getPath() + File.separator + "webCache";
        }
        if (!TextUtils.isEmpty(dbPath)) {
            File dbFile = new File(dbPath);
            if (!dbFile.exists()) {
                dbFile.mkdirs();
            }
        }
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置数据库缓存路径
        webSettings.setDatabasePath(dbPath);
        //   地理
        webSettings.setGeolocationDatabasePath(dbPath);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowFileAccess(true);
        //设置支持javaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setSupportZoom(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // 设置数据缓存
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowContentAccess(true);
        // 混合内容模式
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        String userAgent = webSettings.getUserAgentString();
        // Appends a fixed suffix to the default user agent. initWebView later appends a second
        // suffix, so servers see both, in that order.
        webSettings.setUserAgentString(userAgent + "MIGO");
    }

    /**
     * Bridge used for ordinary (non-game) pages and exposed to the page as "androidJsObj". It adds
     * a back hook on top of JSInterface.
     */
    private class BackJsInterface extends JSInterface {

        public BackJsInterface(WebView webView, FragmentActivity activity) {
            super(webView, activity);
        }

        @Override
        @JavascriptInterface
        public void onBack() {
            // Methods marked @JavascriptInterface are called on a WebView background thread, so
            // the listener is moved to the UI thread before it touches views.
            BaseWebViewFragment.this.mActivity.runOnUiThread(this::invokeBackListener);
        }

        private void invokeBackListener() {
            if (backListener != null) {
                // The boolean returned by the listener is not used here.
                backListener.onBack();
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(String url) {
        // Starts the simulated progress bar before any bridge or client is attached, so it runs
        // even while the first request is pending.
        handler.post(progressRunnable);
        // The mode flags decide both the bridge class and the global name the page uses to reach
        // it ("NativeBridge", "JSBridgeService", "LingxianAndroid" or "androidJsObj").
        if (isGameMode()) {
            jsInterface = new GameJsInterFace(webView, getActivity());
            webView.addJavascriptInterface((GameJsInterFace) jsInterface, "NativeBridge");
            // Plain substring test on the raw URL: any URL containing "showRechargeEntry=true"
            // enables recharge, wherever it appears.
            boolean canRecharge = url.contains("showRechargeEntry=true");
            ((GameJsInterFace) jsInterface).setCanRecharge(canRecharge);
            ((GameJsInterFace) jsInterface).setUrlAndInit(currentUrl);
        } else if (joyGameMode) {
            jsInterface = new JoyGameJsInterface(webView, getActivity());
            webView.addJavascriptInterface((JoyGameJsInterface) jsInterface, "JSBridgeService");
        } else if (lingXianGameMode) {
            // Hardware layering is turned on only on devices DeviceLevel rates as high level.
            // Other devices keep the default layer type.
            if (DeviceLevel.INSTANCE.isHighLevel()) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            jsInterface = new LingXianGameJsInterface(webView, getActivity());
            webView.addJavascriptInterface((LingXianGameJsInterface) jsInterface, "LingxianAndroid");
        } else {
            jsInterface = new BackJsInterface(webView, getActivity());
            webView.addJavascriptInterface((JSInterface) jsInterface, "androidJsObj");
        }

        // Must follow the bridge assignment, because it only installs a message handler when
        // jsInterface is a JSInterface.
        registerWebMessageHandler();

        jsInterface.onPageChanged(position);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String s) {
                progressBar.setProgress(100);
                try {
                    // Asks the page for its share data by calling a global shareInfo() function.
                    // The result arrives asynchronously in handleShareInfo.
                    webView.evaluateJavascript("shareInfo()", BaseWebViewFragment.this::handleShareInfo);
                } catch (Exception e) {
                    L.warn(TAG, "onReceiveValue11Exception: ", webViewInfo + "   " + e);
                }

                pageFinished = true;
                super.onPageFinished(view, s);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                L.warn(TAG, "onReceivedSslError error: %s, url: %s", error.toString(), error.getUrl());
                // SSL errors are logged and then left to WebManager, which receives the handler
                // and decides whether to proceed or cancel.
                WebManager.INSTANCE.handleSslError(handler, error, getActivity());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.info(TAG, "shouldOverrideUrlLoading url: " + url);
                if (TextUtils.isEmpty(url)) return false;

                if (WebUrl.isOfficialUrl(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("migo://")) {
                    RouterManager.INSTANCE.routeTo(url);
                    return true;
                }
                try {
                    // startsWith("http") already covers https, so this branch handles every scheme
                    // that does not begin with "http".
                    if (!url.startsWith("http") && !url.startsWith("https")) {
                        if (url.startsWith("intent://")) {
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            if (intent != null) {
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setComponent(null);
                                intent.setSelector(null);
                                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                                if (fallbackUrl != null) {
                                    webView.loadUrl(fallbackUrl);
                                } else {
                                    startActivity(intent);
                                }
                                return true;
                            }
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                    }
                } catch (Exception e) {
                    // Parse failures and a missing handler activity (ActivityNotFoundException
                    // from startActivity) are absorbed by returning true, so the view neither
                    // navigates nor crashes.
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });

        webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The toolbar title follows the document title each time the page reports one.
                toolBar.setTitle(title);
            }
        };
        webView.setWebChromeClient(webChromeClient);
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "yumengAppAndroid");
    }

    /**
     * evaluateJavascript delivers a JSON-encoded value: "null" when nothing is returned, or a
     * quoted string with escaped quotes. For example "\"{\\\"a\\\":1}\"" loses its backslashes to
     * become "\"{\"a\":1}\"", the outer quotes are stripped to give {"a":1}, and Gson parses that
     * into WebViewInfo.
     */
    private void handleShareInfo(String value) {
        L.debug(TAG, "onPageFinished webViewInfo = " + webViewInfo);
        L.info(TAG, "onPageFinished value: " + value);
        if (TextUtils.isEmpty(value) || value.equals("null")) {
            return;
        }
        value = value.replace("\\", "");
        if (value.indexOf("\"") == 0) {
            value = value.substring(1, value.length());
        }
        if (value.lastIndexOf("\"") == value.length() - 1) {
            value = value.substring(0, value.length() - 1);
        }
        try {
            Gson gson = new Gson();
            webViewInfo = gson.fromJson(value, WebViewInfo.class);
            L.info(TAG, "onPageFinished webViewInfo = " + webViewInfo);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            L.errorWithCause(TAG, "onPageFinished: exception: ", e);
        }
    }

    /**
     * 加载一个URL的内容在WebView中
     *
     * @param url 要URL
     */
    public void showWebView(String url) {
        L.debug(TAG, "showWebView url: " + url);
        // The bridge and clients are set up before loadUrl, so the first page can already call
        // native code and its navigation goes through shouldOverrideUrlLoading.
        initWebView(url);
        webView.loadUrl(url);
    }

    @Override
    public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        // Arguments are handled first because they set the game mode flags that the full-screen
        // check below depends on.
        handleArguments(getArguments());
        //游戏相关要全屏
        if (isGameMode() || joyGameMode || lingXianGameMode) {
            if (getActivity() != null) {
                // Game pages hide the system status bar and keep the screen on for as long as the
                // host activity's window keeps these flags.
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    /**
     * Also reached through loadArguments. Each call reruns URL processing, settings, bridge setup
     * and loading. With a null Bundle, currentUrl keeps its previous value.
     */
    private void handleArguments(Bundle data) {
        if (data != null) {
            currentUrl = data.getString("url");
            // Runs before the branch below, because it sets the game mode flags and may already
            // rewrite the URL for two of the game modes.
            parseUrlParams();
            if (!isGameMode() && !joyGameMode && !lingXianGameMode) {
                this.pageType = data.getInt("type");
                //pageType 为 0时，toolbar正常显示, 为1时不显示toolbar, 为2时 仅不显示statusBar
                boolean isGame = data.getBoolean("isGame", false);
                if (!isGame) {
                    // A positive queryUid takes the appendQueryUid path instead of processUrl. A
                    // page opened with isGame=true always goes through processUrl.
                    long queryUid = data.getLong("queryUid", 0);
                    if (queryUid > 0) {
                        currentUrl = WebManager.INSTANCE.appendQueryUid(currentUrl, queryUid);
                    } else {
                        currentUrl = WebManager.INSTANCE.processUrl(currentUrl);
                    }
                } else {
                    currentUrl = WebManager.INSTANCE.processUrl(currentUrl);
                }
                position = (data.getInt("position", 0)) + 1;
            }
        }
        if (isGameMode() || joyGameMode || lingXianGameMode) {
            toolBar.setVisibility(View.GONE);
        } else {
            //赋值当前的URl
            WebUrl.mCurrentWebUrl = currentUrl;
            if (pageType == 1) {
                toolBar.setVisibility(View.GONE);
            } else if (pageType == 2) {
                // pageType 2 keeps the toolbar but hides its status bar area. Any other value
                // leaves the toolbar as it is, including changes parseUrlParams made from
                // isTitleHidden.
                toolBar.setStatusBarVisibility(View.GONE);
            }
        }
        L.info(TAG, "onCreate: url = " + currentUrl);
        AndroidBug5497Workaround.assistActivity(getActivity());
        // configure web view settings
        configureWebSettings();
        StatHelper.INSTANCE.bindWebView(webView);
        // start loading on web view
        showWebView(currentUrl);
    }

    @Override
    public boolean onBackPressed() {
        L.debug(TAG, "onBackPressed");
        finishPage();
        return super.onBackPressed();
    }

    /**
     * The host activity must forward its new intents here so the channel pay control can receive
     * results that come back as an intent.
     */
    public void onNewIntent(Intent intent) {
        ChannelPayCtrl payCtrl= getPayCtrl();
        if (payCtrl != null) {
            payCtrl.onNewIntent(intent);
        }
    }

    /**
     * Implemented by the host. The page triggers it through the bridge's onBack.
     */
    public interface OnBackListener {
        boolean onBack();
    }

    public void setOnBackListener(OnBackListener listener) {
        backListener = listener;
    }

    /**
     * Returns its argument so a caller can create, register and keep the event in one expression.
     */
    public WebViewEvent setWebViewEvent(WebViewEvent webViewEvent) {
        this.webViewEvent = webViewEvent;
        return webViewEvent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        try {
            // Pauses the banner animation if it is still playing. Any exception is printed and
            // ignored so the rest of teardown is not interrupted.
            if (svgaImage.getVisibility() == View.VISIBLE && svgaImage.isAnimating()) {
                svgaImage.pauseAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        ChannelPayCtrl channelPayCtrl = getPayCtrl();
        if (channelPayCtrl != null) {
            channelPayCtrl.destroy();
        }
        webChromeClient = null;
        backListener = null;
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearView();
            webView.removeAllViews();

            try {
                // Errors from destroy() are ignored so the remaining cleanup still runs.
                webView.destroy();
            } catch (Exception ex) {}
        }
        webView = null;
        if (jsInterface != null) {
            jsInterface.release();
        }

        if (handler != null) {
            handler.removeCallbacks(progressRunnable);
            // Passing null removes every pending message and runnable, including delayed page
            // callbacks posted by the bus handlers and upload paths.
            handler.removeCallbacksAndMessages(null);
            progressRunnable = null;
            handler = null;
        }
        super.onDestroyView();
        CoreUtils.unregister(this);
        webViewEvent = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEarPhoneStateChange(CommonAction.OnEarPhoneStateChange state) {
        if (webView != null) {
            if (state.isConnected()) {
                webView.evaluateJavascript("onInsert()", BaseWebViewFragment::onInsertCallback);
            } else {
                webView.evaluateJavascript("onPullOut()", BaseWebViewFragment::onPullOutCallback);
            }
        }
    }

    private static void onInsertCallback(String s) { }
    private static void onPullOutCallback(String s) { }


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventFaceRecordResult(RecordFaceVideoResultEvent event) {
        String base64 = FileExtKt.fileToBase64(new File(event.getLocalPath()));
        sendVideoBase64ToWeb(base64, event.getWebCallback(), 3);
    }


    /**
     * Each attempt waits 300 ms on the main handler. With a start value of 3, attempts run at
     * about 300, 600 and 900 ms while the fragment is not resumed. The call with retry 0 stops, so
     * the result is dropped if the fragment never resumes.
     */
    private void sendVideoBase64ToWeb(final String videoFileBase64, final String webCallback, int retry) {

        if(retry <= 0) {
            return;
        }

        try {
            Map<String, String> video = new HashMap<>();
            // The payload becomes a one-field JSON object {"videoFileBase64": ...}, passed as the
            // single argument to the page function named by webCallback.
            video.put("videoFileBase64", videoFileBase64);
            handler.postDelayed(() -> evaluateFaceDetectCallback(webCallback, video, retry, videoFileBase64),300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void evaluateFaceDetectCallback(String webCallback, Map<String, String> video, int retry,final String videoFileBase64) {
        // Set in onResume and cleared in onPause. It makes the result wait until the page is in
        // the foreground before it is delivered.
        if (resumed) {
            webView.evaluateJavascript(webCallback + "(" + JsonParserUtil.toJson(video) + ")",
                    BaseWebViewFragment::onFaceDetectCallback);
        } else {
            L.info(TAG, "ensureCallbackFaceDetectResultToWeb retry: " + retry);
            sendVideoBase64ToWeb(videoFileBase64, webCallback, --retry);
        }
    }

    private static void onFaceDetectCallback(String s) { }
    private static void onVideoUploadCallback(String s) { }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInputRankShowInfo(InputRankShowInfo info) {
        L.debug(TAG, "onInputRankShowInfo");
        try {
            // ifShow equal to 1 shows and animates the banner. Any other value hides it.
            if (1 == info.getIfShow()) {
                showInputRankBanner(info);
            } else {
                bannerLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showInputRankBanner(InputRankShowInfo info) {
        try {
            bannerLayout.setVisibility(View.VISIBLE);
            SVGAParser svgaParser = new SVGAParser(getContext());
            // The banner animation is decoded from a bundled asset. It starts only when decoding
            // completes, and a failure is only logged.
            svgaParser.decodeFromAssets("chest_trembling.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImage.setImageDrawable(drawable);
                    svgaImage.startAnimation();
                }

                @Override
                public void onError() {
                    L.debug(TAG, "anim fail");
                }
            }, BaseWebViewFragment::onAnimPlay);

            int position = info.getPosition();//开始显示位置
            String jumpUrl = info.getJumpUrl();//点击跳转地址
            String gameActivityKey = info.getGameActivityKey();
            // The red dot stays hidden once a tap has stored the key under "INPUT_RANK_SHOW" plus
            // the key. A new gameActivityKey shows the dot again. With an empty key the dot's
            // visibility is not changed.
            if (!TextUtils.isEmpty(gameActivityKey)) {
                String rankShow = Config.getInstance(BaseApp.gContext).getString("INPUT_RANK_SHOW" + gameActivityKey, null);
                if (gameActivityKey.equals(rankShow)) {
                    bannerHint.setVisibility(View.GONE);
                } else {
                    bannerHint.setVisibility(View.VISIBLE);
                }
            }
            mHeightPixels = getResources().getDisplayMetrics().heightPixels;
            mWidthPixels = getResources().getDisplayMetrics().widthPixels;
            L.debug(TAG, "mHeightPixels:" + mHeightPixels + " mWidthPixels:" + mWidthPixels);
            //banner的上下位置
            final int topMargin = (int) (mHeightPixels * 0.04);
            // Position 1 places the banner at the right edge: 1080 px screen width minus a 200 px
            // banner width gives leftMargin 880. Position 2 places it at 20% of height, 400 px on
            // a 2000 px screen. Any other value uses the 4% top and keeps the current left margin.
            if (position == 1) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerLayout.getLayoutParams();
                params.leftMargin = mWidthPixels - params.width;
                params.topMargin = topMargin;
                bannerLayout.setLayoutParams(params);
            } else if (position == 2) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerLayout.getLayoutParams();
                params.topMargin = (int) (mHeightPixels * 0.2);
                bannerLayout.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerLayout.getLayoutParams();
                params.topMargin = topMargin;
                bannerLayout.setLayoutParams(params);
            }

            bannerLayout.setOnTouchListener((v, event) -> {
                try {
                    //获取当前坐标，根据坐标更新模板的位置
                    int rawX = (int) event.getRawX();
                    int rawY = (int) event.getRawY();
                    int action = event.getAction() & MotionEvent.ACTION_MASK;
                    L.debug(TAG, "action:" + action);
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            touchDownTime = System.currentTimeMillis();
                            //记录开始拖动的坐标
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
                            touchOffsetX = rawX - lp.leftMargin;
                            touchOffsetY = rawY - lp.topMargin;
                            break;
                        // The new margin is the finger position minus the offset from ACTION_DOWN,
                        // then clamped. The right and bottom edges stay on screen, the top stays
                        // at or below topMargin, and a left margin under 10 px snaps to 0. For
                        // example, offset (30, 40) with the finger at (5, 60) gives (-25, 20),
                        // which becomes (0, 80) on a 2000 px tall screen.
                        case MotionEvent.ACTION_MOVE:
                            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) v.getLayoutParams();
                            int width = lp2.width;
                            int height = lp2.height;
                            int newLeftMargin = rawX - touchOffsetX;
                            int newTopMargin = rawY - touchOffsetY;
                            //更新拖动图片的位置
                            if (newLeftMargin > mWidthPixels - width) {
                                newLeftMargin = mWidthPixels - width;
                            }

                            if (newTopMargin > mHeightPixels - height) {
                                newTopMargin = mHeightPixels - height;
                            }
                            if (newTopMargin < topMargin) {
                                newTopMargin = topMargin;
                            }

                            if (newLeftMargin < 10) {
                                newLeftMargin = 0;
                            }

                            L.debug(TAG, "topMargin:" + newTopMargin + " leftMargin:" + newLeftMargin);
                            lp2.topMargin = newTopMargin;
                            lp2.leftMargin = newLeftMargin;
                            v.setLayoutParams(lp2);
                            break;
                        case MotionEvent.ACTION_UP:
                            long dw = System.currentTimeMillis() - touchDownTime;
                            // A press shorter than 150 ms counts as a tap even if the banner moved
                            // slightly. It opens jumpUrl in a new web page and stores the key so
                            // the dot stays hidden on later shows.
                            if (dw < 150) {
                                L.debug(TAG, "banner click");
                                if (!TextUtils.isEmpty(jumpUrl)) {
                                    CommonWebViewActivity.start(getActivity(), jumpUrl);
                                    Config.getInstance(BaseApp.gContext).setString("INPUT_RANK_SHOW" + gameActivityKey, gameActivityKey);
                                    bannerHint.setVisibility(View.GONE);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true consumes every touch, so the banner receives the whole gesture
                // sequence and no click listener is needed.
                return true;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onAnimPlay(List<?> list) {
        L.debug(TAG, "anim onPlay");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PayEvent.OnPaySuccess event) {
        L.debug(TAG, "onPaySuccess");
        sendPayResponse(0, ResUtils.getString(R.string.pay_success),event.getPayType());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFailed(PayEvent.OnPayFailed event) {
        L.debug(TAG, "onPayFailed");
        sendPayResponse(event.getCode(), event.getMsg(),event.getPayType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowProgressDialog(PayEvent.OnShowProgressDialog event) {
        L.debug(TAG, "OnShowProgressDialog");
        if (event.isShow()) {
            showProgressDialog();
        } else {
            dismissProgressDialog();
        }
    }

    /**
     * payType 0, 1 and 2 each choose a different global response function in the page, wrapping
     * the JSON of PayResponseBean as {result: ...}. Any other payType leaves js empty, so an empty
     * script is evaluated.
     */
    private void sendPayResponse(int code, String msg, int payType) {
        L.debug(TAG, "onPayResponse webView: " + webView);
        if (webView != null) {
            PayResponseBean responseBean = new PayResponseBean();
            responseBean.setCode(code);
            responseBean.setMessage(msg);
            String js="";
            if (payType == 0) {
                js = "onGooglePayResponse({result:" + JsonParserUtil.toJson(responseBean) + "})";
                L.info(TAG, "Google js=" + js);
            }else if (payType == 1) {
                js = "onHuaweiPayResponse({result:" + JsonParserUtil.toJson(responseBean) + "})";
                L.info(TAG, "HMS Core js=" + js);
            }else if (payType == 2) {
                js = "onRuStorePayResponse({result:" + JsonParserUtil.toJson(responseBean) + "})";
                L.info(TAG, "RuStore Core js=" + js);
            }
            webView.evaluateJavascript(js, BaseWebViewFragment::onPayResponseCallback);
        }
    }

    /**
     * Lets the host activity consume a back press inside web history. It returns false when there
     * is no earlier entry.
     */
    public boolean goBackInWeb() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    private static void onPayResponseCallback(String s) { }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelationChange(HomeEvent.OnCoupleChange coupleChange) {
        try {
            handler.postDelayed(() -> onCoupleChange(coupleChange), 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCoupleChange(HomeEvent.OnCoupleChange coupleChange) {
        // The couple id is used directly as the name of a global page function, which is called
        // with no arguments. A null or empty id sends nothing.
        if (coupleChange.getCoupleId() != null && !TextUtils.isEmpty(coupleChange.getCoupleId())) {
            webView.evaluateJavascript(coupleChange.getCoupleId() + "()", BaseWebViewFragment::onCoupleChangeCallback);
        }
    }


    private static void onCoupleChangeCallback(String s) { }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportChatMsg(PayEvent.OnReportChatMsg event) {
        L.debug(TAG, "onReport-onReportChatMsg");
        reportType = event.getType();
        reportContent = event.getReportContent();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportClose(ImMessageEvent.OnReportClose event) {
       try {
           Activity activity = getActivity();
           if(activity != null && !activity.isFinishing()){
               activity.finish();
           }
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    public void notifyKeyGoBack(){
        // Uses a javascript: URL rather than evaluateJavascript, so the page's global
        // onKeyGoBack() runs without a result callback.
        if(getWebView() != null) {
            getWebView().loadUrl("javascript:onKeyGoBack()");
        }
    }

    private int reportType;
    private String reportContent;
    /**
     * False until the first onResume. It gates face-video delivery in evaluateFaceDetectCallback.
     */
    private boolean resumed = false;

    @Override
    public void onResume() {
        super.onResume();
        L.debug(TAG, "onReport-onResume");
        // Turned back on because onPause may have disabled JavaScript for JSInterface bridges.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.onResume();
        resumed = true;
        try {
            // Posted rather than called directly, so the page's onResume() runs after the current
            // main-thread work.
            handler.post(this::callOnResume);
            //如果是举报聊天记录的webView，当onResume生命周期时，onReport
            if (mActivity instanceof CommonWebViewActivity) {
                // Sent at most once per report: reportType is reset to 0 before sending.
                // reportContent is placed unquoted inside onReport(...), so it must already be a
                // valid JavaScript expression such as JSON text.
                if (reportContent != null && reportType == 1) {
                    reportType = 0;
                    if (webView != null) {
                        String sendWebData = "onReport(" + reportContent + ")";
                        L.debug(TAG, "send:" + sendWebData);
                        webView.evaluateJavascript(sendWebData, null);
                    }
                }
            }
            if(this.jsInterface != null) {
                this.jsInterface.onResume();
            }

        } catch (Exception e) {
            e.printStackTrace();
            L.errorWithCause(TAG, "onResume:  " + e.getMessage(), e);
        }
    }

    private void callOnResume() {
        webView.evaluateJavascript("onResume()", BaseWebViewFragment::onResumeCallback);
    }

    private static void onResumeCallback(String s) { }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // The page's onStart() is posted to run after the current main-thread work.
            handler.post(this::callOnStart);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callOnStart() {
        webView.evaluateJavascript("onStart()", BaseWebViewFragment::onStartCallback);
    }

    private static void onStartCallback(String s) { }

    private static void onPauseCallback(String s) { }

    @Override
    public void onPause() {
        super.onPause();
        // The page's onPause() is requested before JavaScript is disabled, so the page gets the
        // chance to react.
        try {
            webView.evaluateJavascript("onPause()", BaseWebViewFragment::onPauseCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only JSInterface bridges have JavaScript turned off while paused. Pages using other
        // bridges keep running scripts in the background.
        if (jsInterface != null && jsInterface instanceof JSInterface) {
            webView.getSettings().setJavaScriptEnabled(false);
        }
        webView.onPause();
        resumed = false;
    }

    public String getUrl(){
        return currentUrl;
    }

    public WebView getWebView(){
        return webView;
    }


    /**
     * Maps the absolute path of a picked image to its page callback name and whether a Base64 copy
     * is wanted. Entries are added only when a callback name is given, and they are looked up by
     * the upload event's original path.
     */
    private Map<String, Pair<String, Boolean>> uploadPaths = new HashMap<>();


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnUploadSuccess(final OldLoginEvent.OnUploadSuccess event){
        // 上传视频文件
        if("video_file".equals(event.getKey())) {
            L.logInfo("Upload video url : " + event.getUrl());
            webView.evaluateJavascript("onVideoUploadResult('" + event.getUrl() + "')",
                    BaseWebViewFragment::onVideoUploadCallback);
            getDialogManager().setCancelable(true);
        }else {
            // Runs the image branch through CorWrapUtils so the optional Base64 encoding of the
            // original file is done off the UI thread. When the path has no recorded entry, the
            // callback is null and no Base64 is produced.
            CorWrapUtils.INSTANCE.coroutineTask(30L, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    String callback = null;
                    boolean b64 = false;
                    if (uploadPaths.containsKey(event.getOriginalUrl())) {
                        Pair<String, Boolean> pair = uploadPaths.get(event.getOriginalUrl());
                        callback = pair.first;
                        b64 = pair.second;
                    }

                    if (jsInterface instanceof JSInterface) {
                        String base64 = null;
                        final File file = new File(event.getOriginalUrl());
                        if (b64) {
                            base64 = FileExtKt.fileToBase64(file);
                        }
                        final String jsCb = callback;
                        final String b64Str = base64;
                        // The result is handed back to the main handler before the bridge is
                        // called, because sendImageChooserResult ends in the WebView.
                        handler.post(() -> ((JSInterface) jsInterface).sendImageChooserResult(event.getUrl(), jsCb, b64Str));
                    }
                    return null;
                }
            });

        }
        // The dialog is dismissed straight away on the main thread, without waiting for the image
        // branch's background task to finish.
        getDialogManager().dismissDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadFailed(final OldLoginEvent.OnUploadFailed event){
        // 上传视频文件
        if("video_file".equals(event.getKey())) {
            L.logError("Upload video failed ");
            BellToast.showToast(getString(R.string.upload_failed));
            getDialogManager().setCancelable(true);
        }else {
            BellToast.showToast(ResUtils.getString(R.string.upload_failed));
            String callback = null;
            if (uploadPaths.containsKey(event.getOriginalUrl())) {
                callback = uploadPaths.get(event.getOriginalUrl()).first;
            }
            final String jsCb = callback;
            handler.post(()-> callUploadFailedCallback(jsCb));
        }
        getDialogManager().dismissDialog();
    }

    private void callUploadFailedCallback(String callback){
        if(jsInterface instanceof JSInterface){
            ((JSInterface) jsInterface).sendImageChooserResult("", callback, null);
        }
    }

    /**
     * Lets the host feed in a new Bundle. It reruns handleArguments, which re-parses the URL,
     * reconfigures the view and loads it again.
     */
    public void loadArguments(Bundle data) {
        handleArguments(data);
    }

    public boolean isUrlTypeOne() {
        return urlTypeOne;
    }

    public boolean isLeZero() {
        return leZero;
    }

    boolean isGameMode() {
        return this.gameMode;
    }

    /**
     * Lets the host end a game session. It has effect only when the bridge is a GameJsInterFace.
     */
    public void releaseGameJs(){
        if(jsInterface instanceof GameJsInterFace) {
            ((GameJsInterFace)jsInterface).exitGame();
        }
    }

    public BaseToolBar getToolBar() {
        return toolBar;
    }

    /**
     * Only JSInterface bridges get a message handler. Navigation messages are posted to the main
     * thread, and any exception thrown while applying them is logged instead of crashing.
     */
    private void registerWebMessageHandler() {
        if (jsInterface instanceof JSInterface) {
            ((JSInterface) jsInterface).setMessageHandler(new WebMessageHandler(webView, getContext(), getChildFragmentManager()) {
                @Override
                public void handleNavigationMessage(@NonNull WebMessage webMessage) {
                    BaseWebViewFragment.this.handler.post(() -> {
                        try {
                            handleWebMessage(webMessage);
                        } catch (Exception e) {
                            e.printStackTrace();
                            L.error(TAG, "onRealHandleWebMsg error: " + e.getMessage());
                        }
                    });
                }
            });
        }
    }

    /**
     * Messages arriving after the view is destroyed are ignored. "takeoverGoBack" with take equal
     * to 1 sets the flag that isTakeoverGoBack exposes; any other number clears it, and a
     * non-number leaves it as it is.
     */
    private void handleWebMessage(@NonNull WebMessage msg) {
        if (isViewDestroyed()) return;
        if (StrUtils.INSTANCE.isEqual(msg.getActionName(), "updateTitleBar")) {
            applyTitleBarStyle(msg);
        } else if (StrUtils.INSTANCE.isEqual(msg.getActionName(), "takeoverGoBack")) {
            Map<String, Object> params = msg.getActionPramas();
            if (params != null) {
                Object take = params.get("take");
                if (take instanceof Number) {
                    takeoverGoBack = ((Number) take).intValue() == 1;
                }
            }
        }
    }

    private RelativeLayout rootLayout;
    private boolean takeoverGoBack;

    /**
     * Each key is applied only when present with the expected type, so a message can change a
     * single property. Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException for other text. That exception is caught and logged in
     * registerWebMessageHandler, and it skips the remaining keys.
     */
    private void applyTitleBarStyle(@NonNull WebMessage msg) {
        Map<String, Object> params = msg.getActionPramas();
        if (params == null) {
            return;
        }
        Object bgObj = params.get("bg");
        if (bgObj instanceof String) {
            int bgColor = Color.parseColor((String) bgObj);
            if (toolBar != null) {
                toolBar.setBackgroundColor(bgColor);
                toolBar.setLineBackgroundColor(bgColor);
            }
        }
        Object titleColor = params.get("titleColor");
        if (titleColor instanceof String && toolBar != null) {
            toolBar.setTitleColor(Color.parseColor((String) titleColor));
        }
        Object darkMode = params.get("statusDarkMode");
        // 1 switches to light status-bar icons and makes the status and navigation bars
        // transparent with dark font. Any other number sets the status bar to the page background
        // color.
        if (darkMode instanceof Number) {
            if (((Number) darkMode).intValue() == 1) {
                StatusBarUtils.INSTANCE.setLightStatusBarIcons(getActivity().getWindow());
                ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar().transparentBar().statusBarDarkFont(true).init();
            } else {
                StatusBarUtils.INSTANCE.applyStatusBarColor(getActivity().getWindow(), R.color.web_page_bg);
            }
        }
        Object isWebFull = params.get("isWebFull");
        if (isWebFull instanceof Number) {
            setWebFullScreen(((Number) isWebFull).intValue() == 1);
        }
        Object leftDarkIcon = params.get("leftDarkIcon");
        if (leftDarkIcon instanceof Number) {
            // The light back icon is the default. The value 1 chooses the dark one, and either is
            // resized to the toolbar icon dimension.
            int leftIRes = R.drawable.ic_back_light;
            if (((Number) leftDarkIcon).intValue() == 1) {
                leftIRes = R.drawable.ic_back_dark;
            }
            if (toolBar != null) {
                ViewGroup.LayoutParams lp = toolBar.getIvLeft().getLayoutParams();
                if (lp != null) {
                    lp.width = lp.height = ResUtils.getDimen(R.dimen.toolbar_icon_size);
                }
                ImageUtil.INSTANCE.loadImage(requireContext(), leftIRes, toolBar.getIvLeft());
            }
        }
        Object hideLine = params.get("isLineVis");
        if (hideLine instanceof Number) {
            int vis = ((Number) hideLine).intValue() == 1? View.VISIBLE : View.GONE;
            if (toolBar != null) {
                toolBar.setLineVisibility(vis);
            }
        }
        Object isTitleHidden = params.get("isTitleHidden");
        if (isTitleHidden instanceof Number) {
            boolean titleHidden = ((Number) isTitleHidden).intValue() == 1;
            if (toolBar != null) {
                ViewExtKt.vg(toolBar, !titleHidden);
            }
        }
        Object rightIconUrl = params.get("rightIconUrl");
        if(rightIconUrl instanceof String) {
            String icon = (String) rightIconUrl;
            if(StringUtils.isNotEmpty(icon) && getToolBar() != null){
                final ImageView iconView = getToolBar().getIvRight();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
                // The right icon is forced to 35 dp square. A click calls the page function named
                // by "rightIconCBName" from this same message's params.
                lp.width = lp.height = DisplayUtils.dip2px(mActivity, 35.0F);
                iconView.setLayoutParams(lp);
                iconView.setVisibility(View.VISIBLE);
                iconView.setOnClickListener(v -> onRightIconClick(params, v));
                ImageLoadUtils.loadImageAuto(mActivity, icon, iconView);
            }
        }
        Object isStatusBarHidden = params.get("isStatusBarHidden");
        if (isStatusBarHidden instanceof Number) {
            boolean sbHidden = (((Number) isStatusBarHidden).intValue() == 1);
            StatusBarCompat.INSTANCE.setStatusBarHidden(getActivity(), sbHidden);
        }
    }

    private void onRightIconClick(Map<String, Object> params, View v) {
        Object callbackName = params.get("rightIconCBName");
        // Builds "javascript:name()" from the stored name. Nothing happens when the name is not a
        // String or the view has been cleared.
        if(callbackName instanceof String && getWebView() != null){
            getWebView().loadUrl(StrUtils.INSTANCE.formatStr("javascript:%s()",callbackName));
        }
    }

    /**
     * The "partner" value picks the mode: "4", "6" or "7" set the three game flags. The "6" and
     * "7" modes also go through WebManager.processUrl, and "7" additionally gets a "time"
     * parameter with the current milliseconds, so every open produces a distinct URL.
     */
    private void parseUrlParams() {
        if(!TextUtils.isEmpty(currentUrl)) {
            try {
                Uri uri = Uri.parse(currentUrl);
                String p = uri.getQueryParameter("partner");
                gameMode = StrUtils.INSTANCE.isEqual(p, "4");
                joyGameMode = StrUtils.INSTANCE.isEqual(p, "6");
                lingXianGameMode = StrUtils.INSTANCE.isEqual(p, "7");
                if(gameMode || joyGameMode || lingXianGameMode){
                    if(joyGameMode || lingXianGameMode) {
                        currentUrl = WebManager.INSTANCE.processUrl(currentUrl);
                    }
                    if(lingXianGameMode) {
                        currentUrl = WebManager.INSTANCE.addQueryParameter(currentUrl, "time", ""+System.currentTimeMillis());
                    }
                }else {
                    // Exact string comparison: the same charge page with extra or reordered query
                    // parameters does not count as the charge URL.
                    chargeUrl = currentUrl.equals(WebUrl.getChargeUrl());
                    String urlType = uri.getQueryParameter("urlType");
                    if(!TextUtils.isEmpty(urlType)) {
                        // A non-numeric urlType or le throws NumberFormatException, which the
                        // outer catch logs. That also skips every parameter checked after it.
                        int uType = Integer.parseInt(urlType);
                        if (uType == 1) {
                            urlTypeOne = true;
                        }
                    }
                    String le = uri.getQueryParameter("le");
                    if(!TextUtils.isEmpty(le)) {
                        int leValue = Integer.parseInt(le);
                        if (leValue == 0) {
                            leZero = true;
                        }
                    }
                    // 是否WEB全屏显示，1：是 0或其他：否
                    String isWebFull = uri.getQueryParameter("isWebFull");
                    if(!StrUtils.isEmpty(isWebFull)) {
                        try {
                            int isFullV = Integer.parseInt(isWebFull);
                            setWebFullScreen(isFullV == 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            L.error(TAG, "parse isWebFull err: " + e.getMessage());
                        }
                    }
                    // 是否隐藏标题栏，1：是 0或其他：否
                    String isTitleHidden = uri.getQueryParameter("isTitleHidden");
                    if(!StrUtils.isEmpty(isTitleHidden)) {
                        try {
                            int isHiddenV = Integer.parseInt(isTitleHidden);
                            if (toolBar != null) {
                                // Runs before handleArguments applies pageType, so pageType 1 can
                                // still hide a toolbar that this line made visible.
                                ViewExtKt.vg(toolBar, isHiddenV != 1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            L.error(TAG, "parse isTitleHidden err: " + e.getMessage());
                        }
                    }
                    // 是否隐藏状态栏，1：是；其他：否
                    String isStatusBarHidden = uri.getQueryParameter("isStatusBarHidden");
                    if (!StrUtils.isEmpty(isStatusBarHidden)) {
                        try {
                            int statusBarHidden = Integer.parseInt(isStatusBarHidden);
                            StatusBarCompat.INSTANCE.setStatusBarHidden(getActivity(), statusBarHidden == 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            L.error(TAG, "parse isStatusBarHidden err: " + e.getMessage());
                        }
                    }
                    // 是否是透明背景
                    String isTransparentBackground = uri.getQueryParameter("isTransparentBackground");
                    // Any non-empty value, including "0", makes the WebView transparent over the
                    // root layout's page background color.
                    if (!StrUtils.isEmpty(isTransparentBackground)) {
                        webView.setBackgroundColor(Color.TRANSPARENT);
                        rootLayout.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.web_page_bg));
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                L.error(TAG, "parse url error: " + e.getMessage());
            }
        }
    }

    public boolean isTakeoverGoBack() {
        return takeoverGoBack;
    }

    /**
     * Passing true removes the BELOW rule (anchor 0), so the content area starts at the top of the
     * root layout. Passing false places it under the progress bar. Nothing changes unless the
     * content view sits in a RelativeLayout.
     */
    private void setWebFullScreen(boolean isHide) {
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        if (lp instanceof RelativeLayout.LayoutParams) {
            int anchorBelow = isHide ? 0 : R.id.progress_bar;
            ((RelativeLayout.LayoutParams) lp).addRule(RelativeLayout.BELOW, anchorBelow);
            contentView.setLayoutParams(lp);
        }
    }

    private void showProgressDialog() {
        // Created lazily on first use and reused afterwards. onDestroy and the pay result handlers
        // dismiss it but do not clear the reference.
        if (null == progressDialog) {
            progressDialog = new BaseProgressDialog(getActivity());
        }
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public DialogManager getDialogManager() {
        // Created lazily with the current activity and reused for every upload and choice dialog
        // of this fragment.
        if (dialogManager == null) {
            dialogManager = new DialogManager(getActivity());
        }
        return dialogManager;
    }

    /**
     * Meant for calls from the bridge, which may come from a non-UI thread. The choice dialog is
     * therefore posted to the main handler.
     */
    public void showUploadConfirm(@Nullable String cbName, boolean base64, int maxMB) {
        handler.post(()-> showUploadChoiceDialog(cbName, base64, maxMB));
    }

    private void showUploadChoiceDialog(String cbName, boolean base64, int maxMB){
        // The dialog offers a single album option plus cancel. Choosing the album starts the
        // picker with the original callback name, Base64 flag and size limit.
        ButtonItem alItem = new ButtonItem(ResUtils.getText(R.string.album),()-> pickPhotoFromDialog(cbName, base64, maxMB));
        List<ButtonItem> buttonItems = new ArrayList<>();
        buttonItems.add(alItem);
        getDialogManager().showButtonItemDialog(buttonItems, ResUtils.getText(R.string.cancel), false);
    }

    private void pickPhotoFromDialog(String cbName, boolean base64, int maxMB){
        pickPhotoAndUpload(cbName, base64, maxMB);
    }


    private void pickPhotoAndUpload(@Nullable String cbName, boolean base64, int maxMB){
        // Returns early when the fragment is not attached, because the picker needs the child
        // fragment manager.
        if(!isAttached()) {
            return;
        }
        PhotoPicker.INSTANCE.openPhotoPicker(getChildFragmentManager(), false, false, null, new PhotoPicker.OnResultCallbackListener() {
            @Override
            public void onResult(@Nullable List<PhotoPicker.MediaData> photoList) {
                if (photoList != null && !photoList.isEmpty()) {
                    String photoPath = photoList.get(0).availablePath();
                    if (!TextUtils.isEmpty(photoPath) && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                        final File file = new File(photoList.get(0).availablePath());
                        // A maxMB of 0 or less means no limit. Otherwise the limit is maxMB × 1024
                        // × 1024 bytes: maxMB 5 allows 5,242,880 bytes, and a 6 MB photo is
                        // refused with a toast before any upload starts.
                        if(maxMB > 0 && file.length() > maxMB * 1024 *1024 ){
                            BellToast.showToast(getString(R.string.file_too_large));
                            return;
                        }
                        getDialogManager().showProgressDialog(requireActivity(), getResources().getString(R.string.uploading));
                        String absPath = file.getAbsolutePath();
                        if (!StrUtils.isEmpty(cbName)) {
                            // The callback is recorded before the upload starts, so
                            // OnUploadSuccess or onUploadFailed can find it by the file's absolute
                            // path.
                            uploadPaths.put(absPath, new Pair<>(cbName, base64));
                        }
                        CoreManager.getCore(IFileCore.class).upload(file, 0);
                    }
                }

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void showLoading(boolean b) {

            }
        }, 1, true);
    }

    public void pickVideoForUpload(int limit) {
        // Posts to the main handler so the picker opens on the UI thread even when called from a
        // bridge thread.
        handler.post(()-> pickVideoFromDialog(limit));
    }

    private void pickVideoFromDialog(int limit) {
        // 选取视频文件
        pickVideo(limit);
    }


    private void pickVideo(int limit) {
        // Returns early when the fragment is not added, because the picker needs the child
        // fragment manager.
        if (!isAdded()) {
            return;
        }
        PhotoPicker.INSTANCE.openVideoPicker(getChildFragmentManager(), MediaType.VIDEO_MP4, limit, new PhotoPicker.OnResultCallbackListener() {

            @Override
            public void onResult(@Nullable List<PhotoPicker.MediaData> videoList) {
                if (videoList != null && !videoList.isEmpty() && videoList.get(0) != null
                        && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()){
                    // The loading dialog is made non-cancelable for the whole upload.
                    // OnUploadSuccess and onUploadFailed make it cancelable again when the
                    // "video_file" result arrives.
                    getDialogManager().setCancelable(false);
                    getDialogManager().showLoadingDialog(requireActivity(), getResources().getString(R.string.uploading), false );
                    try {
                        String videoPath = videoList.get(0).availablePath();
                        if(videoPath != null){
                            // The "video_file" key is what the upload result handlers check to
                            // route this upload to the video branch instead of the image callback
                            // map.
                            CoreManager.getCore(IFileCore.class).upload(new File(videoPath), false, "video_file",1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void showLoading(boolean b) {

            }

        });
    }
}
