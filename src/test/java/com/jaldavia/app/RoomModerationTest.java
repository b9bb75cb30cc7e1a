/*
 * Drives the owner's moderation through the room's UI and checks each effect on the Store's room
 * record. The first test runs its steps in a fixed order: mute and black from the user card,
 * unmute on the mute list, read the kick-out records, then send a gift and clear the charm from
 * the function panel. The second test makes 25 kicks straight through the backend so that the
 * records screen needs a second page. It then drags the list until it has loaded all of them. The
 * helpers `card`, `list` and `text` confirm a card action, find a screen's first RecyclerView, and
 * read a text from row 0.
 */
package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static com.jaldavia.app.SignedInUser.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.core.CoreUtils;
import com.jaldavia.mobile.room.event.RoomInfoCardAction;
import com.jaldavia.room.R;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.audio.bottom.RoomBottomView;
import com.jaldavia.room.audio.function.RoomAudioFuncDialog;
import com.jaldavia.room.function.FuncItemAdapter;
import com.jaldavia.room.audio.setting.RoomSettingActivity;
import com.jaldavia.service.api.room.bean.FunctionItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backendstub.Store;

/**
 * The owner's moderation in their voice room: a user muted from the user card (RoomInfoCardAction 8,
 * ChairCtrl's mute) lists on the settings' mute list (RoomMutingActivity, SettingCtrl's mute query), whose
 * remove unmutes them; a user blacked from the card shows on the kick-out records (KickOutRoomRecordActivity)
 * with the owner as operator; the function panel's clear-charm item, confirmed, clears the charm the room's
 * gifts gave it. The kick-out records of more kicks than one page holds, dragged to their end, list every kick
 * once.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomModerationTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theOwnerMutesBlacksAndClearsTheCharm() throws Exception {
        // `chatty` is muted and later sends the gift that gives the room charm, which is why it
        // gets 500 gold below; `rude` is blacked.
        long chatty = user.signUp();
        long rude = user.signUp();
        user.signOut(); // the room socket is the user signed in first after a sign-out: the owner's
        long owner = user.signUp();
        Store store = user.store();
        store.user(chatty).gold = 500;
        long roomId = user.openRoom("moderation test", null);
        RoomActivity room = user.openRoomScreen(owner, roomId).get();
        // The stored room is held once and read again in every wait, so these checks see the
        // backend's changes while the screens run.
        Store.Room stored = store.room(roomId);

        // Card item 8 mutes `chatty` and item 9 blacks `rude`, each awaited in the Store before
        // the next step.
        card(8, chatty);
        waitFor(() -> stored.muted.contains(chatty));
        card(9, rude);
        waitFor(() -> stored.blacklist.contains(rude));

        RoomSettingActivity.start(room);
        Activity settings = user.openStarted(room);
        settings.findViewById(R.id.room_setting_muting).performClick();
        RecyclerView muted = list(user.openStarted(settings));
        // Only `chatty` is muted, so the list must hold exactly one row.
        waitFor(() -> muted.getAdapter() != null && muted.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(store.user(chatty).nick, text(muted, R.id.tv_nick));
        muted.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
        // Waits for both the backend set and the list, so the removal is checked on each side.
        waitFor(() -> !stored.muted.contains(chatty) && muted.getAdapter().getItemCount() == 0);

        settings.findViewById(R.id.room_setting_kick_record).performClick();
        RecyclerView kicked = list(user.openStarted(settings));
        waitFor(() -> kicked.getAdapter() != null && kicked.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The kick-out records show a user as "nick (userNo)"; the operator text only has to end
        // with the owner's, since text may come before it.
        assertEquals(store.user(rude).nick + " (" + store.user(rude).userNo + ")", text(kicked, R.id.tv_nick));
        assertTrue(text(kicked, R.id.tv_operator).endsWith(store.user(owner).nick + " (" + store.user(owner).userNo + ")"));

        // Reading the whole response waits until the gift request is finished, so the charm check
        // below sees its effect.
        try (InputStream in = user.requestAs(chatty, "/present-center/present/sendGiftInRoom?giftId=3&giftNum=2&roomId=" + roomId + "&targetUids=" + owner).getInputStream()) {
            in.readAllBytes();
        }
        assertTrue(stored.charmTotal > 0);
        // Opens the function panel; the idle commits the dialog fragment so the tag lookup can
        // find it.
        find(room.getWindow().getDecorView(), RoomBottomView.class).get(0).findViewById(R.id.c0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RoomAudioFuncDialog panel = (RoomAudioFuncDialog) room.getSupportFragmentManager().findFragmentByTag("RoomAudioFuncDialog");
        // Takes the second RecyclerView found under the panel's first RecyclerView, which holds
        // the function items.
        RecyclerView items = find(find(panel.requireView(), RecyclerView.class).get(0), RecyclerView.class).get(1);
        List<FunctionItem> shown = ((FuncItemAdapter) items.getAdapter()).getData();
        int clear = 0;
        while (shown.get(clear).getItemType() != 102) clear++;
        row(items, clear).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        // Clearing must reset both the charm total and the per-user contributions.
        waitFor(() -> stored.charmTotal == 0 && stored.contributions.isEmpty());
    }

    @Test
    public void theKickOutRecordsDraggedToTheirEndListEveryKickOnce() throws Exception {
        long owner = user.signUp();
        Store store = user.store();
        long roomId = user.openRoom("kick records", null);
        List<String> kicks = new ArrayList<>();
        // 25 kicks are more than the 20 the first page holds, so a second load is needed to list
        // them all.
        for (int i = 0; i < 25; i++) {
            Store.User guest = store.createUser(null, null, null);
            // `type=2` is the kick call; each guest gets the expected "nick (userNo)" text.
            assertEquals(200, user.callAs(owner, "/room-center/role/markBlackListOrKickMember?type=2&roomId=" + roomId + "&targetUid=" + guest.uid));
            kicks.add(guest.nick + " (" + guest.userNo + ")");
        }
        assertEquals(25, store.room(roomId).kickRecords.size());
        RoomActivity room = user.openRoomScreen(owner, roomId).get();
        RoomSettingActivity.start(room);
        Activity settings = user.openStarted(room);
        SignedInUser.tapOnScreen(settings.findViewById(R.id.room_setting_kick_record));
        Activity records = user.openStarted(settings);
        RecyclerView kicked = list(records);
        waitFor(() -> kicked.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        // The first page lists 20 of the 25 kicks.
        assertEquals(20, kicked.getAdapter().getItemCount()); // the first page
        // Drags up on the list reach its end, where the next page loads after the first.
        View window = records.getWindow().getDecorView();
        int[] at = new int[2];
        // The list's place in the window gives the drag its start point, the centre of the list.
        kicked.getLocationInWindow(at);
        SmartRefreshLayout refresh = find(window, SmartRefreshLayout.class).get(0);
        // At most 20 upward drags, each a third of the list's height, stopping once all 25 rows
        // are listed.
        for (int i = 0; i < 20 && kicked.getAdapter().getItemCount() < 25; i++) {
            MomentsTabTest.drag(window, at[0] + kicked.getWidth() / 2f, at[1] + kicked.getHeight() / 2f, -kicked.getHeight() / 3);
        }
        waitFor(() -> !refresh.isLoading()); // its answer may come after the last drag
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < kicked.getAdapter().getItemCount(); i++) {
            TextView nick = row(kicked, i).itemView.findViewById(R.id.tv_nick);
            // Each row's nick must lie whole on the screen, not only be present in the adapter.
            assertTrue("row " + i, VoiceRoomPkTest.whole(nick));
            shown.add(nick.getText().toString());
        }
        // Both lists are sorted because the records' order is not checked; comparing the
        // equal-length lists then catches any missing or doubled kick.
        Collections.sort(kicks);
        Collections.sort(shown);
        assertEquals(kicks, shown); // every kick, once
    }

    /** A user card's menu item (RoomInfoCardAction) on uid, confirmed. */
    private static void card(int item, long uid) {
        CoreUtils.send(new RoomInfoCardAction(item, uid));
        // Shows the card's confirmation dialog before the OK click; callers still await the
        // backend change themselves.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
    }

    private static RecyclerView list(Activity screen) {
        // Assumes the screen's list is the first RecyclerView in the window's view tree.
        return find(screen.getWindow().getDecorView(), RecyclerView.class).get(0);
    }

    private static String text(RecyclerView list, int id) {
        // Always reads row 0; callers use it where the row they check is the first.
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }
}
