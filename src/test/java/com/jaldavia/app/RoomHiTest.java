package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static com.jaldavia.app.SignedInUser.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.bean.IMChatRoomMember;
import com.base.core.im.custom.bean.RoomMessage;
import com.jaldavia.core.service.SC;
import com.jaldavia.room.R;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.audio.owner.RoomOwnerView;
import com.jaldavia.room.audio.talk.RoomTalkView;
import com.jaldavia.room.audio.talk.adapter.RoomTalkAdapter;
import com.jaldavia.room.hi.RoomHiAdapter;
import com.jaldavia.room.hi.RoomHiDialog;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.impl.room.basicmgr.BaseCtrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.http.WebSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backendstub.Store;

/**
 * Say-hi in the owner's voice room: two newcomers who enter from their own devices each get a greeting card
 * in the talk list (the backend's CallHiEnterRoomCard, HiFactory) and are listed in the owner bar's hi dialog
 * (RoomHiDialog, RoomHiVM's hi list); one greeted from their card's hi button (UserListCtrl's callHi) is greeted
 * on the backend and the greeting shows in the talk list; greeting them again is refused with the backend's
 * message.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomHiTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theOwnerGreetsANewcomerAndTheGreetingShows() throws Exception {
        long first = user.signUp();
        long second = user.signUp();
        user.signOut(); // the room socket is the user signed in first after a sign-out: the owner's
        long owner = user.signUp();
        Store store = user.store();
        long roomId = user.openRoom("hi test", null);
        RoomActivity room = user.openRoomScreen(owner, roomId).get();
        View decor = room.getWindow().getDecorView();
        RecyclerView talk = find(find(decor, RoomTalkView.class).get(0), RecyclerView.class).get(0);
        WebSocket one = user.visit(first, roomId), two = user.visit(second, roomId);
        try {
            waitFor(() -> cards(talk).size() == 2);

            find(decor, RoomOwnerView.class).get(0).findViewById(R.id.d4).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View dialog = ((RoomHiDialog) room.getSupportFragmentManager().findFragmentByTag("RoomHiDialog")).requireView();
            RecyclerView newcomers = find(dialog, RecyclerView.class).get(0);
            waitFor(() -> newcomers.getAdapter() != null && newcomers.getAdapter().getItemCount() == 2);
            List<Long> listed = new ArrayList<>();
            for (IMChatRoomMember member : ((RoomHiAdapter) newcomers.getAdapter()).getData()) listed.add(member.getUid());
            assertEquals(List.of(first, second), listed);

            // The first newcomer's card greets them; their greeting shows in the talk list.
            View card = row(talk, cards(talk).get(0)).itemView;
            assertTrue(((TextView) card.findViewById(R.id.Ld)).getText().toString().startsWith(store.user(first).nick));
            card.findViewById(R.id.o5).performClick();
            waitFor(() -> store.room(roomId).greeted.contains(owner + "." + first));
            String greeting = store.user(owner).nick + " says hi to " + store.user(first).nick;
            waitFor(() -> texts(talk).contains(greeting)); // the public screen's row (ScreenFactory)

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a later tap: the button drops double taps
            hi(talk, 0).performClick();
            waitFor(() -> ShadowToast.showedToast("you already said hi to this user"));
        } finally {
            one.sendClose(WebSocket.NORMAL_CLOSURE, "").join();
            two.sendClose(WebSocket.NORMAL_CLOSURE, "").join();
        }
    }

    /** The talk list's greeting cards (HiFactory rows, their hi button R.id.o5), by adapter position. */
    private static List<Integer> cards(RecyclerView talk) {
        // UserListCtrl adds a card 500 ms after the push, on the room's worker looper: the clock moved on, and
        // the worker run up to it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shadowOf(((BaseCtrl) SC.getService(IRoomService.class).getRoomBasicMgr().getUserListCtrl()).getWorkerHandler().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> out = new ArrayList<>();
        List<?> shown = ((RoomTalkAdapter<?, ?>) talk.getAdapter()).getData();
        for (int i = 0; i < shown.size(); i++) if (((RoomMessage) shown.get(i)).getRoomTalkType() == 120) out.add(i);
        return out;
    }

    /** A card's hi button, its row scrolled into view. */
    private static View hi(RecyclerView talk, int card) {
        return row(talk, cards(talk).get(card)).itemView.findViewById(R.id.o5);
    }

    private static List<String> texts(RecyclerView talk) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the greeting is posted 200 ms late
        if (talk.getAdapter().getItemCount() > 0) row(talk, talk.getAdapter().getItemCount() - 1); // the newest row, in view
        List<String> out = new ArrayList<>();
        for (TextView t : find(talk, TextView.class)) out.add(t.getText().toString().trim());
        return out;
    }
}
