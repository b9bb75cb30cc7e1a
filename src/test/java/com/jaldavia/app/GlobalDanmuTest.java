/*
 * Drives the global danmu send end to end against the backend stub, with Robolectric's main looper
 * advanced by hand wherever the UI waits on posted work. The test seeds a fresh user with 500
 * gold, opens their own room, finds the send dialog by its fragment tag, and polls with waitFor
 * until each asynchronous step lands. The order is fixed: the balance must be shown before
 * sending, and the stub's gold must drop before the screen is checked. The @After drain keeps the
 * queue of the RoomDanmuManager singleton empty between tests.
 */
package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.angcyo.tablayout.DslTabLayout;
import com.jaldavia.room.R;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.danmu.GlobalDanmuSendDialog;
import com.jaldavia.room.danmu.RoomDanmuManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import backendstub.Store;

/**
 * The voice room's global danmu: the room's second tab opens GlobalDanmuSendDialog, which shows the
 * balance the backend gives (GlobalDanmuViewModel); a line sent costs its price in gold, and the
 * backend's RegionRoomScreenNotice push (ConnectService, RoomDanmuInfo) reaches the room's danmu
 * queue (RoomDanmuManager) and its danmu view shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalDanmuTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @After
    public void drain() {
        // Each pollDanmu call removes one queued entry, so looping until the first null empties
        // the queue and the next test starts from an empty one.
        while (RoomDanmuManager.INSTANCE.pollDanmu() != null) {
            // the manager outlives the test
        }
    }

    @Test
    public void aDanmuSentFromTheRoomCostsGoldAndShowsOnTheRoomsScreen() throws Exception {
        long uid = user.signUp();
        Store store = user.store();
        // Gold is written straight into the stub's user record, so the balance the dialog shows
        // and the later deduction have a known base.
        store.user(uid).gold = 500;
        ActivityController<RoomActivity> room = user.openRoomScreen(uid, user.openRoom("danmu test", null));

        DslTabLayout tabs = find(room.get().getWindow().getDecorView(), DslTabLayout.class).get(0);
        // Index 1 is the room's second tab, which opens the send dialog; idling the main looper
        // lets the fragment transaction commit before the lookup below.
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) room.get().getSupportFragmentManager()
                .findFragmentByTag(GlobalDanmuSendDialog.class.getSimpleName());
        View content = dialog.getDialog().getWindow().getDecorView();
        TextView balance = content.findViewById(R.id.tv_balance_count);
        waitFor(() -> balance.getText().toString().endsWith("500"));

        ((EditText) content.findViewById(R.id.et_input)).setText("hello everyone");
        content.findViewById(R.id.ll_send).performClick();
        // 500 seeded minus one line's price gives 400, and the dialog must also have been removed,
        // so both the charge and the dismissal are waited for together.
        waitFor(() -> store.user(uid).gold == 400 && !dialog.isAdded());

        ViewGroup screen = room.get().findViewById(R.id.jh);
        // Either state shows the pushed line arrived: still queued in the manager, or already
        // handed to the view.
        waitFor(() -> RoomDanmuManager.INSTANCE.getQueueSize() > 0 || screen.getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // the manager's resume delay
        TextView shown = screen.findViewById(R.id.tv_danmu_content);
        assertEquals("hello everyone", shown.getText().toString());
        assertTrue(shown.isShown());
    }
}
