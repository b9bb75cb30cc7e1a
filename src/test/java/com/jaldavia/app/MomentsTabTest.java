package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.home.MainActivity;
import com.jaldavia.home.home.hall.live.HomeLiveTabFragment;
import com.jaldavia.home.moment.MomentVM;
import com.jaldavia.home.moment.find.moment.MomentAdapter;
import com.jaldavia.home.moment.find.moment.MomentFragment;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.service.api.home.bean.HomeDynamics;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backendstub.Store;

/**
 * The moments tab (the main screen's tab 2, HomeMomentFragment): its discover page
 * (MomentFindFragment) loads its pages from the backend; the newest page (MomentFragment of type 2)
 * lists two users' moments, the newest first: a photo moment's row shows its two photos, and the row after it is laid out.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentsTabTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theDiscoverPagesNewestListsTheUsersMoments() throws Exception {
        user.signUp();
        long first = post(1, "Sunrise from the roof", "");
        user.signOut();
        user.signUp();
        String photos = "[\"" + Uri.fromFile(ProfilePhotosTest.picture("rain.png", 0xff2060a0)) + "\",\""
                + Uri.fromFile(ProfilePhotosTest.picture("puddle.png", 0xff40a040)) + "\"]";
        long second = post(2, "Rain again today", photos);

        MainActivity main = user.openMainScreen().get();
        // The home tab's activity entry opens the activity page (HomeActiveActivity), which lists the backend's
        // activity banners; one tapped opens its page.
        Map<String, Object> summer = Store.m("position", 4, "id", 41, "name", "Summer event", "icon", "", "jumpType", 3,
                "jumpUrl", "https://example.org/summer", "weight", 1, "region", "");
        user.store().adverts.add(summer);
        try {
            waitFor(() -> SignedInUser.fragment(main.getSupportFragmentManager(), HomeLiveTabFragment.class) != null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the entry takes one tap in 800 ms
            SignedInUser.tapOnScreen(SignedInUser.fragment(main.getSupportFragmentManager(), HomeLiveTabFragment.class).binding.rightFrame);
            RecyclerView activities = user.openStarted(main).findViewById(com.jaldavia.home.R.id.activeList);
            waitFor(() -> activities.getAdapter() != null && activities.getAdapter().getItemCount() == 1);
            SignedInUser.tapOnScreen(activities.getChildAt(0));
            assertEquals("https://example.org/summer", SignedInUser.started(CommonWebViewActivity.class).getStringExtra("url"));
        } finally {
            user.store().adverts.remove(summer);
        }
        main.findViewById(R.id.X6).performClick();
        List<Long> newest = new ArrayList<>();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            MomentAdapter rows = rows(main, 2);
            // until its first page comes the page holds two empty placeholders
            if (rows == null || rows.getData().size() < 2 || rows.getData().get(0).getDynamicId() == 0) return false;
            for (HomeDynamics d : rows.getData()) newest.add(d.getDynamicId());
            return true;
        });
        assertEquals(List.of(second, first), newest.subList(0, 2));
        // The page the tab opens on (hot, type 1) lists the photo moment: its row, scrolled to, shows its two photos on the
        // screen (the cells' layout held a moment row's views: the bind threw and the list laid out no rows after it); the
        // next row is laid out.
        RecyclerView list = SignedInUser.find(main.getWindow().getDecorView(), RecyclerView.class).stream()
                .filter(r -> r.getAdapter() == rows(main, 1)).findFirst().get();
        List<HomeDynamics> hot = ((MomentAdapter) list.getAdapter()).getData();
        waitFor(() -> hot.stream().anyMatch(d -> d.getDynamicId() == second));
        int row = hot.indexOf(hot.stream().filter(d -> d.getDynamicId() == second).findFirst().get());
        RecyclerView grid = SignedInUser.row(list, row).itemView.findViewById(com.jaldavia.home.R.id.e4);
        assertEquals(2, grid.getChildCount());
        int[] at = new int[2], top = new int[2];
        grid.getLocationInWindow(at);
        list.getLocationInWindow(top);
        list.scrollBy(0, at[1] - top[1]);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 2; i++) {
            View photo = grid.getChildAt(i).findViewById(com.jaldavia.home.R.id.imageView);
            photo.getLocationInWindow(at);
            assertTrue(photo.isShown() && photo.getWidth() > 0 && at[0] >= 0 && at[0] < list.getWidth() && at[1] >= top[1] && at[1] < top[1] + list.getHeight());
        }
        assertTrue(SignedInUser.row(list, row + 1).itemView.getHeight() > 0);
    }

    /** A moment (type 1 text, 2 photos) posted as the edit screen posts it (MomentVM); its id. */
    private static long post(int type, String text, String urls) {
        MomentVM vm = new MomentVM();
        vm.releaseDynamic(type, text, urls, "", 0, 0, "", 1);
        waitFor(() -> vm.getReleasedDynamic().getValue() != null);
        return vm.getReleasedDynamic().getValue().getDynamicId();
    }

    /** The rows of the discover page of a type (1 hot, 2 newest), once that page has its list. */
    private static MomentAdapter rows(MainActivity main, int type) {
        for (Fragment f : SignedInUser.fragment(main.getSupportFragmentManager(), MomentFragment.class) == null
                ? List.<Fragment>of() : SignedInUser.fragment(main.getSupportFragmentManager(), MomentFragment.class).getParentFragmentManager().getFragments()) {
            if (!(f instanceof MomentFragment) || f.getView() == null || f.requireArguments().getInt("type") != type) continue;
            for (RecyclerView list : SignedInUser.find(f.getView(), RecyclerView.class)) {
                if (list.getAdapter() instanceof MomentAdapter) return (MomentAdapter) list.getAdapter();
            }
        }
        return null;
    }
}
