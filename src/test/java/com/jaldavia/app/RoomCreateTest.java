package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaldavia.home.room.IRoomCreateNewView;
import com.jaldavia.home.room.RoomCreateNewPresenter;
import com.jaldavia.service.api.room.bean.LiveVideoInfo;
import com.jaldavia.service.api.room.bean.RoomTag;
import com.jaldavia.service.api.room.bean.RoomType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/** Opening a room through the create-room presenter (RoomCreateNewPresenter -> HomeMgr -> OpenRoomSuccess). */
@RunWith(RobolectricTestRunner.class)
public class RoomCreateTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theOpenedRoomReachesTheView() {
        user.signUp();

        AtomicLong opened = new AtomicLong(-1);
        AtomicReference<String> failed = new AtomicReference<>();
        RoomCreateNewPresenter presenter = new RoomCreateNewPresenter();
        presenter.attachView(new IRoomCreateNewView() {
            @Override public void showRoomTags(List<RoomTag> data) { }
            @Override public void showCover(String url, int id) { }
            @Override public void showLiveVideo(LiveVideoInfo info) { }
            @Override public void showRoomTypes(List<RoomType> data) { }

            @Override
            public void showError(String msg, int code, String schemeRoute) {
                failed.set(code + " " + msg);
            }

            @Override
            public void onRoomOpened(long roomId) {
                opened.set(roomId);
            }
        });
        presenter.onCreate();
        try {
            presenter.openRoom("Evening chat", 3, 1, "", null, 0, 0);
            waitFor(() -> opened.get() >= 0 || failed.get() != null);
        } finally {
            presenter.onDestroy();
        }
        assertNull(failed.get());
        assertTrue(opened.get() > 0);
    }
}
