package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.base.core.WebUrl;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.ui.web.js.JSInterface;
import com.jaldavia.user.main.UserInfoDetailActivity;
import com.jaldavia.user.money.UserWalletActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import backendstub.Store;

/**
 * A web page opened from the main screen by its link (CommonWebViewActivity, BaseWebViewFragment) loads the
 * URL the app builds and registers the bridge (js/JSInterface as "androidJsObj"); its methods, called as the
 * page calls them, do their work: the user's uid, an HTTP request through the app answered to the page
 * (onHttpResponse; a body that is no JSON answered as an error), a profile, a room (entered by its owner's
 * uid: the main screen opens the room screen), the charge page, a route, sign-out.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void thePagesBridgeCallsReachTheApp() throws Exception {
        long owner = user.signUp();
        long roomId = user.openRoom("Web room", null);
        user.signOut();
        long uid = user.signUp();
        Store store = user.store();
        user.openMainScreen();

        assertTrue(RouterManager.INSTANCE.routeTo("https://example.org/event?id=3"));
        ActivityController<CommonWebViewActivity> page =
                Robolectric.buildActivity(CommonWebViewActivity.class, shadowOf(user.app).getNextStartedActivity()).setup();
        try {
            WebView view = page.get().findViewById(R.id.web_view);
            // The page fills the screen below its bar (measured: Robolectric's web view takes no frame of its own).
            View window = view.getRootView();
            assertTrue(view.getMeasuredWidth() == window.getWidth() && view.getMeasuredHeight() > window.getHeight() * 3 / 4);
            ShadowWebView web = shadowOf(view);
            assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith("https://example.org/event?id=3&uid=" + uid));
            JSInterface bridge = (JSInterface) web.getJavascriptInterface("androidJsObj");

            assertEquals(String.valueOf(uid), bridge.getUid());

            bridge.httpRequest(1, "/user-center/user/getUser", "{\"queryUid\":\"" + owner + "\"}", "{}");
            waitFor(() -> String.valueOf(web.getLastEvaluatedJavascript()).startsWith("onHttpResponse("));
            String answer = web.getLastEvaluatedJavascript();
            assertTrue(answer, answer.contains("\"isRequestError\":false") && answer.contains("\\\"uid\\\":" + owner));
            bridge.httpRequest(1, "/user-center/user/getUser", "not json", "{}");
            waitFor(() -> web.getLastEvaluatedJavascript().contains("\"isRequestError\":true"));
            assertTrue(web.getLastEvaluatedJavascript(), web.getLastEvaluatedJavascript().contains("\"isRequestError\":true"));

            bridge.openUserInfo(String.valueOf(owner));
            Intent profile = shadowOf(user.app).getNextStartedActivity();
            assertEquals(UserInfoDetailActivity.class.getName(), profile.getComponent().getClassName());
            assertEquals(owner, profile.getLongExtra("uid", 0));

            user.roomEntry();
            bridge.openRoom(String.valueOf(owner));
            user.awaitRoomOpened(roomId);

            bridge.openChargePage();
            Intent charge = shadowOf(user.app).getNextStartedActivity();
            assertEquals(CommonWebViewActivity.class.getName(), charge.getComponent().getClassName());
            assertEquals(WebUrl.getChargeUrl(), charge.getStringExtra("url"));

            bridge.MGRouter("{\"actionName\":\"callRouter\",\"actionPramas\":{\"router\":\"migo://MGWallet/Wallet\"}}");
            waitFor(() -> shadowOf(user.app).peekNextStartedActivity() != null);
            assertEquals(UserWalletActivity.class.getName(), shadowOf(user.app).getNextStartedActivity().getComponent().getClassName());

            bridge.logout();
            assertTrue(page.get().isFinishing());
            waitFor(() -> !store.tokens.containsValue(uid));
        } finally {
            page.pause().stop().destroy();
        }
    }
}
