package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jaldavia.core.service.SC;
import com.jaldavia.room.R;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.room.video.LiveActivity;
import com.jaldavia.room.video.mode.LiveLianMaiModeItemView;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.info.RoomVideoInfo;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import backendstub.Store;

/**
 * Co-hosting a live in its one-guest mode, set before the viewer came (the backend's seat state on entry). A viewer
 * refused by the anchor is off the queue and applies again. A viewer taps the bottom bar's guest button: LiveModeGuestDialog
 * lists the queue; its apply opens the interaction type (LiveInteractiveTypeDialogFragment), whose Voice (refused) and
 * Video, tapped by their words, apply that type through MicModeCtrl. The backend tells the room (LianmaiCommonV4Route): the dialog shows the
 * viewer waiting. The anchor (over HTTP, as MicModeCtrl sends it) agrees: the viewer is the live's co-host
 * and the dialog closes; the anchor ends it: the viewer is a plain viewer again. On the anchor's side, two viewers'
 * applications (their own sessions) show as two rows of the queue's list, within it; a row's refuse, tapped on the
 * screen, takes that viewer off the backend's queue.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCoHostTest {
    @Rule
    public final SignedInUser user = new SignedInUser(this);
    private final AtomicInteger guestLists = new AtomicInteger();

    /** The entry's query of the queue (RoomVideoCtrl.onIMInfo) answered: its list is stored by then. */
    @Subscribe
    public void onGuestList(RoomEvent.OnGetLianMaiUserSuccess event) {
        guestLists.incrementAndGet();
    }

    @Test
    public void aViewerAppliesTheAnchorAgreesAndEndsIt() throws Exception {
        long anchor = user.signUp();
        long roomId = user.openLive("Co-host live");
        assertEquals(200, user.callAs(anchor, "/room-center/micJoin/micTypeUpdate?micType=2&roomId=" + roomId)); // the anchor's 1v1
        user.signOut();
        long viewer = user.signUp();
        Store store = user.store();
        shadowOf(user.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        LiveActivity live = user.openLiveScreen(anchor, roomId).get();
        waitFor(() -> store.rooms.get(roomId).members.contains(viewer) && LiveWatchTest.shownRoom(live) == roomId);
        RoomVideoInfo video = SC.getService(IRoomService.class).getRoomSession().getRoomVideoInfo();
        // The live's seat mode, as entered; the entry's queue query answered, else its answer may follow the refusal's push.
        waitFor(() -> video.getMicType() == 2 && guestLists.get() > 0);

        // Refused, the viewer is off the queue and may apply again.
        apply(live, "Voice").dismiss();
        waitFor(() -> "1".equals(store.rooms.get(roomId).settings.get("lianmai." + viewer)) && !video.getLiveGuests().isEmpty());
        assertEquals("2", store.rooms.get(roomId).settings.get("lianmaiType." + viewer)); // voice
        LocalBackend.settle(); // every apply the tap sent answered (the app sends two): one answered after the refusal would queue the viewer again
        assertEquals(200, user.callAs(anchor, "/room-center/micJoin/refusalApplyLianmai?roomId=" + roomId + "&refusalApplyUid=" + viewer));
        waitFor(() -> video.getLiveGuests().isEmpty() && live.findViewById(R.id.room_tv_live_guest).getVisibility() == View.VISIBLE);
        DialogFragment queue = apply(live, "Video");
        waitFor(() -> "1".equals(store.rooms.get(roomId).settings.get("lianmai." + viewer))
                && queue.requireView().findViewById(R.id.r8).getVisibility() == View.VISIBLE);
        assertEquals("1", store.rooms.get(roomId).settings.get("lianmaiType." + viewer));
        assertEquals(viewer, video.getLiveGuests().get(0).getUid());

        assertFalse(LiveWatchTest.shows(live, store.user(viewer).nick));
        assertEquals(200, user.callAs(anchor, "/room-center/micJoin/agreApplyLianmai?roomId=" + roomId + "&agreApplyUid=" + viewer));
        waitFor(() -> video.getLianMicUid() == viewer && video.isLianMic() && !queue.isAdded() && LiveWatchTest.shows(live, store.user(viewer).nick));
        assertEquals("2", store.rooms.get(roomId).settings.get("lianmai." + viewer));
        assertEquals(viewer, video.getLiveLianMaiList().get(0).getUid());
        // The guest's nick shows in the guest's window, clear of the anchor's in the top bar.
        shadowOf(Looper.getMainLooper()).idle();
        TextView guestNick = live.findViewById(R.id.Md);
        assertEquals(store.user(viewer).nick, guestNick.getText().toString());
        assertFalse(Rect.intersects(onScreen(guestNick), onScreen(live.findViewById(R.id.gd))));

        assertEquals(200, user.callAs(anchor, "/room-center/micJoin/finishLianmai?roomId=" + roomId + "&uid=" + viewer));
        waitFor(() -> video.getLianMicUid() == 0 && !video.isLianMic());
        assertFalse(store.rooms.get(roomId).settings.containsKey("lianmai." + viewer));
        assertTrue(store.rooms.get(roomId).members.contains(viewer));
    }

    @Test
    public void theAnchorSeesTwoApplicantsAndRefusesOne() throws Exception {
        long[] viewers = {user.signUp(), user.signUp()};
        long anchor = user.signUp();
        long roomId = user.openLive("Queue live");
        Store store = user.store();
        shadowOf(user.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        LiveActivity live = user.openLiveScreen(anchor, roomId).get();
        waitFor(() -> SC.getService(IRoomService.class).getRoomSession().getRoomEnterInfo().isEnterRoom());
        for (long viewer : viewers) { // each from their own socket and session
            user.visit(viewer, roomId);
            assertEquals(200, user.callAs(viewer, "/room-center/micJoin/applyLianmai?type=2&roomId=" + roomId));
        }
        tapGuideAway(live);
        SignedInUser.tapOnScreen(live.findViewById(R.id.room_tv_live_guest));
        DialogFragment queue = (DialogFragment) live.getSupportFragmentManager().findFragmentByTag("LiveModeGuestDialog");
        ListView list = queue.requireView().findViewById(R.id.r9);
        waitFor(() -> list.getChildCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = onScreen(list);
        for (int i = 0; i < 2; i++) assertTrue(shown.contains(onScreen(list.getChildAt(i))));
        assertEquals(store.user(viewers[1]).nick, ((TextView) list.getChildAt(1).findViewById(R.id.Bc)).getText().toString());
        SignedInUser.tapOnScreen(list.getChildAt(1).findViewById(R.id.k5)); // the second applicant refused
        waitFor(() -> !store.rooms.get(roomId).settings.containsKey("lianmai." + viewers[1]));
        assertEquals("1", store.rooms.get(roomId).settings.get("lianmai." + viewers[0]));
    }

    /**
     * The 9-seat grid, on before the viewer came: the viewer's live shows its nine seats on entry; the viewer taps an empty
     * seat and applies, the anchor agrees: the viewer shows on their seat (seat 0, the grid's second place, after the
     * anchor's). A second viewer (their own session) applies and is agreed: they take the next seat, the first viewer stays
     * on theirs. The anchor, entering the live again, sees both on their seats.
     */
    @Test
    public void aViewerSitsInTheNineSeatGrid() throws Exception {
        long second = user.signUp();
        long anchor = user.signUp();
        long roomId = user.openLive("Grid live");
        assertEquals(200, user.callAs(anchor, "/room-center/micJoin/micTypeUpdate?micType=9&roomId=" + roomId));
        user.signOut();
        long viewer = user.signUp();
        Store store = user.store();
        String nick = store.user(viewer).nick;
        shadowOf(user.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        LiveActivity live = user.openLiveScreen(anchor, roomId).get();
        waitFor(() -> LiveToolsTest.seatsShown(live) == 9);
        apply(live, seat(live, 1).findViewById(R.id.room_view_root), "Video"); // an empty seat tapped
        waitFor(() -> "1".equals(store.rooms.get(roomId).settings.get("lianmai." + viewer)));
        LocalBackend.settle();
        assertEquals(200, user.callAs(anchor, "/room-center/micJoin/agreApplyLianmai?roomId=" + roomId + "&agreApplyUid=" + viewer));
        waitFor(() -> nick.equals(seatNick(live, 1)));
        String nick2 = store.user(second).nick;
        user.visit(second, roomId);
        assertEquals(200, user.callAs(second, "/room-center/micJoin/applyLianmai?type=2&roomId=" + roomId));
        assertEquals(200, user.callAs(anchor, "/room-center/micJoin/agreApplyLianmai?roomId=" + roomId + "&agreApplyUid=" + second));
        waitFor(() -> nick2.equals(seatNick(live, 2)));
        assertEquals(nick, seatNick(live, 1));

        user.signOut();
        user.signIn(anchor);
        LiveActivity own = user.openLiveScreen(anchor, roomId).get();
        waitFor(() -> LiveToolsTest.seatsShown(own) == 9 && nick.equals(seatNick(own, 1)) && nick2.equals(seatNick(own, 2)));
    }

    /**
     * Auto seat in the 9-seat grid: the anchor turns the guest dialog's "Auto mic" on (shown on, and on again in the dialog
     * opened anew); viewer X taps an empty seat: the type choice opens at once, Voice seats X; viewer Y (Video) takes the
     * next seat, X staying; a viewer entering later sees both. The anchor, back in the live, sees both and turns it off: the
     * next apply waits in the queue and the row's refuse takes it off.
     */
    @Test
    public void autoSeatSeatsEachApplicant() throws Exception {
        long anchor = user.signUp();
        long roomId = user.openLive("Auto live");
        assertEquals(200, user.callAs(anchor, "/room-center/micJoin/micTypeUpdate?micType=9&roomId=" + roomId));
        Store store = user.store();
        shadowOf(user.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        ActivityController<LiveActivity> screen = user.openLiveScreen(anchor, roomId);
        waitFor(() -> LiveToolsTest.seatsShown(screen.get()) == 9);
        View dialog = guestDialog(screen.get());
        SignedInUser.tapOnScreen(dialog.findViewById(R.id.fd)); // "Auto mic"
        waitFor(() -> ((Checkable) dialog.findViewById(R.id.cb)).isChecked());
        SignedInUser.tapOnScreen(dialog.findViewById(R.id.j5)); // closed
        assertTrue(((Checkable) guestDialog(screen.get()).findViewById(R.id.cb)).isChecked()); // opened anew
        leave(screen); // which ends the live: the anchor opens it again (their own device), as the viewers come
        assertEquals(200, user.callAs(anchor, "/room-center/room/v3/openRoom?type=1"));

        long[] viewers = new long[3];
        String[] nicks = new String[3];
        for (int i = 0; i < 3; i++) { // X (Voice) and Y (Video) each tap an empty seat; the third only watches
            viewers[i] = user.signUp();
            nicks[i] = store.user(viewers[i]).nick;
            ActivityController<LiveActivity> own = user.openLiveScreen(anchor, roomId);
            int seated = Math.min(i, 2); // the co-hosts before them, on their seats
            waitFor(() -> LiveToolsTest.seatsShown(own.get()) == 9 && (seated < 1 || nicks[0].equals(seatNick(own.get(), 1)))
                    && (seated < 2 || nicks[1].equals(seatNick(own.get(), 2))));
            if (i < 2) {
                int place = i + 1;
                tapGuideAway(own.get());
                SignedInUser.tapOnScreen(seat(own.get(), place).findViewById(R.id.room_view_root)); // an empty seat
                DialogFragment kind = (DialogFragment) own.get().getSupportFragmentManager().findFragmentByTag("LiveInteractiveTypeDialogFragment1");
                VoiceRoomPkTest.tapWord(kind.requireView(), i == 0 ? "Voice" : "Video");
                waitFor(() -> nicks[place - 1].equals(seatNick(own.get(), place)) && "2".equals(store.rooms.get(roomId).settings.get("lianmai." + viewers[place - 1])));
                assertEquals(i == 0 ? "2" : "1", store.rooms.get(roomId).settings.get("lianmaiType." + viewers[i])); // voice, video
                assertEquals(nicks[0], seatNick(own.get(), 1));
            }
            leave(own);
        }

        user.signIn(anchor);
        LiveActivity live = user.openLiveScreen(anchor, roomId).get();
        waitFor(() -> LiveToolsTest.seatsShown(live) == 9 && nicks[0].equals(seatNick(live, 1)) && nicks[1].equals(seatNick(live, 2)));
        View again = guestDialog(live);
        waitFor(() -> ((Checkable) again.findViewById(R.id.cb)).isChecked());
        SignedInUser.tapOnScreen(again.findViewById(R.id.fd)); // turned off
        waitFor(() -> !((Checkable) again.findViewById(R.id.cb)).isChecked());
        user.visit(viewers[2], roomId);
        assertEquals(200, user.callAs(viewers[2], "/room-center/micJoin/applyLianmai?type=2&roomId=" + roomId));
        assertEquals("1", store.rooms.get(roomId).settings.get("lianmai." + viewers[2])); // waiting
        ListView list = again.findViewById(R.id.r9);
        waitFor(() -> list.getChildCount() == 1);
        SignedInUser.tapOnScreen(list.getChildAt(0).findViewById(R.id.k5)); // refused
        waitFor(() -> !store.rooms.get(roomId).settings.containsKey("lianmai." + viewers[2]));
    }

    /**
     * The auto seat switched while the viewers watch (its push, LianmaiV4AutoUpRoute, as the seat tiles read it): viewer X, in
     * the 9-seat grid before the anchor switches it on, taps an empty seat: the type choice, Voice seats X at once. Viewer W,
     * come in while it is on, taps an empty seat after it is switched off: the guest dialog, with neither of the anchor's
     * switches, whose apply waits (its request animation shows). The anchor's guest dialog lists W in the queue and shows each switch beside its word, the
     * auto seat's on as the backend holds it.
     */
    @Test
    public void autoSeatSwitchedWhileWatching() throws Exception {
        long anchor = user.signUp();
        long roomId = user.openLive("Switched live");
        assertEquals(200, user.callAs(anchor, "/room-center/micJoin/micTypeUpdate?micType=9&roomId=" + roomId));
        user.signOut();
        Store store = user.store();
        shadowOf(user.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        long x = user.signUp();
        ActivityController<LiveActivity> own = user.openLiveScreen(anchor, roomId);
        waitFor(() -> LiveToolsTest.seatsShown(own.get()) == 9 && autoUpMic() == 0);
        assertEquals(200, user.callAs(anchor, "/room-center/micJoin/updateAutoUpMic?modelType=1&roomId=" + roomId));
        waitFor(() -> autoUpMic() == 1);
        tapGuideAway(own.get());
        SignedInUser.tapOnScreen(seat(own.get(), 1).findViewById(R.id.room_view_root)); // an empty seat
        DialogFragment kind = (DialogFragment) own.get().getSupportFragmentManager().findFragmentByTag("LiveInteractiveTypeDialogFragment1");
        VoiceRoomPkTest.tapWord(kind.requireView(), "Voice");
        String nick = store.user(x).nick;
        waitFor(() -> nick.equals(seatNick(own.get(), 1)) && "2".equals(store.rooms.get(roomId).settings.get("lianmai." + x)));
        leave(own);

        long w = user.signUp();
        ActivityController<LiveActivity> late = user.openLiveScreen(anchor, roomId);
        waitFor(() -> LiveToolsTest.seatsShown(late.get()) == 9 && nick.equals(seatNick(late.get(), 1)) && autoUpMic() == 1);
        assertEquals(200, user.callAs(anchor, "/room-center/micJoin/updateAutoUpMic?modelType=0&roomId=" + roomId));
        waitFor(() -> autoUpMic() == 0);
        DialogFragment queue = apply(late.get(), seat(late.get(), 2).findViewById(R.id.room_view_root), "Video"); // the guest dialog
        waitFor(() -> "1".equals(store.rooms.get(roomId).settings.get("lianmai." + w))
                && queue.requireView().findViewById(R.id.r8).getVisibility() == View.VISIBLE); // waiting
        waitFor(() -> VoiceRoomPkTest.whole(queue.requireView().findViewById(R.id.La))); // the request animation says so
        for (int id : new int[]{R.id.ad, R.id.bb, R.id.fd, R.id.cb}) assertFalse(queue.requireView().findViewById(id).isShown());
        leave(late);

        assertEquals(200, user.callAs(anchor, "/room-center/micJoin/updateAutoUpMic?modelType=1&roomId=" + roomId));
        user.signIn(anchor);
        LiveActivity live = user.openLiveScreen(anchor, roomId).get();
        waitFor(() -> LiveToolsTest.seatsShown(live) == 9 && autoUpMic() == 1);
        View dialog = guestDialog(live);
        ListView list = dialog.findViewById(R.id.r9);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(store.user(w).nick, ((TextView) list.getChildAt(0).findViewById(R.id.Bc)).getText().toString());
        for (int[] row : new int[][]{{R.id.ad, R.id.bb}, {R.id.fd, R.id.cb}}) { // each word with its switch on its right
            Rect word = onScreen(dialog.findViewById(row[0])), knob = onScreen(dialog.findViewById(row[1]));
            assertTrue(dialog.findViewById(row[1]).isShown() && VoiceRoomPkTest.whole(dialog.findViewById(row[1])) && VoiceRoomPkTest.whole(dialog.findViewById(row[0])));
            assertTrue(knob.left >= word.right && knob.left - word.right < 16 && knob.centerY() > word.top && knob.centerY() < word.bottom);
        }
        assertTrue(((Checkable) dialog.findViewById(R.id.cb)).isChecked()); // the backend's auto seat
        assertFalse(((Checkable) dialog.findViewById(R.id.bb)).isChecked()); // the queue switch: the backend keeps none
    }

    /** The auto seat switch as the app's session holds it (each signed-in user's session its own). */
    private static int autoUpMic() {
        return SC.getService(IRoomService.class).getRoomSession().getRoomVideoInfo().getAutoUpMic();
    }

    /** The anchor's guest dialog (LiveModeGuestDialog), opened by the bottom bar's guest button: its view. */
    private static View guestDialog(LiveActivity live) {
        tapGuideAway(live);
        SignedInUser.tapOnScreen(live.findViewById(R.id.room_tv_live_guest));
        return ((DialogFragment) live.getSupportFragmentManager().findFragmentByTag("LiveModeGuestDialog")).requireView();
    }

    /** The user leaves the live and signs out, as LivePayTest does it: their app closed. */
    private void leave(ActivityController<LiveActivity> screen) {
        screen.pause().stop().destroy();
        user.rooms().leaveRoom();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        user.signOut();
    }

    /** The grid's seat at its place (the anchor's first), as the mode view's list lays it. */
    private static LiveLianMaiModeItemView seat(LiveActivity live, int place) {
        return SignedInUser.find(live.getWindow().getDecorView(), LiveLianMaiModeItemView.class).get(place);
    }

    /** The nick shown on the grid's seat at its place. */
    private static String seatNick(LiveActivity live, int place) {
        TextView nick = seat(live, place).findViewById(R.id.room_tv_nick);
        return nick.isShown() ? nick.getText().toString() : "";
    }

    private static DialogFragment apply(LiveActivity live, String type) {
        return apply(live, live.findViewById(R.id.room_tv_live_guest), type);
    }

    /** The bottom bar's guest button (or an empty seat) opens the queue (LiveModeGuestDialog), whose apply asks the co-hosting of the type tapped (its word). */
    private static DialogFragment apply(LiveActivity live, View button, String type) {
        tapGuideAway(live);
        SignedInUser.tapOnScreen(button);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment queue = (DialogFragment) live.getSupportFragmentManager().findFragmentByTag("LiveModeGuestDialog");
        SignedInUser.tapOnScreen(queue.requireView().findViewById(R.id.Dc)); // apply
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment kind = (DialogFragment) queue.getChildFragmentManager().findFragmentByTag("LiveInteractiveTypeDialogFragment");
        VoiceRoomPkTest.tapWord(kind.requireView(), type);
        return queue;
    }

    /** The first entry's guide (LiveGuideView) over the live, a second after entry, tapped through. */
    static void tapGuideAway(LiveActivity live) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View guide = live.findViewById(R.id.i1);
        for (int i = 0; i < 8 && guide.isShown(); i++) {
            SignedInUser.tapOnScreen(guide);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
