package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jaldavia.home.MainActivity;
import com.jaldavia.home.home.hall.like.HomeFollowAdapter;
import com.jaldavia.home.home.hall.like.HomeLikeFragment;
import com.jaldavia.home.home.hall.live.HomeLiveTabFragment;
import com.jaldavia.home.me.HomeMeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen (MainActivity, BaseMainActivity): a signed-in user sees the main tab, and the tab bar switches tabs. */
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
