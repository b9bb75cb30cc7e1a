/*
 * A Robolectric test walks the black list round trip between the room screen, its settings screen
 * and the black-list screen, each built from the intent the screen before it records. The owner's
 * card action blacks another user, and the Store's room blacklist set is polled until it holds
 * them; the black-list screen then lists one row and its confirmed remove empties both the list
 * and the set. Both screen controllers are fields so release can tear them down.
 */
package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.core.CoreUtils;
import com.jaldavia.mobile.room.event.RoomInfoCardAction;
import com.jaldavia.room.R;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.audio.setting.RoomSettingActivity;
import com.jaldavia.room.audio.setting.black.RoomBlackActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;

import backendstub.Store;

/**
 * In the owner's voice room, the user card's black-list item (RoomInfoCardAction 9) confirmed blacks the user
 * (RoomOwnerPresenter, SettingCtrl.addToBlackList); the room settings' black-list row opens RoomBlackActivity,
 * whose query (RoomBlackPresenter, SettingCtrl.queryBlackList) lists them; its remove confirmed
 * (SettingCtrl.removeFromBlackList) takes them off the backend's list and the screen's.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomBlackListTest {
    @Rule
    public final SignedInUser user = new SignedInUser();
    private ActivityController<RoomSettingActivity> settings;
    /**
     * Built from the settings screen's recorded intent; release destroys it before the settings
     * screen beneath it.
     */
    private ActivityController<RoomBlackActivity> black;

    @After
    public void release() {
        if (black != null) black.pause().stop().destroy();
        if (settings != null) settings.pause().stop().destroy();
    }

    @Test
    public void theOwnerBlacksAUserTheBlackListShowsThemAndRemovesThem() throws Exception {
        // The other user signs up first and the owner last, and the room is opened only after
        // both.
        long other = user.signUp();
        long owner = user.signUp();
        Store store = user.store();
        long roomId = user.openRoom("black list", null);
        RoomActivity room = user.openRoomScreen(owner, roomId).get();
        // The Store's own set, not a copy of it, so each waitFor and assertion below reads its
        // current contents.
        Set<Long> blacklist = store.room(roomId).blacklist;

        // Card action 9 is sent as an event for the other user; idling lets its confirm dialog
        // show before dialog_ok is clicked.
        CoreUtils.send(new RoomInfoCardAction(9, other));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitFor(() -> blacklist.contains(other));

        RoomSettingActivity.start(room);
        settings = Robolectric.buildActivity(RoomSettingActivity.class, shadowOf(room).getNextStartedActivity()).setup();
        settings.get().findViewById(R.id.room_setting_black).performClick();
        black = Robolectric.buildActivity(RoomBlackActivity.class, shadowOf(settings.get()).getNextStartedActivity()).setup();
        RecyclerView list = black.get().findViewById(R.id.Sg);
        waitFor(() -> list.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one row, whose nick must be the other user's nick in the Store.
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals(store.user(other).nick, ((TextView) row.itemView.findViewById(R.id.tv_black_nick)).getText().toString());

        row.itemView.findViewById(R.id.btn_black_remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        // The confirmed remove must empty both the screen's adapter and the Store's set.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(blacklist.isEmpty());
    }
}
