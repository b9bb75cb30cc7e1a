package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.base.core.user.bean.AttentionInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavia.home.follow.BrowsedRoomActivity;
import com.jaldavia.home.follow.FollowListActivity;
import com.jaldavia.home.follow.FollowRoomListFragment;
import com.jaldavia.home.follow.FollowUserListFragment;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.service.api.home.bean.BrowsedRoomItem;
import com.jaldavia.service.api.home.bean.HomeRoomModel;
import com.jaldavia.ui.BaseToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backendstub.Store;

/**
 * The follow list (route /MGMessageHOME/FollowList, FollowListActivity): a user who follows a room's
 * owner sees that room on its rooms page (FollowRoomListFragment); the rooms the user entered are listed
 * on the browsed rooms screen (/MGMessageHOME/BrowsedRoomList) with their IDs, whole under its back arrow,
 * and a row tapped enters its room. The rooms page of a user following more rooms' owners than one page holds,
 * dragged to its end, lists every followed room once.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowListTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aFollowedOwnersRoomIsListedAndAnEnteredRoomIsBrowsed() throws Exception {
        long owner = user.signUp();
        long roomId = user.openRoom("follow list test", null);
        user.signOut();
        long[] others = new long[2];
        for (int i = 0; i < 2; i++) {
            others[i] = user.signUp();
            user.openRoom("browsed " + i, null);
            user.signOut();
        }
        long fan = user.signUp();
        Map<String, String> like = ParamUtil.getDefaultParam();
        like.put("type", "1");
        like.put("likedUid", String.valueOf(owner));
        user.post(UriProvider.praise(), like);
        assertTrue(user.store().user(fan).following.contains(owner));

        RouterManager.INSTANCE.openPage("/MGMessageHOME/FollowList", null);
        ActivityController<FollowListActivity> follow = Robolectric.buildActivity(FollowListActivity.class, shadowOf(user.app).getNextStartedActivity()).setup();
        try {
            ViewPager2 pager = follow.get().findViewById(R.id.follow_pager);
            waitFor(() -> pager.getAdapter() != null);
            pager.setCurrentItem(1, false);
            waitFor(() -> list(follow.get(), FollowRoomListFragment.class) != null && list(follow.get(), FollowRoomListFragment.class).getAdapter() != null);
            List<?> rows = ((BaseQuickAdapter<?, ?>) list(follow.get(), FollowRoomListFragment.class).getAdapter()).getData();
            assertEquals(1, rows.size());
            assertEquals(roomId, ((HomeRoomModel) rows.get(0)).getRoomId());
        } finally {
            follow.pause().stop().destroy();
        }

        for (long o : new long[]{owner, others[0], others[1]}) {
            user.enterRoom(o);
            user.rooms().leaveRoom();
        }
        RouterManager.INSTANCE.openPage("/MGMessageHOME/BrowsedRoomList", null);
        ActivityController<BrowsedRoomActivity> browsed = Robolectric.buildActivity(BrowsedRoomActivity.class, shadowOf(user.app).getNextStartedActivity()).setup();
        try {
            RecyclerView list = browsed.get().findViewById(R.id.browsed_recycler_view);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            waitFor(() -> !adapter.getData().isEmpty());
            assertEquals(4, adapter.getData().size()); // today's header, then the rooms, the last entered first
            assertEquals(roomId, ((BrowsedRoomItem) adapter.getData().get(3)).getRoom().getRoomId());
            // The row shows the room's ID (the owner's number).
            assertEquals("ID " + user.store().user(owner).userNo,
                    ((TextView) SignedInUser.row(list, 3).itemView.findViewById(R.id.i5)).getText().toString());
            // The rooms lie whole on the screen at once, under the bar with the back arrow.
            for (int i = 1; i <= 3; i++) assertTrue("row " + i, VoiceRoomPkTest.whole(list.findViewHolderForAdapterPosition(i).itemView));
            assertTrue(RoomUserCardTest.at(((BaseToolBar) browsed.get().findViewById(R.id.browsed_tool_bar)).getIvLeft()).top < RoomUserCardTest.at(list).top);
            // A room tapped at its row's middle is entered.
            SignedInUser.tapOnScreen(list.findViewHolderForAdapterPosition(3).itemView);
            user.awaitRoomOpened(roomId);
        } finally {
            browsed.pause().stop().destroy();
        }
    }

    @Test
    public void theFollowedUsersListShowsRowsLoadsItsNextPageAtItsEndAndRefreshesOnAPull() throws Exception {
        long fan = user.signUp();
        Store store = user.store();
        for (int i = 0; i < 25; i++) store.user(fan).following.add(store.createUser(null, null, null).uid);
        RouterManager.INSTANCE.openPage("/MGMessageHOME/FollowList", null);
        ActivityController<FollowListActivity> follow = Robolectric.buildActivity(FollowListActivity.class, shadowOf(user.app).getNextStartedActivity()).setup();
        try {
            waitFor(() -> list(follow.get(), FollowUserListFragment.class) != null && list(follow.get(), FollowUserListFragment.class).getAdapter() != null
                    && ((BaseQuickAdapter<?, ?>) list(follow.get(), FollowUserListFragment.class).getAdapter()).getData().size() >= 20);
            RecyclerView list = list(follow.get(), FollowUserListFragment.class);
            BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
            assertEquals(20, rows.getData().size()); // the first page
            // Several rows lie whole in the list at once (it was a 160 px strip).
            assertTrue(SignedInUser.row(list, 0).itemView.getHeight() * 4 < list.getHeight());
            // Drags up on the list reach its end, where the next page loads.
            View window = follow.get().getWindow().getDecorView();
            int[] at = new int[2];
            list.getLocationInWindow(at);
            float x = at[0] + list.getWidth() / 2f;
            for (int i = 0; i < 20 && rows.getData().size() < 25; i++) MomentsTabTest.drag(window, x, at[1] + list.getHeight() / 2f, -list.getHeight() / 3);
            waitFor(() -> rows.getData().size() == 25); // its answer may come after the last drag
            // Dragged back to the top, a pull down refreshes from the first page: a user unfollowed meanwhile is gone.
            for (int i = 0; i < 20 && list.canScrollVertically(-1); i++) MomentsTabTest.drag(window, x, at[1] + 10, list.getHeight() / 2);
            SmartRefreshLayout refresh = SignedInUser.find(follow.get().getWindow().getDecorView(), SmartRefreshLayout.class).stream()
                    .filter(r -> SignedInUser.find(r, RecyclerView.class).contains(list)).findFirst().get();
            waitFor(() -> !refresh.isRefreshing()); // a drag that overshot the top may have refreshed
            long first = ((AttentionInfo) rows.getData().get(0)).uid;
            store.user(fan).following.remove(first);
            MomentsTabTest.drag(window, x, at[1] + 10, list.getHeight() / 2);
            waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 20
                    && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream().noneMatch(a -> ((AttentionInfo) a).uid == first));
        } finally {
            follow.pause().stop().destroy();
        }
    }

    @Test
    public void theFollowedRoomsPageLoadsItsNextPageAtItsEnd() throws Exception {
        long fan = user.signUp();
        Store store = user.store();
        List<Long> rooms = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            long owner = store.createUser(null, null, null).uid;
            assertEquals(200, user.callAs(owner, "/room-center/room/v3/createRoom?type=3&title=followed+" + i));
            rooms.add(store.roomOf(owner).roomId);
            store.user(fan).following.add(owner);
        }
        RouterManager.INSTANCE.openPage("/MGMessageHOME/FollowList", null);
        ActivityController<FollowListActivity> follow = Robolectric.buildActivity(FollowListActivity.class, shadowOf(user.app).getNextStartedActivity()).setup();
        try {
            ViewPager2 pager = follow.get().findViewById(R.id.follow_pager);
            waitFor(() -> pager.getAdapter() != null);
            pager.setCurrentItem(1, false);
            waitFor(() -> list(follow.get(), FollowRoomListFragment.class) != null && list(follow.get(), FollowRoomListFragment.class).getAdapter() != null);
            RecyclerView list = list(follow.get(), FollowRoomListFragment.class);
            BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
            assertEquals(20, rows.getData().size()); // the first page
            // Drags up on the list reach its end, where the next page loads after the first.
            View window = follow.get().getWindow().getDecorView();
            int[] at = new int[2];
            list.getLocationInWindow(at);
            SmartRefreshLayout refresh = SignedInUser.find(window, SmartRefreshLayout.class).stream()
                    .filter(r -> SignedInUser.find(r, RecyclerView.class).contains(list)).findFirst().get();
            for (int i = 0; i < 20 && rows.getData().size() < 25; i++) MomentsTabTest.drag(window, at[0] + list.getWidth() / 2f, at[1] + list.getHeight() / 2f, -list.getHeight() / 3);
            waitFor(() -> !refresh.isLoading()); // its answer may come after the last drag
            List<Long> shown = new ArrayList<>();
            for (Object r : rows.getData()) shown.add(((HomeRoomModel) r).getRoomId());
            Collections.sort(rooms);
            Collections.sort(shown);
            assertEquals(rooms, shown); // every followed room, once
        } finally {
            follow.pause().stop().destroy();
        }
    }

    /** The list of the pager's page of a type, once the pager has made that page. */
    private static RecyclerView list(FollowListActivity screen, Class<? extends Fragment> page) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.q8);
        }
        return null;
    }
}
