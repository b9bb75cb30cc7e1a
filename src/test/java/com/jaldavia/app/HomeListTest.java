package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaldavia.home.home.hall.hot.HomeHotPresenter;
import com.jaldavia.home.home.hall.hot.IHotView;
import com.jaldavia.service.api.app.BannerConfigInfo;
import com.jaldavia.service.api.home.bean.HallRoomBean;
import com.jaldavia.service.api.home.bean.HomeHotBean;
import com.jaldavia.service.api.home.bean.HomeRecommendData;
import com.jaldavia.service.api.home.bean.HomeTabBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** The home hall's hot room list (HomeHotPresenter through the home service's HomeMgr). */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aNewlyOpenedRoomShowsInTheHotList() {
        user.signUp();
        // The room is opened as the create-room screen's request does; the list is what is under test.
        long opened = user.openRoom("Evening chat", "1");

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
            if (r.getRoomId() == opened) room = r;
        }
        assertNotNull("the opened room is listed", room);
        assertEquals("Evening chat", room.getTitle());
        assertTrue(room.getUid() > 0);
    }
}
