package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavia.home.MainActivity;
import com.jaldavia.home.home.hall.live.HomeLiveRoomListFragment;
import com.jaldavia.home.home.hall.live.HomeLiveTabFragment;
import com.jaldavia.home.home.hall.live.HomeLiveViewModel;
import com.jaldavia.service.api.home.bean.LiveTabRoomItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backendstub.Store;

/**
 * The hall list as the main screen shows it: the home tab (HomeMainPageFragment) opens on its live
 * tab (HomeLiveTabFragment), whose pages are the backend's home tabs (getTagListV4); each page
 * (HomeLiveRoomListFragment, queryRoomsUniversal) lists that tab's open rooms.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theHallsPagesListTheOpenRoomsOfTheirTab() {
        user.signUp();
        long first = user.openRoom("Evening chat", "1");
        user.signOut();
        user.signUp();
        long second = user.openRoom("Morning news", "4");

        MainActivity main = user.openMainScreen().get();
        HomeLiveTabFragment hall = waitForFragment(main, HomeLiveTabFragment.class);
        // The first page, the global tab: both voice rooms, their titles on the rows.
        List<Long> global = roomsOf(hall, 0);
        assertTrue(global.contains(first) && global.contains(second));
        // Its row scrolled to (other tests' rooms, kept by the backend, may list above it).
        androidx.recyclerview.widget.RecyclerView list = ((HomeLiveRoomListFragment) hall.getChildFragmentManager()
                .findFragmentByTag("f0")).binding.recyclerView;
        android.view.View row = SignedInUser.row(list, global.indexOf(second)).itemView;
        assertTrue(SignedInUser.find(row, android.widget.TextView.class).stream()
                .anyMatch(t -> t.getText().toString().equals("Morning news") && t.isShown()));
        // The video tab (the third page) lists neither voice room (other tests' lives may list there).
        hall.binding.viewPager.setCurrentItem(2, false);
        List<Long> video = roomsOf(hall, 2);
        assertFalse(video.contains(first) || video.contains(second));
    }

    @Test
    public void theHallsListShowsRowsLoadsItsNextPageAtItsEndAndRefreshesOnAPull() throws Exception {
        user.signUp();
        Store store = user.store();
        for (int i = 0; i < 24; i++) open(store, "Hall room " + i);
        MainActivity main = user.openMainScreen().get();
        HomeLiveTabFragment hall = waitForFragment(main, HomeLiveTabFragment.class);
        assertEquals(20, roomsOf(hall, 0).size()); // the first page
        RecyclerView list = ((HomeLiveRoomListFragment) hall.getChildFragmentManager().findFragmentByTag("f0")).binding.recyclerView;
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Several rows lie whole in the list at once (it was a 160 px strip of 883 px rows).
        int[] at = new int[2];
        list.getLocationInWindow(at);
        assertTrue(list.getHeight() > main.getWindow().getDecorView().getHeight() / 2);
        assertTrue(SignedInUser.row(list, 0).itemView.getHeight() * 4 < list.getHeight());
        // Drags up on the list reach its end, where the next page loads: every open room is listed.
        View window = main.getWindow().getDecorView();
        long open = store.rooms.values().stream().filter(r -> r.open).count();
        for (int i = 0; i < 40 && rows.getData().size() < open; i++) {
            MomentsTabTest.drag(window, at[0] + list.getWidth() / 2f, at[1] + list.getHeight() / 2f, -list.getHeight() / 3);
        }
        assertEquals(open, rows.getData().size());
        // Dragged back to the top, a pull down refreshes: a room opened meanwhile is listed.
        for (int i = 0; i < 40 && list.canScrollVertically(-1); i++) {
            MomentsTabTest.drag(window, at[0] + list.getWidth() / 2f, at[1] + 10, list.getHeight() / 2);
        }
        SmartRefreshLayout refresh = ((HomeLiveRoomListFragment) hall.getChildFragmentManager().findFragmentByTag("f0")).binding.refreshLayout;
        waitFor(() -> !refresh.isRefreshing()); // a drag that overshot the top may have refreshed
        long fresh = open(store, "Fresh room");
        MomentsTabTest.drag(window, at[0] + list.getWidth() / 2f, at[1] + 10, list.getHeight() / 2);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                .anyMatch(r -> ((LiveTabRoomItem) r).getRoomInfo().getRoomId() == fresh));
    }

    /** A new user's voice room, opened as the app's create request opens it; its id. */
    private long open(Store store, String title) throws Exception {
        long owner = store.createUser(null, null, null).uid;
        assertEquals(200, user.callAs(owner, "/room-center/room/v3/createRoom?type=3&title=" + title.replace(' ', '+')));
        return store.roomOf(owner).roomId;
    }

    private static <T extends Fragment> T waitForFragment(MainActivity main, Class<T> type) {
        waitFor(() -> SignedInUser.fragment(main.getSupportFragmentManager(), type) != null);
        return SignedInUser.fragment(main.getSupportFragmentManager(), type);
    }

    /** The room ids the hall's page at a position lists once it has loaded. */
    private static List<Long> roomsOf(HomeLiveTabFragment hall, int position) {
        List<Long> ids = new ArrayList<>();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = hall.getChildFragmentManager().findFragmentByTag("f" + position);
            if (!(page instanceof HomeLiveRoomListFragment) || page.getView() == null) return false;
            // The page's list has had the backend's answer.
            if (new ViewModelProvider(page).get(HomeLiveViewModel.class).getRoomListData().getValue() == null) return false;
            BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((HomeLiveRoomListFragment) page).binding.recyclerView.getAdapter();
            for (Object row : rows.getData()) ids.add(((LiveTabRoomItem) row).getRoomInfo().getRoomId());
            return true;
        });
        return ids;
    }
}
