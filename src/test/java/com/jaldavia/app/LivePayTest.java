package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.jaldavia.core.service.SC;
import com.jaldavia.room.R;
import com.jaldavia.room.video.LiveActivity;
import com.jaldavia.room.video.dialog.LivePayDialog;
import com.jaldavia.room.video.dialog.LivePayFailedDialog;
import com.jaldavia.room.video.dialog.LivePayTimeDialog;
import com.jaldavia.room.video.dialog.LivePwdDialog;
import com.jaldavia.room.video.ticket.LiveSetTicketDialog;
import com.jaldavia.service.api.gift.GiftEvent;
import com.jaldavia.service.api.room.IRoomService;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import backendstub.Store;

/**
 * A paid and a password live. The anchor, in their live, sets a ticket from the function panel
 * (LiveSetTicketDialog, LiveSetTicketPresenter, RoomVideoCtrl's paid-type switch). A viewer who enters it is
 * asked to pay (LivePayDialog, RoomModulesSvr): too little gold is refused, then with enough the ticket moves
 * from their gold to the anchor's diamonds. A password live asks the viewer for it (LivePwdDialog): a wrong
 * one is refused, the right one enters. A ticket set while a viewer watches asks them to pay in time (LivePayTimeDialog,
 * RoomVideoCtrl's payment): paid from their gold, or refused for too little.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePayTest {
    @Rule
    public final SignedInUser user = new SignedInUser(this);
    private volatile boolean refused;

    /** The pay's answer for too little gold (RoomVideoCtrl: the recharge flow). */
    @Subscribe
    public void onNeedRecharge(GiftEvent.OnNeedRecharge event) {
        refused = true;
    }

    @Test
    public void theAnchorSetsATicketAViewerPaysItAndAWrongPasswordIsRefused() throws Exception {
        long locked = user.signUp();
        long lockedRoom = user.openLive("Password live");
        Map<String, String> lock = ParamUtil.getDefaultParam();
        lock.put("roomId", String.valueOf(lockedRoom));
        lock.put("roomPwd", "1234");
        user.post(UriProvider.JAVA_WEB_URL + "/room-center/room/updateRoom", lock);
        user.signOut();
        long anchor = user.signUp();
        long roomId = user.openLive("Paid live");
        Store store = user.store();
        shadowOf(user.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        ActivityController<LiveActivity> own = user.openLiveScreen(anchor, roomId);
        waitFor(() -> SC.getService(IRoomService.class).getRoomSession().getRoomEnterInfo().isEnterRoom());

        SignedInUser.pickLiveFunction(own.get(), 5);
        LiveSetTicketDialog set = (LiveSetTicketDialog) ShadowDialog.getLatestDialog();
        RecyclerView tickets = set.findViewById(R.id.list);
        waitFor(() -> tickets.getAdapter() != null && tickets.getAdapter().getItemCount() == 5); // free, 3 presets, own
        SignedInUser.row(tickets, 2).itemView.performClick();
        set.findViewById(R.id.second_text).performClick();
        waitFor(() -> store.rooms.get(roomId).ticket == 500 && !set.isShowing());

        // The anchor's live stays open for the viewer (ending it here closed it: opened again as the anchor would).
        own.pause().stop().destroy();
        user.rooms().leaveRoom();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // past the live's end record (shown 500 ms after the end)
        user.signOut();
        assertEquals(200, user.callAs(anchor, "/room-center/room/v3/openRoom?type=1"));
        long viewer = user.signUp();
        store.user(viewer).gold = 300;
        long diamonds = store.user(anchor).diamonds;

        ActivityController<LiveActivity> paid = user.openLiveScreen(anchor, roomId);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LivePayDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("500", ((TextView) pay.findViewById(R.id.nb)).getText().toString());
        pay.findViewById(R.id.mb).performClick(); // too little gold
        waitFor(() -> refused);
        assertTrue(pay.isShowing());
        assertEquals(300, store.user(viewer).gold);
        assertFalse(store.rooms.get(roomId).payers.contains(viewer));

        store.user(viewer).gold = 800;
        pay.findViewById(R.id.mb).performClick();
        waitFor(() -> !pay.isShowing());
        assertEquals(300, store.user(viewer).gold);
        assertEquals(diamonds + 500, store.user(anchor).diamonds);
        assertTrue(store.rooms.get(roomId).payers.contains(viewer));
        assertTrue(SC.getService(IRoomService.class).getRoomSession().getRoomInfo().isHasPayment());

        paid.pause().stop().destroy();
        user.openLiveScreen(locked, lockedRoom);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LivePwdDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.N2)).setText("0000");
        pwd.findViewById(R.id.title_text).performClick();
        waitFor(() -> pwd.getContext().getString(R.string.pwd_error).contentEquals(((TextView) pwd.findViewById(R.id.title_text)).getText()));
        assertFalse(store.rooms.get(lockedRoom).members.contains(viewer));

        ((EditText) pwd.findViewById(R.id.N2)).setText("1234");
        pwd.findViewById(R.id.title_text).performClick();
        waitFor(() -> store.rooms.get(lockedRoom).members.contains(viewer) && !pwd.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A ticket set while a viewer watches: the timed pay dialog's pay (tapped on the screen) takes it from their gold and
     * records them a payer; a viewer with too little gold is refused (the pay-failed dialog) and pays nothing.
     */
    @Test
    public void aTicketSetWhileAViewerWatchesIsPaidInTimeFromGoldOrRefused() throws Exception {
        long anchor = user.signUp();
        long roomId = user.openLive("Free live");
        user.signOut();
        long viewer = user.signUp();
        Store store = user.store();
        store.user(viewer).gold = 150;
        long diamonds = store.user(anchor).diamonds;
        ActivityController<LiveActivity> watching = user.openLiveScreen(anchor, roomId);
        Dialog pay = ticketSetWhileWatching(anchor, roomId, viewer, 100);
        SignedInUser.tapOnScreen(pay.findViewById(R.id.mb)); // pay
        waitFor(() -> !pay.isShowing());
        assertEquals(50, store.user(viewer).gold);
        assertEquals(diamonds + 100, store.user(anchor).diamonds);
        assertTrue(store.rooms.get(roomId).payers.contains(viewer));
        assertTrue(SC.getService(IRoomService.class).getRoomSession().getRoomInfo().isHasPayment());

        // The live free again, another viewer with too little gold watches when the ticket is set again.
        assertEquals(200, user.callAs(anchor, "/room-center/room/switchRoomPaidType?roomId=" + roomId + "&ticket=0"));
        watching.pause().stop().destroy();
        user.rooms().leaveRoom();
        user.signOut();
        long poor = user.signUp();
        store.user(poor).gold = 50;
        user.openLiveScreen(anchor, roomId);
        Dialog refused = ticketSetWhileWatching(anchor, roomId, poor, 100);
        SignedInUser.tapOnScreen(refused.findViewById(R.id.mb));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LivePayFailedDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(refused.isShowing());
        assertEquals(50, store.user(poor).gold);
        assertFalse(store.rooms.get(roomId).payers.contains(poor));
    }

    /** The viewer watching the live (entered), the anchor sets a ticket (their panel's switch): the timed pay dialog shown. */
    private Dialog ticketSetWhileWatching(long anchor, long roomId, long viewer, long ticket) throws Exception {
        Store store = user.store();
        waitFor(() -> store.rooms.get(roomId).members.contains(viewer) && SC.getService(IRoomService.class).getRoomSession().getRoomEnterInfo().isEnterRoom());
        assertEquals(200, user.callAs(anchor, "/room-center/room/switchRoomPaidType?roomId=" + roomId + "&ticket=" + ticket));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LivePayTimeDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals(String.valueOf(ticket), ((TextView) pay.findViewById(R.id.nb)).getText().toString());
        return pay;
    }
}
