package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.gift.GiftInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavia.core.service.SC;
import com.jaldavia.gift.GiftModuleSvr;
import com.jaldavia.gift.dialog.GiftDialog;
import com.jaldavia.mobile.gift.api.IGiftModuleSvr;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.audio.bottom.RoomBottomView;
import com.jaldavia.room.entrance.active.treasure.RoomTreasureView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.http.WebSocket;
import java.time.Duration;
import java.util.List;

import backendstub.Store;

/**
 * Gift records, upgrade and treasure in the owner's voice room: a visitor's lucky gift to another visitor
 * starts a gift treasure there (the backend's LotteryGiftRoute push, EntranceCtrl, RoomTreasureView's
 * countdown); a tap before the countdown ends claims nothing, a tap after opens it (the claim request,
 * GiftTreasureDialog with the prize, which lands in the owner's backpack). The gift record dialog
 * (GiftModuleSvr.showGiftRecordDialog, GiftRecordPresenter) lists the room's gift, and the gift panel shows
 * an upgraded gift's level (GiftDialog's upgrade row, from the backend's upgrade info), moved by the next one sent.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftRecordTreasureTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aLuckyGiftStartsATreasureTheRoomClaimsAndTheRecordsListIt() throws Exception {
        long sender = user.signUp();
        user.signOut();
        long receiver = user.signUp();
        user.signOut();
        long owner = user.signUp();
        Store store = user.store();
        store.user(sender).gold = 1000;
        store.user(owner).gold = 10000;
        long roomId = user.openRoom("treasure room", null);
        RoomActivity room = user.openRoomScreen(owner, roomId).get();
        View decor = room.getWindow().getDecorView();
        WebSocket visitor = user.visit(sender, roomId), other = user.visit(receiver, roomId);
        try {
            try (InputStream in = user.requestAs(sender, "/present-center/present/sendGiftInRoom?giftId=6&giftNum=1&roomId=" + roomId
                    + "&targetUids=" + receiver).getInputStream()) {
                in.readAllBytes();
            }
            RoomTreasureView treasure = find(decor, RoomTreasureView.class).get(0);
            View box = treasure.findViewById(com.jaldavia.room.R.id.treasure_container);
            TextView time = treasure.findViewById(com.jaldavia.room.R.id.time_text);
            waitFor(() -> time.getText().length() > 0); // the treasure's countdown shows
            box.performClick(); // still counting down: nothing to claim
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(store.user(owner).backpack.isEmpty());

            // the countdown's 3 s, on the clock and on the view's timer
            Thread.sleep(3000);
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return "Go".contentEquals(time.getText());
            });
            box.performClick();
            waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("GiftTreasureDialog") != null);
            View prize = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("GiftTreasureDialog")).requireView();
            long prizeId = store.user(owner).backpack.keySet().iterator().next();
            assertEquals(store.gifts.get((int) prizeId).giftName, ((TextView) prize.findViewById(com.jaldavia.gift.R.id.j)).getText().toString());

            // the room's gift records: the visitor's gift to the other
            ((GiftModuleSvr) SC.get(IGiftModuleSvr.class)).showGiftRecordDialog(room);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView records = ShadowDialog.getLatestDialog().findViewById(com.jaldavia.gift.R.id.V1);
            waitFor(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 1);
            View row = records.getChildAt(0);
            assertEquals(store.user(sender).nick, ((TextView) row.findViewById(com.jaldavia.gift.R.id.k2)).getText().toString());
            assertEquals(store.user(receiver).nick, ((TextView) row.findViewById(com.jaldavia.gift.R.id.m2)).getText().toString());
            ShadowDialog.getLatestDialog().dismiss();
        } finally {
            visitor.sendClose(WebSocket.NORMAL_CLOSURE, "").join();
            other.sendClose(WebSocket.NORMAL_CLOSURE, "").join();
        }

        // the upgraded gift (type 9) picked in the panel: its level, from the crowns sent so far
        for (int i = 0; i < 12; i++) user.sendChatGift(sender, 8, 1);
        find(decor, RoomBottomView.class).get(0).findViewById(R.id.ai).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GiftDialog panel = (GiftDialog) room.getSupportFragmentManager().findFragmentByTag("GiftDialog");
        RecyclerView gifts = panel.requireView().findViewById(com.jaldavia.gift.R.id.rv_gift);
        waitFor(() -> gifts.getAdapter() != null && !((BaseQuickAdapter<?, ?>) gifts.getAdapter()).getData().isEmpty());
        List<?> shown = ((BaseQuickAdapter<?, ?>) gifts.getAdapter()).getData();
        int crown = 0;
        while (((GiftInfo) shown.get(crown)).giftId != 8) crown++;
        gifts.scrollToPosition(crown);
        shadowOf(Looper.getMainLooper()).idle();
        gifts.findViewHolderForAdapterPosition(crown).itemView.performClick();
        TextView level = panel.requireView().findViewById(com.jaldavia.gift.R.id.tv_upgrade_level);
        waitFor(() -> "Lv2".contentEquals(level.getText()));
        TextView progress = panel.requireView().findViewById(com.jaldavia.gift.R.id.tv_upgrade_progress);
        assertEquals("2/10", progress.getText().toString());
        user.sendChatGift(sender, 8, 1); // another crown: the backend pushes the new level (GiftUpgradeInfoRoute)
        waitFor(() -> "3/10".contentEquals(progress.getText()));
    }
}
