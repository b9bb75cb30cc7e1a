package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.taskByTask;
import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.core.service.SC;
import com.jaldavia.room.R;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.audio.chair.RoomChairView;
import com.jaldavia.room.audio.pk.RoomPkView;
import com.jaldavia.room.audio.pk.battlerecord.BattleRecordFragment;
import com.jaldavia.room.audio.pk.type.PkTypeFragment;
import com.jaldavia.room.audio.pk.wait.RoomPkWaitDialog;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.bean.RoomPlayList;
import com.jaldavia.service.api.room.bean.VoicePkRecord;

import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.nio.charset.StandardCharsets;

import backendstub.Store;
import backendstub.VoicePkApi;

/**
 * Voice-room PK: another room's owner invites the signed-in owner's room (the backend pushes the
 * invitation, VoicePKRoute -> AudioPkCtrl); the room screen opens RoomPkWaitDialog on it, whose confirm
 * agrees through RoomPkVM and AudioPkCtrl; the backend starts the PK in both rooms and the room's
 * RoomPkView shows it; a gift sent in the other room shows as that side's score, and at the PK's end the other room's
 * win; the other room, opened by its owner, shows the same PK from its side.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the picker opens after the first test's PK
public class VoiceRoomPkTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void anInvitedOwnerAgreesAndThePkShowsInTheRoom() throws Exception {
        long inviter = user.signUp();
        long otherRoom = user.openRoom("the inviting room", null);
        long owner = user.signUp();
        long roomId = user.openRoom("the invited room", null);
        ActivityController<RoomActivity> invited = user.openRoomScreen(owner, roomId);
        RoomActivity screen = invited.get();
        RoomPkView pkView = find(screen.getWindow().getDecorView(), RoomPkView.class).get(0);
        assertEquals(View.GONE, pkView.findViewById(R.id.room_fl_pk_root).getVisibility());
        assertFalse(pkView.findViewById(R.id.room_tv_pk_match).isShown()); // no PK widget shows before a PK

        Store store = user.store();
        assertEquals(200, call(inviter, "/room-center/voice/pk/invitePk?type=1&receiveRoomId=0&sendRoomId=" + otherRoom + "&receiveUid=" + owner));
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("RoomPkWaitDialog") instanceof RoomPkWaitDialog
                && screen.getSupportFragmentManager().findFragmentByTag("RoomPkWaitDialog").getView() != null);
        Fragment wait = screen.getSupportFragmentManager().findFragmentByTag("RoomPkWaitDialog");
        assertEquals(screen.getString(R.string.room_pk_confirm_title), text(wait.getView(), R.id.tv_title));
        assertEquals("the inviting room", text(wait.getView(), R.id.tv_room_title));

        SignedInUser.tapOnScreen(wait.getView().findViewById(R.id.tv_first_button)); // agree
        waitFor(() -> pkView.findViewById(R.id.room_fl_pk_root).getVisibility() == View.VISIBLE && !wait.isAdded());
        assertEquals(4, SC.getService(IRoomService.class).getRoomSession().getAudioPkInfo().getState());
        assertEquals("the invited room", text(pkView, R.id.room_tv_pk_left_title));
        assertEquals("the inviting room", text(pkView, R.id.room_tv_pk_right_title));
        assertTrue(store.voicePks.containsKey(roomId) && store.voicePks.containsKey(otherRoom));
        assertFalse(store.pkInvites.containsKey(roomId));

        store.user(inviter).gold = 10;
        assertEquals(200, call(inviter, "/present-center/present/sendGiftInRoom?giftId=2&giftNum=1&roomId=" + otherRoom + "&targetUids=" + inviter));
        waitFor(() -> "10".equals(text(pkView, R.id.room_tv_pk_right_num)));
        assertEquals("0", text(pkView, R.id.room_tv_pk_left_num));
        // The PK view lies whole on the screen with both scores; each seat shows its whole 60dp width (none cut by a wider
        // right column).
        assertTrue(whole(pkView) && whole(pkView.findViewById(R.id.room_tv_pk_left_num)) && whole(pkView.findViewById(R.id.room_tv_pk_right_num)));
        RecyclerView seats = find(find(screen.getWindow().getDecorView(), RoomChairView.class).get(0), RecyclerView.class).get(0);
        for (int i = 0; i < seats.getChildCount(); i++) {
            View seat = (View) seats.getChildAt(i).findViewById(R.id.desc_text).getParent();
            Rect shown = new Rect();
            assertTrue(i + ": " + shown, seat.getGlobalVisibleRect(shown) && shown.width() == Math.round(60 * screen.getResources().getDisplayMetrics().density));
        }

        // The PK's time is up (the backend's timer, run now): this room lost, and the screen shows the other room won with
        // its 10. The result's panels slide in and stay 2 s on the display's frames; here each frame runs the clock on at
        // once, so one idle of the main looper ran their time out (they came and went unseen): its tasks run one by one
        // until they are laid out. Each panel says its side's result, and the left one's score lies clear of the tip below.
        VoicePkApi.timeUp(store, roomId);
        taskByTask(() -> pkView.findViewById(R.id.room_fl_pk_left_fail).isShown() && pkView.findViewById(R.id.room_tv_pk_fail_left_num).getHeight() > 0);
        assertTrue(pkView.findViewById(R.id.room_fl_pk_right_win).isShown());
        assertEquals("the inviting room", text(pkView, R.id.room_tv_pk_win_right_title));
        assertEquals("10", text(pkView, R.id.room_tv_pk_win_right_num));
        assertEquals("Win", find(pkView.findViewById(R.id.room_fl_pk_right_win), TextView.class).get(1).getText().toString());
        assertEquals("Lose", find(pkView.findViewById(R.id.room_fl_pk_left_fail), TextView.class).get(1).getText().toString());
        assertFalse(Rect.intersects(RoomUserCardTest.at(pkView.findViewById(R.id.room_tv_pk_fail_left_num)), RoomUserCardTest.at(pkView.findViewById(R.id.room_tv_pk_tip))));

        // The inviting owner, signed in in their turn, opens their room: the PK shows there from their
        // side, as the room's PK state the backend answers on entering (AudioPkCtrl.queryPkInfo).
        invited.pause().stop().destroy();
        user.rooms().leaveRoom();
        user.signOut();
        user.signIn(inviter);
        RoomActivity inviting = user.openRoomScreen(inviter, otherRoom).get();
        RoomPkView otherView = find(inviting.getWindow().getDecorView(), RoomPkView.class).get(0);
        waitFor(() -> otherView.findViewById(R.id.room_fl_pk_root).getVisibility() == View.VISIBLE
                && "10".equals(text(otherView, R.id.room_tv_pk_left_num)));
        assertEquals("the invited room", text(otherView, R.id.room_tv_pk_right_title));
    }

    /**
     * The PK type picker from the owner's function panel, after a PK in this process (the first test's): its PK item
     * asks the room's PK state (AudioPkCtrl.refreshPkState),
     * and with none (3) the room opens MatchDialogFragment on its type page (PkTypeFragment, in the dialog's container), whose
     * Records tile opens the PK records (MatchDialogFragment type 1, BattleRecordFragment); the page's invite opens RoomPkInviteDialog (its Search and Invite tapped by their words), where an ID no room has finds nothing and the other owner's ID finds their room;
     * its invite reaches the backend, which holds the invitation to that room, and the dialog closes; the wait dialog's first button withdraws it.
     */
    @Test
    public void theFunctionPanelsPkItemOpensThePickerWhoseInviteReachesTheOtherRoom() throws Exception {
        long other = user.signUp();
        long otherRoom = user.openRoom("the other room", null);
        user.signOut(); // the room socket is the signed-in user's: the owner signs in on their own
        long owner = user.signUp();
        long roomId = user.openRoom("the picking room", null);
        RoomActivity screen = user.openRoomScreen(owner, roomId).get();
        Store store = user.store();
        onHostSeat(owner);

        SignedInUser.tapFunction(screen, 2, item -> item.getOtherData() instanceof RoomPlayList
                && ((RoomPlayList) item.getOtherData()).getLocalData() != null
                && ((RoomPlayList) item.getOtherData()).getLocalData().getId() == 10001); // PK
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("MatchDialogFragment_0") != null);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment picker = screen.getSupportFragmentManager().findFragmentByTag("MatchDialogFragment_0");
        Fragment page = picker.getChildFragmentManager().findFragmentById(R.id.pk_fragment_container);
        assertTrue(String.valueOf(page), page instanceof PkTypeFragment);
        tapWord(page.requireView(), "Records"); // its tile opens the PK records (MatchDialogFragment type 1)
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("MatchDialogFragment_1") != null);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment records = screen.getSupportFragmentManager().findFragmentByTag("MatchDialogFragment_1");
        assertTrue(records.getChildFragmentManager().findFragmentById(R.id.pk_fragment_container) instanceof BattleRecordFragment);

        page.requireView().findViewById(R.id.gg).performClick(); // invite
        shadowOf(Looper.getMainLooper()).idle();
        View invite = screen.getSupportFragmentManager().findFragmentByTag("RoomPkInviteDialog").requireView();
        EditText id = invite.findViewById(R.id.edit_text);
        RecyclerView found = invite.findViewById(R.id.recycler_view);
        id.setText("99999999");
        ShadowToast.reset();
        tapWord(invite, "Search"); // no room has this ID
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(invite.findViewById(R.id.text_view1).isEnabled());

        id.setText(String.valueOf(store.user(other).userNo));
        tapWord(invite, "Search");
        waitFor(() -> found.getVisibility() == View.VISIBLE && found.getAdapter().getItemCount() == 1);
        tapWord(invite, "Invite");
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("RoomPkInviteDialog") == null);
        assertTrue(store.pkInvites.containsKey(otherRoom));
        // The wait dialog's invite layout: its first button withdraws the invitation.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("RoomPkWaitDialog") != null
                && screen.getSupportFragmentManager().findFragmentByTag("RoomPkWaitDialog").getView() != null);
        View wait = screen.getSupportFragmentManager().findFragmentByTag("RoomPkWaitDialog").requireView();
        assertEquals(screen.getString(R.string.room_pk_invite_title), text(wait, R.id.tv_title));
        SignedInUser.tapOnScreen(wait.findViewById(R.id.tv_first_button));
        waitFor(() -> !store.pkInvites.containsKey(otherRoom) && screen.getSupportFragmentManager().findFragmentByTag("RoomPkWaitDialog") == null);
    }

    /**
     * Two rooms play a PK by invitation (the other owner's, once refused and then agreed on the wait dialog), whose givers in this room the PK
     * view's contribution list shows most first, and then one by random match: the other room asks first and waits, this
     * owner's type page's Match pairs them. The type page's auto-match switch on then off is the backend's; a random match
     * with no room waiting waits (the wait dialog's random layout), and its first button withdraws it. Each room's Records
     * lists both PKs from its side, newest first; Rank, while the operators have set no season, opens on the room's own
     * figures with no season named, and with one set shows the season's figures.
     */
    @Test
    public void thePksOfTwoRoomsShowInTheirRecordsAndRankAndARandomMatchPairsThem() throws Exception {
        long other = user.signUp();
        long otherRoom = user.openRoom("room B", null);
        user.signOut();
        long owner = user.signUp();
        long roomId = user.openRoom("room A", null);
        Store store = user.store();
        store.voicePkSeasons.clear(); // the operators have set no season yet
        ActivityController<RoomActivity> controller = user.openRoomScreen(owner, roomId);
        RoomActivity screen = controller.get();
        RoomPkView pkView = find(screen.getWindow().getDecorView(), RoomPkView.class).get(0);

        assertEquals(200, call(other, "/room-center/voice/pk/invitePk?type=1&sendRoomId=" + otherRoom + "&receiveUid=" + owner));
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("RoomPkWaitDialog") != null
                && screen.getSupportFragmentManager().findFragmentByTag("RoomPkWaitDialog").getView() != null);
        SignedInUser.tapOnScreen(screen.getSupportFragmentManager().findFragmentByTag("RoomPkWaitDialog").requireView().findViewById(R.id.tv_second_button));
        waitFor(() -> !store.pkInvites.containsKey(roomId) && screen.getSupportFragmentManager().findFragmentByTag("RoomPkWaitDialog") == null);
        assertEquals(200, call(other, "/room-center/voice/pk/invitePk?type=1&sendRoomId=" + otherRoom + "&receiveUid=" + owner)); // again
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("RoomPkWaitDialog") != null
                && screen.getSupportFragmentManager().findFragmentByTag("RoomPkWaitDialog").getView() != null
                && screen.getString(R.string.room_pk_confirm_title).equals(text(screen.getSupportFragmentManager().findFragmentByTag("RoomPkWaitDialog").getView(), R.id.tv_title)));
        SignedInUser.tapOnScreen(screen.getSupportFragmentManager().findFragmentByTag("RoomPkWaitDialog").requireView().findViewById(R.id.tv_first_button));
        waitFor(() -> pkView.findViewById(R.id.room_fl_pk_root).getVisibility() == View.VISIBLE);
        store.user(owner).gold = 10;
        store.user(other).gold = 110;
        assertEquals(200, call(owner, "/present-center/present/sendGiftInRoom?giftId=2&giftNum=1&roomId=" + roomId + "&targetUids=" + owner));
        assertEquals(200, call(other, "/present-center/present/sendGiftInRoom?giftId=3&giftNum=1&roomId=" + roomId + "&targetUids=" + owner));
        assertEquals(200, call(other, "/present-center/present/sendGiftInRoom?giftId=1&giftNum=1&roomId=" + otherRoom + "&targetUids=" + other));
        waitFor(() -> "109".equals(text(pkView, R.id.room_tv_pk_left_num)) && "1".equals(text(pkView, R.id.room_tv_pk_right_num)));
        SignedInUser.tapOnScreen(pkView.findViewById(R.id.room_tv_pk_match)); // the PK's givers in this room
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("MatchDialogFragment_5") != null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView givers = screen.getSupportFragmentManager().findFragmentByTag("MatchDialogFragment_5").requireView().findViewById(R.id.u1);
        waitFor(() -> givers.getAdapter() != null && ((BaseQuickAdapter<?, ?>) givers.getAdapter()).getData().size() == 2);
        assertEquals(store.user(other).nick + " 99", giver(givers, 0));
        assertEquals(store.user(owner).nick + " 10", giver(givers, 1));
        endPk(store, roomId);

        assertEquals(200, call(other, "/room-center/voice/pk/randomMatch?roomId=" + otherRoom)); // the other room waits
        tapWord(typePage(screen, null), "Match");
        waitFor(() -> pkView.findViewById(R.id.room_fl_pk_root).getVisibility() == View.VISIBLE && store.voicePks.containsKey(otherRoom));
        assertEquals(200, call(other, "/present-center/present/sendGiftInRoom?giftId=2&giftNum=1&roomId=" + otherRoom + "&targetUids=" + other));
        waitFor(() -> "10".equals(text(pkView, R.id.room_tv_pk_right_num)));
        endPk(store, roomId);

        Fragment[] picker = {null};
        View page = typePage(screen, picker);
        SignedInUser.tapOnScreen(page.findViewById(R.id.p7)); // auto match on: the room waits for a match
        waitFor(() -> store.pkAutoMatch.contains(roomId) && store.pkMatching.containsKey(roomId) && SC.getService(IRoomService.class).getRoomSession().getAudioPkInfo().getFlag());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the switch takes one tap a second
        SignedInUser.tapOnScreen(page.findViewById(R.id.p7)); // off
        waitFor(() -> !store.pkAutoMatch.contains(roomId) && !store.pkMatching.containsKey(roomId) && !SC.getService(IRoomService.class).getRoomSession().getAudioPkInfo().getFlag());

        tapWord(page, "Records");
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("MatchDialogFragment_1") != null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView records = screen.getSupportFragmentManager().findFragmentByTag("MatchDialogFragment_1").requireView().findViewById(R.id.battle_record_recycler_view);
        waitFor(() -> records.getAdapter() != null && ((BaseQuickAdapter<?, ?>) records.getAdapter()).getData().size() == 2);
        assertEquals("room A 0 | room B 10 | lost", record(records, 0)); // the random match's, newest first
        assertEquals("room A 109 | room B 1 | won", record(records, 1));

        View noSeason = rankPage(screen, page, null); // no season set: the room's figures, no season named
        // the figures and the (empty) season list come in two answers: the season word hides at the second
        waitFor(() -> "2".equals(text(noSeason, R.id.Kk)) && !noSeason.findViewById(R.id.text_view2).isShown());
        assertEquals("50% 109 1", text(noSeason, R.id.Lk) + " " + text(noSeason, R.id.Sk) + " " + text(noSeason, R.id.Uk));
        store.voicePkSeasons.add(Map.of("season", 7, "seasonStr", "Season 7", "start", 0L));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the tile takes one tap a second
        View rank = rankPage(screen, page, screen.getSupportFragmentManager().findFragmentByTag("MatchDialogFragment_2"));
        waitFor(() -> "2".equals(text(rank, R.id.Kk)) && !text(rank, R.id.text_view2).isEmpty()); // the figures and the season list come in two answers
        assertEquals("50% 109 1 Season 7", text(rank, R.id.Lk) + " " + text(rank, R.id.Sk) + " " + text(rank, R.id.Uk) + " " + text(rank, R.id.text_view2));

        ShadowToast.reset();
        tapWord(page, "Match"); // no room waits: this one does, on the wait dialog's random layout
        waitFor(() -> store.pkMatching.containsKey(roomId) && !picker[0].isAdded()
                && screen.getSupportFragmentManager().findFragmentByTag("RoomPkWaitDialog") != null
                && screen.getSupportFragmentManager().findFragmentByTag("RoomPkWaitDialog").getView() != null);
        View wait = screen.getSupportFragmentManager().findFragmentByTag("RoomPkWaitDialog").requireView();
        assertEquals(screen.getString(R.string.room_pk_random_title), text(wait, R.id.tv_title));
        SignedInUser.tapOnScreen(wait.findViewById(R.id.tv_first_button)); // withdrawn
        waitFor(() -> !store.pkMatching.containsKey(roomId) && screen.getSupportFragmentManager().findFragmentByTag("RoomPkWaitDialog") == null);

        controller.pause().stop().destroy(); // the other owner's Records: the same PKs from their side
        user.rooms().leaveRoom();
        user.signOut();
        user.signIn(other);
        RoomActivity otherScreen = user.openRoomScreen(other, otherRoom).get();
        onHostSeat(other); // else the PK item opens Rank, as for a user who is no host
        tapWord(typePage(otherScreen, null), "Records");
        waitFor(() -> otherScreen.getSupportFragmentManager().findFragmentByTag("MatchDialogFragment_1") != null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView theirs = otherScreen.getSupportFragmentManager().findFragmentByTag("MatchDialogFragment_1").requireView().findViewById(R.id.battle_record_recycler_view);
        waitFor(() -> theirs.getAdapter() != null && ((BaseQuickAdapter<?, ?>) theirs.getAdapter()).getData().size() == 2);
        assertEquals("room B 10 | room A 0 | won", record(theirs, 0));
        assertEquals("room B 1 | room A 109 | lost", record(theirs, 1));
    }

    /** The owner on the host seat: the chair controller handles the seat push 100 ms late. */
    private void onHostSeat(long owner) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return user.rooms().getChairCtrl().getChairIndexByUid(owner) == -1;
        });
    }

    /** The PK's time is up and its result's period over (the backend's timers and the room's countdown, run now). */
    private static void endPk(Store store, long roomId) {
        VoicePkApi.timeUp(store, roomId);
        VoicePkApi.ended(store, roomId);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(7)); // its 300 s and the result's 60 s
        waitFor(() -> SC.getService(IRoomService.class).getRoomSession().getAudioPkInfo().getState() == 3);
    }

    /** The owner's function panel's PK item with no PK: the type page (PkTypeFragment in a new MatchDialogFragment_0). */
    private static View typePage(RoomActivity screen, Fragment[] picker) {
        Fragment before = screen.getSupportFragmentManager().findFragmentByTag("MatchDialogFragment_0");
        SignedInUser.tapFunction(screen, 2, item -> item.getOtherData() instanceof RoomPlayList
                && ((RoomPlayList) item.getOtherData()).getLocalData() != null
                && ((RoomPlayList) item.getOtherData()).getLocalData().getId() == 10001);
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("MatchDialogFragment_0") != null
                && screen.getSupportFragmentManager().findFragmentByTag("MatchDialogFragment_0") != before);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment found = screen.getSupportFragmentManager().findFragmentByTag("MatchDialogFragment_0");
        if (picker != null) picker[0] = found;
        return found.getChildFragmentManager().findFragmentById(R.id.pk_fragment_container).requireView();
    }

    /** The type page's Rank, tapped at its middle: the Rank page (a new MatchDialogFragment_2, not the one before). */
    private static View rankPage(RoomActivity screen, View page, Fragment before) {
        tapWord(page, "Rank");
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("MatchDialogFragment_2") != null
                && screen.getSupportFragmentManager().findFragmentByTag("MatchDialogFragment_2") != before);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getSupportFragmentManager().findFragmentByTag("MatchDialogFragment_2").requireView();
    }

    /** A contribution row as it reads: nick and gold. */
    private static String giver(RecyclerView list, int position) {
        View row = SignedInUser.row(list, position).itemView;
        return text(row, R.id.tv_nick) + " " + text(row, R.id.tv_total_num);
    }

    /**
     * A record row: this room's title and score, the other's, and whose result badge shows (the scores as the row
     * is given them: its text is the app's own string, which hides them).
     */
    private static String record(RecyclerView list, int position) {
        View row = SignedInUser.row(list, position).itemView;
        VoicePkRecord r = (VoicePkRecord) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(position);
        String result = row.findViewById(R.id.d7).isShown() ? "won" : row.findViewById(R.id.n7).isShown() ? "lost" : "none";
        return text(row, R.id.rd) + " " + r.getWinRoomPoints() + " | " + text(row, R.id.ud) + " " + r.getLoseRoomPoints() + " | " + result;
    }

    /** A request of the other room's owner, from their own device; the answer's code. */
    private int call(long uid, String path) throws Exception {
        try (InputStream in = user.requestAs(uid, path).getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("code").getAsInt();
        }
    }

    /** The view has a size and shows whole on the screen (clipped by none of its parents nor the window). */
    static boolean whole(View view) {
        Rect shown = new Rect();
        return view.getGlobalVisibleRect(shown) && view.getWidth() > 0 && view.getHeight() > 0 && shown.equals(RoomUserCardTest.at(view));
    }

    /** The one view under root that shows the word, tapped at its middle on the screen. */
    static TextView tapWord(View root, String word) {
        List<TextView> found = find(root, TextView.class);
        found.removeIf(t -> !t.isShown() || !word.equals(t.getText().toString()));
        assertEquals(word, 1, found.size());
        SignedInUser.tapOnScreen(found.get(0));
        return found.get(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
