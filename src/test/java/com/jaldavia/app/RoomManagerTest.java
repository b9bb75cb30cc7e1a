/*
 * Runs one owner's whole roles flow against the backend stub, checking after each step both what a
 * screen lists and what the Store's room holds. The steps depend on each other and must keep their
 * order: both managers are named before the settings open, and the first user is added as host
 * before the host screen is opened again to list them. The helpers `list`, `nick` and `openRow`
 * find a screen's first RecyclerView, read one text of a laid-out row, and open a settings row's
 * next screen. Every backend answer is asynchronous, so each change is awaited with `waitFor`
 * before the next tap.
 */
package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.core.CoreUtils;
import com.jaldavia.mobile.room.event.RoomInfoCardAction;
import com.jaldavia.room.R;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.audio.setting.RoomSettingActivity;
import com.jaldavia.ui.BaseToolBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Set;

import backendstub.Store;

/**
 * Room roles from the owner's room settings. Managers: two users made managers from the user card
 * (RoomInfoCardAction 10, confirmed in RoomOwnerPresenter) list on RoomManagerActivity (RoomManagerPresenter,
 * SettingCtrl's manager query), whose remove takes one off the backend and the list. Hosts (role 2, the
 * card's "host"): the host screen's add button opens RoomAddHostActivity, where a wrong ID finds no one ("No data") and
 * a user's ID finds them (their ID shown) to add; the host screen lists them (SettingCtrl's role query) and removes them, and
 * its record page lists both changes.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomManagerTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theOwnerNamesManagersAndHostsAndTakesThemBack() throws Exception {
        // Both users become managers; the first is later also searched for and made a host.
        long first = user.signUp();
        long second = user.signUp();
        user.signOut(); // the room socket is the user signed in first after a sign-out: the owner's
        long owner = user.signUp();
        Store store = user.store();
        long roomId = user.openRoom("roles test", null);
        RoomActivity room = user.openRoomScreen(owner, roomId).get();
        // This set is read once and checked again in each wait, so the waits depend on the Store
        // changing this same set in place.
        Set<Long> managers = store.room(roomId).managers;

        for (long uid : new long[]{first, second}) {
            CoreUtils.send(new RoomInfoCardAction(10, uid));
            // Runs the main looper so the confirmation dialog is showing before its OK button is
            // clicked.
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
            waitFor(() -> managers.contains(uid));
        }
        // The settings are opened only after both managers are confirmed, so the manager query
        // sees both.
        RoomSettingActivity.start(room);
        Activity settings = user.openStarted(room);

        Activity managerScreen = openRow(settings, R.id.room_setting_manager);
        RecyclerView managerList = list(managerScreen);
        waitFor(() -> managerList.getAdapter() != null && managerList.getAdapter().getItemCount() == 2);
        // Idling lays out the rows; without it, `findViewHolderForAdapterPosition` can return null
        // and `nick` throws.
        shadowOf(Looper.getMainLooper()).idle();
        // Expects the list in the order the managers were named: the first user in row 0, the
        // second in row 1.
        assertEquals(store.user(first).nick, nick(managerList, 0, R.id.tv_manager_nick));
        assertEquals(store.user(second).nick, nick(managerList, 1, R.id.tv_manager_nick));
        // Removes row 0, the first user, so only the second may remain afterwards in both the
        // backend set and the list.
        managerList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_manager_remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitFor(() -> !managers.contains(first) && managerList.getAdapter().getItemCount() == 1);
        assertEquals(Set.of(second), managers);

        Activity hostScreen = openRow(settings, R.id.room_setting_boss_manager);
        // The add button is the right icon of the screen's first BaseToolBar.
        View add = find(hostScreen.getWindow().getDecorView(), BaseToolBar.class).get(0).getIvRight();
        assertTrue(add.isShown());
        add.performClick();
        Activity search = user.openStarted(hostScreen);
        EditText id = find(search.getWindow().getDecorView(), EditText.class).get(0);
        RecyclerView found = list(search);
        View noOne = search.findViewById(R.id.m8);
        // This ID is expected to match no user, so the search shows its empty view instead of the
        // list.
        id.setText("99999999");
        id.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Also waits until the latest dialog is no longer showing, so the later checks read a
        // settled screen.
        waitFor(() -> noOne.getVisibility() == View.VISIBLE && !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        TextView nothing = find(noOne, TextView.class).get(0);
        assertEquals("No data", nothing.getText().toString());
        assertTrue(VoiceRoomPkTest.whole(nothing));
        // The search matches on `userNo`, the shown ID, not on the uid.
        id.setText(String.valueOf(store.user(first).userNo));
        id.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> found.getAdapter() != null && found.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(store.user(first).nick, nick(found, 0, R.id.tv_nick));
        assertEquals("ID:" + store.user(first).userNo, nick(found, 0, R.id.tv_id));
        found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_operate).performClick();
        // `getOrDefault` covers a roles map that has no entry for role 2 until a first host is
        // added.
        waitFor(() -> store.room(roomId).roles.getOrDefault(2, Set.of()).contains(first));

        // The host screen is opened again so its list is queried after the add.
        hostScreen = openRow(settings, R.id.room_setting_boss_manager);
        RecyclerView hosts = list(hostScreen);
        waitFor(() -> hosts.getAdapter() != null && hosts.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(store.user(first).nick, nick(hosts, 0, R.id.tv_nick));
        assertEquals("ID:" + store.user(first).userNo, nick(hosts, 0, R.id.tv_id));
        hosts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_operate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitFor(() -> hosts.getAdapter().getItemCount() == 0);
        // `get(2)` cannot be null here, because the add above created the role's entry.
        assertFalse(store.room(roomId).roles.get(2).contains(first));

        ArrayList<View> word = new ArrayList<>();
        // Finds the records entry by its visible "Records" text and taps it where it lies on
        // screen.
        hostScreen.getWindow().getDecorView().findViewsWithText(word, "Records", View.FIND_VIEWS_WITH_TEXT);
        SignedInUser.tapOnScreen(word.get(0));
        RecyclerView records = list(user.openStarted(hostScreen));
        // Two records are expected, one for the add and one for the removal.
        waitFor(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 2);
    }

    private static RecyclerView list(Activity screen) {
        // Assumes the screen's list is the first RecyclerView in the window's view tree.
        return find(screen.getWindow().getDecorView(), RecyclerView.class).get(0);
    }

    /**
     * Needs the row laid out; an unbound position gives a null holder and a NullPointerException.
     */
    private static String nick(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /**
     * The settings screen stays open behind each child screen, so the same instance can open rows
     * again and again.
     */
    private Activity openRow(Activity settings, int row) throws ClassNotFoundException {
        settings.findViewById(row).performClick();
        return user.openStarted(settings);
    }
}
