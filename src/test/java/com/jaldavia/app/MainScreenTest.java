package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.jaldavia.home.MainActivity;
import com.jaldavia.home.me.HomeMeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The main screen (MainActivity, BaseMainActivity): a signed-in user sees the main tab, and the tab bar switches tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aSignedInUserSeesTheMainTabAndSwitchesToMine() {
        user.signUp();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        try {
            waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("HomeMainPageFragment") != null);
            Fragment home = main.getSupportFragmentManager().findFragmentByTag("HomeMainPageFragment");
            assertTrue("the main tab is shown", home.isVisible());

            main.findViewById(R.id.b7).performClick();
            waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("HomeMeFragment") != null);
            Fragment mine = main.getSupportFragmentManager().findFragmentByTag("HomeMeFragment");
            assertTrue(mine instanceof HomeMeFragment);
            assertTrue("the mine tab is shown", mine.isVisible());
            assertTrue("the main tab is hidden", home.isHidden());
        } finally {
            // The screen's delayed start tasks (the gift package claim among them) run 1.2 s after
            // onCreate on a worker thread, destroyed or not: let them run for this test's user.
            long started = System.currentTimeMillis();
            waitFor(() -> System.currentTimeMillis() - started > 1500);
            controller.pause().stop().destroy();
        }
    }
}
