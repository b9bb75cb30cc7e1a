package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jaldavia.core.service.SC;
import com.jaldavia.home.MainActivity;
import com.jaldavia.app.R;
import com.jaldavia.room.create.RoomCreateActivity;
import com.jaldavia.room.video.LiveActivity;
import com.jaldavia.service.api.live.ILiveService;
import com.jaldavia.service.api.room.IRoomService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import backendstub.Store;

/**
 * Going live as a user does: the main screen's home tab, its live page's float button (the create screen,
 * RoomCreateActivity), the video tab and the go button (not a certified anchor: the certify prompt's cancel still goes
 * on), which uploads the avatar as cover, creates the video room (type 1), and hands the ticket to
 * enterLiveRoom -> LiveActivity, where the owner takes the anchor role (the RTC broadcaster) and enters the room.
 * The anchor's live shows its controls (LiveFragment's pages in p3): the function button, tapped on the screen,
 * opens the function panel, whose PK entry asks the backend a random PK. Back opens the close dialog (LiveCloseDialog),
 * whose end (found by its word), tapped on the screen, closes the live on the backend and shows the live's record on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveStartTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theAnchorGoesLiveFromTheCreateScreenAndStartsAPkFromItsControls() throws Exception {
        long uid = user.signUp();
        shadowOf(user.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        MainActivity main = user.openMainScreen().get();
        ActivityController<RoomCreateActivity> create = RoomCreateTest.openCreateScreen(main);
        ActivityController<LiveActivity> live = null;
        try {
            String video = create.get().getString(R.string.room_create_tab_video);
            drawFrame(create.get()); // the tabs' scroll to the selected one ends on the display's next frame
            SignedInUser.tapOnScreen(SignedInUser.find(create.get().findViewById(com.jaldavia.room.R.id.magic_indicator), TextView.class)
                    .stream().filter(t -> video.contentEquals(t.getText())).findFirst().get()); // the video tab
            ((EditText) create.get().findViewById(com.jaldavia.room.R.id.edit_text)).setText("Evening live");
            user.roomEntry();
            SignedInUser.tapOnScreen(create.get().findViewById(com.jaldavia.room.R.id.room_iv_live_go));
            Dialog certify = ShadowDialog.getLatestDialog();
            SignedInUser.tapOnScreen(certify.findViewById(R.id.dialog_cancel));
            waitFor(() -> shadowOf(create.get()).peekNextStartedActivity() != null);
            Intent started = shadowOf(create.get()).getNextStartedActivity();
            assertEquals(LiveActivity.class.getName(), started.getComponent().getClassName());

            live = Robolectric.buildActivity(LiveActivity.class, started).setup();
            waitFor(() -> SC.getService(IRoomService.class).getRoomSession().getRoomEnterInfo().isEnterRoom());
            shadowOf(Looper.getMainLooper()).idle();

            Store store = user.store();
            Store.Room room = store.roomOf(uid);
            assertTrue(room.open);
            assertEquals(1, room.type);
            assertEquals("Evening live", room.title);
            assertTrue(room.members.contains(uid));
            assertEquals(room.roomId, SC.getService(IRoomService.class).getRoomSession().getRoomInfo().getRoomId());
            waitFor(() -> SC.get(ILiveService.class).isBroadcaster());

            LiveActivity screen = live.get();
            LiveCoHostTest.tapGuideAway(screen);
            SignedInUser.tapOnScreen(screen.findViewById(com.jaldavia.room.R.id.room_iv_function));
            SignedInUser.pickFromLivePanel(screen, 19);
            SignedInUser.tapOnScreen(((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("LivePkTypeDialogFragment"))
                    .requireView().findViewById(com.jaldavia.room.R.id.linear_layout2)); // a random PK
            waitFor(() -> store.livePks.containsKey(room.roomId));
            assertEquals(200, user.callAs(uid, "/room-center/room/pk/cancelPk?roomId=" + room.roomId)); // no live left waiting for the next test's

            // Back opens the close dialog; its end, tapped on the screen, closes the live and shows its record.
            screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            Dialog close = ShadowDialog.getLatestDialog();
            shadowOf(Looper.getMainLooper()).idle();
            List<TextView> words = SignedInUser.find(close.getWindow().getDecorView(), TextView.class); // its controls read apart
            assertTrue(words.stream().anyMatch(t -> t.isShown() && user.app.getString(R.string.cancel).contentEquals(t.getText())));
            SignedInUser.tapOnScreen(words.stream().filter(t -> t.isShown() && "End".contentEquals(t.getText())).findFirst().get());
            waitFor(() -> !room.open);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the module shows the record 500 ms on
            assertTrue(screen.isFinishing() && main.getSupportFragmentManager().findFragmentByTag("RoomRecordDialog") != null);
        } finally {
            if (live != null) live.pause().stop().destroy();
            create.pause().stop().destroy();
        }
    }

    /** A frame of the display, a second on: the screen drawn, as a device draws it (a scroll started runs its course). */
    static void drawFrame(Activity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = screen.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
