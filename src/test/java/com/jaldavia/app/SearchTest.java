package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.mobile.ui.search.SearchActivity;
import com.jaldavia.service.api.home.bean.HomeRoomModel;
import com.jaldavia.service.api.user.bean.UserBaseInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The search screen, opened as the home page's search button does (SearchActivity.start), shows the
 * backend's suggested rooms; a room owner's ID typed and searched (UserMgr's room search) lists the
 * owner among the users and their open room as the found room, which a finger's tap enters (the search's
 * loading layer hidden once the results are there).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void anOwnersIdFindsThemAndTheirRoom() throws Exception {
        long owner = user.signUp();
        long roomId = user.openRoom("search test", null);
        long ownerNo = user.store().user(owner).userNo;
        user.signOut();
        user.signUp();

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.start(home);
        Intent opened = shadowOf(home).getNextStartedActivity();
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class, opened).setup();
        try {
            // The screen opens on the backend's suggested rooms (the room just opened among them).
            RecyclerView rooms = screen.get().findViewById(R.id.N0);
            RecyclerView users = screen.get().findViewById(R.id.O0);
            waitFor(() -> rooms.getAdapter() != null);
            ((EditText) screen.get().findViewById(R.id.v8)).setText(String.valueOf(ownerNo));
            screen.get().findViewById(R.id.y9).performClick();
            waitFor(() -> users.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rooms.getAdapter()).getData().size() == 1);

            BaseQuickAdapter<?, ?> roomRows = (BaseQuickAdapter<?, ?>) rooms.getAdapter();
            assertEquals(1, roomRows.getData().size());
            assertEquals(roomId, ((HomeRoomModel) roomRows.getData().get(0)).getRoomId());
            BaseQuickAdapter<?, ?> userRows = (BaseQuickAdapter<?, ?>) users.getAdapter();
            assertEquals(1, userRows.getData().size());
            assertEquals(owner, ((UserBaseInfo) userRows.getData().get(0)).getUid());

            // A finger on the found room (whatever lies on top of it takes the touch) enters it.
            View row = SignedInUser.row(rooms, 0).itemView;
            int[] at = new int[2];
            row.getLocationInWindow(at);
            float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
            View window = screen.get().getWindow().getDecorView();
            long now = SystemClock.uptimeMillis();
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
            user.awaitRoomOpened(roomId);
        } finally {
            screen.pause().stop().destroy();
        }
    }
}
