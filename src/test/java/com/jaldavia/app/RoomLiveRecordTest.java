package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.ParamUtil;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.room.api.IRoomModulesSvr;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.room.R;
import com.jaldavia.room.video.LiveActivity;
import com.jaldavia.room.video.home.LiveCloseDialog;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomUriProvider;
import com.jaldavia.service.api.room.session.RoomTicket;
import com.jaldavia.user.record.UserLiveRecordActivity;
import com.jaldavia.user.record.week.UserLiveWeekRecordFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.http.WebSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backendstub.Store;

/**
 * A live's records: the anchor of a video room, with three fans in it who sent them gifts, ends the live
 * from its close dialog (LiveCloseDialog): the room's leave (RoomBasicMgr, OnLiveFinishEvent) opens the room
 * record dialog (RoomRecordDialog, RoomRecordVM) with the live's audience, diamonds and senders (each
 * sender's row whole in the send rank's list), and the backend's room is closed; the anchor's live records (migo://MGRoom/LiveRecord, UserLiveRecordActivity) list
 * the day with its diamonds; a voice room's session is no live record. With two live days in the week (yesterday's, today's)
 * the records screen's week tab, tapped, shows each day's date, diamonds, duration and valid mark in its own row.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomLiveRecordTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void anEndedLiveShowsItsRecord() throws Exception {
        long fan = user.signUp();
        user.openRoom("The fan's voice room", null);
        user.signOut();
        long anchor = user.signUp();
        Store store = user.store();
        long[] fans = {fan, store.createUser("Second sender", null, null).uid, store.createUser("Third sender", null, null).uid};
        for (long f : fans) store.user(f).gold = 500;
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("title", "record test");
        params.put("type", "1");
        Map<String, Object> created = user.post(RoomUriProvider.getCreateRoomV3Uri(), params);
        long roomId = ((Number) created.get("roomId")).longValue();
        shadowOf(user.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        user.roomEntry();
        ActivityController<FragmentActivity> under = Robolectric.buildActivity(FragmentActivity.class).setup();
        ActivityController<LiveActivity> live = null;
        try {
            // The anchor's live screen, as the create screen hands the new room on (enterLiveRoom).
            RoomTicket ticket = new RoomTicket();
            ticket.setRoomId(roomId);
            ticket.setRoomUid(anchor);
            ticket.setRoomType(1);
            SC.get(IRoomModulesSvr.class).enterLiveRoom(under.get(), ticket);
            live = Robolectric.buildActivity(LiveActivity.class, shadowOf(under.get()).getNextStartedActivity()).setup();
            waitFor(() -> SC.getService(IRoomService.class).getRoomSession().getRoomEnterInfo().isEnterRoom());
            List<WebSocket> visits = new ArrayList<>();
            for (long f : fans) {
                visits.add(user.visit(f, roomId));
                assertEquals(200, user.callAs(f, "/present-center/present/sendGiftInRoom?giftId=3&giftNum=2&roomId=" + roomId + "&targetUids=" + anchor));
            }

            new LiveCloseDialog(live.get()).show();
            ShadowDialog.getLatestDialog().findViewById(R.id.Sc).performClick();
            waitFor(() -> !store.room(roomId).open);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the module shows the dialog 500 ms on
            FragmentActivity shown = live.get().getSupportFragmentManager().findFragmentByTag("RoomRecordDialog") != null ? live.get() : under.get();
            Fragment record = shown.getSupportFragmentManager().findFragmentByTag("RoomRecordDialog");
            TextView diamonds = record.requireView().findViewById(R.id.room_tv_diamonds);
            waitFor(() -> "594".contentEquals(diamonds.getText()));
            assertEquals("3", text(record, R.id.room_tv_audiences));
            assertEquals("3", text(record, R.id.room_tv_send_users));
            assertEquals("Audiences", text(record, R.id.ub)); // the audiences figure's label
            // The send rank shows each of the three senders' rows with its nick whole inside the list, on the screen.
            RecyclerView senders = record.requireView().findViewById(R.id.ma);
            waitFor(() -> senders.getAdapter() != null && senders.getAdapter().getItemCount() == 3);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Set<String> nicks = new HashSet<>();
            for (int i = 0; i < 3; i++) {
                RecyclerView.ViewHolder row = senders.findViewHolderForAdapterPosition(i);
                assertTrue("row " + i, row != null && VoiceRoomPkTest.whole(row.itemView.findViewById(R.id.room_tv_name)));
                nicks.add(((TextView) row.itemView.findViewById(R.id.room_tv_name)).getText().toString());
            }
            assertEquals(Set.of(store.user(fan).nick, "Second sender", "Third sender"), nicks);
            for (WebSocket visit : visits) visit.sendClose(WebSocket.NORMAL_CLOSURE, "").join();

            RouterManager.INSTANCE.routeTo("migo://MGRoom/LiveRecord?uid=" + anchor);
            Activity records = user.openStarted(user.app);
            assertTrue(records instanceof UserLiveRecordActivity);
            TextView total = records.findViewById(com.jaldavia.user.R.id.diamonds_text);
            waitFor(() -> "594".contentEquals(total.getText()));

            // A voice room's session is no live: its owner's records list no day.
            assertEquals(200, user.callAs(fan, "/room-center/room/exitCloseRoom"));
            RouterManager.INSTANCE.routeTo("migo://MGRoom/LiveRecord?uid=" + fan);
            ListView days = user.openStarted(user.app).findViewById(com.jaldavia.user.R.id.record_list);
            waitFor(() -> days.getAdapter() != null);
            assertEquals(0, days.getAdapter().getCount());
        } finally {
            if (live != null && !live.get().isDestroyed()) live.pause().stop().destroy();
            under.pause().stop().destroy();
        }
    }

    @Test
    public void theWeekTabShowsEachDayOfLivesInItsRow() throws Exception {
        long anchor = user.signUp();
        Store store = user.store();
        long fan = store.createUser("Week fan", null, null).uid;
        store.user(fan).gold = 500;
        // Two lives of the anchor (opened as the create screen's video tab opens them, ended as the close dialog's leave
        // ends them), a fan's roses in each: two in the first, one in the second.
        long roomId = 0;
        for (int roses : new int[] {2, 1}) {
            roomId = user.openLive("week record");
            assertEquals(200, user.callAs(fan, "/present-center/present/sendGiftInRoom?giftId=3&giftNum=" + roses + "&roomId=" + roomId + "&targetUids=" + anchor));
            user.post(RoomUriProvider.getExitCloseRoomUri(), ParamUtil.getDefaultParam());
        }
        // The first live was yesterday's and ran 90 minutes (the backend's record, as setup): the week has two live days.
        Map<String, Object> first = store.room(roomId).lives.get(0), second = store.room(roomId).lives.get(1);
        first.put("liveStartMs", (long) first.get("liveStartMs") - 86400_000L);
        first.put("liveMs", 90 * 60_000L);

        RouterManager.INSTANCE.routeTo("migo://MGRoom/LiveRecord?uid=" + anchor);
        Activity records = user.openStarted(user.app);
        assertTrue(records instanceof UserLiveRecordActivity);
        FragmentActivity screen = (FragmentActivity) records;
        com.google.android.material.tabs.TabLayout tabs = records.findViewById(com.jaldavia.user.R.id.F9);
        SignedInUser.tapTab(records, tabs.getTabAt(1).view,
                () -> SignedInUser.fragment(screen.getSupportFragmentManager(), UserLiveWeekRecordFragment.class));
        View week = SignedInUser.fragment(screen.getSupportFragmentManager(), UserLiveWeekRecordFragment.class).requireView();
        // Newest day first: today's live (99 diamonds, under a minute, not valid), then yesterday's (198, 90 minutes, valid).
        int[][] rows = {
                {com.jaldavia.user.R.id.week_live_eighth_text, com.jaldavia.user.R.id.week_live_fifth_text, com.jaldavia.user.R.id.week_live_sixth_text, com.jaldavia.user.R.id.week_live_seventh_text},
                {com.jaldavia.user.R.id.week_live_fourth_text, com.jaldavia.user.R.id.week_live_first_text, com.jaldavia.user.R.id.week_live_second_text, com.jaldavia.user.R.id.week_live_third_text}};
        String[][] figures = {{day(second), "99", "0", "0"}, {day(first), "198", "90", "1"}};
        TextView todayDiamonds = week.findViewById(rows[0][1]);
        waitFor(() -> "99".contentEquals(todayDiamonds.getText()));
        LiveStartTest.drawFrame(records);
        for (int row = 0; row < 2; row++) {
            for (int i = 0; i < 4; i++) {
                TextView figure = week.findViewById(rows[row][i]);
                assertEquals("row " + row + " figure " + i, figures[row][i], figure.getText().toString());
                assertTrue("row " + row + " figure " + i + " on the screen", VoiceRoomPkTest.whole(figure));
            }
        }
    }

    /** The day a live record of the backend's lists it under. */
    private static String day(Map<String, Object> live) {
        return java.time.Instant.ofEpochMilli((long) live.get("liveStartMs")).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString();
    }

    private static String text(Fragment dialog, int id) {
        return ((TextView) dialog.requireView().findViewById(id)).getText().toString();
    }
}
