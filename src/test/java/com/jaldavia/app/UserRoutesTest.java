package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import backendstub.BackendServer;
import backendstub.Store;

import com.dalvenix.core.CoreUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.bean.UserIllustratedInfo;
import com.jaldavia.service.impl.user.base.LoginCtrl;
import com.jaldavia.user.gift.illustrated.UserGiftIllustratedActivity;
import com.jaldavia.user.money.UserWalletActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * The user root's routes (App registers ARouter$$Root$$user): the user module's illustrated-book
 * entry routes /MGMine/UserGiftIllustrated with the uid, and the screen lists the backend's book;
 * its wallet entry routes /MGWallet/Wallet to the wallet screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRoutesTest {
    private static BackendServer server;
    private UserEvent.OnLoginSuccess signedIn;
    private Application app;

    @BeforeClass
    public static void backend() {
        server = LocalBackend.start();
    }

    @Before
    public void init() throws Exception {
        app = LocalBackend.initApp();
        // ARouter starts once a process and routes with the Application it started with (an
        // earlier test's, in a full run): this test's app is the one that starts the screens.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        CoreUtils.register(this);
    }

    @After
    public void release() {
        CoreUtils.unregister(this);
        ((LoginCtrl) SC.getService(IUserService.class).getMgr().getLoginCtrl()).logout(true);
        SC.destroy(IUserService.class);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginSuccess(UserEvent.OnLoginSuccess event) {
        signedIn = event;
    }

    @Test
    public void userRoutesOpenTheIllustratedBookAndTheWallet() throws Exception {
        SC.getService(IUserService.class).getMgr().getLoginCtrl().updateUserInfo("secret1", null);
        waitFor(() -> signedIn != null);
        long uid = SC.getService(IUserService.class).getProfile().getUserAccount().getUid();
        Field field = BackendServer.class.getDeclaredField("store");
        field.setAccessible(true);
        Store store = (Store) field.get(server);
        store.giftRecords.add(Store.m("uid", uid, "targetUid", uid, "giftId", 3, "giftNum", 1L));

        SC.get(IUserModuleSvr.class).startUserIllustratedPage(uid);
        Intent book = shadowOf(app).getNextStartedActivity();
        assertEquals(UserGiftIllustratedActivity.class.getName(), book.getComponent().getClassName());
        UserGiftIllustratedActivity screen = Robolectric.buildActivity(UserGiftIllustratedActivity.class, book).setup().get();
        List<UserIllustratedInfo> items = screen.getItems();
        waitFor(() -> !items.isEmpty());
        assertEquals(store.gifts.size(), items.size());
        for (UserIllustratedInfo item : items) {
            assertEquals(uid, item.getUid());
            assertEquals(item.getName(), "Cake".equals(item.getName()), item.getLight());
        }
        assertTrue(screen.getPageDelegate().getAdapter().getItemCount() > items.size());

        SC.get(IUserModuleSvr.class).startMoney(app);
        assertEquals(UserWalletActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
