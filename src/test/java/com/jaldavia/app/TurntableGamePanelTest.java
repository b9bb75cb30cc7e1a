package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.prize.api.IPrizeModuleSvr;
import com.jaldavia.prize.R;
import com.jaldavia.prize.turntable.TurntableGameContainerView;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.service.api.prize.IPrizeService;
import com.jaldavia.service.api.prize.ITurnTableCtrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backendstub.Store;

/**
 * The room's turntable game panel: RoomActivity has the prize module put TurntableGameContainerView in
 * its stub; a game the room socket pushes (TurntableGameRoute, ConnectService -> TurnTableCtrl) opens the
 * panel with the joined count, the reward and the viewer's join state (the signed-in account's uid among the
 * joined); its minimize button hides it.
 */
@RunWith(RobolectricTestRunner.class)
public class TurntableGamePanelTest {
    @Rule
    public final SignedInUser user = new SignedInUser();
    private ActivityController<RoomActivity> screen;

    @Test
    public void aGamePushedToTheRoomOpensThePanelWithTheJoinedOwner() throws Exception {
        long uid = user.signUp();
        long roomId = user.openRoom("turntable game", null);
        TurntableGameContainerView panel = enterOwnRoom(uid, roomId);

        String game = "{\"id\":7,\"roomId\":" + roomId + ",\"status\":0,\"entranceFee\":100,\"winRate\":0.5,"
                + "\"participateMaxNum\":4,\"participateMinNum\":2,\"joinRecords\":[{\"uid\":" + uid + "}]}";
        Map<String, Object> custom = new HashMap<>();
        custom.put("data", game);
        Map<String, Object> push = new HashMap<>();
        push.put("custom", custom);
        Store store = user.store();
        store.socket.pushRoute(store.room(roomId), "TurntableGameRoute", push);
        waitFor(() -> panel.getVisibility() == View.VISIBLE);

        assertEquals("1/4", text(panel, R.id.joined_num_tv));
        assertEquals("50", text(panel, R.id.reward_tv));
        TextView join = panel.findViewById(R.id.join_tv);
        assertFalse(join.isEnabled());
        assertEquals(screen.get().getString(R.string.prize_turntable_joined), join.getText().toString());

        panel.findViewById(R.id.game_mini_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(panel.getVisibility() != View.VISIBLE);
    }

    /**
     * The owner opens a game from the game's setting dialog (TurntableSettingDialog, TurntableGameVM,
     * TurnTableCtrl, the backend's createTurntable): the panel shows it; the owner joins from the panel
     * (join, the fee reminder, joinTurntable); another user's join, pushed by the backend, shows as 2/8
     * with the countdown; the owner's close ends the game (cancelTurntable): the panel hides, fees refunded.
     */
    @Test
    public void theOwnerCreatesAndJoinsAGameAndAnotherUsersJoinShows() throws Exception {
        long other = user.signUp();
        long owner = user.signUp();
        Store store = user.store();
        store.user(owner).gold = 10;
        store.user(other).gold = 10;
        // The prize service asks the game's minimum app version on each room enter and reconnect; it is
        // created on first request, which the room screen makes only after entering: started here, as
        // an earlier room of the process would have.
        SC.get(IPrizeService.class);
        TurntableGameContainerView panel = enterOwnRoom(owner, user.openRoom("turntable game", null));
        ITurnTableCtrl ctrl = SC.get(IPrizeService.class).getTurnTableCtrl();
        waitFor(ctrl::isGameRunning); // the backend's minimum app version, asked on entering

        SC.get(IPrizeModuleSvr.class).showTurntableSettingDialog(screen.get());
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment setting = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("TurntableSettingDialog");
        setting.getDialog().findViewById(R.id.create_game_tv).performClick();
        waitFor(() -> panel.getVisibility() == View.VISIBLE && !setting.isAdded()); // created: the dialog closes
        assertEquals("0/8", text(panel, R.id.joined_num_tv));

        panel.findViewById(R.id.join_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.W2).performClick(); // the fee reminder's confirm
        waitFor(() -> "1/8".equals(text(panel, R.id.joined_num_tv)));
        assertEquals(screen.get().getString(R.string.prize_turntable_joined), text(panel, R.id.join_tv));
        assertEquals(0, store.user(owner).gold);

        long game = ctrl.getGameInfo().getId();
        assertEquals(200, user.requestAs(other, "/activities-center/turntable-game/joinTurntable?turntableId=" + game).getResponseCode());
        waitFor(() -> "2/8".equals(text(panel, R.id.joined_num_tv)));
        assertEquals("18", text(panel, R.id.reward_tv));
        assertEquals(View.VISIBLE, panel.findViewById(R.id.countdown_view).getVisibility());

        panel.findViewById(R.id.game_close_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.W2).performClick(); // the close confirm
        waitFor(() -> panel.getVisibility() != View.VISIBLE);
        assertEquals(10, store.user(owner).gold);
        assertEquals(10, store.user(other).gold);
    }

    /** Opens the owner's room as the room module does (RoomActivity), entered; returns its turntable game panel, hidden. */
    private TurntableGameContainerView enterOwnRoom(long uid, long roomId) {
        screen = user.openRoomScreen(uid, roomId);
        List<TurntableGameContainerView> panels = find(screen.get().getWindow().getDecorView(), TurntableGameContainerView.class);
        assertFalse(panels.isEmpty());
        TurntableGameContainerView panel = panels.get(0);
        assertEquals(View.GONE, panel.getVisibility());
        return panel;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
