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
import com.jaldavia.prize.R;
import com.jaldavia.prize.turntable.TurntableGameContainerView;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.service.api.prize.IPrizeService;
import com.jaldavia.service.api.prize.ITurnTableCtrl;
import com.jaldavia.service.api.room.bean.RoomPlayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import java.time.Duration;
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
     * The owner opens a game from the function panel's turntable item (the backend's room play list) and the game's
     * setting dialog (TurntableSettingDialog, TurntableGameVM, TurnTableCtrl, the backend's createTurntable): the panel
     * shows it; the owner's join from the panel (join, the fee reminder, joinTurntable) with too little gold is refused
     * with the recharge prompt, and with the fee joins; another user's join, pushed by the backend, shows as 2/8 with
     * the countdown; the owner's close ends the game (cancelTurntable): the panel hides, fees refunded.
     */
    @Test
    public void theOwnerCreatesAndJoinsAGameAndAnotherUsersJoinShows() throws Exception {
        long other = user.signUp();
        long owner = user.signUp();
        Store store = user.store();
        store.user(owner).gold = 5;
        store.user(other).gold = 10;
        TurntableGameContainerView panel = enterOwnRoom(owner, user.openRoom("turntable game", null));
        ITurnTableCtrl ctrl = SC.get(IPrizeService.class).getTurnTableCtrl();
        waitFor(ctrl::isAbleToPlay); // the backend's minimum app version, asked on this first entering (the service hears it)

        createFromFunctionPanel(panel);

        panel.findViewById(R.id.join_tv).performClick();
        SignedInUser.answerConfirmation(screen.get().getString(R.string.prize_turntable_cancel),
                screen.get().getString(R.string.prize_turntable_confirm), true); // the fee reminder's confirm
        String poor = screen.get().getString(R.string.prize_turntable_coin_insufficient);
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class).stream()
                .anyMatch(t -> poor.contentEquals(t.getText()))); // refused: the recharge prompt
        SignedInUser.answerConfirmation(null, screen.get().getString(R.string.prize_turntable_recharge), false); // its cancel
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0/8", text(panel, R.id.joined_num_tv));
        assertEquals(5, store.user(owner).gold);

        store.user(owner).gold = 10;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the button takes one tap in 800 ms
        panel.findViewById(R.id.join_tv).performClick(); // no reminder the second time
        waitFor(() -> "1/8".equals(text(panel, R.id.joined_num_tv)));
        assertEquals(screen.get().getString(R.string.prize_turntable_joined), text(panel, R.id.join_tv));
        assertEquals(0, store.user(owner).gold);

        long game = ctrl.getGameInfo().getId();
        assertEquals(200, user.requestAs(other, "/activities-center/turntable-game/joinTurntable?turntableId=" + game).getResponseCode());
        waitFor(() -> "2/8".equals(text(panel, R.id.joined_num_tv)));
        assertEquals("18", text(panel, R.id.reward_tv));
        assertEquals(View.VISIBLE, panel.findViewById(R.id.countdown_view).getVisibility());

        panel.findViewById(R.id.game_close_iv).performClick();
        SignedInUser.answerConfirmation(null, null, true); // the close confirm
        waitFor(() -> panel.getVisibility() != View.VISIBLE);
        assertEquals(10, store.user(owner).gold);
        assertEquals(10, store.user(other).gold);
    }

    /**
     * A full game is drawn: a game opened from the function panel, joined by eight users from their devices, is full; the
     * backend draws one (status 1) and pays them the pot less its cut; the panel turns the wheel to them and the result
     * dialog shows their nick and winnings.
     */
    @Test
    public void aFullGameIsDrawnAndItsWinnerShows() throws Exception {
        long owner = user.signUp();
        TurntableGameContainerView panel = enterOwnRoom(owner, user.openRoom("turntable draw", null));
        ITurnTableCtrl ctrl = SC.get(IPrizeService.class).getTurnTableCtrl();
        waitFor(ctrl::isAbleToPlay);
        createFromFunctionPanel(panel);

        Store store = user.store();
        long game = ctrl.getGameInfo().getId();
        for (int i = 0; i < 8; i++) {
            Store.User player = store.createUser(null, null, null);
            player.gold = 10;
            assertEquals(200, user.requestAs(player.uid, "/activities-center/turntable-game/joinTurntable?turntableId=" + game).getResponseCode());
        }
        waitFor(() -> ctrl.getGameInfo().getStatus() == 1 && ctrl.getGameInfo().getWinInfo() != null);
        Store.User winner = store.user(ctrl.getGameInfo().getWinInfo().getUid());
        assertEquals(72, winner.gold);

        waitFor(() -> { // the wheel turns till the result's display time
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return screen.get().getSupportFragmentManager().findFragmentByTag("TurntableGameResultDialog") != null;
        });
        DialogFragment result = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("TurntableGameResultDialog");
        assertEquals(winner.nick, text(result.requireView(), R.id.nick_tv));
        result.dismiss();
    }

    /**
     * The owner taps the function panel's turntable item (the backend's room play list: a skip URL naming "superPlayer"),
     * which opens the game's setting dialog, and creates the game there: the dialog closes and the panel shows it, 0/8.
     */
    private void createFromFunctionPanel(TurntableGameContainerView panel) {
        SignedInUser.tapFunction(screen.get(), 2, item -> item.getOtherData() instanceof RoomPlayList
                && ((RoomPlayList) item.getOtherData()).getSkipUrl().contains("superPlayer"));
        DialogFragment setting = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("TurntableSettingDialog");
        SignedInUser.tapOnScreen(setting.getDialog().findViewById(R.id.create_game_tv));
        waitFor(() -> panel.getVisibility() == View.VISIBLE && !setting.isAdded()); // created: the dialog closes
        assertEquals("0/8", text(panel, R.id.joined_num_tv));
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
