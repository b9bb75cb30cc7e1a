package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jaldavia.home.MainActivity;
import com.jaldavia.home.country.HomeCountryActivity;
import com.jaldavia.home.databinding.HomeDialogLuckCardBinding;
import com.jaldavia.home.databinding.HomeFragmentBaseBinding;
import com.jaldavia.home.dialog.DailyFirstPopDialog;
import com.jaldavia.home.dialog.LuckCardDialog;
import com.jaldavia.home.home.hall.like.HomeFollowAdapter;
import com.jaldavia.home.home.hall.like.HomeLikeFragment;
import com.jaldavia.home.home.hall.live.HomeLiveTabFragment;
import com.jaldavia.home.me.HomeMeFragment;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;

import backendstub.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The main screen (MainActivity, BaseMainActivity): a signed-in user sees the main tab, and the tab bar switches tabs; the
 * operators' daily popup shows at the day's first opening (none set: none), and a tap beside it closes it; a country picked
 * asks for the lucky card, whose banner (its word) and dialog show while the operators have one out, its action and the banner opening the card's page.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aSignedInUserSeesTheMainTabAndSwitchesToMine() {
        user.signUp();
        MainActivity main = user.openMainScreen().get();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("HomeMainPageFragment") != null);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("HomeMainPageFragment");
        assertTrue("the main tab is shown", home.isVisible());
        // Its two tabs (the strip was empty), each tapped at its middle, show their pages.
        ViewGroup tabs = home.requireView().findViewById(R.id.tabLayout);
        ViewPager pager = home.requireView().findViewById(R.id.viewPager);
        Class<?>[] pages = {HomeLikeFragment.class, HomeLiveTabFragment.class};
        for (int i : new int[]{0, 1}) {
            SignedInUser.tapTab(main, tabs.getChildAt(i), () -> SignedInUser.fragment(home.getChildFragmentManager(), (Class<? extends Fragment>) pages[i]));
            assertEquals(i, pager.getCurrentItem());
        }

        main.findViewById(R.id.b7).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("HomeMeFragment") != null);
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("HomeMeFragment");
        assertTrue(mine instanceof HomeMeFragment);
        assertTrue("the mine tab is shown", mine.isVisible());
        assertTrue("the main tab is hidden", home.isHidden());
    }

    @Test
    public void theOperatorsDailyPopShowsAtTheDaysFirstOpeningAndATapBesideItClosesIt() throws Exception {
        Store store = user.store();
        user.signUp();
        ActivityController<MainActivity> first = user.openMainScreen();
        assertEquals("none set: no popup", null, dailyPop(first.get()));
        first.pause().stop().destroy();
        store.popups.put("dailyPop", Store.m("webUrl", "https://example.org/pop", "wide", 300, "high", 400, "pop", true, "gameType", 0));
        try {
            ActivityController<MainActivity> second = user.openMainScreen();
            MainActivity main = second.get();
            waitFor(() -> dailyPop(main) != null);
            DailyFirstPopDialog pop = dailyPop(main);
            View popup = pop.requireView(); // the whole screen; the page's frame (300x400 dp) lies below its top
            MessagesTabTest.tap(popup, popup.getWidth() / 2f, popup.getHeight() / 20f); // above the page
            waitFor(() -> dailyPop(main) == null);
            second.pause().stop().destroy(); // (left open, its popups would show in the new one)
            assertEquals("shown once a day", null, dailyPop(user.openMainScreen().get()));
        } finally {
            store.popups.clear();
        }
    }

    @Test
    public void aCountryPickedShowsTheOperatorsLuckyCardWhichOpensItsPage() throws Exception {
        Store store = user.store();
        user.signUp();
        user.launch(); // the splash asks the start config, whose country switch shows the location entry
        MainActivity main = user.open(MainActivity.class, SignedInUser.started(MainActivity.class));
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("HomeMainPageFragment") != null);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("HomeMainPageFragment");
        View banner = HomeFragmentBaseBinding.bind(home.requireView()).divider;
        pickCountry(home, "SA");
        waitFor(() -> ShadowToast.shownToastCount() > 0); // none out: the app's word, and no banner
        assertEquals(View.GONE, banner.getVisibility());

        store.popups.put("luckyCard", Store.m("id", 7L, "show", 1, "status", 10, "completeRule", 10, "completeRuleCoins", 500L,
                "endTime", System.currentTimeMillis() + 86_400_000L));
        try {
            pickCountry(home, "EG");
            waitFor(() -> SignedInUser.fragment(home.getChildFragmentManager(), LuckCardDialog.class) != null);
            SignedInUser.started(CommonWebViewActivity.class); // the card's page, as the pick asked for it
            assertEquals(View.VISIBLE, banner.getVisibility());
            LuckCardDialog card = SignedInUser.fragment(home.getChildFragmentManager(), LuckCardDialog.class);
            SignedInUser.tapOnScreen(HomeDialogLuckCardBinding.bind(card.requireView()).prizeLabelTextView);
            SignedInUser.started(CommonWebViewActivity.class); // status 10: the card's page
            waitFor(() -> SignedInUser.fragment(home.getChildFragmentManager(), LuckCardDialog.class) == null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The banner reads its word, a control's 48 dp high (it was a 1 dp line); tapped at its middle it asks for the card again: its page opens.
            assertEquals("Lucky card", ((TextView) banner).getText().toString());
            assertTrue(banner.isShown() && banner.getHeight() >= 48 * banner.getResources().getDisplayMetrics().density);
            SignedInUser.tapOnScreen(banner);
            SignedInUser.started(CommonWebViewActivity.class);
        } finally {
            store.popups.clear();
        }
    }

    @Test
    public void theMainScreenRecreatedWithTheLuckyCardShownClosesIt() throws Exception {
        Store store = user.store();
        user.signUp();
        user.launch(); // the splash asks the start config, whose country switch shows the location entry
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, SignedInUser.started(MainActivity.class)).setup().visible();
        store.popups.put("luckyCard", Store.m("id", 7L, "show", 1, "status", 10, "completeRule", 10, "completeRuleCoins", 500L,
                "endTime", System.currentTimeMillis() + 86_400_000L));
        try {
            waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("HomeMainPageFragment") != null);
            Fragment home = screen.get().getSupportFragmentManager().findFragmentByTag("HomeMainPageFragment");
            pickCountry(home, "EG");
            waitFor(() -> SignedInUser.fragment(home.getChildFragmentManager(), LuckCardDialog.class) != null);
            // Turned (the dialog had no constructor the fragment manager could restore it with: the restore threw).
            screen.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment again = screen.get().getSupportFragmentManager().findFragmentByTag("HomeMainPageFragment");
            assertTrue(again != home && again.isVisible());
            assertEquals("the restored dialog, its card not kept, closed", null, SignedInUser.fragment(again.getChildFragmentManager(), LuckCardDialog.class));
        } finally {
            store.popups.clear();
            screen.pause().stop().destroy();
        }
    }

    /** The home header's location entry opens the country list, whose row of the country is picked; the list closes once it is saved. */
    private void pickCountry(Fragment home, String country) {
        View location = HomeFragmentBaseBinding.bind(home.requireView()).leftIcon;
        waitFor(location::isShown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a tap is taken once in 800 ms
        SignedInUser.tapOnScreen(location);
        HomeCountryActivity list = user.open(HomeCountryActivity.class, SignedInUser.started(HomeCountryActivity.class));
        ListView rows = SignedInUser.find(list.getWindow().getDecorView(), ListView.class).get(0);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 6 && rows.getChildCount() == 6);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (country.equals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_country)).getText().toString())) SignedInUser.tapOnScreen(rows.getChildAt(i));
        }
        waitFor(list::isFinishing);
    }

    /** The daily popup the main screen shows, after the screen's first asks are answered; null when none. */
    private static DailyFirstPopDialog dailyPop(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return SignedInUser.fragment(main.getSupportFragmentManager(), DailyFirstPopDialog.class);
    }

    /** The Like page lists first the people the user follows who are in a room now (relationShip/recommendation), by nick. */
    @Test
    public void theLikePageShowsTheFollowedUsersInARoomFirst() throws Exception {
        long friend = user.signUp();
        long roomId = user.openRoom("friend's room", null);
        user.signOut();
        long me = user.signUp();
        user.store().user(me).following.add(friend);
        user.visit(friend, roomId);
        MainActivity main = user.openMainScreen().get();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("HomeMainPageFragment") != null);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("HomeMainPageFragment");
        ViewGroup tabs = home.requireView().findViewById(R.id.tabLayout);
        SignedInUser.tapTab(main, tabs.getChildAt(0), () -> SignedInUser.fragment(home.getChildFragmentManager(), HomeLikeFragment.class));
        View page = SignedInUser.fragment(home.getChildFragmentManager(), HomeLikeFragment.class).requireView();
        String nick = user.store().user(friend).nick;
        waitFor(() -> { // the row of followed people (HomeFollowAdapter), its first one's nick
            for (RecyclerView people : SignedInUser.find(page, RecyclerView.class)) {
                if (!(people.getAdapter() instanceof HomeFollowAdapter) || people.getAdapter().getItemCount() == 0) continue;
                RecyclerView.ViewHolder person = SignedInUser.row(people, 0);
                if (person != null) for (TextView t : SignedInUser.find(person.itemView, TextView.class)) if (nick.contentEquals(t.getText()) && t.isShown()) return true;
            }
            return false;
        });
    }
}
