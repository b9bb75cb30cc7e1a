package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavia.home.follow.BrowsedRoomActivity;
import com.jaldavia.home.follow.FollowListActivity;
import com.jaldavia.home.follow.FollowRoomListFragment;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.service.api.home.bean.BrowsedRoomItem;
import com.jaldavia.service.api.home.bean.HomeRoomModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

/**
 * The follow list (route /MGMessageHOME/FollowList, FollowListActivity): a user who follows a room's
 * owner sees that room on its rooms page (FollowRoomListFragment); a room the user entered is listed
 * on the browsed rooms screen (/MGMessageHOME/BrowsedRoomList) with its ID.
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
            waitFor(() -> rooms(follow.get()) != null && rooms(follow.get()).getAdapter() != null);
            List<?> rows = ((BaseQuickAdapter<?, ?>) rooms(follow.get()).getAdapter()).getData();
            assertEquals(1, rows.size());
            assertEquals(roomId, ((HomeRoomModel) rows.get(0)).getRoomId());
        } finally {
            follow.pause().stop().destroy();
        }

        user.enterRoom(owner);
        RouterManager.INSTANCE.openPage("/MGMessageHOME/BrowsedRoomList", null);
        ActivityController<BrowsedRoomActivity> browsed = Robolectric.buildActivity(BrowsedRoomActivity.class, shadowOf(user.app).getNextStartedActivity()).setup();
        try {
            RecyclerView list = browsed.get().findViewById(R.id.browsed_recycler_view);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            waitFor(() -> !adapter.getData().isEmpty());
            assertEquals(2, adapter.getData().size()); // today's header, then the room
            assertEquals(roomId, ((BrowsedRoomItem) adapter.getData().get(1)).getRoom().getRoomId());
            // The row shows the room's ID (the owner's number).
            assertEquals("ID " + user.store().user(owner).userNo,
                    ((TextView) SignedInUser.row(list, 1).itemView.findViewById(R.id.i5)).getText().toString());
        } finally {
            browsed.pause().stop().destroy();
        }
    }

    /** The rooms page's list, once the pager has made that page. */
    private static RecyclerView rooms(FollowListActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof FollowRoomListFragment && f.getView() != null) return f.getView().findViewById(R.id.q8);
        }
        return null;
    }
}
