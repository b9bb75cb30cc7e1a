package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.widget.RoomLevelAnimView;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.info.AnimInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.http.WebSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backendstub.Store;

/**
 * The room's level-up: a visitor's gifts take the owner's voice room to its next level (the room's charm,
 * 10000 a level): the backend pushes the level-up animation (RoomUpgradeAnimation, ConnectService, LevelSystemCtrl),
 * which the app downloads and the room screen plays (RoomPresenter, RoomActivity.playAnimation, RoomLevelAnimView,
 * hidden once the player is done); a gift that leaves the room below its next level plays nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomLevelUpTest {
    @Rule
    public final SignedInUser user = new SignedInUser(this);
    private final List<AnimInfo> played = new CopyOnWriteArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLevelUp(RoomEvent.OnLevelUpgradeAnimation event) {
        played.add(event.getAnimInfo());
    }

    @Test
    public void aGiftThatTakesTheRoomToItsNextLevelPlaysItsLevelUp() throws Exception {
        long fan = user.signUp();
        user.signOut();
        long owner = user.signUp();
        Store store = user.store();
        store.user(fan).gold = 10_000;
        long roomId = user.openRoom("level room", null);
        RoomActivity room = user.openRoomScreen(owner, roomId).get();
        RoomLevelAnimView animation = find(room.getWindow().getDecorView(), RoomLevelAnimView.class).get(0);
        WebSocket visit = user.visit(fan, roomId);
        try {
            sendGift(fan, roomId, owner, 5); // a castle, 9999: the room stays at level 1
            sendGift(fan, roomId, owner, 1); // a rose: 10000, level 2
            waitFor(() -> !played.isEmpty() && animation.getVisibility() == View.GONE); // played, then hidden
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(1, played.size());
            assertEquals("room level up", Files.readString(new File(played.get(0).getPath()).toPath()));
            assertEquals(10_000, store.room(roomId).charmTotal);
        } finally {
            visit.sendClose(WebSocket.NORMAL_CLOSURE, "").join();
        }
    }

    private void sendGift(long from, long roomId, long to, int giftId) throws Exception {
        try (InputStream in = user.requestAs(from, "/present-center/present/sendGiftInRoom?giftId=" + giftId + "&giftNum=1&roomId="
                + roomId + "&targetUids=" + to).getInputStream()) {
            in.readAllBytes();
        }
    }
}
