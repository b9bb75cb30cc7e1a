package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.room.R;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.audio.bottom.RoomBottomView;
import com.jaldavia.room.audio.chair.RoomChairView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.jaldavia.service.api.room.RoomEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.http.WebSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backendstub.Store;

/**
 * The voice room's mic seats: a user in another's room taps the first free seat (RoomChairView ->
 * RoomChairPresenter.onChairClick, ChairCtrl.sitChair -> the room socket's upMic); the backend seats
 * them and pushes the seat (QueueMemberUpdateNotice), and the seat shows their nick. The bottom bar's
 * seat button takes them down (applyToLeaveChair, downMic): the seat is free again. The owner's seat-mode dialog
 * (the function panel's item 25, RoomMicMoreDialog -> ChairCtrl.updateAudioMode; the backend's AudioModeRoute push)
 * switches the room to 12 seats, each on the screen, and a visitor takes the last; switched down to 5, the backend
 * frees the seats beyond them, and the visitor takes a seat again. A free seat's invite entry (menu key 3) opens
 * RoomInviteActivity, listing the room's members; pulled down after a third one came in, it lists all three.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomSeatTest {
    @Rule
    public final SignedInUser user = new SignedInUser(this);

    /** The sizes of the room's member lists as they came in (UserListCtrl's online list). */
    private final List<Integer> memberLists = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMembers(RoomEvent.OnGetUserListSuccess event) {
        memberLists.add(event.getMembers().size());
    }

    @Test
    public void aUserTapsAFreeSeatAndShowsOnItAndGoingDownFreesIt() throws Exception {
        long owner = user.signUp();
        long roomId = user.openRoom("seat test", null);
        user.signOut(); // the room socket is the signed-in user's: the guest signs in on their own
        long guest = user.signUp();
        shadowOf(user.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RoomActivity room = user.openRoomScreen(owner, roomId).get();
        View decor = room.getWindow().getDecorView();
        Store store = user.store();
        String nick = store.user(guest).nick;

        RecyclerView seats = find(find(decor, RoomChairView.class).get(0), RecyclerView.class).get(0);
        seats.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> seatShown(seats).contains(nick));
        assertEquals(Long.valueOf(guest), store.rooms.get(roomId).seats.get(0));

        find(decor, RoomBottomView.class).get(0).findViewById(R.id.i0).performClick();
        waitFor(() -> !seatShown(seats).contains(nick));
        assertTrue(texts(seats).contains("1"));
        assertFalse(store.rooms.get(roomId).seats.containsValue(guest));
    }

    @Test
    public void theOwnerSwitchesTo12SeatsAndAVisitorTakesTheLast() throws Exception {
        long visitor = user.signUp();
        user.signOut();
        long owner = user.signUp();
        long roomId = user.openRoom("mode test", null);
        shadowOf(user.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RoomActivity room = user.openRoomScreen(owner, roomId).get();
        Store.Room stored = user.store().rooms.get(roomId);
        RecyclerView seats = find(find(room.getWindow().getDecorView(), RoomChairView.class).get(0), RecyclerView.class).get(0);
        pickSeatMode(room, R.id.rom_rb_mic_tab12);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return stored.audioModeType == 1 && seats.getAdapter().getItemCount() == 12;
        });
        String nick = user.store().user(visitor).nick;
        WebSocket visit = user.visit(visitor, roomId);
        try {
            visit.sendText("{\"id\":2,\"route\":\"upMic\",\"req_data\":{\"key\":\"10\"}}", true).join(); // the 12th seat
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                RecyclerView.ViewHolder seat = seats.findViewHolderForAdapterPosition(11);
                return seat != null && ((TextView) seat.itemView.findViewById(R.id.desc_text)).getText().toString().equals(nick);
            });
            View avatar = seats.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.container);
            Rect frame = new Rect(), shown = new Rect();
            seats.getGlobalVisibleRect(frame);
            assertEquals(Long.valueOf(visitor), stored.seats.get(10));
            assertTrue(shown + " in " + frame, avatar.getGlobalVisibleRect(shown) && shown.height() == avatar.getHeight() && frame.contains(shown));

            pickSeatMode(room, R.id.rom_rb_mic_tab5); // down to 5 seats, confirmed: the visitor's seat is freed, and they take one again
            shadowOf(Looper.getMainLooper()).idle();
            SignedInUser.tapOnScreen(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return stored.audioModeType == 3 && seats.getAdapter().getItemCount() == 5;
            });
            assertTrue(stored.seats.toString(), stored.seats.keySet().stream().allMatch(key -> key < 4));
            visit.sendText("{\"id\":3,\"route\":\"upMic\",\"req_data\":{\"key\":\"2\"}}", true).join(); // the third seat
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                RecyclerView.ViewHolder seat = seats.findViewHolderForAdapterPosition(3);
                return seat != null && ((TextView) seat.itemView.findViewById(R.id.desc_text)).getText().toString().equals(nick);
            });
            assertEquals(Long.valueOf(visitor), stored.seats.get(2));
        } finally {
            visit.sendClose(WebSocket.NORMAL_CLOSURE, "").join();
        }
    }

    @Test
    public void theInviteListPulledDownShowsAMemberWhoCameIn() throws Exception {
        long owner = user.signUp();
        long roomId = user.openRoom("invite test", null);
        shadowOf(user.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RoomActivity room = user.openRoomScreen(owner, roomId).get();
        waitFor(() -> { // the room's own member list, asked 300 ms after its entry on its worker looper's clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !memberLists.isEmpty();
        });
        Store store = user.store();
        List<Store.User> guests = List.of(store.createUser(null, null, null), store.createUser(null, null, null), store.createUser(null, null, null));
        List<WebSocket> visits = new ArrayList<>();
        try {
            for (int i = 0; i < 2; i++) visits.add(user.visit(guests.get(i).uid, roomId));
            RecyclerView seats = find(find(room.getWindow().getDecorView(), RoomChairView.class).get(0), RecyclerView.class).get(0);
            SignedInUser.tapOnScreen(SignedInUser.row(seats, 1).itemView); // a free seat: the owner's menu, its invite entry
            VoiceRoomPkTest.tapWord(ShadowDialog.getLatestDialog().getWindow().getDecorView(), room.getString(R.string.room_menu_refresh));
            View window = user.openStarted(room).getWindow().getDecorView();
            ListView list = find(window, ListView.class).get(0);
            waitFor(() -> list.getChildCount() == 2);

            visits.add(user.visit(guests.get(2).uid, roomId)); // a third member comes in; the owner pulls the list down
            int[] at = new int[2];
            list.getLocationInWindow(at);
            MomentsTabTest.drag(window, at[0] + list.getWidth() / 2f, at[1] + 10, list.getHeight() / 2);
            SmartRefreshLayout refresh = find(window, SmartRefreshLayout.class).get(0);
            waitFor(() -> !refresh.isRefreshing());
            List<String> shown = new ArrayList<>(); // each row, scrolled to, lies whole on the screen
            for (int i = 0; i < list.getCount(); i++) {
                list.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                View row = list.getChildAt(i - list.getFirstVisiblePosition());
                assertTrue(row + " in " + window.getWidth() + "x" + window.getHeight(), VoiceRoomPkTest.whole(row));
                shown.add(((TextView) row.findViewById(R.id.ej)).getText().toString());
            }
            shown.sort(null);
            assertEquals(guests.stream().map(g -> g.nick).sorted().toList(), shown);
            assertEquals(4, store.rooms.get(roomId).members.size());
        } finally {
            for (WebSocket visit : visits) visit.sendClose(WebSocket.NORMAL_CLOSURE, "").join();
        }
    }

    /** The owner's seat-mode dialog (the function panel's item 25, RoomMicMoreDialog): a mode tapped and confirmed. */
    private static void pickSeatMode(RoomActivity room, int mode) {
        SignedInUser.tapFunction(room, 1, item -> item.getItemType() == 25);
        View modes = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RoomMicMoreDialog")).requireView();
        SignedInUser.tapOnScreen(modes.findViewById(mode));
        SignedInUser.tapOnScreen(modes.findViewById(R.id.text_view));
    }

    /** The seat's texts 100 ms on: the chair controller handles a seat push 100 ms late, on its worker looper. */
    private static List<String> seatShown(RecyclerView seats) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return texts(seats);
    }

    /** The texts the first free seat (adapter position 1, seat key 0) shows. */
    private static List<String> texts(RecyclerView seats) {
        List<String> out = new ArrayList<>();
        RecyclerView.ViewHolder seat = seats.findViewHolderForAdapterPosition(1);
        if (seat != null) for (TextView t : find(seat.itemView, TextView.class)) out.add(t.getText().toString());
        return out;
    }
}
