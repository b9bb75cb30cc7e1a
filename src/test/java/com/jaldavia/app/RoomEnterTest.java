package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.base.core.ParamUtil;
import com.dalvenix.core.CoreUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.connect.IConnectSvr;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.RoomUriProvider;
import com.jaldavia.service.api.room.manager.IRoomBasicMgr;
import com.jaldavia.service.api.room.session.IRoomSession;
import com.jaldavia.service.api.room.session.RoomTicket;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.impl.user.base.LoginCtrl;
import com.jaldavia.service.api.user.UserEvent;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Entering a voice room as the room screen does (IRoomBasicMgr.enterRoom for the room type, then
 * setRoomTicket, then the room websocket's enterTheLiveRoom), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomEnterTest {
    private UserEvent.OnLoginSuccess signedIn;
    private RoomEvent.OnGetRoomTypeSuccess roomType;
    private RoomEvent.OnEnterRoomSuccess entered;
    private RoomEvent.OnEnterRoomFailed failed;

    @BeforeClass
    public static void backend() {
        LocalBackend.start();
    }

    @Before
    public void init() {
        LocalBackend.initApp();
        CoreUtils.register(this);
    }

    @After
    public void release() {
        CoreUtils.unregister(this);
        // The room's requests would go on after the user signs out.
        SC.getService(IRoomService.class).getRoomBasicMgr().leaveRoom();
        ((LoginCtrl) SC.getService(IUserService.class).getMgr().getLoginCtrl()).logout(true);
        // The services outlive the test class (static); the next test starts with no user signed in.
        SC.destroy(IUserService.class);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginSuccess(UserEvent.OnLoginSuccess event) {
        signedIn = event;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onRoomType(RoomEvent.OnGetRoomTypeSuccess event) {
        roomType = event;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEntered(RoomEvent.OnEnterRoomSuccess event) {
        entered = event;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onFailed(RoomEvent.OnEnterRoomFailed event) {
        failed = event;
    }

    @Test
    public void theOwnerEntersTheirVoiceRoomAndSitsOnTheHostSeat() {
        SC.getService(IUserService.class).getMgr().getLoginCtrl().updateUserInfo("secret1", null);
        waitFor(() -> signedIn != null);
        long uid = SC.getService(IUserService.class).getProfile().getUserAccount().getUid();

        AtomicReference<Object> created = new AtomicReference<>();
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("title", "room test");
        params.put("type", "3");
        RetrofitManager.getInstance().post(RoomUriProvider.getCreateRoomV3Uri(), params,
                new RetrofitManager.MyCallBack<ServiceResult<Object>>() {
                    @Override
                    public void onResponse(ServiceResult<Object> response) {
                        created.set(response);
                    }

                    @Override
                    public void onError(Exception e) {
                        created.set(e);
                    }
                });
        waitFor(() -> created.get() != null);
        waitFor(() -> SC.getService(IConnectSvr.class).isConnected());

        IRoomBasicMgr rooms = SC.getService(IRoomService.class).getRoomBasicMgr();
        // The room service attaches its session and controllers on its worker thread.
        waitFor(() -> rooms.getEffectCtrl() != null);
        LocalBackend.idlePastLastRoomEnter();
        rooms.enterRoom(uid, 0, null);
        waitFor(() -> roomType != null);
        assertEquals(uid, roomType.getRoomType().getUid());

        RoomTicket ticket = new RoomTicket();
        ticket.setRoomId(roomType.getRoomType().getRoomId());
        ticket.setRoomUid(uid);
        rooms.setRoomTicket(ticket);
        waitFor(() -> entered != null || failed != null);
        assertNull(failed);

        IRoomSession session = SC.getService(IRoomService.class).getRoomSession();
        assertTrue(session.getRoomEnterInfo().isEnterRoom());
        assertEquals(roomType.getRoomType().getRoomId(), session.getRoomInfo().getRoomId());
        assertEquals(uid, session.getRoomInfo().getUid());
        assertTrue(rooms.getChairCtrl().isChairOccupied(uid));
    }
}
