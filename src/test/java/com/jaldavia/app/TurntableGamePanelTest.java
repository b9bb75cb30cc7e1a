package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldavia.prize.R;
import com.jaldavia.prize.turntable.TurntableGameContainerView;
import com.jaldavia.room.audio.RoomActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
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

    @After
    public void release() {
        if (screen != null) screen.pause().stop().destroy();
    }

    @Test
    public void aGamePushedToTheRoomOpensThePanelWithTheJoinedOwner() throws Exception {
        long uid = user.signUp();
        long roomId = user.openRoom("turntable game", null);
        screen = user.openRoomScreen(uid, roomId);
        TurntableGameContainerView panel = find(screen.get().getWindow().getDecorView());
        assertNotNull(panel);
        assertEquals(View.GONE, panel.getVisibility());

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

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static TurntableGameContainerView find(View root) {
        if (root instanceof TurntableGameContainerView) return (TurntableGameContainerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TurntableGameContainerView found = find(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
