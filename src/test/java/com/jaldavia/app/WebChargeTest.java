package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.base.core.WebUrl;
import com.base.core.channel.ChannelServiceProvider;
import com.google.gson.JsonParser;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.ui.web.js.JSInterface;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import backendstub.Store;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The web recharge page (the charge deep link migo://MGWallet/RechargeList -> UserModulesSvr.startCharge,
 * pay type not 1 -> CommonWebViewActivity on the charge page) and the payments its bridge starts: the page
 * creates an order through httpRequest and hands it to the store of the app's channel (h5ToNative):
 * Google Play (GooglePayCtrl), Huawei IAP (HmsCorePayCtrl, set by the Huawei channel manager) and RuStore
 * (the rustore channel's VKPayService). Every billing stand-in answers unpaid: the order stays unpaid and
 * the wallet as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class WebChargeTest {
    @Rule
    public final SignedInUser user = new SignedInUser();
    private final String channel = BasicConfig.INSTANCE.getChannel();
    private long uid;
    private ActivityController<CommonWebViewActivity> web;
    private WebView page;
    private JSInterface bridge;

    @After
    public void close() {
        BasicConfig.INSTANCE.setChannel(channel);
        if (web != null) web.pause().stop().destroy();
    }

    @Test
    public void googlePlayFromTheChargePageLeavesTheOrderUnpaid() throws Exception {
        openChargePage();
        String orderNo = createOrder();
        ShadowLog.clear();
        bridge.startGooglePay("coins_300", orderNo, "4.99"); // the page's call (h5ToNative's startGooglePayNew takes the same)
        waitFor(() -> ShadowLog.getLogsForTag("GooglePayCtrl").stream().anyMatch(l -> l.msg.startsWith("onPurchasesUpdated result: 1,")));
        assertUnpaid(orderNo);

        pay("startGooglePayNew", "coins_300", ""); // no order: refused before the store
        assertTrue(ShadowToast.showedToast("param is null."));
        bridge.openChargePage();
        Intent again = shadowOf(web.get()).getNextStartedActivity();
        assertEquals(WebUrl.getChargeUrl(), again.getStringExtra("url"));
    }

    @Test
    public void huaweiPayFromTheChargePageFindsNoIapService() throws Exception {
        BasicConfig.INSTANCE.setChannel("huawei");
        ChannelServiceProvider.INSTANCE.getChannelManager("huawei").init(null); // as the login screen's HMS sign-in starts it
        openChargePage();
        String orderNo = createOrder();
        ShadowLog.clear();
        pay("startHuaweiPay", "coins_300", orderNo);
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("statusCode=")));
        assertUnpaid(orderNo);
    }

    @Test
    public void ruStorePayFromTheChargePageTellsThePageItFailed() throws Exception {
        BasicConfig.INSTANCE.setChannel("rustore");
        PackageInfo store = new PackageInfo();
        store.packageName = "ru.vk.store";
        shadowOf(user.app.getPackageManager()).installPackage(store);
        openChargePage();
        String orderNo = createOrder();
        String before = shadowOf(page).getLastEvaluatedJavascript();
        pay("startRuStorePay", "coins_300", orderNo);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the page hears a pay result 500 ms after it
        waitFor(() -> shadowOf(page).getLastEvaluatedJavascript() != before);
        String told = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(told, told.startsWith("onRuStorePayResponse({result:{\"code\":2,"));
        assertUnpaid(orderNo);
    }

    private void openChargePage() {
        uid = user.signUp();
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        RouterManager.INSTANCE.routeTo("migo://MGWallet/RechargeList");
        Intent opened = shadowOf(top).getNextStartedActivity();
        assertEquals(WebUrl.getChargeUrl(), opened.getStringExtra("url"));
        web = Robolectric.buildActivity(CommonWebViewActivity.class, opened).setup();
        page = SignedInUser.find(web.get().getWindow().getDecorView(), WebView.class).get(0);
        bridge = (JSInterface) shadowOf(page).getJavascriptInterface("androidJsObj");
    }

    /** The page's order for a coin package, created through the bridge's httpRequest; its number. */
    @SuppressWarnings("StringEquality")
    private String createOrder() {
        String before = shadowOf(page).getLastEvaluatedJavascript();
        bridge.httpRequest(2, "/bill-center/charge/createGooglePayOrder", "{\"pid\":\"coins_300\"}", "{}");
        waitFor(() -> shadowOf(page).getLastEvaluatedJavascript() != before);
        String script = shadowOf(page).getLastEvaluatedJavascript();
        String body = JsonParser.parseString(script.substring("onHttpResponse(".length(), script.length() - 1)).getAsJsonObject().get("bodyString").getAsString();
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("orderNo").getAsString();
    }

    private void pay(String action, String productId, String orderNo) {
        bridge.h5ToNative("{\"actionName\":\"" + action + "\",\"actionPramas\":{\"productId\":\"" + productId
                + "\",\"orderNo\":\"" + orderNo + "\",\"productPrice\":\"4.99\"}}");
    }

    private void assertUnpaid(String orderNo) throws ReflectiveOperationException {
        Store store = user.store();
        assertEquals("unpaid", store.orders.get(orderNo).get("status"));
        assertEquals(0, store.user(uid).gold);
    }
}
