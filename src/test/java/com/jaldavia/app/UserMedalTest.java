package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.WebUrl;

import com.base.core.medal.bean.Medal;
import com.jaldavia.mobile.ui.medal.adapter.MedalListAdapter;
import com.jaldavia.user.main.UserInfoDetailActivity;
import com.jaldavia.user.gift.illustrated.UserGiftIllustratedActivity;
import com.jaldavia.user.main.honor.HonorTabFragment;
import com.jaldavia.user.main.honor.widget.HonorItemView;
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
 * (HonorTabFragment, MedalApiService's queryUserOwnMedals); each honor section's header opens its page.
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

            // Each section's count row, where its header takes its tap, reads its counts and, tapped at its middle, opens its
            // page: titles and medals someone's medal wall (its dialog), the collection their illustrated book.
            HonorTabFragment honor = (HonorTabFragment) profile.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof HonorTabFragment).findFirst().get();
            List<HonorItemView> sections = SignedInUser.find(honor.requireView(), HonorItemView.class);
            assertEquals(honor.getString(R.string.user_honor_worn) + ":1", sections.get(1).getBinding().tvWearCount.getText().toString());
            assertEquals(honor.getString(R.string.u) + ":2", sections.get(1).getBinding().tvTotalCount.getText().toString());
            for (int s = 0; s < 2; s++) {
                SignedInUser.tapOnScreen(sections.get(s).getBinding().llCountState);
                DialogFragment medalWall = (DialogFragment) honor.getChildFragmentManager().findFragmentByTag("BaseWebViewDialogFragment");
                assertEquals(WebUrl.getMedalWallGuestUrl(String.valueOf(owner)), medalWall.requireArguments().getString("url"));
                medalWall.dismissNow();
            }
            SignedInUser.tapOnScreen(sections.get(2).getBinding().llCountState);
            assertEquals(String.valueOf(owner), String.valueOf(SignedInUser.started(UserGiftIllustratedActivity.class).getExtras().get("uid")));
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
