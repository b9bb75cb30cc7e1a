/*
 * Both users pick a country through the real country list by route, each opens a room, and then
 * each country's page on the country room screen is checked for exactly its own room. The second
 * test goes through the splash and home screen to the header's location entry. pickCountry and
 * roomsOf drive the UI and poll with waitFor, and both find views by type with SignedInUser.find.
 */
package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavia.home.MainActivity;
import com.jaldavia.home.country.HomeCountryActivity;
import com.jaldavia.home.databinding.HomeFragmentBaseBinding;
import com.jaldavia.home.home.global.CountryFilteredRoomListFragment;
import com.jaldavia.home.home.global.GlobalCountryRoomActivity;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.service.api.home.bean.GlobalLiveRoomInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The country screens: the country list (/MGHome/CountryList, HomeCountryActivity) lists the
 * backend's countries and a country tapped there is the user's; the country room screen
 * (GlobalCountryRoomActivity, as the global hall's header opens it) gives each country a page
 * (CountryFilteredRoomListFragment) listing the rooms of its owners. The home header's location entry, shown by the
 * start config's country switch, opens the country list.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryRoomListTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aPickedCountrysPageListsItsRoomsOnly() throws Exception {
        // Checking the stored region confirms the pick reached the backend before the room is
        // opened, so the room belongs to an owner in SA.
        long saudi = user.signUp();
        pickCountry("SA");
        assertEquals("SA", user.store().user(saudi).region);
        long saudiRoom = user.openRoom("Desert radio", null);
        // The second user picks EG and stays signed in while opening the second room.
        user.signOut();
        user.signUp();
        pickCountry("EG");
        long egyptRoom = user.openRoom("Nile nights", null);

        // A plain Activity is the caller, so the intent that start queues can be read from its
        // shadow.
        Activity hall = Robolectric.buildActivity(Activity.class).setup().get();
        GlobalCountryRoomActivity.Companion.start(hall, "SA", null);
        ActivityController<GlobalCountryRoomActivity> screen =
                Robolectric.buildActivity(GlobalCountryRoomActivity.class, shadowOf(hall).getNextStartedActivity()).setup();
        try {
            // The list is compared whole, so each page must list its own country's room and not
            // the other country's.
            assertEquals(List.of(saudiRoom), roomsOf(screen.get(), "SA"));
            assertEquals(List.of(egyptRoom), roomsOf(screen.get(), "EG"));
        } finally {
            // The teardown runs even when an assertion fails.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void theHomeHeadersLocationEntryOpensTheCountryList() throws Exception {
        user.signUp();
        user.launch(); // the splash asks the start config, whose country switch (positionSwitch) is on
        MainActivity main = user.open(MainActivity.class, SignedInUser.started(MainActivity.class));
        // The home fragment is added asynchronously, so it is waited for by its tag.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("HomeMainPageFragment") != null);
        View location = HomeFragmentBaseBinding.bind(main.getSupportFragmentManager().findFragmentByTag("HomeMainPageFragment").requireView()).leftIcon;
        // The entry becomes visible only after the start config's switch applies, so it is clicked
        // only once it is shown.
        waitFor(location::isShown);
        location.performClick();
        assertEquals(HomeCountryActivity.class.getName(), SignedInUser.started(HomeCountryActivity.class).getComponent().getClassName());
    }

    /** Opens the country list by its route and taps the country's row; the screen closes once it is saved. */
    private void pickCountry(String country) {
        // The route opens HomeCountryActivity, and its intent is taken from the application's
        // shadow.
        RouterManager.INSTANCE.openPage("/MGHome/CountryList", null);
        ActivityController<HomeCountryActivity> screen =
                Robolectric.buildActivity(HomeCountryActivity.class, shadowOf(user.app).getNextStartedActivity()).setup();
        try {
            ListView list = SignedInUser.find(screen.get().getWindow().getDecorView(), ListView.class).get(0);
            // The test expects six countries, both in the adapter and laid out as children,
            // because rows are read with getChildAt.
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6 && list.getChildCount() == 6);
            View row = null;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (country.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_country)).getText().toString())) row = list.getChildAt(i);
            }
            row.performClick();
            waitFor(() -> screen.get().isFinishing());
        } finally {
            screen.pause().stop().destroy();
        }
    }

    /** The room ids the country's page lists once it has loaded. */
    private static List<Long> roomsOf(GlobalCountryRoomActivity screen, String country) {
        // Ids are added only on the pass that returns true, so repeated polls never fill the list
        // twice.
        List<Long> ids = new ArrayList<>();
        waitFor(() -> {
            // The looper is idled on every poll so pages are created and posted adapter updates
            // run.
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // A fragment is skipped if it has the wrong type, has no view yet, or is another
                // country's page, with the country matched by its keySN argument.
                if (!(f instanceof CountryFilteredRoomListFragment) || f.getView() == null
                        || !country.equals(f.requireArguments().getString("keySN"))) continue;
                RecyclerView list = SignedInUser.find(f.getView(), RecyclerView.class).get(0);
                // An empty adapter counts as not yet loaded, so a page with no rooms keeps the
                // poll returning false.
                if (list.getAdapter() == null || ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()) return false;
                for (Object room : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) ids.add(((GlobalLiveRoomInfo) room).getRoomId());
                return true;
            }
            // No loaded page for the country exists yet, so the poll tries again.
            return false;
        });
        return ids;
    }
}
