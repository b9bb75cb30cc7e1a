package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.taskByTask;
import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.core.service.SC;
import com.jaldavia.room.R;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.box.entrance.RoomBoxView;
import com.jaldavia.room.box.page.RoomBoxTreasureFragment;
import com.jaldavia.room.box.page.award.RoomBoxAwardFragment7;
import com.jaldavia.room.box.page.award.RoomBoxAwardFragment8;
import com.jaldavia.service.api.gift.IGiftService;
import com.jaldavia.service.api.gift.bean.GiftTicket;
import com.jaldavia.service.api.room.bean.RoomPlayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import backendstub.Store;

/**
 * The room's treasure box: in the owner's room (RoomActivity), the entrance's box view
 * (RoomBoxView, the entrance controller's progress query) shows the box's gold, and the gold of a
 * gift sent in the room (the gift manager's room send) as the room socket pushes it
 * (roomBoxProgressbarRoute); its click opens RoomBoxDialogFragment, whose treasure page shows the
 * box the backend holds (the entrance controller's box query). A gift that fills the box opens it:
 * the sender draws a prize, which the dialog's record page (RoomBoxRecordDialogFragment) lists. The rule's
 * button, confirmed, has the backend tell the user's fans (notice/fan). The last box's tab shows its eight prizes; with
 * seven gifts in the catalogue, its seven, from the first frame when the dialog is opened again.
 * The function panel's treasure box (the backend's room play naming "MGRoom/Treasure") opens the dialog too.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomBoxTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aGiftFillsTheBoxAndTheOpenedBoxsPrizeIsRecorded() throws Exception {
        long receiver = user.signUp();
        user.signOut();
        long owner = user.signUp();
        Store store = user.store();
        store.user(owner).gold = 2000;
        long roomId = user.openRoom("box room", null);
        ActivityController<RoomActivity> screen = user.openRoomScreen(owner, roomId);

        List<RoomBoxView> entries = find(screen.get().getWindow().getDecorView(), RoomBoxView.class);
        assertFalse(entries.isEmpty());
        RoomBoxView entry = entries.get(0);
        ProgressBar bar = find(entry, ProgressBar.class).get(0);
        waitFor(() -> bar.getMax() == 1000 && entry.getVisibility() == View.VISIBLE);
        assertEquals("Lv1", find(entry, TextView.class).get(0).getText().toString());

        sendGift(receiver, roomId, 4); // a car, 999 gold
        waitFor(() -> bar.getProgress() == 999);
        assertEquals(1001, store.user(owner).gold);

        ((ViewGroup) entry).getChildAt(0).performClick();
        waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("RoomBoxFragmentDialog") != null);
        DialogFragment box = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("RoomBoxFragmentDialog");
        waitFor(() -> gold(box) != null && "999/1000".equals(gold(box).getText().toString()));

        sendGift(receiver, roomId, 2); // a heart, 10 gold: the box opens, 9 go to the next one
        waitFor(() -> bar.getMax() == 5000 && bar.getProgress() == 9);
        List<Map<String, Object>> prizes = store.boxRecords.stream().filter(x -> ((Number) x.get("uid")).longValue() == owner).toList();
        assertEquals(1, prizes.size()); // the backend outlives the test: other tests' prizes are others'
        Map<String, Object> prize = prizes.get(0);

        box.getDialog().findViewById(R.id.btn_record).performClick();
        waitFor(() -> box.getChildFragmentManager().findFragmentByTag("RoomBoxRecordFragmentDialog") != null);
        DialogFragment records = (DialogFragment) box.getChildFragmentManager().findFragmentByTag("RoomBoxRecordFragmentDialog");
        waitFor(() -> records.getDialog() != null && ((RecyclerView) records.getDialog().findViewById(R.id.rv_record)).getChildCount() == 1);
        View row = ((RecyclerView) records.getDialog().findViewById(R.id.rv_record)).getChildAt(0);
        assertEquals(((Map<?, ?>) prize.get("prizeNameLanguage")).get("en") + "*1", find(row, TextView.class).get(0).getText().toString());
        records.dismiss();

        // The rule's button, confirmed, tells the owner's fans (one: the receiver follows them).
        store.user(receiver).following.add(owner);
        box.getDialog().findViewById(R.id.btn_rule).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitFor(() -> "1".equals(store.rooms.get(roomId).settings.get("box.fansNoticed." + owner)));
        waitFor(() -> ShadowToast.showedToast(box.getString(R.string.notice_fan_success)));

        // The last box's tab, tapped, shows its eight prizes (RoomBoxAwardFragment8): the lower four in small rows, each
        // whole with its price.
        MomentDetailTest.tapInView(box.getDialog().findViewById(R.id.iv_box3));
        waitFor(() -> SignedInUser.fragment(box.getChildFragmentManager(), RoomBoxAwardFragment8.class) != null);
        RecyclerView small = SignedInUser.fragment(box.getChildFragmentManager(), RoomBoxAwardFragment8.class).requireView().findViewById(R.id.bottom_recycler_view);
        waitFor(() -> small.getChildCount() == 4);
        StringBuilder prices = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            MomentDetailTest.scrollWhole(small.getChildAt(i));
            prices.append(RoomRankTest.shownWhole(small.getChildAt(i), R.id.tv_price)).append(' ');
        }
        assertEquals("200 300 999 9999 ", prices.toString());
    }

    /** The function panel of the owner's voice room lists the treasure box among its plays; tapped, it opens the box. */
    @Test
    public void theFunctionPanelsTreasureBoxOpensTheBox() throws Exception {
        long owner = user.signUp();
        ActivityController<RoomActivity> screen = user.openRoomScreen(owner, user.openRoom("panel box room", null));
        SignedInUser.tapFunction(screen.get(), 2, item -> item.getOtherData() instanceof RoomPlayList
                && ((RoomPlayList) item.getOtherData()).getSkipUrl().contains("MGRoom/Treasure"));
        waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("RoomBoxFragmentDialog") != null);
        DialogFragment box = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("RoomBoxFragmentDialog");
        waitFor(() -> gold(box) != null && "0/1000".equals(gold(box).getText().toString()));
    }

    /**
     * With seven gifts in the catalogue the last box holds seven prizes (RoomBoxAwardFragment7): the cheapest on its own,
     * six in the grid. Opened again, the box dialog shows them as before from its first frame (the page it kept shows
     * until the box query answers), not the six after the first.
     */
    @Test
    public void theLastBoxsSevenPrizesShowAgainWhenTheBoxIsOpenedAgain() throws Exception {
        Store store = user.store();
        Store.Gift crown;
        synchronized (store) {
            crown = store.gifts.remove(8); // off sale: the catalogue's seven other gifts are the last box's prizes
        }
        try {
            long receiver = user.signUp();
            user.signOut();
            long owner = user.signUp();
            store.user(owner).gold = 10000;
            long roomId = user.openRoom("seven prize box room", null);
            ActivityController<RoomActivity> screen = user.openRoomScreen(owner, roomId);
            RoomBoxView entry = find(screen.get().getWindow().getDecorView(), RoomBoxView.class).get(0);
            sendGift(receiver, roomId, 5); // a castle, 9999 gold: boxes 1 and 2 open, the last box is the room's
            waitFor(() -> entry.getVisibility() == View.VISIBLE && "Lv3".equals(find(entry, TextView.class).get(0).getText().toString()));
            View button = ((ViewGroup) entry).getChildAt(0);
            SignedInUser.tapOnScreen(button);
            waitFor(() -> shownPrizes(screen.get()) instanceof RoomBoxAwardFragment7);
            assertEquals("1 10 50 99 200 999 9999", prices(shownPrizes(screen.get())));
            ((DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("RoomBoxFragmentDialog")).requireDialog().cancel(); // a tap beside it
            waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("RoomBoxFragmentDialog") == null);

            // Tapped again at the same place; the first prize page shown, task by task.
            int[] at = new int[2];
            button.getLocationInWindow(at);
            MessagesTabTest.tap(button.getRootView(), at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f);
            taskByTask(() -> shownPrizes(screen.get()) != null);
            Fragment first = shownPrizes(screen.get());
            assertEquals(first.getClass().getSimpleName() + "'s top prize", "1", ((TextView) first.requireView().findViewById(R.id.text_one)).getText().toString());
            assertEquals("1 10 50 99 200 999 9999", prices(first));
        } finally {
            synchronized (store) {
                store.gifts.put(8, crown); // the catalogue's last again
            }
        }
    }

    /** A room gift as the gift panel hands it to the gift manager: the gift, one of it, the receiver, the room. */
    private static void sendGift(long receiver, long roomId, int giftId) {
        GiftTicket ticket = new GiftTicket();
        ticket.setCount(giftId);
        ticket.setValue(1);
        ticket.setUidList(Collections.singletonList(receiver));
        ticket.setTimestamp(roomId);
        SC.get(IGiftService.class).getGiftManager().sendTicket(ticket);
    }

    private static TextView gold(DialogFragment box) {
        return box.getDialog() == null ? null : box.getDialog().findViewById(R.id.tv_box_gold);
    }

    /** The prize page the box dialog's treasure page shows, or null. */
    private static Fragment shownPrizes(RoomActivity screen) {
        Fragment box = screen.getSupportFragmentManager().findFragmentByTag("RoomBoxFragmentDialog");
        RoomBoxTreasureFragment page = box == null || !box.isAdded() ? null : SignedInUser.fragment(box.getChildFragmentManager(), RoomBoxTreasureFragment.class);
        return page == null || !page.isAdded() ? null : page.getChildFragmentManager().getFragments().stream().filter(Fragment::isVisible).findFirst().orElse(null);
    }

    /** A seven-prize page's prices, each whole on the screen: the top prize's, then the grid's six. */
    private static String prices(Fragment page) {
        RecyclerView grid = page.requireView().findViewById(R.id.recycler_view);
        waitFor(() -> grid.getChildCount() == 6);
        MomentDetailTest.scrollWhole(page.requireView().findViewById(R.id.text_one));
        StringBuilder out = new StringBuilder(RoomRankTest.shownWhole(page.requireView(), R.id.text_one));
        for (int i = 0; i < 6; i++) {
            MomentDetailTest.scrollWhole(grid.getChildAt(i));
            out.append(' ').append(RoomRankTest.shownWhole(grid.getChildAt(i), R.id.tv_price));
        }
        return out.toString();
    }
}
