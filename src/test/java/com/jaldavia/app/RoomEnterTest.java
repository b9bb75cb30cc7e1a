package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.jaldavia.core.service.SC;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.session.IRoomSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Entering a voice room as the room screen does (IRoomBasicMgr.enterRoom for the room type, then
 * enterRoomWithTicket, then the room websocket's enterTheLiveRoom), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomEnterTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theOwnerEntersTheirVoiceRoomAndSitsOnTheHostSeat() {
        long uid = user.signUp();

        user.openRoom("room test", null);
        user.enterRoom(uid);
        assertEquals(uid, user.roomType.getRoomType().getUid());
        assertNull(user.enterFailed);

        IRoomSession session = SC.getService(IRoomService.class).getRoomSession();
        assertTrue(session.getRoomEnterInfo().isEnterRoom());
        assertEquals(user.roomType.getRoomType().getRoomId(), session.getRoomInfo().getRoomId());
        assertEquals(uid, session.getRoomInfo().getUid());
        assertTrue(user.rooms().getChairCtrl().isOnChair(uid));
    }

    /** The room screen's top bar shows the room's number (RoomInfo.showId, the owner's number), as the room's answers carry it. */
    @Test
    public void theRoomScreenShowsTheRoomsNumber() throws Exception {
        long uid = user.signUp();
        long roomId = user.openRoom("room test", null);
        String number = "ID:" + user.store().user(uid).userNo;
        RoomActivity room = user.openRoomScreen(uid, roomId).get();
        TextView id = room.findViewById(com.jaldavia.room.R.id.tv_room_id);
        waitFor(() -> number.contentEquals(id.getText()));
        int[] at = new int[2];
        id.getLocationInWindow(at);
        View window = id.getRootView();
        assertTrue(id.isShown() && id.getWidth() > 0 && at[0] + id.getWidth() <= window.getWidth() && at[1] >= 0);
    }
}
