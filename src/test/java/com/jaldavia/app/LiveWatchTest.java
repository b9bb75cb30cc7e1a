package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.base.core.ParamUtil;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.room.api.IRoomModulesSvr;
import com.jaldavia.room.video.LiveActivity;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomUriProvider;
import com.jaldavia.service.api.room.bean.LiveItemBean;
import com.jaldavia.service.api.room.session.RoomTicket;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import backendstub.Store;

/**
 * Watching another user's live: IRoomModulesSvr.enterLiveRoom with their room's ticket opens
 * LiveActivity's pager (not the viewer's room) on that room, and the pager loads the video list
 * (RoomVideoCtrl.loadVideoPage, /home-center/home/video/list), which adds the other open live as
 * the next page.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveWatchTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void anotherUsersLiveOpensAndTheVideoListAddsTheNextLive() throws Exception {
        long anchor = user.signUp();
        long roomId = openLive("Anchor live");
        user.signOut();
        user.signUp();
        long nextRoom = openLive("Next live");
        user.signOut();
        user.signUp();
        Store store = user.store();

        user.roomEntry();
        RoomTicket ticket = new RoomTicket();
        ticket.setRoomUid(anchor);
        ticket.setRoomId(roomId);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SC.get(IRoomModulesSvr.class).enterLiveRoom(host, ticket);
        ActivityController<LiveActivity> live =
                Robolectric.buildActivity(LiveActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        try {
            List<LiveItemBean> pages = SC.getService(IRoomService.class).getRoomBasicMgr().getVideoCtrl().getLiveItemList();
            waitFor(() -> pages.size() == 2);
            assertEquals(roomId, pages.get(0).getRoomId());
            assertEquals(nextRoom, pages.get(1).getRoomId());
            assertEquals(store.rooms.get(nextRoom).uid, pages.get(1).getUid());
        } finally {
            live.pause().stop().destroy();
        }
    }

    /** Opens the signed-in user's video room as the create screen's video tab requests it (type 1). */
    private long openLive(String title) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("title", title);
        params.put("type", "1");
        Map<String, Object> room = user.post(RoomUriProvider.getCreateRoomV3Uri(), params);
        return ((Number) room.get("roomId")).longValue();
    }
}
