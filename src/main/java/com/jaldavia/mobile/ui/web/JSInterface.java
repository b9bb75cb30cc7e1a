/*
 * Bridges a page in a WebView to the app. Script on the page calls the @JavascriptInterface
 * methods to open app screens, to read values such as the uid, ticket, phone number, device id or
 * room id, or to have the app send HTTP requests for it. Results go back by evaluating page
 * functions on mWebView: onHttpResponse, onImageChooserResult, watchAdvertisementCompleted and
 * onNavigationBarRightItemDidClicked. Bridge calls arrive off the main thread, so the methods that
 * touch views hand their work to runOnUiThread or mWebView.post. Most of the screen-opening
 * methods do nothing when mActivity is null.
 */
package com.jaldavia.mobile.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.base.core.auth.IAuthCore;
import com.base.core.auth.OldLoginEvent;
import com.base.core.bean.JsResponseInfo;
import com.base.core.user.bean.UserInfo;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.ui.me.shopping.activity.ShopActivity;
import com.jaldavia.mobile.ui.rank.activity.RankingListActivity;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.home.bean.RecommendBannerInfo;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.bean.GooglePayParams;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Json;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.util.DeviceUuidFactory;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.BellToast;
import com.pelridor.xchat_framework.util.util.DisplayUtils;
import com.pelridor.xchat_framework.util.util.JavaUtil;
import com.pelridor.xchat_framework.util.util.StringUtils;
import com.pelridor.xchat_framework.util.util.VersionUtil;
import com.pelridor.xchat_framework.util.util.json.JsonParser;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class JSInterface {
    private static final String TAG = "JSInterface";

    private CommonWebViewActivity mActivity;
    private WebView mWebView;

    /**
     * Returned as text by getPosition; the host sets it through setPosition, and it is 0 until
     * then.
     */
    private int mPosition = 0;

    public void setPosition(int position) {
        this.mPosition = position;
    }

    public JSInterface(WebView webView, CommonWebViewActivity activity) {
        this.mWebView = webView;
        this.mActivity = activity;
    }

    /**
     * 通知广告播放完毕了
     */
    public void notifyAdvertisementCompleted() {
        // Like every WebView call this has to run on the main thread; whatever the page function
        // returns is dropped.
        mWebView.evaluateJavascript("watchAdvertisementCompleted()", JSInterface::ignoreAdResult); //--调用js函数
    }

    private static void ignoreAdResult(String string) {
    }

    /**
     * 选择图片
     */
    @JavascriptInterface
    public void requestImageChooser() {
        if (mActivity != null) {
            // The activity does the picking; sendImageChooserResult is the method that passes a
            // URL back to the page.
            mActivity.updateFragmentResult(null, false, 0);
        }
    }

    /**
     * 打开充值页面
     */
    @JavascriptInterface
    public void openChargePage() {
        if (mActivity != null) {
            SC.get(IUserModuleSvr.class).startCharge(mActivity);
        }
    }

    @JavascriptInterface
    public void openLiveRecord(String id) {
        // An empty id is ignored before any screen opens.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (mActivity != null) {
            SC.get(IUserModuleSvr.class).startRecordView(mActivity, id);
        }
    }

    /**
     * 打开个人页面
     */
    @JavascriptInterface
    public void openPersonPage(String uid) {
        L.info(TAG,"openPersonPage："+uid);
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        try {
            // A non-numeric uid throws NumberFormatException here, which is printed as a stack
            // trace, and no screen opens.
            long lUid = Long.parseLong(uid);
            SC.get(IUserModuleSvr.class).showUserInfo(mActivity, lUid);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openRankCharm() {
        if (mActivity != null) {
            // Each rank method passes a fixed type code to RankingListActivity.start: 1 here, 2
            // for the gift rank and 0 for the wealth rank.
            RankingListActivity.start(mActivity, 1);
        }
    }

    @JavascriptInterface
    public void openRankGift() {
        if (mActivity != null) {
            RankingListActivity.start(mActivity, 2);
        }
    }

    @JavascriptInterface
    public void openRankWealth() {
        if (mActivity != null) {
            RankingListActivity.start(mActivity, 0);
        }
    }

    /**
     * 打开推荐页面
     */
    @JavascriptInterface
    public void openUserInvite() {
        if (mActivity != null) {
            SC.get(IUserModuleSvr.class).startInvite(mActivity);
        }
    }

    /**
     * 打开用户信息页面
     */
    @JavascriptInterface
    public void openUserInfo(String uid) {
        if (mActivity == null || TextUtils.isEmpty(uid)) {
            return;
        }
        SC.get(IUserModuleSvr.class).showUserInfo(mActivity, JavaUtil.str2long(uid));
    }

    @JavascriptInterface
    public void openUserInfoPage(long uid) {
        // Zero and negative uids are dropped before the screen call.
        if (mActivity == null || uid <= 0) {
            return;
        }
        SC.get(IUserModuleSvr.class).showUserInfo(mActivity, uid);
    }

    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    public void closeWin(boolean shouldSetResult) {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    /**
     * 获取ticket
     */
    @JavascriptInterface
    public String getTicket() {
        return CoreManager.getCore(IAuthCore.class).getTicket();
    }

    /**
     * 获取uid
     */
    @JavascriptInterface
    public String getUid() {
        // The numeric uid is turned into decimal text, so the page always gets a string.
        return String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    /**
     * 获取手机号
     */
    @JavascriptInterface
    public String getUserPhoneNumber() {
        UserInfo userInfo = SC.get(IUserService.class).getProfile().getUserInfo();
        if (userInfo != null) {
            // The mobile is returned only when it is non-empty and differs from the user number's
            // text; for example, mobile "1000" with userNo 1000 returns "", as does a null user
            // info.
            if (!TextUtils.isEmpty(userInfo.getMobile())
                    && !userInfo.getMobile().equals(String.valueOf(userInfo.getUserNo()))) {
                return userInfo.getMobile();
            }
        }
        return "";
    }

    @JavascriptInterface
    public void startGooglePay(String goodsNo, String uid, String asno) {
        // All three values must be non-empty; otherwise a toast shows and no purchase starts.
        if (TextUtils.isEmpty(goodsNo) || TextUtils.isEmpty(uid) || TextUtils.isEmpty(asno)) {
            BellToast.show("param is null.");
            return;
        }
        SC.get(IUserService.class).getMgr().getGooglePayCtrl().startGooglePay(new GooglePayParams(goodsNo, uid, asno));
    }

    @JavascriptInterface
    public String getDeviceId() {
        return DeviceUuidFactory.getDeviceId(BasicConfig.INSTANCE.getAppContext());
    }

    @JavascriptInterface
    public void setupNavigationBarRightItem(final String jsonString) {
        // Checked here on the bridge thread and again in setupRightItem, because the activity can
        // finish between posting the task and running it.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        // Toolbar views may only be changed on the main thread.
        mActivity.runOnUiThread(() -> setupRightItem(jsonString));
    }

    @JavascriptInterface
    public void showShareButton(boolean show) {
        if (mActivity == null || mActivity.getToolBar() == null) {
            return;
        }
        mActivity.runOnUiThread(() -> {
            setShareButtonVisible(show);
        });
    }

    @JavascriptInterface
    public void openSharePage() {
        // Forwards an empty string; the one-argument version only logs the value it gets.
        openSharePage("");
    }

    @JavascriptInterface
    public void openSharePage(String jsonString) {
        L.infoFormat(TAG,"openSharePage value: %s",jsonString);
    }

    @JavascriptInterface
    public void MGRouter(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        if (mActivity != null) {
            // The JSON is mapped to RecommendBannerInfo and only its skip type and skip URL are
            // used; the event goes out only when CommonConstant.canClick() returns true.
            RecommendBannerInfo tagInfo = JsonParserUtil.fromJson(jsonString, RecommendBannerInfo.class);
            if (CommonConstant.canClick()) {
                CoreUtils.send(new CommonAction.OnBannerClicked(tagInfo.getSkipType(),tagInfo.getSkipUrl()));
            }
        }
    }

    @JavascriptInterface
    public String getDefaultAppInfo() {
        BasicConfig config = BasicConfig.INSTANCE;

        String deviceId = DeviceUuidFactory.getDeviceId(config.getAppContext());
        String language = config.getLanguage();
        String appVersion = VersionUtil.getVersionName(config.getAppContext());

        // The page gets one JSON object with the device id, language and version name, plus the
        // fixed values os "android" and appId "xchat".
        DefaultInfo defaultInfo = new DefaultInfo();
        defaultInfo.setDeviceId(deviceId);
        defaultInfo.setLanguage(language);
        defaultInfo.setAppVersion(appVersion);
        defaultInfo.setOs("android");
        defaultInfo.setAppId("xchat");
        return JsonParserUtil.toJson(defaultInfo);
    }

    @JavascriptInterface
    public String getRoomId() {
        // Reads the room id through the room session and its room info, and returns it as text.
        return String.valueOf(SC.get(IRoomService.class).getRoomSession().getRoomInfo().getRoomId());
    }

    @JavascriptInterface
    public String getPosition() {
        return String.valueOf(mPosition);
    }

    @JavascriptInterface
    public void logout() {
        // Sends the logout event with code 13 before closing the page.
        CoreUtils.send(new OldLoginEvent.OnLogout(13));
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    @JavascriptInterface
    public void openRoom(String id) {
        L.info(TAG,"openRoom："+id);
        if (TextUtils.isEmpty(id)) {
            return;
        }
        try {
            // A non-numeric id is caught by the broad catch and printed; a valid id goes to
            // CommonConstant.exitRoomWithContext.
            long lid = Long.parseLong(id);
            CommonConstant.exitRoomWithContext(mActivity, lid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onRightItemClick(View v) {
        if (mWebView != null){
            // Runs the page's handler through a javascript: URL when the right toolbar image set
            // up by setupRightItem is tapped.
            mWebView.loadUrl("javascript:onNavigationBarRightItemDidClicked()");
        }
    }

    private void setupRightItem(String jsonString) {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()
                || mActivity.getToolBar() == null) {
            return;
        }
        // Expects a shape like {"data":{"imageUrl":"..."}}; a missing data object, a missing key
        // or an empty URL leaves the toolbar untouched.
        if(StringUtils.isNotEmpty(jsonString)){
            Json json = Json.parse(jsonString);
            Json dataJson = json.getJson("data");
            if(dataJson == null || !dataJson.has("imageUrl")){
                return;
            }
            String imageUrl = dataJson.getString("imageUrl");
            if(StringUtils.isNotEmpty(imageUrl)){
                ImageView v = mActivity.getToolBar().getIvRight();

                // The cast requires the right image's parent to be a RelativeLayout, or it throws
                // ClassCastException; the image is then sized to a 35 dp square.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)v.getLayoutParams();
                layoutParams.height = layoutParams.width = DisplayUtils.dip2px(mActivity, 35);
                v.setLayoutParams(layoutParams);

                v.setVisibility(View.VISIBLE);

                v.setOnClickListener(this::onRightItemClick);
                ImageLoadUtils.loadImageAuto(mActivity,imageUrl,v);
            }
        }
    }

    private void setShareButtonVisible(boolean visible) {
        if (mActivity == null || mActivity.getToolBar() == null) {
            return;
        }
        // Hiding uses GONE, so the button gives up its space in the toolbar.
        mActivity.getToolBar().setRightImageBtnVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @JavascriptInterface
    public void openUserWallet() {
        if (mActivity != null) {
            SC.get(IUserModuleSvr.class).startMoney(mActivity);
        }
    }

    @JavascriptInterface
    public void enterUserRoom(String uid) {
        if (mActivity == null || TextUtils.isEmpty(uid)) {
            return;
        }
        CommonConstant.exitRoomWithContext(mActivity, JavaUtil.str2long(uid));
    }

    @JavascriptInterface
    public void openShop() {
        if (mActivity != null) {
            ShopActivity.start(mActivity);
        }
    }

    @JavascriptInterface
    public void appendMetrics(String dataArray) {
        // The raw string is passed on unchanged to the metrics controller.
        SC.get(IAppSvr.class).getMetricsCtrl().appendMetrics(dataArray);
    }

    @JavascriptInterface
    public void openSchemeUrl(String schemeUrl) {
        if(TextUtils.isEmpty(schemeUrl)) {
            return;
        }
        if(mActivity != null) {
            try{
                // Opens the parsed URI with ACTION_VIEW; if no app handles it, startActivity
                // throws, and the exception is logged instead of escaping the bridge call.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl));
                mActivity.startActivity(intent);
            }catch (Exception e){
                L.error(TAG,"openSchemeUrl exception: ",e);
            }
        }
    }

    public void sendHttpResponse(String urlController, boolean requestError, String bodyString, String errorMsg) {
        JsResponseInfo responseInfo = new JsResponseInfo();
        responseInfo.setUrlController(urlController);
        responseInfo.setRequestError(requestError);
        responseInfo.setBodyString(bodyString);
        responseInfo.setErrorMsg(errorMsg);
        // The response JSON is placed in the call as an object argument to onHttpResponse; this
        // needs the main thread, which is why the parse-failure path in httpRequest posts it.
        String responseString = JsonParser.toJson(responseInfo);
        mWebView.evaluateJavascript("onHttpResponse(" + responseString + ")", JSInterface::ignoreResult); //--调用js函数
    }

    private static void ignoreResult(String string) {
        //可以对result操作
    }

    public void sendImageChooserResult(String url) {
        // quoted as a JS string literal so the value cannot break out of the call
        mWebView.evaluateJavascript("onImageChooserResult(" + JSONObject.quote(url) + ")", JSInterface::ignoreChooserResult); //--调用js函数
    }

    private static void ignoreChooserResult(String string) {
        //可以对result操作
    }

    @JavascriptInterface
    public void httpRequest(final int type, final String controller, String paramString, String commonParamString) {
        Map<String, String> params;
        Map<String, String> commonParams;
        try {
            // Both strings become String maps; a parse failure, or a null value reaching toString
            // in toStringMap, lands in the catch and reaches the page as an error with an empty
            // body.
            params = toStringMap(JsonParser.toMap(paramString));
            commonParams = toStringMap(JsonParser.toMap(commonParamString));
        } catch (Exception e) {
            e.printStackTrace();
            mWebView.post(() -> sendHttpResponse(controller, true, "", e.getMessage()));
            return;
        }
        // An empty set is replaced by the default params, and uid and ticket then overwrite
        // whatever the page sent under those keys.
        if (commonParams == null || commonParams.isEmpty()) {
            commonParams = ParamUtil.getDefaultParam();
        }
        commonParams.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        commonParams.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        // The controller is appended directly to JAVA_WEB_URL with no separator added, so it must
        // carry its own path form.
        String url = UriProvider.JAVA_WEB_URL.concat(controller);
        // A type of 1 sends a POST; any other value sends a GET with the same parameters.
        if (type == 1) {
            RetrofitManager.getInstance().postWithParams(url, commonParams, params,
                new RetrofitManager.MyCallBack<Json>() {
                    @Override
                    public void onError(Exception e) {
                        sendHttpResponse(controller, true, "", e.getMessage());
                    }

                    @Override
                    public void onResponse(Json jResponseInfo) {
                        // A null response sends nothing back, so the page gets no onHttpResponse
                        // call for that request.
                        if (jResponseInfo != null) {
                            sendHttpResponse(controller, false, jResponseInfo.toString(), "");
                        }
                    }
                });
        } else {
            RetrofitManager.getInstance().getWithParams(url, commonParams, params,
                new RetrofitManager.MyCallBack<Json>() {
                    @Override
                    public void onError(Exception e) {
                        sendHttpResponse(controller, true, "", e.getMessage());
                    }

                    @Override
                    public void onResponse(Json jResponseInfo) {
                        if (jResponseInfo != null) {
                            sendHttpResponse(controller, false, jResponseInfo.toString(), "");
                        }
                    }
                });
        }
    }

    /**
     * A null source gives an empty map; each value is turned into text with toString, so its form
     * depends on the object types the parser produced.
     */
    private Map<String, String> toStringMap(Map<String, Object> sources) {
        Map<String, String> result = new HashMap<>();
        if (sources != null) {
            for (Map.Entry<String, Object> entry : sources.entrySet()) {
                String value = entry.getValue().toString();
                result.put(entry.getKey(), value);
            }
        }
        return result;
    }
}
