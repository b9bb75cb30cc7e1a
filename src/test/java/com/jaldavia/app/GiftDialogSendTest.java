package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.NewUrl;
import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.base.core.gift.GiftInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavia.core.service.SC;
import com.jaldavia.gift.dialog.GiftDialog;
import com.jaldavia.gift.dialog.GiftTabAdapter;
import com.jaldavia.mobile.gift.api.GiftOptions;
import com.jaldavia.mobile.gift.api.IGiftModuleSvr;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.audio.bottom.RoomBottomView;
import com.jaldavia.service.api.gift.bean.GiftTabData;
import com.jaldavia.service.api.room.IRoomService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.http.WebSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import backendstub.Store;

/**
 * Sending a gift from the room's gift panel: the gift module's service (IGiftModuleSvr,
 * GiftModuleSvr) opens GiftDialog for a receiver, a tap on its first gift tab loads that tab's gifts
 * and picks the first, and its send button goes through GiftDialogPresenter and the gift manager to the backend, which records
 * the gift for the receiver. The panel opens on its own gift tab (9998) with the backend's gifts,
 * and its backpack box shows the user's backpack.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftDialogSendTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aGiftSentFromThePanelReachesTheReceiver() {
        long receiver = user.signUp();
        user.signOut();
        long owner = user.signUp();
        // The registration package: the coins the gift is paid with.
        user.post(NewUrl.checkRegisterGiftPackage(), ParamUtil.getDefaultParam());

        user.openRoom("gift room", null);
        user.enterRoom(owner);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GiftOptions options = new GiftOptions();
        options.setPlayerId(receiver);
        SC.get(IGiftModuleSvr.class).showGiftDialog(host.getSupportFragmentManager(), options);
        shadowOf(Looper.getMainLooper()).idle();
        GiftDialog dialog = (GiftDialog) host.getSupportFragmentManager().findFragmentByTag("GiftDialog");
        // The panel opens on its own gift tab (9998): the backend's gifts.
        RecyclerView gifts = dialog.requireView().findViewById(com.jaldavia.gift.R.id.rv_gift);
        waitFor(() -> gifts.getAdapter() != null && ((BaseQuickAdapter<?, ?>) gifts.getAdapter()).getData().size() > 1);

        // A tap on the first tab of the backend's tag list (after the panel's own tabs): that tab's gifts.
        RecyclerView tabs = dialog.requireView().findViewById(com.jaldavia.gift.R.id.rv_tab);
        AtomicReference<GiftTabData> served = new AtomicReference<>();
        waitFor(() -> {
            for (GiftTabData tab : ((GiftTabAdapter) tabs.getAdapter()).getData()) {
                if (tab.getId() < 9996 && served.get() == null) served.set(tab);
            }
            return served.get() != null;
        });
        ((GiftTabAdapter) tabs.getAdapter()).performTabClick(served.get().getId());
        waitFor(() -> ((BaseQuickAdapter<?, ?>) gifts.getAdapter()).getData().size() > 0);
        TextView send = dialog.requireView().findViewById(com.jaldavia.gift.R.id.btn_send);
        send.performClick();

        // The receiver's gift records, as the backend keeps them once the send has gone through.
        Map<String, String> query = ParamUtil.getDefaultParam();
        query.put("queryUid", String.valueOf(receiver));
        AtomicReference<List<Map<String, Object>>> records = new AtomicReference<>();
        waitFor(() -> {
            records.set(user.post(UriProvider.getGiftRecordUrl(), query));
            return records.get() != null && !records.get().isEmpty();
        });
        assertEquals(1, records.get().size());
        assertEquals(owner, ((Number) records.get().get(0).get("sendUid")).longValue());
        assertEquals(receiver, ((Number) records.get().get(0).get("targetUid")).longValue());

        // The backpack box: the registration package's 10 roses, as the backend keeps them.
        dialog.requireView().findViewById(com.jaldavia.gift.R.id.rl_box).performClick();
        waitFor(() -> ((BaseQuickAdapter<?, ?>) gifts.getAdapter()).getData().size() == 1);
        GiftInfo rose = (GiftInfo) ((BaseQuickAdapter<?, ?>) gifts.getAdapter()).getData().get(0);
        assertEquals(1, rose.giftId);
        assertEquals(10, rose.userGiftPurseNum);
    }

    /**
     * To everyone seated: in another owner's room (RoomActivity, the owner away) two users sit down;
     * the bottom bar's gift button opens the panel, its all-seats switch picks both, and the send
     * is paid in gold and recorded for each (the free flag of an all-seats ticket had the gift manager
     * ask the backpack, which refused).
     */
    @Test
    public void aGiftToEveryoneSeatedReachesEachOfThem() throws Exception {
        long owner = user.signUp();
        long roomId = user.openRoom("seats", null);
        user.signOut();
        long first = user.signUp();
        user.signOut();
        long second = user.signUp();
        user.signOut();
        long guest = user.signUp();
        Store store = user.store();
        store.user(guest).gold = 10000;
        RoomActivity room = user.openRoomScreen(owner, roomId).get();
        List<WebSocket> visits = new ArrayList<>();
        try {
            for (long uid : new long[]{first, second}) {
                WebSocket visit = user.visit(uid, roomId);
                visits.add(visit);
                visit.sendText("{\"id\":2,\"route\":\"upMic\",\"req_data\":{\"key\":\"" + visits.size() + "\"}}", true).join();
            }
            // the chair controller takes a seat push 100 ms late, on its worker looper
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return SC.getService(IRoomService.class).getRoomBasicMgr().getChairCtrl().getChairIndexByUid(second) >= 0;
            });
            shadowOf(Looper.getMainLooper()).idle();

            find(room.getWindow().getDecorView(), RoomBottomView.class).get(0).findViewById(R.id.ai).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            GiftDialog dialog = (GiftDialog) room.getSupportFragmentManager().findFragmentByTag("GiftDialog");
            RecyclerView gifts = dialog.requireView().findViewById(com.jaldavia.gift.R.id.rv_gift);
            waitFor(() -> gifts.getAdapter() != null && !((BaseQuickAdapter<?, ?>) gifts.getAdapter()).getData().isEmpty());
            dialog.requireView().findViewById(com.jaldavia.gift.R.id.whole_wheat_cb).performClick();
            dialog.requireView().findViewById(com.jaldavia.gift.R.id.btn_send).performClick();

            waitFor(store, () -> store.giftRecords.stream().filter(x -> Long.valueOf(guest).equals(x.get("uid"))).count() == 2);
            assertEquals(Set.of(first, second), store.giftRecords.stream().filter(x -> Long.valueOf(guest).equals(x.get("uid")))
                    .map(x -> (Long) x.get("targetUid")).collect(Collectors.toSet()));
            long price = store.gifts.get((Integer) store.giftRecords.stream().filter(x -> Long.valueOf(guest).equals(x.get("uid")))
                    .findFirst().get().get("giftId")).goldPrice;
            assertEquals(10000 - 2 * price, store.user(guest).gold);
        } finally {
            for (WebSocket visit : visits) visit.sendClose(WebSocket.NORMAL_CLOSURE, "").join();
        }
    }
}
