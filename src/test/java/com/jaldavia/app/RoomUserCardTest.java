package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static com.jaldavia.app.SignedInUser.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.audio.chair.RoomChairView;
import com.jaldavia.user.R;
import com.jaldavia.user.info.UserInfoDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.time.Duration;

import backendstub.Store;

/**
 * The user card in a voice room: a seated user tapped (RoomChairPresenter -> RoomAction.OnShowUserInfo ->
 * RoomPresenter -> RoomActivity.showUserInfo -> IUserModuleSvr.showUserInfoDialog) opens UserInfoDialog, which
 * loads them from the backend and shows their nick and ID: a guest who took a seat from their own device (the
 * room socket), then the owner on the host seat.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomUserCardTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aTappedSeatOpensTheCardOfTheUserOnIt() throws Exception {
        long guest = user.signUp();
        user.signOut();
        long owner = user.signUp();
        long roomId = user.openRoom("card room", null);
        shadowOf(user.app).grantPermissions(Manifest.permission.RECORD_AUDIO); // the seats ask for it before a tap acts
        RoomActivity room = user.openRoomScreen(owner, roomId).get();
        Store store = user.store();
        RecyclerView seats = find(find(room.getWindow().getDecorView(), RoomChairView.class).get(0), RecyclerView.class).get(0);

        WebSocket visit = HttpClient.newHttpClient().newWebSocketBuilder()
                .buildAsync(URI.create(System.getProperty("app.backend.ws") + "?ticket=" + store.openSession(store.user(guest), false).get("token")),
                        new WebSocket.Listener() { }).join();
        try {
            visit.sendText("{\"id\":1,\"route\":\"enterTheLiveRoom\",\"req_data\":{\"room_id\":\"" + roomId + "\"}}", true).join();
            waitFor(() -> store.rooms.get(roomId).members.contains(guest));
            visit.sendText("{\"id\":2,\"route\":\"upMic\",\"req_data\":{\"key\":\"0\"}}", true).join();
            // The chair controller handles a seat push 100 ms late, on its worker looper.
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return SignedInUser.find(row(seats, 1).itemView, TextView.class).stream()
                        .anyMatch(t -> store.user(guest).nick.contentEquals(t.getText()));
            });

            assertCard(row(seats, 1), store.user(guest));
            long shown = System.currentTimeMillis();
            waitFor(() -> System.currentTimeMillis() - shown > 1000); // the card opens once a second at most
            assertCard(row(seats, 0), store.user(owner));
        } finally {
            visit.sendClose(WebSocket.NORMAL_CLOSURE, "").join();
        }
    }

    /** Taps the seat and checks the card that opens: the user's nick and ID, as the backend gives them. */
    private static void assertCard(RecyclerView.ViewHolder seat, Store.User seated) {
        seat.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals(UserInfoDialog.class, card.getClass());
        TextView nick = card.findViewById(R.id.Ye);
        waitFor(() -> seated.nick.contentEquals(nick.getText()));
        assertEquals("ID: " + seated.userNo, ((TextView) card.findViewById(R.id.Xe)).getText().toString());
        card.dismiss();
    }
}
