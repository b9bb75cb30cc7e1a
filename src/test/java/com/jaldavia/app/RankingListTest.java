package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.NewUrl;
import com.base.core.ParamUtil;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.ui.rank.activity.RankingListActivity;
import com.jaldavia.mobile.ui.rank.adapter.RankingRichListAdapter;
import com.base.core.bean.RankingInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import backendstub.Store;

/**
 * The rankings, opened as the home page's rank entry does (route /MGHomeHOME/RankList with the send
 * list's type): RankingListActivity builds its tabs from the backend's rank configs (UserMgr's
 * config query), and the rich tab's daily page (RankingRichItemFragment, RankingListPresenter)
 * lists a user who sent gifts with the gold they spent.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingListTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aGiftSenderIsListedOnTheRichTab() throws Exception {
        long other = user.signUp();
        user.signOut();
        long sender = user.signUp();
        user.post(NewUrl.checkRegisterGiftPackage(), ParamUtil.getDefaultParam());
        user.sendChatGift(other, 3, 2);
        Store store = user.store();
        long spent = 2 * store.gifts.get(3).goldPrice;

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
        } finally {
            screen.pause().stop().destroy();
        }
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
