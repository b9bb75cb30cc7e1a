package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.game.GameViewContainer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import backendstub.Store;

/**
 * A game of the game platform in the owner's voice room: the function panel's platform game,
 * confirmed, is opened in the room on the backend (game source 5; GameViewContainer, GameVM); the
 * room's platform game style shows the container, which starts the game (GameSdk, WebGameContext): a
 * session of the partners' open API for the room's code (served by the backend stand-in from its
 * state), the game's info, its package downloaded and served locally into the game's web view with the
 * code and the room. Picked again, the game's exit prompt ends the session and closes the game.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformGameTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theOwnerOpensAPlatformGameWhosePageOpensWithASession() throws Exception {
        long owner = user.signUp();
        Store store = user.store();
        long roomId = user.openRoom("platform room", null);
        RoomActivity room = user.openRoomScreen(owner, roomId).get();
        Store.Room backendRoom = store.rooms.get(roomId);

        SudGameTest.openGame(room, backendRoom, "Platform game", "3001");
        GameViewContainer game = find(room.getWindow().getDecorView(), GameViewContainer.class).get(0);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            List<WebView> pages = find(game, WebView.class);
            return game.getVisibility() == View.VISIBLE && !pages.isEmpty() && shadowOf(pages.get(0)).getLastLoadedUrl() != null;
        });
        SudGameTest.assertGameLayout(room, game.getChildAt(0));
        String url = shadowOf(find(game, WebView.class).get(0)).getLastLoadedUrl();
        assertTrue(url, url.contains("code=") && url.contains("bizRoomId=" + roomId));
        assertTrue(store.user(owner).settings.keySet().stream().anyMatch(k -> k.startsWith("game.token.")));

        SudGameTest.pickGame(room, "Platform game");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitFor(() -> !backendRoom.settings.containsKey("game.id"));
        waitFor(store, () -> store.user(owner).settings.keySet().stream().noneMatch(k -> k.startsWith("game.token.")));
    }
}
