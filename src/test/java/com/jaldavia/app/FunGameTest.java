package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.common.funGameSdk.core.web.GameWebMessageHandler;
import com.common.funGameSdk.core.widget.GameContainerView;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.fungame.FunGameView;
import com.jaldavia.room.fungame.football.FootballSettlementDialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import backendstub.Store;

/**
 * A fun game in the owner's voice room: the function panel's fun game, confirmed, is opened in the room
 * on the backend (game source 3); the room's fun game style starts FunGameView (FunGameVM, the fun game
 * sdk): the game's session and config from the partners' open API (the backend stand-in), its package
 * downloaded and served locally into GameContainerView's web view with the room's code. The page's
 * messages through its bridge (androidJsObj.h5ToNative, GameWebMessageHandler) reach the view model: a
 * settlement the backend pushes during a round waits for the page's round close, then shows
 * (FootballSettlementDialogFragment); the page's terminate closes the game on the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class FunGameTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theOwnerOpensAFunGameWhosePageTalksToTheRoom() throws Exception {
        long owner = user.signUp();
        Store store = user.store();
        long roomId = user.openRoom("fun room", null);
        RoomActivity room = user.openRoomScreen(owner, roomId).get();
        Store.Room backendRoom = store.rooms.get(roomId);

        SudGameTest.openGame(room, backendRoom, "Fun game", "2001");
        FunGameView view = find(room.getWindow().getDecorView(), FunGameView.class).get(0);
        ViewGroup games = (ViewGroup) view.getChildAt(0); // its game container
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the view model switches games 300 ms late
            return games.getChildCount() == 1;
        });
        SudGameTest.assertGameLayout(room, games);
        WebView page = find(games.getChildAt(0), WebView.class).get(0);
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("bizRoomId=" + roomId));
        GameWebMessageHandler bridge = (GameWebMessageHandler) shadowOf(page).getJavascriptInterface("androidJsObj");

        // A round is played; the game's server reports its settlement to the backend, which pushes it to the room.
        bridge.h5ToNative("{\"actionName\":\"on_game_state\",\"actionParams\":{\"gameState\":2}}");
        store.socket.pushRoute(backendRoom, "GameSettlementRoute", Store.m("custom", Store.m("data",
                "{\"roomId\":" + roomId + ",\"gameId\":2001,\"roundId\":1,\"winTeam\":1,\"rankList\":[],\"extend\":[]}")));
        Field queue = FunGameView.class.getDeclaredField("pendingSettlements");
        queue.setAccessible(true);
        List<?> pending = (List<?>) queue.get(view);
        waitFor(() -> !pending.isEmpty()); // the push, over the room socket, held while the round runs
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, room.getSupportFragmentManager().findFragmentByTag(FootballSettlementDialogFragment.class.getSimpleName()));
        bridge.h5ToNative("{\"actionName\":\"on_round_close\",\"actionParams\":{\"gameState\":0}}");
        waitFor(() -> room.getSupportFragmentManager().findFragmentByTag(FootballSettlementDialogFragment.class.getSimpleName()) != null);

        // The page ends the game: the backend closes it and the view lets it go.
        bridge.h5ToNative("{\"actionName\":\"on_terminated\"}");
        waitFor(() -> !backendRoom.settings.containsKey("game.id"));
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return games.getChildCount() == 0;
        });
    }

    @Test
    public void theRoomRecreatedWithTheSettlementShownClosesIt() throws Exception {
        long owner = user.signUp();
        Store store = user.store();
        long roomId = user.openRoom("fun room", null);
        ActivityController<RoomActivity> room = user.openRoomScreen(owner, roomId);
        Store.Room backendRoom = store.rooms.get(roomId);
        SudGameTest.openGame(room.get(), backendRoom, "Fun game", "2001");
        store.socket.pushRoute(backendRoom, "GameSettlementRoute", Store.m("custom", Store.m("data",
                "{\"roomId\":" + roomId + ",\"gameId\":2001,\"roundId\":1,\"winTeam\":1,\"rankList\":[],\"extend\":[]}")));
        String tag = FootballSettlementDialogFragment.class.getSimpleName();
        waitFor(() -> room.get().getSupportFragmentManager().findFragmentByTag(tag) != null);
        // Turned: the settlement, handed to the dialog by a setter, is not kept.
        room.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the restored dialog, its settlement not kept, closed", null,
                room.get().getSupportFragmentManager().findFragmentByTag(tag));
    }
}
