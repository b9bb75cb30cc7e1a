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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.room.R;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.audio.bottom.RoomBottomView;
import com.jaldavia.room.audio.chair.RoomChairView;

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
 * (the function panel's item 25, RoomMicMoreDialog -> ChairCtrl.setMaxChairCount; the backend's AudioModeRoute push)
 * switches the room to 12 seats, each on the screen, and a visitor takes the last; switched down to 5, the backend
 * frees the seats beyond them, and the visitor takes a seat again.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomSeatTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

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
