package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.base.view.SlideSwitch;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.audio.setting.RoomSettingActivity;
import com.jaldavia.room.video.LiveActivity;
import com.jaldavia.room.video.home.LiveHomeFragment;
import com.jaldavia.service.api.live.ILiveService;
import com.jaldavia.service.api.room.IRoomService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backendstub.Store;

/**
 * The owner enters their voice room as the create screen hands it on (IRoomModulesSvr.enterAudioRoom
 * -> RoomActivity), opens the function panel from the room's bottom bar (RoomBottomView ->
 * RoomAudioFuncDialog, RoomAudioFuncVM) and picks its room-settings item; in an anchor's room (the backend's
 * ifAnchor) the panel offers the say-hi switch, which confirmed is kept by the backend and offered the other way;
 * its video room item opens the room as a video room on the backend and hands the owner on to its live, as its anchor.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomFunctionPanelTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theOwnerOpensTheFunctionPanelInTheirVoiceRoomAndReachesTheRoomSettings() throws Exception {
        long uid = user.signUp();
        long roomId = user.openRoom("panel test", null);
        Store store = user.store();
        store.config.put("ifAnchor", 1); // the backend's anchor rooms: the owner on the host seat manages the mic
        try {
            ActivityController<RoomActivity> screen = user.openRoomScreen(uid, roomId);
            RoomActivity room = screen.get();
            SignedInUser.tapFunction(room, 1, item -> item.getItemType() == 106); // room settings
            Intent next = shadowOf(room).getNextStartedActivity();
            assertEquals(RoomSettingActivity.class.getName(), next.getComponent().getClassName());

            SignedInUser.tapFunction(room, 1, item -> item.getItemType() == 36); // the say-hi switch, off
            SignedInUser.tapOnScreen(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
            waitFor(() -> "1".equals(store.rooms.get(roomId).settings.get("hiSwitch"))
                    && SC.getService(IRoomService.class).getRoomSession().getRoomEnterInfo().getRoomExpandInfo().getHiSwitch() == 1);
            SignedInUser.tapFunction(room, 1, item -> item.getItemType() == 37); // now offered to switch off

            // The video room item (43) opens the room as a video room (RoomBasicMgr.getRoomCtrl, the video entrance): the
            // voice screen hands its owner on to the live of the same room (LiveActivity), where they broadcast.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the bottom bar takes one tap in 800 ms
            shadowOf(user.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
            assertFalse(SC.get(ILiveService.class).isBroadcaster());
            SignedInUser.tapFunction(room, 1, item -> item.getItemType() == 43);
            Intent live = SignedInUser.started(LiveActivity.class);
            assertTrue(room.isFinishing());
            screen.pause().stop().destroy(); // as Android destroys a finished screen
            LiveActivity anchor = user.open(LiveActivity.class, live);
            waitFor(() -> SC.get(ILiveService.class).isBroadcaster());
            assertNotNull(SignedInUser.fragment(anchor.getSupportFragmentManager(), LiveHomeFragment.class));
            Store.Room opened = store.rooms.get(roomId);
            assertTrue(opened.type == 1 && opened.open && opened.members.contains(uid));
            assertTrue(SC.getService(IRoomService.class).getRoomSession().getRoomInfo().isVideoRoom());
        } finally {
            store.config.put("ifAnchor", 0);
        }
    }

    /**
     * The room effects (item 41) are each account's own: the entrance effects one owner switches off stay off for them
     * alone, and the next account signed in on the phone finds its own on.
     */
    @Test
    public void eachAccountSwitchesItsOwnRoomEffects() throws Exception {
        long first = user.signUp();
        ActivityController<RoomActivity> screen = user.openRoomScreen(first, user.openRoom("effects", null));
        SlideSwitch entrance = entranceSwitch(screen.get());
        assertTrue(entrance.isChecked());
        SignedInUser.tapOnScreen(entrance);
        assertFalse(entrance.isChecked());
        user.rooms().leaveRoom();
        screen.pause().stop().destroy();
        user.signOut();

        long second = user.signUp();
        assertTrue(entranceSwitch(user.openRoomScreen(second, user.openRoom("own effects", null)).get()).isChecked());
    }

    /** The entrance effects' switch of the effect dialog, opened from the room's function panel. */
    private static SlideSwitch entranceSwitch(RoomActivity room) {
        SignedInUser.tapFunction(room, 1, item -> item.getItemType() == 41);
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RoomEffectSettingDialog"))
                .requireView().findViewById(com.jaldavia.room.R.id.effect_switch_four);
    }

    /** The owner's room refresh (item 1000), confirmed: boardCastNotice tells the others the room is open; the room's toast says it was done. */
    @Test
    public void theOwnerRefreshesTheRoomFromThePanel() throws Exception {
        long owner = user.signUp();
        long roomId = user.openRoom("refresh", null);
        RoomActivity room = user.openRoomScreen(owner, roomId).get();
        SignedInUser.tapFunction(room, 1, item -> item.getItemType() == 1000);
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        SignedInUser.tapOnScreen(confirm.findViewById(com.jaldavia.app.R.id.dialog_ok));
        String sent = room.getString(com.jaldavia.room.R.string.Y1);
        waitFor(() -> org.robolectric.shadows.ShadowToast.showedToast(sent));
    }
}
