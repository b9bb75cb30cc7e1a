package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jaldavia.core.service.SC;
import com.jaldavia.home.MainActivity;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.room.R;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.audio.top.RoomTopView;
import com.jaldavia.room.recommend.RoomRecommendActivity;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.session.IRoomSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;

import backendstub.Store;

/**
 * Leaving a voice room. From the room's top bar more menu (RoomMoreDialog): minimise closes the room
 * screen while the user stays in the room, the main screen's floating room view shows it and a tap on it
 * brings the room back; exit leaves it, and the backend's room no longer holds the user. A room link
 * (migo://MGRoom/ShowRoom) to a room that is closed opens the recommended room instead
 * (/MGRoomROOM/RecommendRoom, the backend's getSkipRecommendRoom), whose go button enters it.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomLeaveTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aGuestMinimisesTheRoomComesBackAndLeaves() throws Exception {
        long owner = user.signUp();
        long roomId = user.openRoom("leave test", null);
        user.signOut();
        long guest = user.signUp();
        Set<Long> members = user.store().room(roomId).members;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            ActivityController<RoomActivity> room = user.openRoomScreen(owner, roomId);
            assertTrue(members.contains(guest));

            more(room.get()).findViewById(R.id.Di).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(room.get().isFinishing());
            room.pause().stop().destroy(); // as Android does with a finished screen
            assertTrue(session().getRoomEnterInfo().isEnterRoom());
            assertTrue(members.contains(guest));
            resume(main);
            View floating = main.get().findViewById(com.jaldavia.app.R.id.room_float_view);
            assertEquals(View.VISIBLE, floating.getVisibility());

            // The screen takes a release within 150 ms of the wall clock for a tap: both events are made before the first.
            // A machine that stalls between the two (a collection) makes the release late, and the user taps again.
            for (int tap = 0; tap < 3 && shadowOf(main.get()).peekNextStartedActivity() == null; tap++) {
                LocalBackend.idlePastLastRoomEnter(); // a user's tap comes later than the room module's double-tap guard
                long now = SystemClock.uptimeMillis();
                MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
                MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0);
                main.get().onTouch(floating, down);
                main.get().onTouch(floating, up);
            }
            Activity back = user.openStarted(main.get());
            assertTrue(back instanceof RoomActivity);

            more(back).findViewById(R.id.xi).performClick();
            waitFor(() -> !members.contains(guest) && !session().getRoomEnterInfo().isEnterRoom());
            resume(main);
            assertEquals(View.GONE, floating.getVisibility());
        } finally {
            close(main);
        }
    }

    @Test
    public void aLinkToAClosedRoomOffersAnOpenOne() throws Exception {
        long gone = user.signUp();
        long closedId = user.openRoom("closed room", null);
        user.signOut();
        long host = user.signUp();
        long openId = user.openRoom("open room", null);
        user.signOut();
        long visitor = user.signUp();
        Store store = user.store();
        store.rooms.values().forEach(x -> x.open &= x.roomId == openId); // the busiest open room is offered: others' rooms closed
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            user.roomEntry();
            RouterManager.INSTANCE.routeTo("migo://MGRoom/ShowRoom?roomId=" + closedId + "&roomUid=" + gone + "&roomType=3");
            waitFor(() -> shadowOf(user.app).peekNextStartedActivity() != null);
            Activity offer = user.openStarted(user.app);
            assertTrue(offer instanceof RoomRecommendActivity);
            assertTrue(find(offer.getWindow().getDecorView(), TextView.class).stream().anyMatch(t -> "open room".contentEquals(t.getText())));

            offer.findViewById(R.id.j).performClick();
            Activity entered = user.openStarted(offer);
            assertTrue(entered instanceof RoomActivity);
            waitFor(() -> store.room(openId).members.contains(visitor));
            assertEquals(host, session().getRoomInfo().getUid());
        } finally {
            close(main);
        }
    }

    /** The main screen's delayed start tasks run 1.2 s after onCreate (MainScreenTest): let them run, then close it. */
    private static void close(ActivityController<MainActivity> main) {
        long started = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - started > 1500);
        main.pause().stop().destroy();
    }

    /** The main screen back on top: its resume updates the floating room view (posted). */
    private static void resume(ActivityController<MainActivity> main) {
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static IRoomSession session() {
        return SC.getService(IRoomService.class).getRoomSession();
    }

    /** The room top bar's more menu. */
    private static Dialog more(Activity room) {
        find(room.getWindow().getDecorView(), RoomTopView.class).get(0).findViewById(R.id.btn_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The more menu (its minimise and exit), not a dialog the room showed meanwhile.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.Di) != null)
                .reduce((first, last) -> last).get();
    }
}
