package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.core.service.SC;
import com.jaldavia.room.R;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.box.entrance.RoomBoxView;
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
 * button, confirmed, has the backend tell the user's fans (notice/fan). The last box's tab shows its eight prizes.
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
}
