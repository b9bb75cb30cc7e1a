/*
 * Robolectric tests of the couple sweet house screen. Each test sets up backend state through the
 * rule's store, builds CoupleSweetHouseActivity with the viewed user's uid as its "uid" extra, and
 * polls with waitFor until the views fill from the asynchronous loads. It then asserts on the
 * views and tears the activity down in a finally block. The couple test seeds gifts both ways and
 * a popup text before opening the screen. It reads the gift walls through names and lets the
 * popup's delayed post run through idled.
 */
package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.couple.CoupleSweetHouseActivity;
import com.app.couple.CoupleSweetHouseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavia.service.api.couple.CpGiftWallInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import backendstub.Store;

/**
 * The couple sweet house (CoupleSweetHouseActivity, its fragment, CoupleVM, the couple service): a user with no couple;
 * a couple's gift wall (the gifts each received from the other) and the operators' couple popup.
 */
@RunWith(RobolectricTestRunner.class)
public class CoupleSweetHouseTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aSingleUsersSweetHouseShowsThemAndTheSingleTip() {
        // No couple is formed for this uid, so the lock tip must show the single-user text.
        long uid = user.signUp();

        Intent intent = new Intent(user.app, CoupleSweetHouseActivity.class).putExtra("uid", uid);
        ActivityController<CoupleSweetHouseActivity> controller = Robolectric.buildActivity(CoupleSweetHouseActivity.class, intent).setup();
        try {
            TextView tip = controller.get().findViewById(com.app.couple.R.id.couple_tv_lock_tip);
            // The tip is filled after the screen's load, so the test polls rather than reading the
            // text once.
            waitFor(() -> user.app.getString(com.app.couple.R.string.couple_single_tip).contentEquals(tip.getText()));
            TextView nick = controller.get().findViewById(com.app.couple.R.id.couple_tv_left_nick);
            assertFalse(nick.getText().toString().isEmpty());
        } finally {
            // This runs in finally, so a failed assertion still tears the activity down before the
            // next test.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aCouplesSweetHouseShowsTheGiftsTheySentEachOtherAndTheOperatorsPopup() throws Exception {
        // formCouple ends with the partner signed in, so sendChatGift below runs as the partner.
        Store.Relation couple = CoupleTravelCpInfoTest.formCouple(user);
        long partner = couple.receiveUid, inviter = couple.sendUid;
        Store store = user.store();
        store.config.put("cpPopupText", "Happy days together"); // the operators' couple popup
        // The partner needs gold to pay for the two gifts sent to the inviter.
        store.user(partner).gold = 10;
        user.sendChatGift(inviter, 1, 2); // two Roses from the partner, one Cake from the inviter (on their own device)
        // The inviter is funded so that its own gift request, made through callAs, succeeds with
        // status 200.
        store.user(inviter).gold = 99;
        assertEquals(200, user.callAs(inviter, "/present-center/present/sendGiftInPrivateChat?giftId=3&giftNum=1&targetUid=" + partner));

        // Opened as the partner's house: the left wall holds what the partner received (the Cake)
        // and the right wall holds what the inviter received (the Roses).
        Intent intent = new Intent(user.app, CoupleSweetHouseActivity.class).putExtra("uid", partner);
        ActivityController<CoupleSweetHouseActivity> controller = Robolectric.buildActivity(CoupleSweetHouseActivity.class, intent).setup();
        try {
            CoupleSweetHouseActivity screen = controller.get();
            RecyclerView mine = screen.findViewById(com.app.couple.R.id.couple_rv_left_gift), theirs = screen.findViewById(com.app.couple.R.id.couple_rv_right_gift);
            waitFor(() -> mine.getAdapter() != null && theirs.getAdapter() != null);
            assertEquals(List.of("Cake"), names(mine));
            assertEquals(List.of("Rose"), names(theirs));
            // The totals count gifts rather than kinds: 1 Cake gives "+1", and 2 Roses give "+2".
            assertEquals("+1", ((TextView) screen.findViewById(com.app.couple.R.id.couple_tv_left_gift_total)).getText().toString());
            assertEquals("+2", ((TextView) screen.findViewById(com.app.couple.R.id.couple_tv_right_gift_total)).getText().toString());
            CoupleSweetHouseFragment house = SignedInUser.fragment(screen.getSupportFragmentManager(), CoupleSweetHouseFragment.class);
            // The popup opens 200 ms after its answer.
            waitFor(() -> idled(200) && house.getChildFragmentManager().findFragmentByTag("CoupleSweetHouseFragment") != null
                    && house.getChildFragmentManager().findFragmentByTag("CoupleSweetHouseFragment").getView() != null);
            // The popup is a child fragment of the house fragment, tagged with the house
            // fragment's class name.
            View popup = house.getChildFragmentManager().findFragmentByTag("CoupleSweetHouseFragment").getView();
            assertTrue(SignedInUser.find(popup, TextView.class).stream().anyMatch(t -> "Happy days together".contentEquals(t.getText())));
        } finally {
            controller.pause().stop().destroy();
            store.config.remove("cpPopupText"); // the backend outlives the test
        }
    }

    /**
     * This returns true so that it can sit inside a waitFor condition. Each poll advances the main
     * looper by ms, which lets the popup's delayed post run.
     */
    private static boolean idled(long ms) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
        return true;
    }

    /**
     * This assumes a BaseQuickAdapter whose items are CpGiftWallInfo; any other item type fails
     * with ClassCastException.
     */
    private static List<String> names(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream().map(x -> ((CpGiftWallInfo) x).getGiftName()).toList();
    }
}
