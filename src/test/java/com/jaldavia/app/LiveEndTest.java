/*
 * Robolectric tests that drive a live's end against the backend stub's Store, which each test
 * reads and changes directly through the SignedInUser rule. Client steps are clicks and key events
 * on real activities and dialogs, while backend steps are calls made as a given uid. Asynchronous
 * results are awaited with waitFor, which polls a condition, instead of fixed sleeps. The first
 * test closes a room from the anchor's own screen, and the second has the backend close it under a
 * watching viewer.
 */
package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldavia.core.service.SC;
import com.jaldavia.home.MainActivity;
import com.jaldavia.mobile.room.api.IRoomModulesSvr;
import com.jaldavia.room.R;
import com.jaldavia.room.databinding.RoomActivityLiveDataBinding;
import com.jaldavia.room.finish.LiveFinishActivity;
import com.jaldavia.room.video.LiveActivity;
import com.jaldavia.room.video.data.LiveDataActivity;
import com.jaldavia.room.video.home.LiveCloseDialog;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.session.RoomTicket;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import java.net.http.WebSocket;

import backendstub.Store;

/**
 * The end of a live. The anchor's back key in their live opens LiveCloseDialog; its end button leaves the
 * room, which the backend closes (RoomBasicMgr's close request), answering the live's figures (its audience: the
 * viewers who came, gone or not); the anchor's data page (LiveDataActivity, LiveDataPresenter) shows them. A viewer watching from the main screen when
 * the anchor ends it: the backend tells the room (liveBroadcastOver), the live closes and the main screen
 * opens LiveFinishActivity on the anchor.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveEndTest {
    /**
     * Gives each test the application, the Store and the sign-up, open-live and call helpers that
     * both tests share.
     */
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theAnchorEndsTheLiveAndSeesItsFigures() throws Exception {
        long fan = user.signUp();
        // The anchor is signed up last, so openLive and the live screen below act as them.
        long anchor = user.signUp();
        long roomId = user.openLive("Short live");
        Store store = user.store();
        store.user(fan).following.add(anchor);
        shadowOf(user.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        ActivityController<LiveActivity> live = user.openLiveScreen(anchor, roomId);
        // Later steps need the room session to report the anchor entered, so the test waits for it
        // first.
        waitFor(() -> SC.getService(IRoomService.class).getRoomSession().getRoomEnterInfo().isEnterRoom());
        // Gold is set directly in the Store so the gift can be paid; the data page later expects
        // 10 diamonds from it.
        store.user(fan).gold = 100;
        assertEquals(200, user.callAs(fan, "/present-center/present/sendGiftInRoom?giftId=2&giftNum=1&roomId=" + roomId
                + "&targetUids=" + anchor));
        // Each visit's socket is closed normally, and join blocks until that close completes.
        for (long visitor : new long[]{fan, store.createUser("passer", null, null).uid}) { // two viewers come and go
            user.visit(visitor, roomId).sendClose(WebSocket.NORMAL_CLOSURE, "").join();
        }
        // Only the anchor remains a member, yet both visitors still count in the audience of 2
        // shown later.
        waitFor(() -> store.rooms.get(roomId).members.size() == 1);

        // The back key is fed straight to onKeyDown, which opens the close dialog.
        live.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog close = ShadowDialog.getLatestDialog();
        assertTrue(close instanceof LiveCloseDialog);
        close.findViewById(R.id.Qc).performClick(); // cancel: the live goes on
        assertTrue(store.rooms.get(roomId).open);
        live.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.Sc).performClick(); // end
        // Both conditions are needed: the Store's room closed, and the client holding the finish
        // data that LiveDataActivity reads when it starts.
        waitFor(() -> !store.rooms.get(roomId).open && SC.getService(IRoomService.class).getRoomBasicMgr().getLiveFinishData() != null);

        ActivityController<LiveDataActivity> data = Robolectric.buildActivity(LiveDataActivity.class).setup();
        try {
            assertEquals("1", text(data.get(), R.id.Xc)); // fans
            assertEquals("10", text(data.get(), R.id.cd)); // the gift's diamonds
            // The audience count of 2 is the fan and the passer, who both came even though both
            // left.
            assertEquals("2", RoomActivityLiveDataBinding.bind(((ViewGroup) data.get().findViewById(android.R.id.content)).getChildAt(0)).text1.getText().toString()); // audience
        } finally {
            // The data page is torn down even when an assert fails.
            data.pause().stop().destroy();
        }
    }

    @Test
    public void aViewerSeesTheLiveEndOnTheFinishPage() throws Exception {
        long anchor = user.signUp();
        long roomId = user.openLive("Ending live");
        user.signOut();
        long viewer = user.signUp();
        Store store = user.store();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            user.roomEntry();
            RoomTicket ticket = new RoomTicket();
            ticket.setRoomUid(anchor);
            ticket.setRoomId(roomId);
            SC.get(IRoomModulesSvr.class).enterLiveRoom(main.get(), ticket);
            // The live screen is built from the intent the main screen started, as the viewer
            // would reach it.
            ActivityController<LiveActivity> live = Robolectric.buildActivity(LiveActivity.class,
                    shadowOf(main.get()).getNextStartedActivity()).setup();
            waitFor(() -> store.rooms.get(roomId).members.contains(viewer));

            // The anchor ends the live by a backend call, not through any screen.
            assertEquals(200, user.callAs(anchor, "/room-center/room/exitCloseRoom"));
            // The main screen starts LiveFinishActivity only as the live closes, so the test waits
            // for both.
            waitFor(() -> live.get().isFinishing() && shadowOf(main.get()).peekNextStartedActivity() != null);
            Intent finish = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(LiveFinishActivity.class.getName(), finish.getComponent().getClassName());
            assertEquals(anchor, finish.getLongExtra("uid", 0));
            assertEquals(store.user(anchor).nick, finish.getStringExtra("nick"));
            // The audience is 1 here: the viewer was the only one who came.
            assertEquals(1, finish.getIntExtra("audience", 0));
            ActivityController<LiveFinishActivity> page = Robolectric.buildActivity(LiveFinishActivity.class, finish).setup();
            page.get().findViewById(R.id.Sc).performClick();
            assertTrue(page.get().isFinishing());
            page.pause().stop().destroy();
            assertFalse(store.rooms.get(roomId).members.contains(viewer));
            live.pause().stop().destroy();
        } finally {
            long started = System.currentTimeMillis();
            // The test holds for 1.5 s of real time before the main screen is destroyed.
            waitFor(() -> System.currentTimeMillis() - started > 1500);
            main.pause().stop().destroy();
        }
    }

    /**
     * The view must exist and be a TextView, or this throws.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
