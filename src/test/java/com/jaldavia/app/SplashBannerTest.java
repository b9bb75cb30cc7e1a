package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.base.core.BaseApp;
import com.dalvenix.core.util.Config;
import com.jaldavia.core.service.SC;
import com.jaldavia.home.MainActivity;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.service.api.user.IUserService;

import backendstub.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The splash screen's banner (the splash advert that the splash's own position-8 banner query keeps
 * as APP_SPLASH_BANNER): it fills the screen at the next start with a saved session, its skip (hidden
 * without an advert) counting down, and a tap opens the main screen with its link, which the main screen
 * opens; its skip opens the main screen alone.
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
            // The first start's splash asks for the position-8 advert with the app's configuration, and keeps it.
            Activity first = user.launch();
            waitFor(() -> Config.getInstance(BaseApp.gContext).getString("APP_SPLASH_BANNER", "").contains("spring"));
            SignedInUser.started(MainActivity.class); // no advert yet: it went on to the main screen
            assertEquals(View.GONE, first.findViewById(R.id.tv_skip).getVisibility()); // no skip without an advert

            Activity splash = user.launch();
            TextView skip = splash.findViewById(R.id.tv_skip); // the advert's countdown, with its number
            assertEquals(View.VISIBLE, skip.getVisibility());
            assertEquals("Skip 3", skip.getText().toString());
            View banner = splash.findViewById(R.id.iv_splash), content = splash.findViewById(android.R.id.content);
            assertEquals(content.getWidth() + "x" + content.getHeight(), banner.getWidth() + "x" + banner.getHeight()); // it fills the splash
            // The saved session is signed in again (restored: the first start refreshed its token), then the tap goes on.
            waitFor(() -> user.signedIn != null);
            SignedInUser.tapOnScreen(banner);
            assertEquals(true, splash.isFinishing());
            user.open(MainActivity.class, SignedInUser.started(MainActivity.class));
            assertEquals("https://example.org/spring",
                    SignedInUser.started(CommonWebViewActivity.class).getStringExtra("url"));

            user.signedIn = null; // its skip, at the next start, goes on to the main screen
            Activity next = user.launch();
            waitFor(() -> user.signedIn != null);
            SignedInUser.tapOnScreen(next.findViewById(R.id.tv_skip));
            assertEquals(true, next.isFinishing());
            SignedInUser.started(MainActivity.class);
        } finally {
            store.adverts.clear(); // the backend outlives the test
        }
    }
}
