package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jaldavia.core.service.SC;
import com.jaldavia.room.R;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.boss.RoomBossView;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.bean.RoomBossInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import backendstub.Store;

/**
 * The voice room's boss seat: the owner opens it from the room's function panel (item 32, BossCtrl's seat
 * switch), and the room shows it (RoomActivity's RoomBossView); the owner prices it from the seat's menu
 * (RoomBossSetDialog, updatePrice). Another user takes it at that price, as their price dialog's micUp does:
 * the backend takes the price from their gold and pushes them to the room (RoomBossRouting, BossCtrl),
 * and the owner's boss seat shows their nick.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomBossSeatTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theOwnerOpensAndPricesTheBossSeatAndTheUserWhoTakesItShowsOnIt() throws Exception {
        long other = user.signUp();
        long owner = user.signUp();
        Store store = user.store();
        store.user(other).gold = 600;
        long roomId = user.openRoom("boss seat", null);
        RoomActivity room = user.openRoomScreen(owner, roomId).get();
        View decor = room.getWindow().getDecorView();
        assertTrue(find(decor, RoomBossView.class).isEmpty());

        SignedInUser.tapFunction(room, 1, item -> item.getItemType() == 32); // the boss seat
        waitFor(() -> !find(decor, RoomBossView.class).isEmpty());
        RoomBossView seat = find(decor, RoomBossView.class).get(0);

        seat.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> entries = new ArrayList<>();
        for (TextView item : find(ShadowDialog.getLatestDialog().findViewById(R.id.X5), TextView.class)) {
            entries.add(item.getText().toString());
            if (item.getText().toString().equals(room.getString(R.string.boss_setting))) SignedInUser.tapOnScreen(item);
        }
        assertEquals(List.of(R.string.boss_set_price, R.string.boss_invite, R.string.boss_start, R.string.boss_lock_mic, R.string.boss_setting,
                R.string.boss_rule).stream().map(room::getString).collect(Collectors.toList()), entries);
        shadowOf(Looper.getMainLooper()).idle();
        View setting = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RoomBossSetDialog")).requireView();
        ((EditText) setting.findViewById(R.id.et_price)).setText("500");
        setting.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> bossInfo().getPrice() == 500);

        HttpURLConnection up = user.requestAs(other, "/room-center/boss/micUp?roomId=" + roomId + "&price=500&type=0");
        assertTrue(new String(up.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"type\":0"));
        TextView nick = seat.findViewById(R.id.Cb);
        waitFor(() -> store.user(other).nick.equals(nick.getText().toString()));
        assertEquals(View.VISIBLE, nick.getVisibility());
        assertEquals(other, bossInfo().getUid());
        assertEquals(100, store.user(other).gold);
    }

    private static RoomBossInfo bossInfo() {
        return SC.getService(IRoomService.class).getRoomSession().getRoomEnterInfo().getBossInfo();
    }
}
