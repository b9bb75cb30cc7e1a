package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static com.jaldavia.app.SignedInUser.row;
import static com.jaldavia.app.SignedInUser.tapOnScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
        long next = user.signUp();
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
        WebSocket nextVisit = user.visit(next, roomId);
        try {
            visit.sendText("{\"id\":1,\"route\":\"enterTheLiveRoom\",\"req_data\":{\"room_id\":\"" + roomId + "\"}}", true).join();
            waitFor(() -> store.rooms.get(roomId).members.contains(guest));
            visit.sendText("{\"id\":2,\"route\":\"upMic\",\"req_data\":{\"key\":\"0\"}}", true).join();
            nextVisit.sendText("{\"id\":2,\"route\":\"upMic\",\"req_data\":{\"key\":\"1\"}}", true).join();
            // The chair controller handles a seat push 100 ms late, on its worker looper.
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return nick(seats, 1).contentEquals(store.user(guest).nick) && nick(seats, 2).contentEquals(store.user(next).nick);
            });
            for (int seat = 1; seat <= 2; seat++) { // each nick whole on the screen, it and the seat drawn around it within the seat's cell
                View cell = seats.findViewHolderForAdapterPosition(seat).itemView;
                TextView nick = cell.findViewById(com.jaldavia.room.R.id.desc_text);
                Rect shown = new Rect();
                boolean onScreen = nick.getGlobalVisibleRect(shown); // clipped by its parents and the screen
                assertTrue(nick.getText() + " shows " + shown + " of " + at(nick) + ", its seat " + at((View) nick.getParent()) + " in " + at(cell),
                        onScreen && nick.getLineCount() == 1 && shown.equals(at(nick)) && shown.width() > 0
                                && at(cell).contains(shown) && at(cell).contains(at((View) nick.getParent())));
            }

            Dialog card = assertCard(row(seats, 1), store.user(guest));
            tapOnScreen(card.findViewById(R.id.fl_kick)); // the owner's kick, tapped at its middle, offers its menu above it
            // The kick menu among the windows shown (the chat's first "hi" may show its tip over it meanwhile).
            WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
            TextView first = Arrays.stream(windows.getViewRootNames()).map(name -> windows.getRootView(name).<TextView>findViewById(R.id.tvOne))
                    .filter(v -> v != null && v.isShown()).findFirst().orElseThrow();
            assertEquals(card.getContext().getString(R.string.user_kick_out), first.getText().toString());
            assertTrue(first.getWidth() > first.getPaint().measureText(first.getText().toString())); // its word whole
            for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) first.getRootView().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
            assertTrue(!first.isAttachedToWindow()); // back closes it
            card.dismiss();
            long shown = System.currentTimeMillis();
            waitFor(() -> System.currentTimeMillis() - shown > 1000); // the card opens once a second at most
            assertCard(row(seats, 0), store.user(owner)).dismiss();
        } finally {
            nextVisit.sendClose(WebSocket.NORMAL_CLOSURE, "").join();
            visit.sendClose(WebSocket.NORMAL_CLOSURE, "").join();
        }
    }

    /** Where a view lies in its window. */
    static Rect at(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** The nick a seat shows. */
    private static String nick(RecyclerView seats, int position) {
        RecyclerView.ViewHolder seat = seats.findViewHolderForAdapterPosition(position);
        return seat == null ? "" : ((TextView) seat.itemView.findViewById(com.jaldavia.room.R.id.desc_text)).getText().toString();
    }

    /**
     * Taps the seat and checks the card that opens: the user's avatar, nick and ID, as the backend gives them, whole on
     * the screen, and each control it shows with a word of its own; the card, still open.
     */
    private static Dialog assertCard(RecyclerView.ViewHolder seat, Store.User seated) {
        seat.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals(UserInfoDialog.class, card.getClass());
        TextView nick = card.findViewById(R.id.Ye);
        waitFor(() -> seated.nick.contentEquals(nick.getText()));
        assertEquals("ID: " + seated.userNo, ((TextView) card.findViewById(R.id.Xe)).getText().toString());
        for (int id : new int[] {R.id.Nc, R.id.Ye, R.id.Xe}) {
            View head = card.findViewById(id);
            assertTrue(head + " at " + at(head), VoiceRoomPkTest.whole(head)
                    && card.getWindow().getDecorView().getHeight() <= seat.itemView.getRootView().getHeight());
        }
        Set<List<String>> words = new HashSet<>();
        for (int id : new int[] {R.id.Nc, R.id.v8, R.id.H2, R.id.L2, R.id.N2, R.id.Q2, R.id.K2, R.id.G3, R.id.O3, R.id.fl_seat,
                R.id.fl_charm_clean, R.id.fl_mic_mute, R.id.fl_kick, R.id.fl_host_set, R.id.fl_boss}) {
            View control = card.findViewById(id);
            if (control.isShown()) { // an image control's word lies over it
                List<String> word = new ArrayList<>();
                LaunchRun.collect(control instanceof ViewGroup ? control : (View) control.getParent(), word);
                assertTrue(control + " has no word", words.add(word) && !word.isEmpty());
            }
        }
        return card;
    }
}
