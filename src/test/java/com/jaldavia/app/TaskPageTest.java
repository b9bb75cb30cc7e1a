package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.base.core.WebUrl;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.ui.web.js.JSInterface;
import com.jaldavia.mobile.user.api.IUserModuleSvr;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The task page as the Me tab's task entry opens it (IUserModuleSvr.showTaskCenter): the web page
 * (CommonWebViewActivity, BaseWebViewFragment) loads the task URL with the user's uid; the page's
 * bridge (androidJsObj) gives it the uid, and its httpRequest for the task data goes out with the
 * user's ticket and hands the backend's answer to the page's onHttpResponse; a request body that is
 * not JSON comes back to the page as a request error.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskPageTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theTaskPageGetsItsDataThroughTheBridge() throws Exception {
        long uid = user.signUp();
        user.store().user(uid).diamonds = 25;

        Activity meTab = Robolectric.buildActivity(Activity.class).setup().get();
        SC.get(IUserModuleSvr.class).showTaskCenter(meTab);
        ActivityController<CommonWebViewActivity> web = Robolectric.buildActivity(CommonWebViewActivity.class,
                shadowOf(meTab).getNextStartedActivity()).setup();
        WebView page = SignedInUser.find(web.get().getWindow().getDecorView(), WebView.class).get(0);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(WebUrl.getTaskCenterUrl() + "?") && url.contains("uid=" + uid));
        JSInterface bridge = (JSInterface) shadowOf(page).getJavascriptInterface("androidJsObj");
        assertEquals(String.valueOf(uid), bridge.getUid());

        String before = shadowOf(page).getLastEvaluatedJavascript();
        bridge.httpRequest(1, "/activities-center/task/getTaskData", "{}", "{}");
        JsonObject answer = response(page, before);
        assertEquals(false, answer.get("isRequestError").getAsBoolean());
        JsonObject data = JsonParser.parseString(answer.get("bodyString").getAsString()).getAsJsonObject().getAsJsonObject("data");
        assertEquals(25, data.get("mcoinNum").getAsInt());

        before = shadowOf(page).getLastEvaluatedJavascript();
        bridge.httpRequest(1, "/activities-center/task/getTaskData", "not json", "{}");
        assertEquals(true, response(page, before).get("isRequestError").getAsBoolean());
        web.pause().stop().destroy();
    }

    /** The answer the bridge hands to the page's onHttpResponse after the script it ran before. */
    @SuppressWarnings("StringEquality")
    private static JsonObject response(WebView page, String before) {
        waitFor(() -> shadowOf(page).getLastEvaluatedJavascript() != before);
        String script = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("onHttpResponse("));
        return JsonParser.parseString(script.substring("onHttpResponse(".length(), script.length() - 1)).getAsJsonObject();
    }
}
