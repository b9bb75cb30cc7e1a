package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvenix.core.CoreUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.home.home.global.TagFilteredRoomListFragment;
import com.jaldavia.home.home.global.TagRoomActivity;
import com.jaldavia.service.api.app.AppNetWorkHelper;
import com.jaldavia.service.api.home.bean.GlobalLiveRoomInfo;
import com.jaldavia.service.api.room.RoomUriProvider;
import com.jaldavia.service.api.room.bean.OpenRoom;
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
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The tag room screen (TagRoomActivity, opened for a tag as the global hall's header opens it):
 * it fetches the tags, gives each its page (TagFilteredRoomListFragment), and the chosen tag's
 * page lists the rooms of that tag from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class TagRoomListTest {
    private UserEvent.OnLoginSuccess signedIn;
    private Application app;

    @BeforeClass
    public static void backend() {
        LocalBackend.start();
    }

    @Before
    public void init() {
        app = LocalBackend.initApp();
        AppNetWorkHelper.init(app, UriProvider.JAVA_WEB_URL, false);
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
    public void theChosenTagsPageListsARoomOfThatTag() {
        SC.getService(IUserService.class).getMgr().getLoginCtrl().updateUserInfo("secret1", null);
        waitFor(() -> signedIn != null);
        // A room with tag 2, opened as the create-room screen's request does.
        Map<String, String> param = ParamUtil.getDefaultParam();
        param.put("title", "Late jazz");
        param.put("type", "3");
        param.put("tagId", "2");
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

        Activity hall = Robolectric.buildActivity(Activity.class).setup().get();
        TagRoomActivity.Companion.start(hall, 2, null);
        Intent started = shadowOf(hall).getNextStartedActivity();
        ActivityController<TagRoomActivity> controller = Robolectric.buildActivity(TagRoomActivity.class, started).setup();
        try {
            TagRoomActivity screen = controller.get();
            AtomicReference<List<?>> tagTwo = new AtomicReference<>();
            AtomicReference<List<?>> tagThree = new AtomicReference<>();
            waitFor(() -> {
                for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                    if (!(f instanceof TagFilteredRoomListFragment) || f.getView() == null) continue;
                    RecyclerView list = findList(f.getView());
                    if (list == null || list.getAdapter() == null) continue;
                    List<?> rooms = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
                    int tag = f.requireArguments().getInt("kti");
                    if (tag == 2 && !rooms.isEmpty()) tagTwo.set(rooms);
                    if (tag == 3) tagThree.set(rooms);
                }
                return tagTwo.get() != null && tagThree.get() != null;
            });
            GlobalLiveRoomInfo room = (GlobalLiveRoomInfo) tagTwo.get().get(0);
            assertEquals(opened.get().getRoomId(), room.getRoomId());
            assertEquals(1, tagTwo.get().size());
            assertTrue("the other tags' pages don't list it", tagThree.get().isEmpty());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    private static RecyclerView findList(android.view.View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
