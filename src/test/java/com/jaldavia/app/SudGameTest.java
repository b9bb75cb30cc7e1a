package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;


import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.audio.chair.RoomChairView;
import com.jaldavia.room.sudgame.SudGameView;
import com.jaldavia.service.api.room.bean.RoomPlayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import backendstub.Store;
import tech.sud.mgp.SudMGPWrapper.state.SudMGPMGState;
import tech.sud.mgp.core.ISudFSMMG;
import tech.sud.mgp.core.ISudFSMStateHandle;

/**
 * A Sud game in the owner's voice room: the function panel's game group lists the room's play list
 * (the backend's games); the Sud game picked and confirmed (GlobalEventHandler's type 10, SudGameCtrl)
 * opens it in the room on the backend, whose TpGameRoute push sets the room's Sud style and starts
 * SudGameView (SudGameVM: the code, then the Sud SDK stand-in loads the game into the view); the game's
 * state reported by the SDK goes to the backend (updateGameStatus), and the panel's game item, picked
 * while the game runs, closes it after the close prompt. A first pick cancelled opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SudGameTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theOwnerOpensASudGameInTheRoomPlaysAndClosesIt() throws Exception {
        long owner = user.signUp();
        Store store = user.store();
        long roomId = user.openRoom("sud room", null);
        RoomActivity room = user.openRoomScreen(owner, roomId).get();
        Store.Room backendRoom = store.rooms.get(roomId);

        pickGame(room, "Sud game");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        assertFalse(backendRoom.settings.containsKey("game.id"));

        openGame(room, backendRoom, "Sud game", "1001");
        SudGameView game = find(room.getWindow().getDecorView(), SudGameView.class).get(0);
        ViewGroup container = game.findViewById(com.jaldavia.room.R.id.game_container);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the view model switches games 100 ms late
            return container.getChildCount() == 1;
        });
        assertGameLayout(room, container.getChildAt(0));

        // The game starts, as the SDK reports it: the owner's status goes to the backend as playing.
        Field vm = game.getClass().getSuperclass().getDeclaredField("mViewModel");
        vm.setAccessible(true);
        Field decorator = vm.get(game).getClass().getDeclaredField("mgDecorator");
        decorator.setAccessible(true);
        ((ISudFSMMG) decorator.get(vm.get(game))).onGameStateChange(new ISudFSMStateHandle() {
            @Override
            public void success(String dataJson) {
            }

            @Override
            public void failure(String dataJson) {
            }
        }, SudMGPMGState.MG_COMMON_GAME_STATE, "{\"gameState\":1}");
        waitFor(() -> "2".equals(backendRoom.settings.get("game.status." + owner)));

        // Picked again while it runs: the close prompt, then the backend closes it and the view lets it go.
        pickGame(room, "Sud game");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitFor(() -> !backendRoom.settings.containsKey("game.id"));
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return container.getChildCount() == 0;
        });
    }

    /** The room in its game layout: the game's view fills the room between its bars, the seats moved to the game's row (A2). */
    static void assertGameLayout(RoomActivity room, View game) {
        shadowOf(Looper.getMainLooper()).idle();
        View window = room.getWindow().getDecorView();
        assertTrue(game.getWidth() + "x" + game.getHeight(), game.getWidth() == window.getWidth() && game.getHeight() > window.getHeight() / 2);
        assertSame(room.findViewById(com.jaldavia.room.R.id.A2), find(window, RoomChairView.class).get(0).getParent());
    }

    /** The game of that name picked in the owner's function panel and confirmed: open in the room on the backend. */
    static void openGame(RoomActivity room, Store.Room backendRoom, String name, String gameId) {
        pickGame(room, name);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitFor(() -> gameId.equals(backendRoom.settings.get("game.id")));
    }

    /** The owner's function panel, its game group's item of that name tapped. */
    static void pickGame(RoomActivity room, String name) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // past the bottom bar's click throttle
        SignedInUser.tapFunction(room, 3, item -> name.equals(((RoomPlayList) item.getOtherData()).getName()));
    }
}
