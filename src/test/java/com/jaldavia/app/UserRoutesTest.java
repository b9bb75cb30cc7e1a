/*
 * Runs the user module's service against the backendstub Store as a freshly signed-up user. One
 * seeded gift record is meant to light one entry of the illustrated book. The book screen is built
 * from the intent the service starts, and its lit row is found by its text and tapped to reach the
 * detail. The wallet route is checked only by the class of the activity it starts.
 */
package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backendstub.Store;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.service.api.user.bean.UserIllustratedInfo;
import com.jaldavia.user.gift.illustrated.IllustratedDetailActivity;
import com.jaldavia.user.gift.illustrated.UserGiftIllustratedActivity;
import com.jaldavia.user.money.UserWalletActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * The user root's routes (App registers ARouter$$Root$$user): the user module's illustrated-book
 * entry routes /MGMine/UserGiftIllustrated with the uid, and the screen lists the backend's book, an entry tapped
 * opening its detail (who lit it);
 * its wallet entry routes /MGWallet/Wallet to the wallet screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRoutesTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void userRoutesOpenTheIllustratedBookAndTheWallet() throws Exception {
        Application app = user.app;
        long uid = user.signUp();
        Store store = user.store();
        // The user sends one piece of gift 3 to themselves, priced from the store's own gift, so
        // the backend has a lit entry to report; the assertion below expects that entry to be the
        // one named Cake.
        store.giftRecords.add(Store.m("uid", uid, "targetUid", uid, "giftId", 3, "giftNum", 1L, "goldPrice", store.gifts.get(3).goldPrice, "roomId", 0L, "createTime", System.currentTimeMillis()));

        SC.get(IUserModuleSvr.class).startUserIllustratedPage(uid);
        Intent book = shadowOf(app).getNextStartedActivity();
        assertEquals(UserGiftIllustratedActivity.class.getName(), book.getComponent().getClassName());
        UserGiftIllustratedActivity screen = user.open(UserGiftIllustratedActivity.class, book);
        List<UserIllustratedInfo> items = screen.getItems();
        // The screen fills this list from the backend's answer after opening, so the test polls
        // the list it already holds.
        waitFor(() -> !items.isEmpty());
        // The book holds one entry per store gift, lit or not.
        assertEquals(store.gifts.size(), items.size());
        for (UserIllustratedInfo item : items) {
            assertEquals(uid, item.getUid());
            // The gift's name is the failure message; only Cake may be lit.
            assertEquals(item.getName(), "Cake".equals(item.getName()), item.getLight());
        }
        // The adapter has more rows than entries, so an adapter position is not an entry index;
        // the loop below finds the row by its text instead.
        assertTrue(screen.getPageDelegate().getAdapter().getItemCount() > items.size());
        // The lit entry, tapped at its middle, opens its detail: the gift's name and who lit it, the first of its ranks.
        RecyclerView list = (RecyclerView) screen.getPageDelegate().getListView();
        View cake = null;
        // The loop stops at the first row showing Cake; if none does, cake stays null and the tap
        // below fails.
        for (int p = 0; cake == null && p < list.getAdapter().getItemCount(); p++) {
            View row = SignedInUser.row(list, p).itemView;
            if (SignedInUser.find(row, TextView.class).stream().anyMatch(t -> "Cake".contentEquals(t.getText()))) cake = row;
        }
        SignedInUser.tapOnScreen(cake);
        IllustratedDetailActivity detail = user.open(IllustratedDetailActivity.class, SignedInUser.started(IllustratedDetailActivity.class));
        TextView name = detail.findViewById(com.jaldavia.user.R.id.illustrated_text_third);
        // The detail fills its name from a later answer, so the test waits for Cake to appear.
        waitFor(() -> "Cake".contentEquals(name.getText()));
        String nick = store.user(uid).nick;
        // The user's nick must be in a TextView that is actually shown, not just in one that is
        // laid out.
        assertTrue(SignedInUser.find(detail.findViewById(com.jaldavia.user.R.id.illustrated_linear_second), TextView.class).stream()
                .anyMatch(t -> t.isShown() && nick.contentEquals(t.getText())));

        SC.get(IUserModuleSvr.class).startMoney(app);
        assertEquals(UserWalletActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
