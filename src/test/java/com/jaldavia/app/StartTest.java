/*
 * Runs the app from its launcher against a local backend that is started once for the whole class.
 * Each test collects the screens that open, in order, through LaunchRun.fromLauncher with a
 * callback that does nothing. The first screen must be the splash, and the helper opened then
 * looks for the expected screen. LaunchRun is closed after each test so the next run starts fresh.
 */
package com.jaldavia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** From the launcher: a new user reaches the login screen, a saved session the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The class name is kept as a string and compared with getClass().getName().
     */
    private static final String SPLASH = "com.jaldavia.mobile.ui.launch.activity.SplashActivity";

    @BeforeClass
    public static void backend() {
        LocalBackend.start();
    }

    @After
    public void close() {
        LaunchRun.close();
    }

    @Test
    public void newUserReachesLogin() throws Exception {
        List<Activity> screens = LaunchRun.fromLauncher(screen -> { });
        assertEquals(SPLASH, screens.get(0).getClass().getName());
        opened(screens, "com.jaldavia.user.login.LoginActivity");
    }

    @Test
    public void savedSessionReachesMainWithFiveTabs() throws Exception {
        // A stored session before the launch sends the start to the main screen instead of login.
        LaunchRun.saveNewSession();
        List<Activity> screens = LaunchRun.fromLauncher(screen -> { });
        assertEquals(SPLASH, screens.get(0).getClass().getName());
        Activity main = opened(screens, "com.jaldavia.home.MainActivity");
        ViewGroup tabs = main.findViewById(R.id.tab_bar);
        assertEquals(5, tabs.getChildCount());
        for (int i = 0; i < tabs.getChildCount(); i++) {
            assertTrue("tab " + i + " shown", tabs.getChildAt(i).isShown());
        }
    }

    private static Activity opened(List<Activity> screens, String name) {
        StringBuilder names = new StringBuilder();
        for (Activity screen : screens) {
            if (screen.getClass().getName().equals(name)) {
                return screen;
            }
            names.append(' ').append(screen.getClass().getName());
        }
        // The failure message lists every screen that opened, in order.
        throw new AssertionError(name + " not opened; screens:" + names);
    }
}
