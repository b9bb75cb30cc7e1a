/*
 * Checks that another user's page fetches that user and their moments. One user signs up and
 * publishes a moment, a second signs up, and UserInfoActivity is opened for the first. The rule is
 * given the test instance, whose two @Subscribe methods keep the latest user-info and moments
 * events in fields that the waits poll.
 */
package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.base.core.user.bean.UserInfo;
import com.jaldavia.home.moment.MomentVM;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.user.main.UserInfoActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Another user's info page (UserInfoActivity, UserInfoPresenter) loads that user from the server and shows their nick and number, and asks for their moments. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoPageTest {
    @Rule
    public final SignedInUser user = new SignedInUser(this);
    private UserInfo loaded;
    private UserEvent.OnGetUserMomentSuccess moments;

    /**
     * POSTING delivers on the thread that posts, so the field is set before post returns.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onUserInfo(UserEvent.OnGetUserInfoSuccess event) {
        loaded = event.getUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMoments(UserEvent.OnGetUserMomentSuccess event) {
        moments = event;
    }

    @Test
    public void anotherUsersPageShowsTheirNickFromTheServer() {
        long other = user.signUp();
        // Runs as the first user, so the moment belongs to the user whose page is opened below.
        MomentVM vm = new MomentVM();
        vm.releaseDynamic(1, "Kites at dawn", "", "", 0, 0, "", 1);
        // Signing out before the server answers would lose the moment, so the released value is
        // awaited first.
        waitFor(() -> vm.getReleasedDynamic().getValue() != null);
        user.signOut();
        user.signUp();
        // Cleared so the wait accepts only an event received after this point, not one left from
        // the sign-ups.
        loaded = null;

        Intent intent = new Intent(user.app, UserInfoActivity.class).putExtra("user_id", other);
        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class, intent).setup();
        try {
            UserInfoActivity screen = controller.get();
            android.widget.TextView nick = screen.findViewById(R.id.user_info_nick_text);
            // The event alone is not enough; the nick view must also have been filled from it.
            waitFor(() -> loaded != null && loaded.getUid() == other && nick.getText().length() > 0);
            assertFalse(loaded.getNick().isEmpty());
            assertEquals(loaded.getNick(), nick.getText().toString());
            assertEquals("ID: " + loaded.getUserNo(), ((android.widget.TextView) screen.findViewById(R.id.user_info_user_id_text)).getText().toString());
            // Another user's page offers follow and chat, not the owner's edit button.
            assertEquals(View.VISIBLE, screen.findViewById(R.id.C3).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.l3).getVisibility());
            // The page's moments row: the other user's one moment.
            waitFor(() -> moments != null && moments.getUid() == other);
            assertEquals(1, moments.getMoments().size());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
