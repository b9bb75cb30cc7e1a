package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.base.core.user.bean.UserInfo;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.user.main.UserInfoDetailActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Another user's detail page (UserInfoDetailActivity, UserInfoViewModel, its tabs) loads that user from the server and shows their nick and number. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoDetailTest {
    @Rule
    public final SignedInUser user = new SignedInUser(this);
    private UserInfo loaded;

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onUserInfo(UserEvent.OnGetUserInfoSuccess event) {
        loaded = event.getUserInfo();
    }

    @Test
    public void openingAUsersDetailPageShowsTheirInfo() {
        long other = user.signUp();
        user.signOut();
        user.signUp();
        loaded = null;

        Intent intent = new Intent(user.app, UserInfoDetailActivity.class).putExtra("uid", other);
        ActivityController<UserInfoDetailActivity> controller = Robolectric.buildActivity(UserInfoDetailActivity.class, intent).setup();
        try {
            UserInfoDetailActivity screen = controller.get();
            android.widget.TextView nick = screen.findViewById(R.id.user_tv_nick);
            waitFor(() -> loaded != null && loaded.getUid() == other && nick.getText().length() > 0);
            assertFalse(loaded.getNick().isEmpty());
            assertEquals(loaded.getNick(), nick.getText().toString());
            assertEquals("ID: " + loaded.getUserNo(), ((android.widget.TextView) screen.findViewById(R.id.user_tv_id)).getText().toString());
            // Another user's page offers the follow/chat bar and the more menu, not the owner's edit button.
            assertEquals(View.VISIBLE, screen.findViewById(R.id.bottom_action_container_v).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.user_iv_more_edit).getVisibility());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
