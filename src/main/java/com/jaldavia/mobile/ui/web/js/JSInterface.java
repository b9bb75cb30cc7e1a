/*
 * Connects a WebView page to the native app. Page script calls the @JavascriptInterface methods,
 * which turn its requests into screen navigation, bus events, service calls or HTTP requests.
 * sendHttpResponse, sendImageChooserResult and notifyUserGoldUpdate send results back by
 * evaluating script in the page. All methods share the webView, activity and messageHandler
 * fields, and release clears all three, so many methods check for null first and do nothing once
 * they are cleared. Work that touches views is moved to the main thread with runOnUiThread. The
 * captcha constructor leaves activity null, so the methods that need an activity do nothing, and
 * MGRouter reads its JSON as a captcha result.
 */
package com.jaldavia.mobile.ui.web.js;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.base.core.BaseApp;
import com.base.core.Constants;
import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.base.core.auth.OldLoginEvent;
import com.base.core.base.LiveDataBus;
import com.base.core.bean.JsResponseInfo;
import com.base.core.user.CoreUserEvent;
import com.base.core.user.bean.UserInfo;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.room.api.IRoomModulesSvr;
import com.jaldavia.mobile.ui.common.permission.StatusBarCompat;
import com.jaldavia.mobile.ui.me.shopping.activity.ShopActivity;
import com.jaldavia.mobile.ui.rank.activity.RankingListActivity;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.ui.web.DefaultInfo;
import com.jaldavia.mobile.ui.web.WebCaptcha;
import com.jaldavia.mobile.ui.web.WebMessageHandler;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.mobile.utils.AlbumUtil;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.home.bean.RecommendBannerInfo;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomConstants;
import com.jaldavia.service.api.room.session.RoomTicket;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.bean.GooglePayParams;
import com.jaldavia.service.api.user.bean.HmsCorePayParams;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Config;
import com.dalvenix.core.util.Json;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.util.DeviceUuidFactory;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.DisplayUtils;
import com.pelridor.xchat_framework.util.util.JavaUtil;
import com.pelridor.xchat_framework.util.util.StringUtils;
import com.pelridor.xchat_framework.util.util.VersionUtil;
import com.pelridor.xchat_framework.util.util.json.JsonParser;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

/**
 * Which constructor is used decides the mode: the activity form serves normal pages, and the
 * boolean form serves captcha pages that have no activity.
 */
public class JSInterface implements IJsInterFace {

    private static final String logTag = "JSInterface";

    /**
     * Target for evaluateJavascript. Also the fallback Context when activity is null. Set to null
     * by release.
     */
    private WebView webView;
    /**
     * Null when built with the captcha constructor or after release; every use below checks it
     * first, except openRoom, which passes it on as it is.
     */
    private FragmentActivity activity;
    /**
     * Receives raw JSON from MGRouter and h5ToNative. It is set only through setMessageHandler, so
     * messages that arrive before that call, or after release, are dropped.
     */
    private WebMessageHandler messageHandler;

    /**
     * Last value passed to onPageChanged, read back by getPosition; starts at 0.
     */
    private int position;
    /**
     * Stays false unless the captcha constructor sets it. When true, MGRouter handles every
     * message as a captcha result.
     */
    private boolean captchaMode = false;

