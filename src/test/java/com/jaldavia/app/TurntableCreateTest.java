package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.base.core.NewUrl;
import com.base.core.ParamUtil;
import com.dalvenix.core.CoreUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.prize.api.IPrizeModuleSvr;
import com.jaldavia.prize.R;
import com.jaldavia.prize.turntable.TurntablePresenter;
import com.jaldavia.prize.turntable.setting.TurntableSettingDialog;
import com.jaldavia.service.api.connect.IConnectSvr;
import com.jaldavia.service.api.prize.bean.TurntableBean;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.RoomUriProvider;
import com.jaldavia.service.api.room.manager.IRoomBasicMgr;
import com.jaldavia.service.api.room.session.RoomTicket;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.impl.user.base.LoginCtrl;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The room owner's turntable: the prize module's service (IPrizeModuleSvr, PrizeModulesSvr) opens
 * the setting dialog as the room's function and game dialogs do; it shows the backend's gold
 * config, and its create button goes through TurntableSettingPresenter and the turntable controller
 * (IPrizeService.getTurntableManager) to the backend, whose new turntable the controller holds.
 */
@RunWith(RobolectricTestRunner.class)
public class TurntableCreateTest {
    private UserEvent.OnLoginSuccess signedIn;
    private RoomEvent.OnGetRoomTypeSuccess roomType;
    private RoomEvent.OnEnterRoomSuccess entered;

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
        SC.getService(IRoomService.class).getRoomBasicMgr().leaveRoom();
        ((LoginCtrl) SC.getService(IUserService.class).getMgr().getLoginCtrl()).logout(true);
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

    private void post(String url, Map<String, String> params) {
        AtomicReference<Object> done = new AtomicReference<>();
        RetrofitManager.getInstance().post(url, params, new RetrofitManager.MyCallBack<ServiceResult<Object>>() {
            @Override
            public void onResponse(ServiceResult<Object> response) {
                done.set(response);
            }

            @Override
            public void onError(Exception e) {
                done.set(e);
            }
        });
        waitFor(() -> done.get() != null);
        assertTrue(String.valueOf(done.get()), done.get() instanceof ServiceResult);
    }

    @Test
    public void theOwnerCreatesATurntableFromTheSettingDialog() {
        SC.getService(IUserService.class).getMgr().getLoginCtrl().updateUserInfo("secret1", null);
        waitFor(() -> signedIn != null);
        long owner = SC.getService(IUserService.class).getProfile().getUserAccount().getUid();
        // The registration package: the coins the owner's ticket is paid with.
        post(NewUrl.checkRegisterGiftPackage(), ParamUtil.getDefaultParam());
        Map<String, String> room = ParamUtil.getDefaultParam();
        room.put("title", "turntable room");
        room.put("type", "3");
        post(RoomUriProvider.getCreateRoomV3Uri(), room);
        waitFor(() -> SC.getService(IConnectSvr.class).isConnected());
        IRoomBasicMgr rooms = SC.getService(IRoomService.class).getRoomBasicMgr();
        waitFor(() -> rooms.getEffectCtrl() != null);
        LocalBackend.idlePastLastRoomEnter();
        rooms.enterRoom(owner, 0, null);
        waitFor(() -> roomType != null);
        RoomTicket ticket = new RoomTicket();
        ticket.setRoomId(roomType.getRoomType().getRoomId());
        ticket.setRoomUid(owner);
        rooms.setRoomTicket(ticket);
        waitFor(() -> entered != null);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SC.get(IPrizeModuleSvr.class).showCreateTurntable(host);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TurntableSettingDialog);
        TextView gold = dialog.findViewById(R.id.label2);
        // The backend's largest gold amount, set once its config arrives.
        waitFor(() -> "100".contentEquals(gold.getText()));

        dialog.findViewById(R.id.close_icon).performClick(); // the owner joins too
        dialog.findViewById(R.id.title).performClick();      // create
        waitFor(() -> !dialog.isShowing());

        TurntableBean bean = new TurntablePresenter().getBean();
        assertTrue(bean.isCreate());
        assertEquals(100, bean.getTicket());
        assertEquals(1, bean.getTotalPeople());
        assertEquals(100, bean.getTotalCoins());
        assertTrue(new TurntablePresenter().isJoin());
        assertFalse(bean.isRunning());
    }
}
