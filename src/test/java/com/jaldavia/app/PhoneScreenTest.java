package com.jaldavia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.jaldavia.mobile.ui.message.activity.FansListActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The walk from the start on a phone of 360 x 740 dp, by touch: the login screen, the main screen's five tabs, the
 * mine tab's fans page and the room list's filter panel. On each, every control shown has a size, lies on the screen (or in a list or page
 * that scrolls it in) and takes a tap at its middle.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenTest {
    private final List<String> faults = new ArrayList<>();

    @BeforeClass
    public static void backend() {
        LocalBackend.start();
    }

    @After
    public void close() {
        LaunchRun.close();
    }

    @Test
    public void walkFromTheStart() throws Exception {
        List<Activity> screens = LaunchRun.fromLauncher(screen -> { });
        Activity login = screens.get(screens.size() - 1);
        assertEquals("com.jaldavia.user.login.LoginActivity", login.getClass().getName());
        check("login", login.getWindow().getDecorView());
        LaunchRun.close();

        LaunchRun.saveNewSession();
        screens = LaunchRun.fromLauncher(screen -> { });
        Activity main = screens.get(screens.size() - 1);
        assertEquals("com.jaldavia.home.MainActivity", main.getClass().getName());
        View root = main.getWindow().getDecorView();
        ViewGroup tabs = main.findViewById(R.id.tab_bar);
        for (int i = tabs.getChildCount() - 1; i >= 0; i--) {
            tap(tabs.getChildAt(i));
            check("tab " + i, root);
            if (i == 4) {
                tap(main.findViewById(R.id.p7));
                checkFans(main);
            }
        }
        View category = main.findViewById(R.id.roomCategoryTv);
        while (!category.isClickable()) {
            category = (View) category.getParent();
        }
        tap(category);
        Dialog filter = ShadowDialog.getLatestDialog();
        assertNotNull("the filter panel opens", filter);
        check("filter panel", filter.getWindow().getDecorView());
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** The fans page the mine tab opened, once its empty list is shown (over the list, below the title bar). */
    private void checkFans(Activity main) {
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(FansListActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<FansListActivity> fans = Robolectric.buildActivity(FansListActivity.class, started).setup().visible();
        String noFans = main.getString(R.string.no_fans);
        long end = System.currentTimeMillis() + 10_000;
        while (!LaunchRun.visibleTexts(fans.get()).contains(noFans) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        check("fans", fans.get().getWindow().getDecorView());
        fans.pause().stop().destroy();
    }

    /** Notes each control shown in root that is 0 px, off the screen or that a tap at its middle misses. */
    private void check(String screen, View root) {
        for (View view : SignedInUser.find(root, View.class)) {
            if (!view.isShown() || !view.isClickable()) {
                continue;
            }
            int[] at = new int[2];
            view.getLocationInWindow(at);
            int x = at[0] + view.getWidth() / 2;
            int y = at[1] + view.getHeight() / 2;
            String fault = null;
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                fault = "is 0 px";
            } else if (scrolledOut(view, x, y)) {
                continue;
            } else if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) {
                fault = "is off the screen";
            } else {
                View reached = reached(root, x, y);
                if (reached != view && !isInside(reached, view)) {
                    fault = "is covered by " + name(reached);
                }
            }
            if (fault != null) {
                faults.add(screen + ": " + name(view) + " " + fault);
            }
        }
    }

    /** The middle lies outside a scrolling parent's shown part: scrolling brings it in. */
    private static boolean scrolledOut(View view, int x, int y) {
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            View scroller = (View) parent;
            if (scroller.canScrollVertically(1) || scroller.canScrollVertically(-1)
                    || scroller.canScrollHorizontally(1) || scroller.canScrollHorizontally(-1)) {
                Rect shown = new Rect();
                if (!scroller.getGlobalVisibleRect(shown) || !shown.contains(x, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The view a touch at (x, y) reaches: the top-most clickable view there, as a ViewGroup hands touches on. */
    private static View reached(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1]
                || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View reached = reached(group.getChildAt(i), x, y);
                if (reached != null) {
                    return reached;
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    private static boolean isInside(View view, View ancestor) {
        for (ViewParent parent = view == null ? null : view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        if (view == null) {
            return "nothing";
        }
        List<String> texts = new ArrayList<>();
        LaunchRun.collect(view, texts);
        String id = view.getId() == View.NO_ID ? "" : "#" + view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + id + (texts.isEmpty() ? "" : " '" + texts.get(0) + "'");
    }

    /** A finger down and up at the view's middle, then the app's reply. */
    private static void tap(View view) {
        SignedInUser.tapOnScreen(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