    public JSInterface(WebView webView, FragmentActivity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    public JSInterface(WebView webView, boolean captchaMode) {
        this.webView = webView;
        this.captchaMode = captchaMode;
    }

    /**
     * Turns each value into a string with toString, so an Integer 1 becomes "1". A null map gives
     * an empty HashMap, which can still be changed; httpRequest relies on that when it adds uid
     * and ticket.
     */
    private Map<String, String> toStringMap(Map<String, Object> map) {
        Map<String, String> retMap = new HashMap<>();
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                retMap.put(entry.getKey(), entry.getValue().toString());
            }
        }
        return retMap;
    }

    /**
     * These four empty callbacks take the result string of evaluateJavascript and ignore it.
     */
    private static void onHttpResultCallback(String s) {

    }

    private static void onImageChooserCallback(String s) {

    }

    private static void onImageChooserDataCallback(String s) {

    }

    private static void onGoldUpdateCallback(String s) {

    }

    /**
     * 选择素材
     */
    private void selectVideo(int liveComponent) {
        // Only CommonWebViewActivity can show the material picker; with any other activity, or a
        // null one, nothing happens.
        if (activity instanceof CommonWebViewActivity) {
            ((CommonWebViewActivity) activity).updateFragmentState(liveComponent);
        }
    }

    private void saveImage(String url) {
        // onSaveImageResult is passed as the completion callback, so the toast appears once the
        // album save finishes.
        AlbumUtil.INSTANCE.saveToAlbum(activity, url, this::onSaveImageResult);
    }

    /**
     * Returns Unit so it fits the Kotlin function type that AlbumUtil expects. The Boolean picks
     * the success or failure text.
     */
    private Unit onSaveImageResult(Boolean isSaved) {
        if (isSaved) {
            BellToast.showToast(activity.getString(R.string.save_pic_success));
        } else {
            BellToast.showToast(activity.getString(R.string.save_pic_failed));
        }
        return null;
    }

    private void onNavigationBarRightClick(View view) {
        if (webView != null) {
            // A javascript: URL calls the page's global function
            // onNavigationBarRightItemDidClicked, which the page must define.
            webView.loadUrl("javascript:onNavigationBarRightItemDidClicked()");
        }
    }

    /**
     * Expects JSON shaped like {"data":{"imageUrl":"…"}}. If the toolbar, the data object or a
     * non-empty imageUrl is missing, the toolbar stays as it is. Parse errors are caught and
     * logged.
     */
    private void setupRightItemImage(String param) {
        // Checked again here because this runs later on the UI thread, and the activity may have
        // finished after the caller's own check.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (!(activity instanceof CommonWebViewActivity)) {
            return;
        }
        try {
            final CommonWebViewActivity webViewActivity = (CommonWebViewActivity) activity;
            if (webViewActivity.getToolBar() != null) {
                if (StringUtils.isNotEmpty(param)) {
                    Json json = Json.parse(param);
                    Json dataJson = json.getJson("data");
                    if (dataJson != null && dataJson.has("imageUrl")) {
                        String url = dataJson.getString("imageUrl");
                        if (StringUtils.isNotEmpty(url)) {
                            if (webViewActivity.getToolBar() != null) {
                                ImageView ivRight = webViewActivity.getToolBar().getIvRight();
                                // The icon is made a 35dp square, converted to pixels; at a
                                // density of 2 that would be 70 px per side.
                                int size = DisplayUtils.dpToPx(activity, 35.0f);
                                // The cast assumes the right icon sits inside a RelativeLayout;
                                // other LayoutParams would throw, and the catch below would only
                                // log it.
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivRight.getLayoutParams();
                                layoutParams.width = size;
                                layoutParams.height = size;
                                ivRight.setLayoutParams(layoutParams);
                                ivRight.setVisibility(View.VISIBLE);
                                // Tapping the icon calls back into the page through
                                // onNavigationBarRightClick.
                                ivRight.setOnClickListener(this::onNavigationBarRightClick);
                                ImageLoadUtils.loadImageAuto(activity, url, ivRight);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            L.error(logTag, "setupNavigationBarRightItem:error " + e.getMessage());
        }
    }

    /**
     * Takes the already-cast activity as a parameter, so the UI-thread lambda in showShareButton
     * does not read the activity field again.
     */
    private static void setRightItemVisibility(CommonWebViewActivity activity, boolean visible) {
        if (activity == null) {
            return;
        }
        if (activity.getToolBar() == null) {
            return;
        }
        // GONE, not INVISIBLE, so a hidden button also gives up its space in the toolbar.
        activity.getToolBar().setRightImageBtnVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private static void enableLogCollector() {
        // Passes true to the log collector; uploadLogFile runs this on the main thread.
        SC.get(IAppSvr.class).getLogCollector().collect(true);
    }

    /**
     * Wraps the result in JsResponseInfo, turns it into JSON and calls the page's global
     * onHttpResponse with that object literal. WebView requires evaluateJavascript to run on the
     * UI thread, which is why the parse-error path in httpRequest posts this call.
     */
    public void sendHttpResponse(String urlController, boolean requestError, String bodyString, String errorMsg) {
        JsResponseInfo info = new JsResponseInfo();
        info.setUrlController(urlController);
        info.setRequestError(requestError);
        info.setBodyString(bodyString);
        info.setErrorMsg(errorMsg);

        String data = JsonParser.toJson(info);

        webView.evaluateJavascript("onHttpResponse(" + data + ")", JSInterface::onHttpResultCallback);
    }

    /**
     * With no callback name, the page gets onImageChooserResult('url'). With a name such as
     * "onPick", it gets onPick('{"imageUrl":"url"}'); imgBase64 is added only when base64 is
     * non-null.
     */
    public void sendImageChooserResult(String url, String callback, String base64) {
        if (StringUtils.isEmpty(callback)) {
            webView.evaluateJavascript("onImageChooserResult('" + url + "')", JSInterface::onImageChooserCallback);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("imageUrl", url);
            if (base64 != null) {
                map.put("imgBase64", base64);
            }
            webView.evaluateJavascript(callback + "('" + JsonParserUtil.toJson(map) + "')", JSInterface::onImageChooserDataCallback);
        }
    }

    public void notifyUserGoldUpdate() {
        // Tells the page to refresh its gold balance. The page must define onUserGoldUpdate.
        webView.evaluateJavascript("onUserGoldUpdate()", JSInterface::onGoldUpdateCallback);
    }

    public void setMessageHandler(WebMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    /**
     * Routes one JSON message. Captcha mode comes first and posts OnCaptchaSuccess. Otherwise any
     * text containing both "actionName" and "actionPramas", such as
     * {"actionName":"x","actionPramas":{}}, goes unparsed to messageHandler. Anything else is
     * parsed as RecommendBannerInfo and posted as OnWebRoute. The check is a plain substring
     * match, so those words appearing inside values also count.
     */
    @JavascriptInterface
    public void MGRouter(final String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        L.debug(logTag, "MGRouter json: " + json);
        if (captchaMode) {
            WebCaptcha captcha = JsonParserUtil.fromJson(json, WebCaptcha.class);
            CoreUtils.send(new CommonAction.OnCaptchaSuccess(captcha));
        } else if (json.contains("actionName") && json.contains("actionPramas")) {
            if (messageHandler != null) {
                messageHandler.onWebMessage(json);
            }
            return;
        } else {
            RecommendBannerInfo bannerInfo = JsonParserUtil.fromJson(json, RecommendBannerInfo.class);
            CoreUtils.send(new CommonAction.OnWebRoute(bannerInfo));
        }

    }

    /**
     * Keeps the page index for getPosition and passes it on to the handler when one is set.
     */
    @Override
    public void onPageChanged(int position) {
        this.position = position;
        if (messageHandler != null) {
            messageHandler.setPosition(position);
        }
    }

    /**
     * Sends the cancellation event first, then closes the hosting activity if there is one.
     */
    @JavascriptInterface
    public void accountCancellation() {
        L.info(logTag, "accountCancellation");
        CoreUtils.send(new CoreUserEvent.OnAccountCancellation());
        if (activity != null) {
            activity.finish();
        }
    }

    @JavascriptInterface
    public void addH5GameLog(String eventId, String events) {
        SC.get(IAppSvr.class).getLogCtrl().logEvents(eventId, events);
    }

    @JavascriptInterface
    public void addLog(String eventId, String events) {
        SC.get(IAppSvr.class).getLogCtrl().logEvents(eventId, events);
    }

    /**
     * Nothing to refresh on resume.
     */
    @Override
    public void onResume() {
    }

    @JavascriptInterface
    public void buriedPost(String s) {
        // Empty strings are dropped, so only real tracking payloads reach the bus.
        if (!TextUtils.isEmpty(s)) {
            CoreUtils.send(new CommonAction.OnCommonBuried(s));
        }
    }

    /**
     * The fromLogin flag is ignored; this does the same as closeWin().
     */
    @JavascriptInterface
    public void closeWin(boolean fromLogin) {
        closeWin();
    }

    /**
     * Prefers the activity as Context and falls back to the WebView's context. An empty roomUid
     * does nothing in either case.
     */
    @JavascriptInterface
    public void enterUserRoom(String roomUid) {
        if (activity != null && !TextUtils.isEmpty(roomUid)) {
            CommonConstant.exitRoomWithContext(activity, JavaUtil.toLong(roomUid));
        } else if (webView != null && !TextUtils.isEmpty(roomUid)) {
            CommonConstant.exitRoomWithContext(webView.getContext(), JavaUtil.toLong(roomUid));
        }
    }

    /**
     * Builds a RoomTicket tagged with the enter_scene value shown below. It opens the room from
     * the top activity on the app stack, not from the activity field, so it works even with no
     * activity. A roomType equal to RoomConstants.startLevel opens a live room; any other value
     * opens an audio room. Exceptions are printed and swallowed.
     */
    @JavascriptInterface
    public void fromBoxOpenRoom(String roomId, int roomType) {
        try {
            RoomTicket roomTicket = new RoomTicket();
            roomTicket.setRoomId(JavaUtil.toLong(roomId));
            HashMap<String, Object> params = new HashMap<>();
            params.put("enter_scene", "幸运大宝箱");
            roomTicket.setBundleParams(params);
            Activity topActivity = BaseApp.gStack.getTopActivity();
            if (topActivity != null) {
                if (roomType == RoomConstants.startLevel) {
                    SC.get(IRoomModulesSvr.class).enterLiveRoom(topActivity, roomTicket);
                } else {
                    SC.get(IRoomModulesSvr.class).enterAudioRoom(topActivity, roomTicket);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns DefaultInfo as a JSON string, built from device id, language, version name, app id
     * and the fixed os value "android".
     */
    @JavascriptInterface
    public String getDefaultAppInfo() {
        BasicConfig config = BasicConfig.INSTANCE;
        String deviceId = DeviceUuidFactory.getDeviceId(config.getAppContext());
        String lang = config.getLanguage();
        String version = VersionUtil.getVersionName(config.getAppContext());
        String os = "android";
        DefaultInfo defaultInfo = new DefaultInfo();
        defaultInfo.setDeviceId(deviceId);
        defaultInfo.setLanguage(lang);
        defaultInfo.setAppVersion(version);
        defaultInfo.setOs(os);
        defaultInfo.setAppId(Constants.getAppId());
        return JsonParserUtil.toJson(defaultInfo);
    }

    @JavascriptInterface
    public String getDeviceId() {
        // Device id from DeviceUuidFactory; getDeviceId2 returns the OAID from BasicConfig
        // instead.
        return DeviceUuidFactory.getDeviceId(BasicConfig.INSTANCE.getAppContext());
    }

    @JavascriptInterface
    public String getDeviceId2() {
        return BasicConfig.INSTANCE.getOaid();
    }

    @JavascriptInterface
    public String getPosition() {
        // Returned as text, for example "0" before any onPageChanged call.
        return String.valueOf(this.position);
    }

    @JavascriptInterface
    public String getRoomId() {
        // Reads the room id from the current room session and returns it as text.
        return String.valueOf(SC.get(IRoomService.class).getRoomSession().getRoomInfo().getRoomId());
    }

    @JavascriptInterface
    public final int getTitleBarHeight() {
        // Sum of the status bar height and the title_bar_height dimension, returned as an int.
        return StatusBarCompat.getStatusBarHeight(BaseApp.gContext) + ResUtils.getDimen(R.dimen.title_bar_height);
    }

    @JavascriptInterface
    public String getUid() {
        return String.valueOf(SC.get(IUserService.class).getProfile().getUserAccount().getUid());
    }

    /**
     * Returns "" when there is no user info or no mobile, and also when the mobile equals the user
     * number as text; for example userNo 12345 with mobile "12345" gives "".
     */
    @JavascriptInterface
    public String getUserPhoneNumber() {
        final UserInfo userInfo = SC.get(IUserService.class).getProfile().getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getMobile())) {
            return "";
        }
        String mobile = userInfo.getMobile();
        if (mobile.equals(String.valueOf(userInfo.getUserNo()))) {
            return "";
        }
        return mobile;
    }

    @JavascriptInterface
    public final void h5ToNative(String data) {
        L.debug(logTag, "h5ToNative data: " + data);
        if (messageHandler != null) {
            messageHandler.onWebMessage(data);
        }
    }

    /**
     * method 1 sends a GET and any other value sends a POST; urlController is appended to
     * JAVA_WEB_URL. requestBody becomes the business parameters and urlParams the public ones.
     * Every outcome is reported to the page through sendHttpResponse except a successful call with
     * a null body, which sends nothing.
     */
    @JavascriptInterface
    public void httpRequest(int method, String urlController, String requestBody, String urlParams) {
        // A final copy of urlController used by the error lambda and the callbacks to report which
        // request the response belongs to.
        final String path = urlController;
        Map<String, String> paramsMap = null;
        Map<String, String> publicParamsMap = null;
        try {
            // 业务参数
            paramsMap = toStringMap(JsonParser.toMap(requestBody));
            // 公共参数
            publicParamsMap = toStringMap(JsonParser.toMap(urlParams));
        } catch (Exception e) {
            e.printStackTrace();
            // Posted because this method runs on the JavaScript bridge thread, not the UI thread.
            webView.post(() -> sendHttpResponse(path, true, "", e.getMessage()));
            return;
        }
        // When the page sends no public parameters, the app's default parameter set is used.
        if (publicParamsMap.isEmpty()) {
            publicParamsMap = ParamUtil.getDefaultParam();
        }
        // uid and ticket are always taken from the logged-in account and replace any values the
        // page sent.
        publicParamsMap.put("uid", SC.get(IUserService.class).getProfile().getUserAccount().getUid() + "");
        publicParamsMap.put("ticket", SC.get(IUserService.class).getProfile().getUserAccount().getToken());
        String url = UriProvider.JAVA_WEB_URL.concat(urlController);
        if (method == 1) {
            RetrofitManager.getInstance().getWithParams(url, publicParamsMap, paramsMap,
                    new RetrofitManager.MyCallBack<Json>() {
                        @Override
                        public void onError(Exception e) {
                            sendHttpResponse(path, true, "", e.getMessage());
                        }

                        @Override
                        public void onResponse(Json json) {
                            // A null body sends no onHttpResponse, so the page gets no answer for
                            // this request.
                            if (json != null) {
                                sendHttpResponse(path, false, json.toString(), "");
                            }
                        }
                    });
        } else {
            RetrofitManager.getInstance().postWithParams(url, publicParamsMap, paramsMap,
                    new RetrofitManager.MyCallBack<Json>() {
                        @Override
                        public void onError(Exception e) {
                            sendHttpResponse(path, true, "", e.getMessage());
                        }

                        @Override
                        public void onResponse(Json json) {
                            if (json != null) {
                                sendHttpResponse(path, false, json.toString(), "");
                            }
                        }
                    });
        }
    }

    @JavascriptInterface
    public void logout() {
        // Posts the logout event with its fixed code, then closes the activity if there is one.
        L.info(logTag, "logout");
        CoreUtils.send(new OldLoginEvent.OnLogout(13));
        if (activity != null) {
            activity.finish();
        }
    }

    @JavascriptInterface
    public void notifyMedalWearState() {
        // Posts true under this key so observers of the medal wear state refresh.
        LiveDataBus.INSTANCE.with("REFRESH_USER_MEDAL_WEAR_STATE").postValue(true);
    }

    @JavascriptInterface
    public void onBack() {
        // A local copy, so a release that runs before the queued lambda cannot set the reference
        // to null first.
        final FragmentActivity current = activity;
        if (current == null) return;
        current.runOnUiThread(() -> current.onBackPressed());
    }

    /**
     * Uses the activity when there is one, otherwise the WebView's context.
     */
    @JavascriptInterface
    public void openChargePage() {
        if (activity != null) {
            SC.get(IUserModuleSvr.class).startCharge(activity);
        } else if (webView != null) {
            SC.get(IUserModuleSvr.class).startCharge(webView.getContext());
        }
    }

    @JavascriptInterface
    public void openHmsChargePage() {
        // Only shows a toast; no charge page is opened.
        BellToast.showToast("调用了华为充值方法");
    }

    /**
     * Needs both a non-empty uid and an activity; the uid is passed on as a string.
     */
    @JavascriptInterface
    public void openLiveRecord(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        if (activity != null) {
            SC.get(IUserModuleSvr.class).startRecordView(activity, uid);
        }
    }

    /**
     * Parses with Long.parseLong, so a non-numeric id is caught and only printed. Prefers the
     * activity and falls back to the WebView's context.
     */
    @JavascriptInterface
    public void openPersonPage(String userID) {
        L.debug(logTag, "openPersonPage：" + userID);
        if (!TextUtils.isEmpty(userID)) {
            try {
                long linId = Long.parseLong(userID);
                if (activity != null) {
                    SC.get(IUserModuleSvr.class).showUserInfo(activity, linId);
                } else if (webView != null) {
                    SC.get(IUserModuleSvr.class).showUserInfo(webView.getContext(), linId);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The three rank openers differ only in the int they pass to RankingListActivity.start: 0 for
     * wealth, 1 for charm, 2 for gift.
     */
    @JavascriptInterface
    public void openRankCharm() {
        if (activity == null) return;
        RankingListActivity.start(activity, 1);
    }

    @JavascriptInterface
    public void openRankGift() {
        if (activity == null) return;
        RankingListActivity.start(activity, 2);
    }

    @JavascriptInterface
    public void openRankWealth() {
        if (activity == null) return;
        RankingListActivity.start(activity, 0);
    }

    /**
     * Parses the id and passes the activity field as it is, with no WebView fallback. Parse or
     * call failures are caught and printed.
     */
    @JavascriptInterface
    public void openRoom(String roomId) {
        L.debug(logTag, "openRoom：" + roomId);
        if (!TextUtils.isEmpty(roomId)) {
            try {
                long roomUid = Long.parseLong(roomId);
                CommonConstant.exitRoomWithContext(activity, roomUid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the URL with ACTION_VIEW. If no app handles the scheme, the exception is caught and
     * logged. Does nothing without an activity.
     */
    @JavascriptInterface
    public void openSchemeUrl(String url) {
        L.debug(logTag, "openSchemeUrl url: " + url);
        if (TextUtils.isEmpty(url)) return;
        if (activity != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
            } catch (Exception e) {
                L.exception(logTag, "openSchemeUrl exception: ", e);
            }
        }
    }

    @JavascriptInterface
    public void openSharePage() {
        // The no-argument form calls the one-argument form with an empty value.
        openSharePage("");
    }

    @JavascriptInterface
    public void openSharePage(String value) {
        // Only logs the value; no share page is opened.
        L.logFormat(logTag, "openSharePage value: %s", value);
    }

    @JavascriptInterface
    public void openShop() {
        if (activity == null) return;
        ShopActivity.start(activity);
    }

    /**
     * Converts with JavaUtil.toLong. Prefers the activity and falls back to the WebView's context;
     * an empty id does nothing.
     */
    @JavascriptInterface
    public void openUserInfo(String userId) {
        if (activity != null && !TextUtils.isEmpty(userId)) {
            SC.get(IUserModuleSvr.class).showUserInfo(activity, JavaUtil.toLong(userId));
        } else if (webView != null && !TextUtils.isEmpty(userId)) {
            SC.get(IUserModuleSvr.class).showUserInfo(webView.getContext(), JavaUtil.toLong(userId));
        }
    }

    /**
     * Takes the id as a number and ignores zero or negative ids. There is no WebView fallback.
     */
    @JavascriptInterface
    public void openUserInfoPage(long userId) {
        if (activity != null && userId > 0) {
            SC.get(IUserModuleSvr.class).showUserInfo(activity, userId);
        }
    }

    @JavascriptInterface
    public void openUserInvite() {
        if (activity != null) {
            SC.get(IUserModuleSvr.class).startInvite(activity);
        }
    }

    @JavascriptInterface
    public void openUserWallet() {
        if (activity != null) {
            SC.get(IUserModuleSvr.class).startMoney(activity);
        }
    }

    /**
     * Moved to the UI thread because selectVideo changes fragment state.
     */
    @JavascriptInterface
    public void openVideoSelector(int liveComponent) {
        if (activity == null) return;
        activity.runOnUiThread(() -> selectVideo(liveComponent));
    }

    /**
     * After this, methods that check for null do nothing. Call it when the WebView is torn down,
     * so the activity is no longer held.
     */
    @Override
    public void release() {
        webView = null;
        activity = null;
        messageHandler = null;
    }

    @JavascriptInterface
    public void requestImageChooser() {
        // Asks a CommonWebViewActivity host to start image picking; other hosts ignore it.
        if (activity instanceof CommonWebViewActivity) {
            ((CommonWebViewActivity) activity).updateFragmentResult(null, false, 0);
        }
    }

    /**
     * The album save is started from the UI thread; the result toast comes from onSaveImageResult.
     */
    @JavascriptInterface
    public void savePic(String url) {
        if (activity == null) return;
        activity.runOnUiThread(() -> saveImage(url));
    }

    /**
     * Checks the activity once here and again inside setupRightItemImage, because the UI-thread
     * task runs later.
     */
    @JavascriptInterface
    public void setupNavigationBarRightItem(String data) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.runOnUiThread(() -> setupRightItemImage(data));
    }

    /**
     * Acts only for a CommonWebViewActivity host that has a toolbar; true shows the button and
     * false removes it.
     */
    @JavascriptInterface
    public void showShareButton(boolean visible) {
        if (activity instanceof CommonWebViewActivity) {
            final CommonWebViewActivity webViewActivity = (CommonWebViewActivity) activity;
            if (webViewActivity.getToolBar() != null) {
                activity.runOnUiThread(() -> setRightItemVisibility(webViewActivity, visible));
            }
        }
    }

    /**
     * Refused when the saved flag appIsMultiOpened is true, and also when any of the three
     * arguments is empty; a toast tells the user which case applied. Otherwise the parameters go
     * to the GooglePay controller, which receives the callback method name.
     */
    @JavascriptInterface
    public void startGooglePay(String orderInfo, String commodityId, String callbackMethod) {
        if (Config.getInstance(BaseApp.gContext).getBoolean("appIsMultiOpened", false)) {
            BellToast.showToast(ResUtils.getText(R.string.app_multi_opened_tip));
            return;
        }
        if (TextUtils.isEmpty(orderInfo) || TextUtils.isEmpty(commodityId) || TextUtils.isEmpty(callbackMethod)) {
            BellToast.showToast("param is null.");
            return;
        }
        GooglePayParams googlePayParams = new GooglePayParams(orderInfo, commodityId, callbackMethod);
        SC.get(IUserService.class).getMgr().getGooglePayCtrl().startGooglePay(googlePayParams);
    }

    /**
     * Same checks and hand-off as startGooglePay, using the Hms pay controller, with an extra log
     * line for each early return.
     */
    @JavascriptInterface
    public void startHmsPay(String orderInfo, String commodityId, String callbackMethod) {
        String tag = JSInterface.logTag;
        L.info(tag, "调用了打开华为支付方法");
        if (Config.getInstance(BaseApp.gContext).getBoolean("appIsMultiOpened", false)) {
            BellToast.showToast(ResUtils.getText(R.string.app_multi_opened_tip));
            L.error(tag, "startHmsPay isAppMultiOpen = true");
            return;
        }
        if (TextUtils.isEmpty(orderInfo) || TextUtils.isEmpty(commodityId) || TextUtils.isEmpty(callbackMethod)) {
            BellToast.showToast("param is null.");
            L.error(tag, "startHmsPay param is null.");
            return;
        }
        HmsCorePayParams hmsCorePayParams = new HmsCorePayParams(orderInfo, commodityId, callbackMethod);
        SC.get(IUserService.class).getMgr().getHmsCorePayCtrl().startHmsPay(hmsCorePayParams);
    }

    @JavascriptInterface
    public void uploadLogFile() {
        // Needs an activity only to reach the UI thread; the collector itself is app-wide.
        if (activity == null) return;
        activity.runOnUiThread(JSInterface::enableLogCollector);
    }

    /**
     * The two steps are independent: the activity is finished if there is one, and OnCloseGameView
     * is sent whenever the WebView is still set, which also covers hosts that have no activity.
     */
    @JavascriptInterface
    public void closeWin() {
        if (activity != null) {
            activity.finish();
        }
        if (webView != null) {
            L.info(logTag, "OnCloseGameView");
            CoreUtils.send(new CommonAction.OnCloseGameView());
        }
    }
}
