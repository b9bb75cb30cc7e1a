package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalvenix.core.CoreUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.home.home.hall.hot.HomeHotPresenter;
import com.jaldavia.home.home.hall.hot.IHotView;
import com.jaldavia.service.api.app.BannerConfigInfo;
import com.base.core.ParamUtil;
import com.jaldavia.service.api.room.RoomUriProvider;
import com.jaldavia.service.api.room.bean.OpenRoom;
import com.jaldavia.service.api.home.bean.HallRoomBean;
import com.jaldavia.service.api.home.bean.HomeHotBean;
import com.jaldavia.service.api.home.bean.HomeRecommendData;
import com.jaldavia.service.api.home.bean.HomeTabBean;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.IUserService;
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
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** The home hall's hot room list (HomeHotPresenter through the home service's HomeMgr). */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {
    private UserEvent.OnLoginSuccess signedIn;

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
        ((LoginCtrl) SC.getService(IUserService.class).getMgr().getLoginCtrl()).logout(true);
        // The services outlive the test class (static); the next test starts with no user signed in.
        SC.destroy(IUserService.class);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginSuccess(UserEvent.OnLoginSuccess event) {
        signedIn = event;
    }

    @Test
    public void aNewlyOpenedRoomShowsInTheHotList() {
        SC.getService(IUserService.class).getMgr().getLoginCtrl().updateUserInfo("secret1", null);
        waitFor(() -> signedIn != null);
        // The room is opened as the create-room screen's request does; the list is what is under test.
        Map<String, String> param = ParamUtil.getDefaultParam();
        param.put("title", "Evening chat");
        param.put("type", "3");
        param.put("tagId", "1");
        AtomicReference<OpenRoom> opened = new AtomicReference<>();
        RetrofitManager.getInstance().get(RoomUriProvider.getCreateRoomV3Uri(), param,
                new RetrofitManager.MyCallBack<ServiceResult<OpenRoom>>() {
                    @Override
                    public void onResponse(ServiceResult<OpenRoom> response) {
                        opened.set(response.getData());
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
        waitFor(() -> opened.get() != null);

        AtomicReference<HomeHotBean> hot = new AtomicReference<>();
        AtomicInteger hotTab = new AtomicInteger(-1);
        AtomicReference<Integer> empty = new AtomicReference<>();
        HomeHotPresenter presenter = new HomeHotPresenter();
        presenter.attachView(new IHotView() {
            @Override public void showLoading() { }
            @Override public void showBanners(List<BannerConfigInfo> banners) { }
            @Override public void showRecommendData(HomeRecommendData recommendData) { }
            @Override public void onPageSelected(int tabId) { }
            @Override public void showTabs(List<HomeTabBean> tabs, int defaultTabId) { }

            @Override
            public void showEmptyView(int tabId) {
                empty.set(tabId);
            }

            @Override
            public void showHotRooms(HomeHotBean hotBean, int tabId) {
                hotTab.set(tabId);
                hot.set(hotBean);
            }
        });
        presenter.onCreate();
        try {
            presenter.requestRoomData(7, null, null);
            waitFor(() -> hot.get() != null || empty.get() != null);
        } finally {
            presenter.onDestroy();
        }
        assertNull(empty.get());
        assertEquals(7, hotTab.get());
        assertNotNull(hot.get().getPopularRoomList());
        HallRoomBean room = null;
        for (HallRoomBean r : hot.get().getPopularRoomList()) {
            if (r.getRoomId() == opened.get().getRoomId()) room = r;
        }
        assertNotNull("the opened room is listed", room);
        assertEquals("Evening chat", room.getTitle());
        assertTrue(room.getUid() > 0);
    }
}
