package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.medal.bean.Medal;
import com.jaldavia.mobile.ui.medal.adapter.MedalListAdapter;
import com.jaldavia.user.main.UserInfoDetailActivity;
import com.jaldavia.user.main.honor.HonorTabFragment;
import com.jaldavia.user.main.medal.MedalAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

import backendstub.Store;

/**
 * A user's medals on their profile (UserInfoDetailActivity): the one they wear shows on the header's
 * medal wall (queryUsersWearMedals), and the honor tab lists all they own, the worn one first
 * (HonorTabFragment, MedalApiService's queryUserOwnMedals).
 */
@RunWith(RobolectricTestRunner.class)
public class UserMedalTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aWornMedalShowsOnTheProfileAndTheHonorTabListsTheOwnedOnes() throws Exception {
        long owner = user.signUp();
        user.signOut();
        user.signUp();
        Store.User target = user.store().user(owner);
        target.medals.addAll(List.of(1, 2));
        target.wornMedals.add(2);

        ActivityController<UserInfoDetailActivity> profile = user.openProfile(owner);
        try {
            RecyclerView wall = profile.get().findViewById(R.id.user_medal_wall);
            waitFor(() -> names(((MedalListAdapter) wall.getAdapter()).getData()).equals(List.of("Gift Star")));

            ViewGroup tabs = profile.get().findViewById(R.id.custom_dsltab);
            tabs.getChildAt(tabs.getChildCount() - 1).performClick(); // the honor tab
            waitFor(() -> honorMedals(profile.get()) != null && honorMedals(profile.get()).getData().size() == 2);
            assertEquals(List.of("Gift Star", "Newcomer"), names(honorMedals(profile.get()).getData()));
        } finally {
            profile.pause().stop().destroy();
        }
    }

    private static List<String> names(List<Medal> medals) {
        return medals.stream().map(Medal::getName).collect(Collectors.toList());
    }

    /** The honor tab's medal list, once the tab is made. */
    private static MedalAdapter honorMedals(UserInfoDetailActivity profile) {
        View tab = profile.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HonorTabFragment)
                .map(f -> f.requireView()).findFirst().orElse(null);
        return tab == null ? null : SignedInUser.find(tab, RecyclerView.class).stream().map(RecyclerView::getAdapter)
                .filter(a -> a instanceof MedalAdapter).map(a -> (MedalAdapter) a).findFirst().orElse(null);
    }
}
