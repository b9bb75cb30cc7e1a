package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.jaldavia.core.service.SC;
import com.jaldavia.app.R;
import com.jaldavia.mobile.room.api.IRoomModulesSvr;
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

import backendstub.Store;

/**
 * Going live from the create-room screen's video tab (IRoomModulesSvr.startCreate(.., 1) ->
 * RoomCreateActivity): the go button (not a certified anchor: the certify prompt's cancel still goes
 * on) uploads the avatar as cover, creates the video room (type 1), and hands the ticket to
 * enterLiveRoom -> LiveActivity, where the owner takes the anchor role (the RTC broadcaster) and enters the room.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveStartTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theAnchorGoesLiveFromTheVideoTab() throws Exception {
        long uid = user.signUp();
        shadowOf(user.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        user.roomEntry();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SC.get(IRoomModulesSvr.class).startCreate(host, 1);
        ActivityController<RoomCreateActivity> create =
                Robolectric.buildActivity(RoomCreateActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        ActivityController<LiveActivity> live = null;
        try {
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) create.get().findViewById(com.jaldavia.room.R.id.edit_text)).setText("Evening live");
            create.get().findViewById(com.jaldavia.room.R.id.room_iv_live_go).performClick();
            Dialog certify = ShadowDialog.getLatestDialog();
            assertNotNull(certify);
            certify.findViewById(R.id.dialog_cancel).performClick();
            waitFor(() -> shadowOf(create.get()).peekNextStartedActivity() != null);
            Intent started = shadowOf(create.get()).getNextStartedActivity();
            assertEquals(LiveActivity.class.getName(), started.getComponent().getClassName());

            live = Robolectric.buildActivity(LiveActivity.class, started).setup();
            waitFor(() -> SC.getService(IRoomService.class).getRoomSession().getRoomEnterInfo().isEnterRoom());
            shadowOf(Looper.getMainLooper()).idle();

            Store.Room room = user.store().roomOf(uid);
            assertTrue(room.open);
            assertEquals(1, room.type);
            assertEquals("Evening live", room.title);
            assertTrue(room.members.contains(uid));
            assertEquals(room.roomId, SC.getService(IRoomService.class).getRoomSession().getRoomInfo().getRoomId());
            waitFor(() -> SC.get(ILiveService.class).isBroadcaster());
        } finally {
            if (live != null) live.pause().stop().destroy();
            create.pause().stop().destroy();
        }
    }
}
