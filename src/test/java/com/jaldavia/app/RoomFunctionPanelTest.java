package com.jaldavia.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.audio.setting.RoomSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The owner enters their voice room as the create screen hands it on (IRoomModulesSvr.enterAudioRoom
 * -> RoomActivity), opens the function panel from the room's bottom bar (RoomBottomView ->
 * RoomAudioFuncDialog, RoomAudioFuncVM) and picks its room-settings item.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomFunctionPanelTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theOwnerOpensTheFunctionPanelInTheirVoiceRoomAndReachesTheRoomSettings() {
        long uid = user.signUp();
        long roomId = user.openRoom("panel test", null);
        RoomActivity room = user.openRoomScreen(uid, roomId).get();

        SignedInUser.tapFunction(room, 1, item -> item.getItemType() == 106); // room settings
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(RoomSettingActivity.class.getName(), next.getComponent().getClassName());
    }
}
