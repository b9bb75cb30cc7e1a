package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.base.core.BaseApp;
import com.dalvenix.core.util.Config;
import com.jaldavia.core.service.SC;
import com.jaldavia.home.MainActivity;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.user.IUserService;

import backendstub.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The splash screen's banner (the splash advert the banner query keeps as APP_SPLASH_BANNER): it
 * shows at the next start with a saved session, and a tap opens the main screen with its link,
 * which the main screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashBannerTest {
    @Rule
    public final SignedInUser user = new SignedInUser();


    @Test
    public void theSplashBannerShowsAndItsTapOpensItsLinkFromTheMainScreen() throws Exception {
        Store store = user.store();
        store.adverts.add(Store.m("position", 8, "id", 7, "name", "spring", "icon", "https://example.org/spring.png",
                "jumpType", 3, "jumpUrl", "https://example.org/spring"));
        store.adverts.add(Store.m("position", 9, "id", 8, "name", "gifts", "icon", "https://example.org/gifts.png",
                "jumpType", 3, "jumpUrl", "https://example.org/gifts"));
        try {
            LaunchRun.saveNewSession();
            SC.getService(IUserService.class); // started as at the next start: it reads the saved session
            // The position-8 banner query, which stores the splash advert (nothing in the app sends it; see README).
            SC.get(IAppSvr.class).getConfigCtrl().queryBannerInfo(8, 0, false);
            waitFor(() -> Config.getInstance(BaseApp.gContext).getString("APP_SPLASH_BANNER", "").contains("spring"));

            Activity splash = user.launch();
            View skip = splash.findViewById(R.id.tv_skip);
            assertEquals(View.VISIBLE, skip.getVisibility());
            View banner = splash.findViewById(R.id.iv_splash);
            // The saved session is signed in again (its token had no refresh time: refreshed), then the tap goes on.
            waitFor(() -> user.signedIn != null);
            banner.performClick();
            assertEquals(true, splash.isFinishing());
            user.open(MainActivity.class, SignedInUser.started(MainActivity.class));
            assertEquals("https://example.org/spring",
                    SignedInUser.started(CommonWebViewActivity.class).getStringExtra("url"));
        } finally {
            store.adverts.clear(); // the backend outlives the test
        }
    }
}
