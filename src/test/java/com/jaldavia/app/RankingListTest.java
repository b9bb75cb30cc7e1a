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
import com.jaldavia.mobile.ui.rank.fragment.RankingRichListFragment;
import com.base.core.bean.RankingInfo;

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
 * senders of their period, and each title reads clearly on its background, selected or not.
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
                for (TextView t : titles) assertTrue(t.getText() + " on tab " + p, ColorUtils.calculateContrast(t.getCurrentTextColor(),
                        ((GradientDrawable) t.getBackground()).getColor().getDefaultColor()) >= 4.5);
            }
        } finally {
            screen.pause().stop().destroy();
        }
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
