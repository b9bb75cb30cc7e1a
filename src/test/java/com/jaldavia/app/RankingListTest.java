package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.core.NewUrl;
import com.base.core.ParamUtil;
import com.jaldavia.mobile.base.adapter.BaseIndicatorAdapter;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.ui.rank.activity.RankingListActivity;
import com.jaldavia.mobile.ui.rank.adapter.RankingRichListAdapter;
import com.jaldavia.mobile.ui.rank.adapter.RankingRoomListNewAdapter;
import com.jaldavia.mobile.ui.rank.gift.GiftRankingListAdapter;
import com.jaldavia.mobile.ui.rank.fragment.RankingRichListFragment;
import com.base.core.bean.RankingInfo;
import com.base.core.bean.RoomRankingInfo;
import com.jaldavia.service.api.user.bean.RankGiftBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backendstub.Store;

/**
 * The rankings, opened as the home page's rank entry does (route /MGHomeHOME/RankList with the send
 * list's type): RankingListActivity builds its tabs from the backend's rank configs (UserMgr's
 * config query), and the rich tab's daily page (RankingRichItemFragment, RankingListPresenter)
 * lists a user who sent gifts with the gold they spent; its daily, weekly and monthly titles each show the
 * senders of their period, and each title reads clearly on its background, selected or not. The gift tab lists each gift
 * with its top sender (getGiftRankList), its rows' words reading clearly on the page, the voice-room tab the open voice
 * rooms (getAreaRoomBoard), their rows whole.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingListTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aGiftSenderIsListedOnTheRichTab() throws Exception {
        long other = user.signUp();
        user.signOut();
        long earlier = user.signUp();
        user.signOut();
        long sender = user.signUp();
        user.post(NewUrl.checkRegisterGiftPackage(), ParamUtil.getDefaultParam());
        user.sendChatGift(other, 3, 2);
        Store store = user.store();
        long price = store.gifts.get(3).goldPrice, spent = 2 * price;
        // Gifts sent before (the backend's records, as setup): at the start of its week and month rank periods (the room
        // rank's: 7 and 30 days from the epoch on) and just before that month. Each period lists what was sent in it.
        long day = 86400_000L, now = System.currentTimeMillis();
        long[] starts = {now - now % day, now - now % (7 * day), now - now % (30 * day)};
        long[][] gifts = {{sender, now, spent}, {other, starts[1], price}, {earlier, starts[2], price}, {earlier, starts[2] - 1, price}};
        for (long[] g : gifts) {
            if (g[0] != sender) store.giftRecords.add(Map.of("uid", g[0], "targetUid", sender, "giftId", 3, "giftNum", 1L, "roomId", 0L, "goldPrice", price, "createTime", g[1]));
        }

        user.openRoom("ranked room", null);

        RouterManager.INSTANCE.openPage("/MGHomeHOME/RankList", params -> {
            params.put("hasType", RankingListActivity.RANK_TYPE_SEND);
            return null;
        });
        Intent opened = shadowOf(user.app).getNextStartedActivity();
        ActivityController<RankingListActivity> screen = Robolectric.buildActivity(RankingListActivity.class, opened).setup();
        try {
            waitFor(() -> richRows(screen.get()) != null && !richRows(screen.get()).isEmpty());
            RankingInfo.RankParentBean.RankUsersBean row = richRows(screen.get()).stream()
                    .filter(r -> r.getUid() == sender).findFirst().orElseThrow(AssertionError::new);
            assertEquals(spent, row.getTotalNum());

            // The daily, weekly and monthly titles, tapped, show the senders of their period.
            RankingRichListFragment periods = SignedInUser.fragment(screen.get().getSupportFragmentManager(), RankingRichListFragment.class);
            List<TextView> titles = find(periods.requireView(), TextView.class).stream().filter(t -> t.getId() == R.id.room_rank_tab_title).toList();
            ViewPager pager = find(periods.requireView(), ViewPager.class).get(0);
            for (int p = 0; p < 3; p++) {
                Map<Long, Long> expected = new HashMap<>();
                for (long[] g : gifts) if (g[1] >= starts[p]) expected.merge(g[0], g[2], Long::sum);
                SignedInUser.tapOnScreen(titles.get(p));
                Fragment page = ((BaseIndicatorAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
                assertEquals(p, pager.getCurrentItem());
                waitFor(() -> !rows(page.requireView()).isEmpty());
                Map<Long, Long> shown = rows(page.requireView());
                shown.keySet().retainAll(Set.of(sender, other, earlier)); // other tests' senders aside
                assertEquals(expected, shown);
                // Each title reads clearly on its background, the tapped one's and the others'.
                for (TextView t : titles) assertReadable(t);
            }

            // The gift tab, tapped, lists each gift with its top sender (the Cake's: their nick and count), and the voice-room
            // tab the open voice rooms (the sender's: its title and gold), each row's words whole on the screen.
            List<TextView> tabs = find(screen.get().getWindow().getDecorView(), TextView.class).stream().filter(t -> t.getId() == R.id.image_indicator_title).toList();
            RecyclerView giftList = tab(screen.get(), tabs.get(2));
            waitFor(() -> ((GiftRankingListAdapter) giftList.getAdapter()).getData().stream().anyMatch(g -> g.getGiftId() == 3));
            List<RankGiftBean> giftRows = ((GiftRankingListAdapter) giftList.getAdapter()).getData();
            int cake = giftRows.indexOf(giftRows.stream().filter(g -> g.getGiftId() == 3).findFirst().get());
            View shown = SignedInUser.row(giftList, cake).itemView;
            assertEquals(giftRows.get(cake).getNick() + " *" + giftRows.get(cake).getTotalNum(), RoomRankTest.shownWhole(shown, R.id.mb) + " " + RoomRankTest.shownWhole(shown, R.id.jb));
            for (int id : new int[]{R.id.mb, R.id.jb, R.id.p7}) assertReadable(shown.findViewById(id));
            RecyclerView rooms = tab(screen.get(), tabs.get(3));
            waitFor(() -> ((RankingRoomListNewAdapter) rooms.getAdapter()).getData().stream().anyMatch(r -> "ranked room".equals(r.title)));
            List<RoomRankingInfo> roomRows = ((RankingRoomListNewAdapter) rooms.getAdapter()).getData();
            shown = SignedInUser.row(rooms, roomRows.indexOf(roomRows.stream().filter(r -> "ranked room".equals(r.title)).findFirst().get())).itemView;
            assertEquals("ranked room 0", RoomRankTest.shownWhole(shown, R.id.tv_title) + " " + RoomRankTest.shownWhole(shown, R.id.tv_diamond));
        } finally {
            screen.pause().stop().destroy();
        }
    }

    /** The tab's title scrolled to and tapped at its middle: the list its page shows first, once it has its adapter. */
    private static RecyclerView tab(RankingListActivity screen, TextView title) {
        MomentDetailTest.scrollWhole(title);
        ViewPager pager = screen.findViewById(R.id.Cb);
        SignedInUser.tapTab(screen, title, () -> ((BaseIndicatorAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()));
        View page = ((BaseIndicatorAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).requireView();
        waitFor(() -> find(page, RecyclerView.class).stream().anyMatch(l -> l.getAdapter() != null && l.isShown()));
        return find(page, RecyclerView.class).stream().filter(l -> l.getAdapter() != null && l.isShown()).findFirst().get();
    }

    /** A text's colour contrasts at least 4.5:1 with the first background behind it: its own (a period title's), else the tab's page colour. */
    private static void assertReadable(TextView text) {
        View behind = text;
        while (behind.getBackground() == null) behind = (View) behind.getParent();
        int color = ((GradientDrawable) behind.getBackground()).getColor().getDefaultColor();
        assertTrue(text.getText() + " on #" + Integer.toHexString(color), ColorUtils.calculateContrast(text.getCurrentTextColor(), color) >= 4.5);
    }

    /** A rich-list page's rows: each sender's gold spent. */
    private static Map<Long, Long> rows(View page) {
        Map<Long, Long> rows = new HashMap<>();
        for (RankingInfo.RankParentBean.RankUsersBean r : ((RankingRichListAdapter) find(page, RecyclerView.class).get(0).getAdapter()).getData()) {
            rows.put(r.getUid(), r.getTotalNum());
        }
        return rows;
    }

    /** The rows of the first rich-list page the screen shows, or null before one has its adapter. */
    private static List<RankingInfo.RankParentBean.RankUsersBean> richRows(RankingListActivity screen) {
        for (RecyclerView list : find(screen.getWindow().getDecorView(), RecyclerView.class)) {
            if (list.getAdapter() instanceof RankingRichListAdapter) {
                return ((RankingRichListAdapter) list.getAdapter()).getData();
            }
        }
        return null;
    }
}
