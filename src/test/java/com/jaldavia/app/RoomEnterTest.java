package com.jaldavia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.session.IRoomSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Entering a voice room as the room screen does (IRoomBasicMgr.enterRoom for the room type, then
 * setRoomTicket, then the room websocket's enterTheLiveRoom), against the backend stand-in.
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
        assertTrue(user.rooms().getChairCtrl().isChairOccupied(uid));
    }
}
