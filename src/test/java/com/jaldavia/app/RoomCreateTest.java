package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.core.service.SC;
import com.jaldavia.home.MainActivity;
import com.jaldavia.home.home.hall.live.HomeLiveTabFragment;
import com.jaldavia.room.R;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.create.RoomCreateActivity;
import com.jaldavia.room.create.audio.RoomAudioMicAdapter;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.bean.MicUserVo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import backendstub.Store;

/**
 * Creating a voice room from the create screen as a user reaches it: the main screen's home tab, its live page's
 * float button (HomeLiveTabFragment -> IRoomModulesSvr.startCreate(.., 0) -> RoomCreateActivity, the audio tab). The
 * screen's info request (RoomCreateVM.queryAudioInfo) builds the seat preview (9 seats for a user with no room); 12
 * seats picked (each seat-count box reads its count and picks it) and a title typed, the go button uploads the avatar
 * as cover, creates the room (RoomCreateVM.createRoom) and enters it (RoomActivity); the create screen opened again shows the room's title and its 12 seats, with the
 * owner on the host seat, and no seat-count choice.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomCreateTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aVoiceRoomCreatedFromTheCreateScreenOpensAndShowsThereAfter() throws Exception {
        long uid = user.signUp();
        MainActivity main = user.openMainScreen().get();

        ActivityController<RoomCreateActivity> create = openCreateScreen(main);
        ActivityController<RoomActivity> room = null;
        try {
            RecyclerView seats = create.get().findViewById(R.id.room_rv_chair);
            waitFor(() -> seats.getAdapter() != null && seats.getAdapter().getItemCount() == 9);
            View counts = (View) create.get().findViewById(R.id.room_ll_type12).getParent();
            for (int n : new int[]{5, 9, 15, 24, 12}) { // each seat-count box reads its count; 12 picked last
                VoiceRoomPkTest.tapWord(counts, String.valueOf(n));
                assertEquals(n, seats.getAdapter().getItemCount());
            }
            ((EditText) create.get().findViewById(R.id.edit_text)).setText("Evening chat");
            user.roomEntry(); // the room socket up, the clock past the room manager's last enter
            create.get().findViewById(R.id.room_iv_live_go).performClick();
            waitFor(() -> shadowOf(create.get()).peekNextStartedActivity() != null);
            Intent started = shadowOf(create.get()).getNextStartedActivity();
            assertEquals(RoomActivity.class.getName(), started.getComponent().getClassName());

            Store.Room opened = user.store().roomOf(uid);
            assertTrue(opened.open);
            assertEquals(3, opened.type);
            assertEquals("Evening chat", opened.title);
            assertEquals(1, opened.audioModeType); // 12 seats
            room = Robolectric.buildActivity(RoomActivity.class, started).setup();
            waitFor(() -> SC.getService(IRoomService.class).getRoomSession().getRoomEnterInfo().isEnterRoom());
            assertEquals(opened.roomId, SC.getService(IRoomService.class).getRoomSession().getRoomInfo().getRoomId());
            waitFor(() -> Long.valueOf(uid).equals(opened.seats.get(-1))); // the owner on the host seat
        } finally {
            if (room != null) room.pause().stop().destroy();
            create.pause().stop().destroy();
        }

        ActivityController<RoomCreateActivity> again = openCreateScreen(main);
        try {
            RecyclerView seats = again.get().findViewById(R.id.room_rv_chair);
            waitFor(() -> seats.getAdapter() != null && seats.getAdapter().getItemCount() == 12);
            assertEquals("Evening chat", ((EditText) again.get().findViewById(R.id.edit_text)).getText().toString());
            assertEquals(View.GONE, again.get().findViewById(R.id.room_ll_type12).getVisibility());
            MicUserVo host = ((RoomAudioMicAdapter) seats.getAdapter()).getData().get(0); // the preview's host seat
            assertTrue("the preview has room on the screen", seats.getHeight() > 0);
            assertEquals(uid, host.getUid());
            assertEquals(user.store().user(uid).nick, host.getNick());
        } finally {
            again.pause().stop().destroy();
        }
    }

    /** The home tab's live page's float button, as a user taps it: the create screen it starts, created. */
    static ActivityController<RoomCreateActivity> openCreateScreen(MainActivity main) {
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("HomeMainPageFragment");
        Fragment live = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) if (f instanceof HomeLiveTabFragment) live = f;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the button takes one tap in 800 ms
        live.requireView().findViewById(com.jaldavia.home.R.id.live_float_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RoomCreateActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<RoomCreateActivity> create = Robolectric.buildActivity(RoomCreateActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return create;
    }
}
