package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.NewUrl;
import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.base.core.gift.GiftInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvenix.core.CoreUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.gift.dialog.GiftDialog;
import com.jaldavia.gift.dialog.GiftTabAdapter;
import com.jaldavia.mobile.gift.api.GiftOptions;
import com.jaldavia.mobile.gift.api.IGiftModuleSvr;
import com.jaldavia.service.api.connect.IConnectSvr;
import com.jaldavia.service.api.gift.bean.GiftTabData;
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

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Sending a gift from the room's gift panel: the gift module's service (IGiftModuleSvr,
 * GiftModuleSvr) opens GiftDialog for a receiver, a tap on its first gift tab loads that tab's gifts
 * and picks the first, and its send button goes through GiftDialogPresenter and the gift manager to the backend, which records
 * the gift for the receiver. The panel opens on its own gift tab (9998) with the backend's gifts,
 * and its backpack box shows the user's backpack.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftDialogSendTest {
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

    private long signUp() {
        signedIn = null;
        SC.getService(IUserService.class).getMgr().getLoginCtrl().updateUserInfo("secret1", null);
        waitFor(() -> signedIn != null);
        return SC.getService(IUserService.class).getProfile().getUserAccount().getUid();
    }

    private <T> T post(String url, Map<String, String> params) {
        AtomicReference<Object> done = new AtomicReference<>();
        RetrofitManager.getInstance().post(url, params, new RetrofitManager.MyCallBack<ServiceResult<T>>() {
            @Override
            public void onResponse(ServiceResult<T> response) {
                done.set(response);
            }

            @Override
            public void onError(Exception e) {
                done.set(e);
            }
        });
        waitFor(() -> done.get() != null);
        assertTrue(String.valueOf(done.get()), done.get() instanceof ServiceResult);
        @SuppressWarnings("unchecked")
        ServiceResult<T> result = (ServiceResult<T>) done.get();
        return result.getData();
    }

    @Test
    public void aGiftSentFromThePanelReachesTheReceiver() {
        long receiver = signUp();
        ((LoginCtrl) SC.getService(IUserService.class).getMgr().getLoginCtrl()).logout(true);
        long owner = signUp();
        // The registration package: the coins the gift is paid with.
        post(NewUrl.checkRegisterGiftPackage(), ParamUtil.getDefaultParam());

        Map<String, String> room = ParamUtil.getDefaultParam();
        room.put("title", "gift room");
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

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GiftOptions options = new GiftOptions();
        options.setPlayerId(receiver);
        SC.get(IGiftModuleSvr.class).showGiftDialog(host.getSupportFragmentManager(), options);
        shadowOf(Looper.getMainLooper()).idle();
        GiftDialog dialog = (GiftDialog) host.getSupportFragmentManager().findFragmentByTag("GiftDialog");
        // The panel opens on its own gift tab (9998): the backend's gifts.
        RecyclerView gifts = dialog.requireView().findViewById(com.jaldavia.gift.R.id.rv_gift);
        waitFor(() -> gifts.getAdapter() != null && ((BaseQuickAdapter<?, ?>) gifts.getAdapter()).getData().size() > 1);

        // A tap on the first tab of the backend's tag list (after the panel's own tabs): that tab's gifts.
        RecyclerView tabs = dialog.requireView().findViewById(com.jaldavia.gift.R.id.rv_tab);
        AtomicReference<GiftTabData> served = new AtomicReference<>();
        waitFor(() -> {
            for (GiftTabData tab : ((GiftTabAdapter) tabs.getAdapter()).getData()) {
                if (tab.getId() < 9996 && served.get() == null) served.set(tab);
            }
            return served.get() != null;
        });
        ((GiftTabAdapter) tabs.getAdapter()).performTabClick(served.get().getId());
        waitFor(() -> ((BaseQuickAdapter<?, ?>) gifts.getAdapter()).getData().size() > 0);
        TextView send = dialog.requireView().findViewById(com.jaldavia.gift.R.id.btn_send);
        send.performClick();

        // The receiver's gift records, as the backend keeps them once the send has gone through.
        Map<String, String> query = ParamUtil.getDefaultParam();
        query.put("queryUid", String.valueOf(receiver));
        AtomicReference<List<Map<String, Object>>> records = new AtomicReference<>();
        waitFor(() -> {
            records.set(post(UriProvider.getGiftRecordUrl(), query));
            return records.get() != null && !records.get().isEmpty();
        });
        assertEquals(1, records.get().size());
        assertEquals(owner, ((Number) records.get().get(0).get("sendUid")).longValue());
        assertEquals(receiver, ((Number) records.get().get(0).get("targetUid")).longValue());

        // The backpack box: the registration package's 10 roses, as the backend keeps them.
        dialog.requireView().findViewById(com.jaldavia.gift.R.id.rl_box).performClick();
        waitFor(() -> ((BaseQuickAdapter<?, ?>) gifts.getAdapter()).getData().size() == 1);
        GiftInfo rose = (GiftInfo) ((BaseQuickAdapter<?, ?>) gifts.getAdapter()).getData().get(0);
        assertEquals(1, rose.giftId);
        assertEquals(10, rose.userGiftPurseNum);
    }
}
