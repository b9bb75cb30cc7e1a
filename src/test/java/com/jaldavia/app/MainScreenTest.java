package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jaldavia.home.MainActivity;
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
}
