/*
 * Two Robolectric tests drive the session through the SignedInUser rule, which starts the stub
 * backend and the app before each test. The first saves a session, backdates its token's update
 * time, launches the app from its launcher and checks that the profile, the cached account and the
 * backend all hold a new token for the same uid. The second signs out twice, first from the
 * settings screen, then by deep link. Each time it checks the login state, the backend's tokens,
 * the chat status and the cached token, then relaunches to see the login screen again.
 */
package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.base.core.DemoCache;
import com.dalvenix.core.util.Config;
import com.jaldavia.core.service.SC;
import com.jaldavia.home.MainActivity;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.login.UserAccount;
import com.jaldavia.user.R;
import com.jaldavia.user.login.LoginActivity;
import com.jaldavia.user.setting.SettingActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The session: the splash screen refreshes a token older than ten days; signing out, from the
 * settings screen or by the migo://MGSet/Logout deep link, ends it on the backend and in the chat
 * kit, and the login screen shows, at once and at the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theSplashScreenRefreshesATokenOlderThanTenDays() throws Exception {
        UserAccount saved = LaunchRun.saveNewSession();
        // The time is keyed per uid; eleven days back is 11 * 24 * 3600 * 1000 = 950,400,000 ms,
        // past the ten-day limit.
        Config.getInstance(user.app).setLong("user_token_update_time" + saved.getUid(),
                System.currentTimeMillis() - 11L * 24 * 3600 * 1000);
        user.launch();
        // Waits until the splash has handed on to the main screen, so the refresh has run by then.
        SignedInUser.started(MainActivity.class);
        String token = SC.getService(IUserService.class).getProfile().getUserAccount().getToken();
        assertNotEquals(saved.getToken(), token);
        assertEquals(token, ((UserAccount) DemoCache.readUserAccount()).getToken());
        // The backend maps the new token to the same uid.
        assertEquals(saved.getUid(), (long) user.store().tokens.get(token));
        assertFalse("the refresh token is spent", user.store().refreshTokens.containsKey(saved.getRefreshToken()));
    }

    @Test
    public void signingOutFromTheSettingsOrTheDeepLinkEndsTheSessionAndShowsLogin() throws Exception {
        // Each pass signs up a new user, since the pass before it signed the last one out.
        for (boolean deepLink : new boolean[]{false, true}) {
            user.signUp();
            String token = SC.getService(IUserService.class).getProfile().getUserAccount().getToken();
            assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
            MainActivity main = user.open(MainActivity.class, new android.content.Intent(user.app, MainActivity.class));
            if (deepLink) {
                RouterManager.INSTANCE.routeTo("migo://MGSet/Logout");
            } else {
                SC.get(IUserModuleSvr.class).startSetting(main);
                Activity settings = user.open(SettingActivity.class, SignedInUser.started(SettingActivity.class));
                settings.findViewById(R.id.user_setting_logout).performClick();
            }
            SignedInUser.started(LoginActivity.class);
            // The main screen finishes once the sign-out has shown the login screen.
            waitFor(main::isFinishing);
            assertFalse(SC.getService(IUserService.class).getMgr().getLoginCtrl().isLogin());
            assertFalse("the backend ended the session", user.store().tokens.containsKey(token));
            assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
            assertTrue(((UserAccount) DemoCache.readUserAccount()).getToken() == null);
            // Relaunching with what the sign-out left must lead to the login screen again.
            user.launch();
            SignedInUser.started(LoginActivity.class);
        }
    }
}
